/*
 * Exercises the cellular login request layer under Robolectric against a local TestServer.
 * RequestManager is checked for delivering bodies from GET and form POST calls and for cancelling
 * a connection still in flight. NetworkRouter is checked for handing over a cellular network,
 * giving up after three seconds, and unregistering its callback on release. AuthRequester's
 * precheck and message calls are checked for their result codes and for clearing the callback held
 * by the AuthState singleton. setUp clears that callback and tearDown releases the router, since
 * both are shared instances that would otherwise carry state between tests.
 */
package com.unicom.xiaowo.login.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.unicom.xiaowo.login.core.AuthState;
import com.unicom.xiaowo.login.network.NetworkRouter;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CellularLoginTest {
    private final TestServer server = new TestServer();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * Flattens each result to "code msg"; these tests expect code 1 with the body for a non-empty
     * reply, and code 2 for an empty or failed one.
     */
    private final ResultCallback callback = (code, msg) -> events.add(code + " " + msg);
    private Context context;
    private String base;

    @Before
    public void setUp() throws Exception {
        server.replies.put("/ok", "body");
        server.replies.put("/empty", "");
        server.replies.put("/msg", "body");
        server.start();
        // The base URL ends with a slash, so paths are appended without one.
        base = server.server.url("/").toString();
        context = RuntimeEnvironment.getApplication();
        AuthState.getInstance().setCallback(null);
    }

    @After
    public void tearDown() throws Exception {
        NetworkRouter.getInstance().release();
        server.shutdown();
    }

    /**
     * A bounded wait, so a callback that never comes fails the assertion with null instead of
     * hanging the test.
     */
    private static String poll(BlockingQueue<String> queue) throws InterruptedException {
        return queue.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void requestManagerDeliversBodiesAndDropsConnections() throws Exception {
        RequestManager manager = new RequestManager();
        BlockingQueue<String> results = new LinkedBlockingQueue<>();
        manager.requestGet(base + "ok", null, result -> results.add(String.valueOf(result)));
        assertEquals("body", poll(results));
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "130");
        manager.requestMessage(base + "msg", "tk1", params, result -> results.add(String.valueOf(result)));
        assertEquals("body", poll(results));
        String form = server.take("/msg").getBody().readUtf8();
        // The message request posts the token and every given param as form fields.
        assertTrue(form, form.contains("token=tk1") && form.contains("phone=130"));
        // An unknown path yields a null result, which String.valueOf turns into "null".
        manager.requestGet(base + "missing", null, result -> results.add(String.valueOf(result)));
        assertEquals("null", poll(results));

        manager.disconnectHttp();
        manager.disconnectHttps();
        // A queue dispatcher lets the next reply be held back three seconds, long enough to cut
        // the connection while the request is open.
        server.server.setDispatcher(new okhttp3.mockwebserver.QueueDispatcher());
        server.server.enqueue(new MockResponse().setBody("late").setHeadersDelay(3, TimeUnit.SECONDS));
        manager.requestGet(base + "slow", null, result -> results.add(String.valueOf(result)));
        server.take("/slow");
        // Once the server has seen the request the connection exists; disconnectHttp then makes
        // the pending call deliver null.
        assertTrue(manager.httpHelper.getHttpConnection() != null);
        manager.disconnectHttp();
        assertEquals("null", poll(results));
    }

    @Test
    public void routerAnswersWithinThreeSecondsAndReleases() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        BlockingQueue<String> routes = new LinkedBlockingQueue<>();
        NetworkRouter router = NetworkRouter.getInstance();
        router.requestCellularNetwork(context, base, (ok, network) -> routes.add(ok + " " + network));
        Network cellular = ShadowNetwork.newInstance(7);
        // Two seconds is still inside the three-second window, so a network arriving now is
        // reported as true with that network.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(cellular);
        assertEquals("true " + cellular, routes.poll());
        router.release();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());

        router.requestCellularNetwork(context, base, (ok, network) -> routes.add(ok + " " + network));
        // When three seconds pass without a network, one "false null" result is sent, and a
        // network that arrives later is ignored.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("false null", routes.poll());
        shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(cellular);
        assertNull(routes.poll());

        // A new request registers exactly one callback; release removes it, and no timeout result
        // follows.
        router.requestCellularNetwork(context, base, (ok, network) -> routes.add(ok + " " + network));
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        router.release();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(routes.poll());
    }

    @Test
    public void precheckWithoutRouteFailsAndReleases() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Slot 0 with no network granted: precheck registers a network callback, then must report
        // code 2 with a failure message, unregister, and clear the AuthState callback.
        new AuthRequester().precheck(context, 0, callback);
        TestServer.await(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        // Advances the clock 100 ms per step, at most 40 times (4 s in all), sleeping between
        // steps so the background thread can deliver.
        for (int i = 0; i < 40 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("2 获取鉴权信息失败", poll(events));
        TestServer.await(() -> shadowOf(cm).getNetworkCallbacks().isEmpty());
        assertNull(AuthState.getInstance().getCallback());
    }

    @Test
    public void precheckOverGrantedNetworkGivesGatewayReply() throws Exception {
        server.replies.put("/openapi/netauth/precheck/wp", "reply");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        new AuthRequester().precheck(context, 1, callback);
        // Granting cellular lets the precheck reach the gateway; its query must carry the slot and
        // the host package name.
        TestServer.grantCellular(context);
        assertEquals("1 reply", poll(events));
        String query = server.take("/openapi/netauth/precheck/wp?").getPath();
        assertTrue(query, query.contains("slot=1") && query.contains("pkg=com.gamesdk.host"));
        TestServer.await(() -> shadowOf(cm).getNetworkCallbacks().isEmpty());
        assertNull(AuthState.getInstance().getCallback());

        // An empty gateway reply gives code 2 with an empty message.
        server.replies.put("/openapi/netauth/precheck/wp", "");
        new AuthRequester().precheck(context, 1, callback);
        TestServer.grantCellular(context);
        assertEquals("2 ", poll(events));
    }

    @Test
    public void messageRequestDeliversOnlyForFlowInFlight() throws Exception {
        AuthRequester requester = new AuthRequester();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "131");
        requester.requestMessage(base + "ok", params, callback);
        assertEquals("1 body", poll(events));
        // After delivery the shared callback is cleared.
        assertNull(AuthState.getInstance().getCallback());
        requester.requestMessage(base + "empty", params, callback);
        assertEquals("2 ", poll(events));

        server.server.setDispatcher(new okhttp3.mockwebserver.QueueDispatcher());
        server.server.enqueue(new MockResponse().setBody("late").setBodyDelay(1, TimeUnit.SECONDS));
        requester.requestMessage(base + "ok", params, callback);
        // Clearing the callback while the delayed body is in flight ends the flow, so the late
        // reply must not be delivered within three seconds.
        AuthState.getInstance().setCallback(null);
        assertNull(events.poll(3, TimeUnit.SECONDS));
    }
}
