/*
 * Tests how HttpRequestTask talks to a local HTTP server. It should POST an XML body built by
 * CommonRequest, send a GET when it has no body, report success on the main thread, and report an
 * error once the server is gone. The other two tests check how list bodies are built and how
 * ByteLengthFilter trims EditText input.
 */
package kr.co.velvavo.catchmetv.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.text.InputFilter;

import kr.co.velvavo.catchmetv.AppHost;
import kr.co.velvavo.catchmetv.common.ByteLengthFilter;
import kr.co.velvavo.catchmetv.request.CommonRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {

    @Test
    public void postsXmlBodyAndAnswersOnMainThread() throws Exception {
        // The server's handler thread fills this list with one "METHOD body" entry per request, so
        // index 0 is the POST and index 1 is the GET.
        List<String> received = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The method and UTF-8 body are recorded before the reply is sent, so they can be
            // checked after the callback fires.
            received.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "OK".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(reply); }
        });
        server.start();
        String uri = "http://127.0.0.1:" + server.getAddress().getPort() + "/insertUser";
        try {
            LinkedHashMap<String, String> fields = new LinkedHashMap<>();
            // The non-ASCII value must come through UTF-8 unchanged and unescaped to match the
            // expected body.
            fields.put("user_id", "낚시왕");
            fields.put("passwd", null);
            fields.put("email", "");
            // The assertion below strips all whitespace, so any indentation or line breaks the
            // builder adds don't matter.
            String body = CommonRequest.getRequestBodyToXML("User", fields);
            // A one-element array lets the callback lambda hand a value back; it stays null until
            // the callback has run.
            String[] result = new String[1];
            new HttpRequestTask(uri, body, (isError, isSuccess, response, byPass) -> {
                // The last part records whether the callback ran on the main looper; "false true
                // OK true" means no error, success, body "OK", main thread.
                result[0] = isError + " " + isSuccess + " " + response + " " + (Looper.myLooper() == Looper.getMainLooper());
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            AppHost.waitFor(() -> result[0] != null);
            assertEquals("false true OK true", result[0]);
            // null writes no element, "" an empty one; keys keep the map's order
            assertTrue(received.get(0), received.get(0).replaceAll("\\s", "").matches("POST<User><user_id>낚시왕</user_id><email/></User>"));

            // This is cleared so the wait below sees the second callback, not the first one's
            // leftover result.
            result[0] = null;
            // This constructor takes no body, and the server records "GET " with an empty body.
            new HttpRequestTask(uri, (isError, isSuccess, response, byPass) -> result[0] = isError + " " + isSuccess)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            AppHost.waitFor(() -> result[0] != null);
            assertEquals("GET ", received.get(1));
        } finally {
            // Stopping with no delay leaves nothing listening on the port, so the third request to
            // the same uri fails.
            server.stop(0);
        }

        String[] failure = new String[1];
        // The connection fails, so the callback should get isError true and isSuccess false.
        new HttpRequestTask(uri, "<User/>", (isError, isSuccess, response, byPass) -> failure[0] = isError + " " + isSuccess)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        AppHost.waitFor(() -> failure[0] != null);
        assertEquals("true false", failure[0]);
    }

    @Test
    public void listBodyRepeatsItemElements() {
        List<LinkedHashMap<String, String>> items = new ArrayList<>();
        for (String id : new String[]{"M1", "M2"}) {
            LinkedHashMap<String, String> item = new LinkedHashMap<>();
            item.put("asset_id", "A" + id);
            item.put("mtrl_id", id);
            items.add(item);
        }
        // Each map becomes one material element under Root, in list order, with its fields in the
        // map's key order.
        assertEquals("<Root><material><asset_id>AM1</asset_id><mtrl_id>M1</mtrl_id></material>"
                        + "<material><asset_id>AM2</asset_id><mtrl_id>M2</mtrl_id></material></Root>",
                CommonRequest.getListRequestBodyToXML("Root", "material", items).replaceAll("\\s", ""));
    }

    @Test
    public void byteLengthFilterKeepsAllowedKindsWithinTheByteLimit() {
        EditText id = new EditText(RuntimeEnvironment.getApplication());
        // Only English letters and digits pass, up to 12 UTF-8 bytes; "_", the Hangul and the
        // spaces drop out, leaving "angler01andmore" (15 bytes), cut to the first 12,
        // "angler01andm".
        id.setFilters(new InputFilter[]{new ByteLengthFilter(12, "UTF-8", ByteLengthFilter.InputType.itEnglish, ByteLengthFilter.InputType.itNumber)});
        id.setText("angler_한글01 and more");
        assertEquals("angler01andm", id.getText().toString());

        EditText nickname = new EditText(RuntimeEnvironment.getApplication());
        // The trailing "1" would still fit (4 + 1 = 5 bytes) but is dropped too, so the filter
        // stops at the first character that overflows instead of skipping ahead.
        nickname.setFilters(new InputFilter[]{new ByteLengthFilter(5, "KSC5601", ByteLengthFilter.InputType.itKorean, ByteLengthFilter.InputType.itNumber)});
        nickname.setText("낚시왕1");   // two bytes a syllable in KSC5601: 낚시 fits, 왕 doesn't
        assertEquals("낚시", nickname.getText().toString());
    }
}
