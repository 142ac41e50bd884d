// Stand-in for the app's own server (media-portal.example:8080) and the outside web APIs it calls.
package stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final String KEYSTORE = System.getProperty("stubs.keystore", "target/stub-keystore.p12");
    public static final String KEYSTORE_PASSWORD = System.getProperty("stubs.keystore.password", "stubpass");
    public static final String SEED = System.getProperty("stubs.seed", "stubs/seed.xml");

    private static StubServer instance;

    final Store store = new Store();
    private final Map<String, Handler> paths = new HashMap<>();
    private final OutsideApis outside = new OutsideApis(store);
    private final List<HttpServer> servers = new ArrayList<>();
    // host + URI of each request since the start or the last reset, for tests of requests that store nothing
    private final List<String> received = new ArrayList<>();

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    public static synchronized StubServer start() {
        if (instance != null) return instance;
        try {
            StubServer s = new StubServer();
            s.store.load(Path.of(SEED));
            new UserPaths(s.store).register(s.paths);
            new ContentPaths(s.store).register(s.paths);
            new CommunityPaths(s.store).register(s.paths);
            s.listen(HttpServer.create(new InetSocketAddress(HOST, 8080), 0));
            s.listen(HttpServer.create(new InetSocketAddress(HOST, 80), 0));
            if (Files.exists(Path.of(KEYSTORE))) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(HOST, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                s.listen(https);
            } else {
                System.err.println("stub server: no keystore at " + KEYSTORE + ", https not started");
            }
            instance = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public static synchronized void reset() {
        if (instance == null) return;
        synchronized (instance.store) {
            instance.store.load(Path.of(SEED));
            instance.received.clear();
        }
    }

    public static synchronized List<String> received() {
        if (instance == null) return List.of();
        synchronized (instance.store) {
            return new ArrayList<>(instance.received);
        }
    }

    public static synchronized void stop() {
        if (instance == null) return;
        for (HttpServer s : instance.servers) s.stop(0);
        instance = null;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void listen(HttpServer server) {
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    private void exchange(HttpExchange ex) {
        Reply out;
        try {
            Req r = new Req(ex);
            synchronized (store) {
                received.add(r.host + ex.getRequestURI());
                out = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", out.type);
            ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
            if (out.body.length > 0) os.write(out.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Reply route(Req r) throws Exception {
        if (r.path.equals("/image") || r.path.endsWith("/image")) return store.image(r.q("f"));
        switch (r.host) {
            case "api.openweathermap.org": return outside.weather(r);
            case "www.khoa.go.kr": return outside.khoa(r);
            case "maps.googleapis.com": return outside.places(r);
            case "openapi.naver.com": return outside.naver(r);
            default:
        }
        int slash = r.path.indexOf('/', 1);
        if (slash > 0) {
            String name = r.path.substring(slash + 1);
            Handler h = paths.get(name.startsWith("media/") ? "media" : name);
            if (h != null) return h.handle(r);
        }
        return new Reply(404, "text/plain; charset=UTF-8", ("no such path " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------
    // replies

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply xml(X x) {
            return new Reply(200, "text/xml; charset=UTF-8", x.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(String s) {
            return new Reply(200, "application/json; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok() {
            return text("OK");
        }

        static Reply fail() {
            return text("FAIL");
        }

        static Reply bool(boolean b) {
            return text(b ? "TRUE" : "FALSE");
        }

        // ReturnMessegeInfo form: returnCode attribute on the root and a messageText element.
        static Reply rc(boolean success, Object message) {
            X x = new X();
            x.b.append("<Root returnCode=\"").append(success ? "Y" : "N").append("\">");
            x.el("messageText", message).close("Root");
            return xml(x);
        }

        // A paged list: <Root><total>n</total><item>…</item>…</Root>, pg is 1-based.
        static Reply page(Req r, String item, List<Row> rows, BiConsumer<X, Row> writer) {
            int size = r.i("size", rows.size());
            int pg = Math.max(1, r.i("pg", 1));
            X x = new X().open("Root").el("total", rows.size());
            if (size > 0) {
                for (int i = (pg - 1) * size; i < Math.min(rows.size(), pg * size); i++) {
                    x.open(item);
                    writer.accept(x, rows.get(i));
                    x.close(item);
                }
            }
            return xml(x.close("Root"));
        }
    }

    // ---------------------------------------------------------------------------------------
    // XML writing

    static final class X {
        final StringBuilder b = new StringBuilder();

        X open(String tag) {
            b.append('<').append(tag).append('>');
            return this;
        }

        X close(String tag) {
            b.append("</").append(tag).append('>');
            return this;
        }

        X el(String tag, Object value) {
            b.append('<').append(tag).append('>').append(esc(String.valueOf(value == null ? "" : value))).append("</").append(tag).append('>');
            return this;
        }

        X fields(Row r, String... keys) {
            for (String k : keys) el(k, r.g(k));
            return this;
        }

        @Override
        public String toString() {
            return b.toString();
        }
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    static String js(Object o) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : String.valueOf(o).toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    // ---------------------------------------------------------------------------------------
    // data rows and requests

    static final class Row extends LinkedHashMap<String, String> {
        String g(String k) {
            String v = get(k);
            return v == null ? "" : v;
        }

        int n(String k) {
            try {
                return Integer.parseInt(g(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Row p(String k, Object v) {
            put(k, v == null ? "" : String.valueOf(v));
            return this;
        }

        boolean is(String k, String v) {
            return g(k).equals(v);
        }
    }

    static Row children(Node parent) {
        Row row = new Row();
        if (parent == null) return row;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && !row.containsKey(n.getNodeName())) row.put(n.getNodeName(), n.getTextContent().trim());
        }
        return row;
    }

    static final class Req {
        final String host, path;
        final Map<String, String> query = new HashMap<>();
        final Headers headers;
        final byte[] body;
        final String contentType;
        Element root;

        Req(HttpExchange ex) throws Exception {
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            headers = ex.getRequestHeaders();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(buf);
            }
            body = buf.toByteArray();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!contentType.startsWith("multipart/") && text.startsWith("<")) {
                try {
                    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                    root = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
                } catch (Exception e) {
                    root = null;
                }
            }
        }

        String q(String k) {
            String v = query.get(k);
            return v == null ? "" : v;
        }

        String header(String k) {
            String v = headers.getFirst(k);
            return v == null ? "" : v;
        }

        // Text of the root's first direct child with this name, "" when absent.
        String f(String k) {
            Element e = child(root, k);
            return e == null ? "" : e.getTextContent().trim();
        }

        boolean has(String k) {
            return child(root, k) != null;
        }

        // First non-empty value among same-named children (the user body may carry nickname twice).
        String first(String k) {
            if (root == null) return "";
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && n.getNodeName().equals(k) && !n.getTextContent().trim().isEmpty()) return n.getTextContent().trim();
            }
            return "";
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(f(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        // Every direct child named tag, each read as a row of its own children.
        List<Row> items(String tag) {
            List<Row> out = new ArrayList<>();
            if (root == null) return out;
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && n.getNodeName().equals(tag)) out.add(children(n));
            }
            return out;
        }

        Row block(String tag) {
            return children(child(root, tag));
        }

        Row all() {
            return children(root);
        }

        private static Element child(Element parent, String k) {
            if (parent == null) return null;
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && n.getNodeName().equals(k)) return (Element) n;
            }
            return null;
        }
    }
}
