// Stand-in for the app's server: the in-memory data, loaded from the seed file and changed by requests.
package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import stubs.server.StubServer.Reply;
import stubs.server.StubServer.Row;
import stubs.server.StubServer.X;

final class Store {
    static final String BASE = "http://media-portal.example:8080/cms_catchme";
    static final String ARCHIVE = "http://media-portal.example:8080/cms_archive";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final Map<String, List<Row>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> seqs = new HashMap<>();

    // Every element under the seed root is one row of the table named by its tag.
    void load(Path seed) {
        tables.clear();
        files.clear();
        seqs.clear();
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(seed.toFile()).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) t(n.getNodeName()).add(StubServer.children(n));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed " + seed.toAbsolutePath(), e);
        }
    }

    List<Row> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Row find(String table, String... kv) {
        for (Row r : t(table)) {
            if (matches(r, kv)) return r;
        }
        return null;
    }

    List<Row> all(String table, String... kv) {
        List<Row> out = new ArrayList<>();
        for (Row r : t(table)) {
            if (matches(r, kv)) out.add(r);
        }
        return out;
    }

    int remove(String table, Predicate<Row> p) {
        int before = t(table).size();
        t(table).removeIf(p);
        return before - t(table).size();
    }

    private static boolean matches(Row r, String... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (!r.g(kv[i]).equals(kv[i + 1])) return false;
        }
        return true;
    }

    String next(String prefix) {
        return prefix + seqs.merge(prefix, 1001, (a, b) -> a + 1);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static byte[] base64(String s) {
        return Base64.getMimeDecoder().decode(s.getBytes(StandardCharsets.US_ASCII));
    }

    static String img(String key) {
        return BASE + "/image?f=" + key;
    }

    String codeName(String hcode, String dcode) {
        Row c = find("code", "hcode", hcode, "dcode", dcode);
        return c == null ? "" : c.g("dname");
    }

    // ---------------------------------------------------------------------------------------
    // users

    Row user(String id) {
        return id.isEmpty() ? null : find("user", "user_id", id);
    }

    String nickname(String id) {
        Row u = user(id);
        return u == null ? "" : u.g("nickname");
    }

    String userImage(Row u) {
        return u != null && files.containsKey("u_" + u.g("user_id")) ? img("u_" + u.g("user_id")) : "";
    }

    Row channel(String userId) {
        return find("workgroup", "user_id", userId);
    }

    void userFields(X x, Row u) {
        String id = u.g("user_id");
        Row ch = channel(id);
        int messages = 0, unread = 0;
        for (Row m : all("message", "receiver_id", id, "recv_use_yn", "Y")) {
            messages++;
            if (!m.is("read_yn", "Y")) unread++;
        }
        x.fields(u, "user_id", "user_nm", "passwd", "type_id")
                .el("user_tp", codeName("USERTP", u.g("type_id")))
                .fields(u, "phone", "email", "sex", "birthday")
                .el("main_workgroup_id", ch == null ? "" : ch.g("workgroup_id"))
                .fields(u, "company_cd", "nickname", "profile")
                .el("userimage_url", userImage(u))
                .el("background_image_url", files.containsKey("b_" + id) ? img("b_" + id) : "")
                .fields(u, "user_upd_time")
                .el("following_cnt", all("follow", "user_id", id).size())
                .el("follow_cnt", all("follow", "following_user_id", id).size())
                .el("register_contents_cnt", all("material", "reg_user_id", id, "use_yn", "Y").size())
                .el("message_count", messages)
                .el("non_read_message_count", unread)
                .el("service_channel_nm", ch == null ? "" : ch.g("workgroup_nm"))
                .el("service_channel_num", ch == null ? "" : ch.g("service_channel_num"))
                .fields(u, "use_yn", "sns", "certificate_yn");
    }

    // A notification row for a user, unless the user acts on their own content.
    void alram(String to, String type, String contents, String assetId, String mtrlId, String from) {
        if (to.isEmpty() || to.equals(from) || user(to) == null) return;
        t("alram").add(new Row().p("alram_id", next("AL")).p("user_id", to).p("alram_tp", type).p("contents", contents)
                .p("asset_id", assetId).p("mtrl_id", mtrlId).p("reg_user_id", from).p("reg_time", now()));
    }

    // ---------------------------------------------------------------------------------------
    // contents

    Row material(String assetId, String mtrlId) {
        for (Row m : t("material")) {
            if ((mtrlId.isEmpty() || m.is("mtrl_id", mtrlId)) && (assetId.isEmpty() || m.is("asset_id", assetId)) && !(mtrlId + assetId).isEmpty()) return m;
        }
        return null;
    }

    Row geometry(Row m) {
        return find("geometry", "mtrl_id", m.g("mtrl_id"));
    }

    int likes(Row m, String type) {
        return all("appraisallike", "mtrl_id", m.g("mtrl_id"), "like_tp", type).size();
    }

    int comments(Row m) {
        return all("comment", "mtrl_id", m.g("mtrl_id")).size();
    }

    double popularity(Row m) {
        return m.n("play_cnt") * 0.5 + likes(m, "L") * 0.3 + comments(m) * 0.2;
    }

    boolean isVideo(Row m) {
        return m.is("asset_tp", "V");
    }

    String thumbnailSize(Row m, int n) {
        byte[] b = files.get("t_" + m.g("mtrl_id") + "_" + n);
        return b == null ? "0" : Integer.toString(b.length);
    }

    // Item-level fields first, then the nested geometry and fishinginfo blocks (readers take the first match).
    void materialItem(X x, Row m) {
        Row u = user(m.g("reg_user_id"));
        Row ch = channel(m.g("reg_user_id"));
        Row geo = geometry(m);
        Row fish = find("fishinginfo", "mtrl_id", m.g("mtrl_id"));
        String key = "t_" + m.g("mtrl_id") + "_";
        x.fields(m, "use_yn", "status", "asset_id", "mtrl_id", "asset_tp", "mtrl_tp", "reg_time", "reg_user_id")
                .el("nickname", u == null ? "" : u.g("nickname"))
                .el("service_channel_num", ch == null ? "" : ch.g("service_channel_num"))
                .el("service_channel_nm", ch == null ? "" : ch.g("workgroup_nm"))
                .el("service_channel_desc", u == null ? "" : u.g("profile"))
                .el("user_tp", u == null ? "" : codeName("USERTP", u.g("type_id")))
                .fields(m, "proxy_url", "title", "subtitle")
                .el("thumbnail_url", img(key + 1)).el("thumbnail_url2", img(key + 2)).el("thumbnail_url3", img(key + 3))
                .el("thumbnail_size", thumbnailSize(m, 1)).el("thumbnail_size2", thumbnailSize(m, 2)).el("thumbnail_size3", thumbnailSize(m, 3))
                .fields(m, "thumbnail_create_time")
                .el("addr_province", geo == null ? "" : geo.g("addr_province"))
                .el("addr_city", geo == null ? "" : geo.g("addr_city"))
                .el("addr_dong", geo == null ? "" : geo.g("addr_dong"))
                .el("play_cnt", m.n("play_cnt")).el("like_cnt", likes(m, "L")).el("comment_cnt", comments(m))
                .fields(m, "workgroup_id", "duration", "file_nm", "keyword")
                .el("userimage_url", userImage(u))
                .el("user_upd_time", u == null ? "" : u.g("user_upd_time"))
                .fields(m, "mc", "create_time", "description");
        if (geo != null) {
            x.open("geometry");
            geometryFields(x, geo);
            x.close("geometry");
        }
        if (fish != null) {
            String category = fish.g("category_id");
            Row c = find("category", "category_id", category);
            Row code = find("code", "dcode", category);
            x.open("fishinginfo").fields(fish, "category_id")
                    .el("category_nm", c != null ? c.g("category_nm") : code != null ? code.g("dname") : "")
                    .fields(fish, "fishing_date", "fishing_weather", "fishing_arrangements", "fish_nm").close("fishinginfo");
        }
    }

    void geometryFields(X x, Row g) {
        x.fields(g, "geometry_id", "latitude", "longitude", "description", "address", "addr_country", "addr_province",
                "addr_city", "addr_dong", "addr_num", "geo_info_tp")
                .el("geo_info_tp_nm", codeName("GEOTP", g.g("geo_info_tp")))
                .fields(g, "geo_info_desc", "asset_id", "mtrl_id", "keyword");
    }

    // ---------------------------------------------------------------------------------------
    // images: stored bytes, or a plain coloured PNG made from the key when nothing was stored

    Reply image(String key) throws Exception {
        byte[] b = files.get(key);
        if (b == null) {
            boolean wide = key.startsWith("t_") || key.startsWith("k_");
            BufferedImage im = new BufferedImage(wide ? 320 : 160, wide ? 180 : 160, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < im.getHeight(); y++) {
                for (int x = 0; x < im.getWidth(); x++) im.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(im, "png", out);
            b = out.toByteArray();
        }
        String type = b.length > 1 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "image/jpeg"
                : b.length > 1 && (b[0] & 0xff) == 0x89 ? "image/png" : "application/octet-stream";
        return new Reply(200, type, b);
    }
}
