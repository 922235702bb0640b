/*
 * Runs SccaHttpClient against a local HTTP server and records what reaches a main-looper Handler.
 * A call to /ok must send its header map as request headers and its data as JSON, then deliver the
 * parsed reply with the success code. A call to /fail, which gets 500 with no body, must deliver
 * an Errors object with the failure code. Each client is a thread that is started and joined, and
 * then the looper is drained so that its posted message is handled.
 */
package cn.com.torromex.sdk.msk.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.com.torromex.sdk.msk.enums.Errors;

@RunWith(RobolectricTestRunner.class)
public class SccaHttpClientTest {

    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the looper recycles the original after handleMessage
            // returns.
            messages.add(Message.obtain(msg));
        }
    };

    @Test
    public void postsJsonAndHandsTheParsedAnswerOrAnErrorToTheHandler() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("AppId") + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] reply = "{\"ok\":true}".getBytes(UTF_8);
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            // A length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(ok ? 200 : 500, ok ? reply.length : -1);
            if (ok) exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Gson escapes "<" by default, so the raw "<a>" expected in the body also checks that the
        // client's serializer does not escape HTML.
        Map<String, String> data = Collections.singletonMap("name", "<a>");
        run(new SccaHttpClient<>(base + "/ok", Collections.singletonMap("AppId", "app1"), data, Map.class));
        run(new SccaHttpClient<>(base + "/fail", Collections.<String, String>emptyMap(), data, Map.class));
        server.stop(0);

        assertEquals("app1 {\"name\":\"<a>\"}", seen.get(0));
        assertEquals(SccaHttpClient.NET_RESULT_CODE_SUCCESS, messages.get(0).what);
        assertEquals(true, ((Map<?, ?>) messages.get(0).obj).get("ok"));
        assertEquals(SccaHttpClient.NET_RESULT_CODE_FAILURE, messages.get(1).what);
        assertEquals("服务器错误", ((Errors) messages.get(1).obj).msg);
    }

    private void run(SccaHttpClient<?> client) throws InterruptedException {
        client.setHandler(handler).start();
        client.join();
        // Runs the message that the client's thread posted to the main looper, so it reaches the
        // handler before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
