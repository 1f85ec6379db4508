/*
 * Tests the SSPSDK, SSPUser and SSPPay layer, which sits on the fy endpoints and the SYAPI
 * statics, against one mock server that answers both /fy/ and /ssp/ paths. Login fetches the fy
 * user, then posts it to /ssp/verify, and the returned token is what the game sees. Payment orders
 * on /ssp/order, passes its ip and sign into /fy/order/, and finishes with the result chosen by
 * SYAPI.payCode. setUp registers the listener before onCreate, which runs init and must report
 * 1000 before each test starts.
 */
package com.valvobex.psdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestServer.ok;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.valvobex.psdk.bean.Payment;
import com.valvobex.psdk.bean.RoleInfo;
import com.valvobex.psdk.plugin.IApplication;
import com.zenlara.leqi.LQApplication;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import cn.sy233.sdk.SYAPI;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SSPlatformTest {
    /** 2023-06-01 12:00 UTC. */
    private static final long SERVER_TIME = 1685620800L;
    /**
     * Uses the shared fixed-port server; its reply map can be changed mid-test to switch later
     * answers.
     */
    private final TestServer server = new TestServer();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private Activity activity;

    private final GameListener listener = new GameListener() {
        public void onInit(int code) { events.add("onInit " + code); }
        public void onLogin(int code, String data) { events.add("onLogin " + code + " " + data); }
        public void onPay(int code, String data) { events.add("onPay " + code + " " + data); }
        public void onLogout(int code) { events.add("onLogout " + code); }
        public void onAntiAddiction(int code) { events.add("onAntiAddiction " + code); }
        public void onRealName(int code) { events.add("onRealName " + code); }
        public void onExit(int code) { events.add("onExit " + code); }
    };

    @Before
    public void setUp() throws Exception {
        // is_limit 1 and limit_timestamp 0 are the defaults for every test; fyUser(1) below
        // supplies an authenticated fy user.
        server.replies.put("/fy/limit/", ok("{\"is_limit\":1}"));
        fyUser(1);
        server.replies.put("/fy/role/", ok("{\"limit_timestamp\":0}"));
        server.replies.put("/fy/order/", ok("{\"order\":\"FY1\",\"money\":6}"));
        server.replies.put("/ssp/verify", ok("{\"token\":\"tk\"}"));
        server.replies.put("/ssp/order", ok("{\"ip\":\"127.0.0.1\",\"sign\":\"sg\"}"));
        server.start();
        // payCode -1 makes payments end unpaid unless a test changes it.
        SYAPI.payCode = -1;
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // The listener must be set before onCreate, because onCreate delivers onInit through it.
        SSPSDK.getInstance().setGameListener(listener);
        SSPSDK.getInstance().onCreate(activity);
        assertEquals("onInit 1000", next());
    }

    private void fyUser(int authenticated) {
        // The birthday and SERVER_TIME in this reply are the inputs the anti-addiction age is
        // computed from.
        server.replies.put("/fy/login/", ok("{\"userid\":\"fy-9\",\"isAuthenticated\":" + authenticated
                + ",\"birthday\":\"20050815\",\"isadult\":false,\"timestamp\":" + SERVER_TIME + ",\"sign\":\"sg\"}"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String next() throws InterruptedException {
        return TestServer.next(events);
    }

    private void login() throws Exception {
        SSPUser.getInstance().login();
        // "tk" is the token from the /ssp/verify reply, not anything from the fy login.
        assertEquals("onLogin 1000 tk", next());
    }

    @Test
    public void loginVerifiesFyUserWithPlatform() throws Exception {
        login();
        RecordedRequest verify = server.take("/ssp/verify");
        String body = verify.getBody().readUtf8();
        // The verify request carries the fy user id and the server timestamp as a decimal number.
        assertTrue(body, body.contains("fy-9") && body.contains("" + SERVER_TIME));

        server.replies.put("/ssp/verify", "{\"code\":0,\"msg\":\"bad sign\"}");
        SSPUser.getInstance().login();
        assertEquals("onLogin 1001 bad sign", next());

        SYAPI.appKey = null;
        SSPUser.getInstance().login();
        // With SYAPI.appKey cleared, login fails with "sdk not init" even though the earlier init
        // succeeded.
        assertEquals("onLogin 1001 sdk not init", next());
    }

    private RoleInfo role(int type, int level) {
        // Only type and level vary; the remaining fields stay fixed so the request bodies differ
        // only where the test looks.
        return new RoleInfo(type, "s1", "east", "r1", "hero", level, "guild", "0", 3, 1700000000L);
    }

    @Test
    public void roleTypesMapToFyTypes() throws Exception {
        login();
        // Each pair maps a RoleInfo type to the fy type it must be posted as: 1 becomes 5, 2
        // becomes 1, 3 becomes 2.
        int[][] types = {{1, 5}, {2, 1}, {3, 2}};
        for (int[] type : types) {
            // The level is the type times ten plus one digit, so type 3, for example, gets a level
            // from 30 to 39.
            SSPUser.getInstance().submitExtraData(role(type[0], type[0] * 10 + (int) (System.nanoTime() % 10)));
            String body = server.take("/fy/role/").getBody().readUtf8();
            assertTrue(body, body.contains("type=" + type[1]) && body.contains("user_id=fy-9"));
        }
        SSPUser.getInstance().submitExtraData(role(4, 99));
        SSPUser.getInstance().submitExtraData(role(1, 98));
        // take skips only requests to other paths, so if the type-4 submit had posted to /fy/role/
        // its level 99 would be found here; type 4 therefore sends nothing.
        assertTrue(server.take("/fy/role/").getBody().readUtf8().contains("role_level=98"));
    }

    @Test
    public void antiAddictionAgeFromBirthdayAndServerTime() throws Exception {
        login();
        SSPUser.getInstance().queryAntiAddiction();
        // With an authenticated user, the birthday and server timestamp from fyUser give age 17.
        assertEquals("onAntiAddiction 17", next());

        fyUser(0);
        login();
        SSPUser.getInstance().queryAntiAddiction();
        // An unauthenticated fy user reports age 0.
        assertEquals("onAntiAddiction 0", next());
    }

    @Test
    public void payOrdersOnPlatformThenPaysThroughFy() throws Exception {
        login();
        Payment payment = new Payment("cp-7", "p1", "gems", "60 gems", 10, 6, "cp-7");
        SSPPay.getInstance().pay(role(2, 12), payment);
        String order = server.take("/ssp/order").getBody().readUtf8();
        // channel_info carries the role level, 12 here, and order_id carries the cp order id.
        assertTrue(order, order.contains("channel_info=12") && order.contains("order_id=cp-7"));
        String fyOrder = server.take("/fy/order/").getBody().readUtf8();
        assertTrue(fyOrder, fyOrder.contains("ip=127.0.0.1") && fyOrder.contains("sign=sg")
                && fyOrder.contains("user_id=fy-9") && fyOrder.contains("attach=cp-7"));
        // An unpaid result reports 1001 with the fy order number and money from the /fy/order/
        // reply.
        assertEquals("onPay 1001 unpaid FY1 6", next());

        SYAPI.payCode = 0;
        SSPPay.getInstance().pay(role(2, 12), new Payment("cp-8", "p1", "gems", "60 gems", 10, 6, "cp-8"));
        // A paid result reports the cp order id rather than the fy order number.
        assertEquals("onPay 1000 cp-8", next());

        server.replies.put("/ssp/order", "{\"code\":0,\"msg\":\"closed\"}");
        SSPPay.getInstance().pay(role(2, 12), payment);
        // A refused platform order fails with the server's msg.
        assertEquals("onPay 1001 closed", next());
    }

    @Test
    public void logoutSwitchAndExit() throws Exception {
        login();
        SSPUser.getInstance().logout();
        assertEquals("onLogout 1000", next());

        SSPUser.getInstance().switchLogin();
        assertEquals("onLogout 1000", next());
        // switchLogin reports a logout first and then a fresh login.
        assertEquals("onLogin 1000 tk", next());

        SSPUser.getInstance().exit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("onExit 1000", next());
        // Confirming exit both reports 1000 and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applicationHooksReachPlugin() {
        SSPApplication application = (SSPApplication) RuntimeEnvironment.getApplication();
        // The runtime application is SSPApplication, and its proxy starts out as the LQApplication
        // plugin.
        assertTrue(application.proxy instanceof LQApplication);
        BlockingQueue<String> hooks = new LinkedBlockingQueue<>();
        application.proxy = new IApplication() {
            public void onProxyCreate() { hooks.add("create"); }
            public void onProxyAttachBaseContext(Context base) { hooks.add("attach"); }
            public void onProxyConfigurationChanged(Configuration newConfig) { hooks.add("config"); }
        };
        application.onConfigurationChanged(new Configuration());
        application.onCreate();
        // Each hook is forwarded in call order; attach is absent because the base context was
        // attached before the proxy was replaced.
        assertEquals("[config, create]", hooks.toString());
        assertNull(events.poll());
    }
}
