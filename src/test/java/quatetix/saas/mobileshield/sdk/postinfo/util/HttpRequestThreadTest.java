/*
 * Runs HttpRequestThread once with "get" and once with "post" against a local HttpServer that
 * records each request's method and body and replies 200 with {"errCode":""}. Whatever the thread
 * sends to a main-looper Handler is logged as "what:obj". Each thread is started, joined and then
 * the looper is idled, so its messages are handled before the next thread runs and the order is
 * fixed.
 */
package quatetix.saas.mobileshield.sdk.postinfo.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestThreadTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> messages = new ArrayList<>();
    /**
     * Messages wait on the main looper and reach handleMessage only when run() idles it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Concatenation prints a null obj as "null", so the expected "102:" means obj printed
            // as an empty string.
            messages.add(msg.what + ":" + msg.obj);
        }
    };

    @Test
    public void getAndPostReachTheServerAndReportToTheHandler() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A GET sends no body, so it is recorded as "GET " with a trailing space.
            seen.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] reply = "{\"errCode\":\"\"}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/info";
        run(new HttpRequestThread(context, "get", new Object()).setUrl(url));
        run(new HttpRequestThread(context, "post", new Object()).setUrl(url).setPostBody("{\"a\":1}"));
        // Both threads have been joined, so their requests are finished before the server stops
        // with no delay.
        server.stop(0);

        assertEquals(Arrays.asList("GET ", "POST {\"a\":1}"), seen);
        // the status test compares with a value the code keeps back (empty), so what=100 is unreachable
        assertEquals(Arrays.asList("102:", "102:"), messages);
    }

    private void run(HttpRequestThread thread) throws InterruptedException {
        thread.setHandler(handler).start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
