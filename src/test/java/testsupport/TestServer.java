package testsupport;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

/** MockWebServer on the sdk.server port the tests use; replies by path prefix, 404 otherwise. */
public class TestServer {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> replies = new ConcurrentHashMap<>();

    public TestServer start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> reply : replies.entrySet()) {
                    if (request.getPath().startsWith(reply.getKey())) {
                        return new MockResponse().setBody(reply.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 18765);
        return this;
    }

    public static String ok(String data) {
        return "{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** The next request whose path starts with the prefix, running the main looper meanwhile. */
    public RecordedRequest take(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(prefix)) return request;
        }
        throw new AssertionError("no request to " + prefix);
    }

    /** The next event, running the main looper until one comes, five seconds at most. */
    public static String next(BlockingQueue<String> events) throws InterruptedException {
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return events.poll();
    }

    /** Runs the main looper until the condition holds, five seconds at most. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Grants the cellular route that is waiting a network. Robolectric's Network can't open
     * connections, so this one opens them on this machine.
     */
    public static void grantCellular(Context context) throws InterruptedException {
        ShadowConnectivityManager cm = Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        await(() -> !cm.getNetworkCallbacks().isEmpty());
        cm.getNetworkCallbacks().iterator().next().onAvailable(new Network(7) {
            @Override
            public URLConnection openConnection(URL url) throws IOException {
                return url.openConnection();
            }
        });
    }

    public void shutdown() throws Exception {
        server.shutdown();
    }
}
