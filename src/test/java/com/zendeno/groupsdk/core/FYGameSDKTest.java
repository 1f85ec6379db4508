/*
 * Tests FYGameSDK against a MockWebServer with its own dispatcher on the same fixed address
 * TestServer uses, so SDK requests land here. The SYAPI statics and sy233 system properties act on
 * both sides: tests set payCode and the platform user, and then read appKey, roleData and
 * lifecycle to see what the SDK handed the platform. init() must run first for login, role
 * submission and pay to reach the server. Callbacks are recorded as strings, and next() runs the
 * main looper once before waiting, so callbacks posted to it are delivered.
 */
package com.zendeno.groupsdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import cn.sy233.sdk.SYAPI;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class FYGameSDKTest {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * Sent back raw for /fy/order/, so a test can drop the data object or change the code. The
     * field is volatile because the dispatcher reads it on the server's thread.
     */
    private volatile String orderReply = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"order\":\"FY77\",\"money\":6.5}}";
    /**
     * Returned as limit_timestamp for every path the dispatcher doesn't match, which is how role
     * submissions are answered.
     */
    private volatile long roleLimit;
    /**
     * Returned as is_limit by the limit endpoint; init() waits until the SDK has stored this
     * value.
     */
    private volatile int isLimit;
    private Activity activity;

    private final FYInitCallback initCallback = new FYInitCallback() {
        public void initSuccess() { events.add("initSuccess"); }
        public void initFailure() { events.add("initFailure"); }
        public void switchUser() { events.add("switchUser"); }
        public void logout() { events.add("logout"); }
    };

    private final FYLoginCallback loginCallback = new FYLoginCallback() {
        public void loginSuccess(FYUserInfo user) {
            events.add("loginSuccess " + user.getUserid() + " " + user.getIsAuthenticated() + " " + user.isIsadult()
                    + " " + user.getTimestamp() + " " + user.getSign());
        }
        public void loginFailure(FYResultInfo info) { events.add("loginFailure " + info.getCode()); }
    };

    private final FYPayCallback payCallback = new FYPayCallback() {
        public void paySuccess(FYResultInfo r) { events.add("paySuccess " + r.getCode() + " " + r.getMsg()); }
        public void payFailure(FYResultInfo r) { events.add("payFailure " + r.getCode() + " " + r.getMsg()); }
        public void payCancel(FYResultInfo r) { events.add("payCancel " + r.getCode() + " " + r.getMsg()); }
    };

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data;
                // Every reply except the order reply is wrapped in a code 1 envelope.
                if (path.startsWith("/fy/limit/")) {
                    data = "{\"is_limit\":" + isLimit + "}";
                } else if (path.startsWith("/fy/login/")) {
                    // The server user differs from the platform user u1, so the test can see the
                    // callback receive the server's fields.
                    data = "{\"userid\":\"srv-user\",\"isAuthenticated\":1,\"isadult\":true,\"timestamp\":1700000000,\"sign\":\"s1\"}";
                } else if (path.startsWith("/fy/order/")) {
                    return new MockResponse().setBody(orderReply);
                } else {
                    data = "{\"limit_timestamp\":" + roleLimit + "}";
                }
                return new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 18765);
        // appKey starts null so the init test can see init set it; payCode -1 makes payments end
        // unpaid by default.
        SYAPI.appKey = null;
        SYAPI.payCode = -1;
        System.setProperty("sy233.uid", "u1");
        System.setProperty("sy233.auth", "true");
        // These properties are the platform user the SDK reads, and the login body is built from
        // them.
        System.setProperty("sy233.birthday", "20000101");
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void init() throws Exception {
        Utils.init(activity);
        // A value the server never sends, so the await below can only pass once the stored value
        // comes from the limit reply.
        SPUtils.getInstance().put("limit", -9);
        FYGameSDK.defaultSDK().initSDK(activity, initCallback);
        assertEquals("initSuccess", next());
        // initSuccess is reported before the limit request is checked, so the limit fetch is not
        // needed for success.
        RecordedRequest limit = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/fy/limit/5/12", limit.getPath());
        TestServer.await(() -> SPUtils.getInstance().getInt("limit", 1) == isLimit);
    }

    private String next() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // The main looper is run only once before the five-second wait.
        return events.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void initStartsPlatformAndStoresLimit() throws Exception {
        init();
        assertEquals("demo_app_key", SYAPI.appKey);
        assertEquals("ch_demo", SYAPI.channelId);
    }

    @Test
    public void loginPostsPlatformUserAndHandsBackServerUser() throws Exception {
        FYGameSDK.defaultSDK().login(activity, loginCallback);
        // Login before init fails with -100, and no request reaches the server.
        assertEquals("loginFailure -100", next());

        init();
        FYGameSDK.defaultSDK().login(activity, loginCallback);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/fy/login/5/12", request.getPath());
        // Form field order isn't fixed, so the body is reordered before comparing.
        assertEquals("uid=u1&isAuthenticated=1&birthday=20000101", sorted(request.getBody().readUtf8()));
        // The callback gets the server's user, not the platform user that was posted.
        assertEquals("loginSuccess srv-user 1 true 1700000000 s1", next());

        System.setProperty("sy233.auth", "false");
        FYGameSDK.defaultSDK().login(activity, loginCallback);
        // A false sy233.auth property is posted as isAuthenticated=0.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("isAuthenticated=0"));
        assertTrue(next().startsWith("loginSuccess"));

        server.shutdown();
        FYGameSDK.defaultSDK().login(activity, loginCallback);
        // With the server gone, login fails with -1.
        assertEquals("loginFailure -1", next());
    }

    private static String sorted(String form) {
        List<String> order = List.of("uid", "isAuthenticated", "birthday");
        String[] pairs = form.split("&");
        // Pairs are sorted by each key's place in the list; a key missing from the list has index
        // -1 and sorts first. For example, "birthday=x&uid=u1&isAuthenticated=1" becomes
        // "uid=u1&isAuthenticated=1&birthday=x".
        java.util.Arrays.sort(pairs, (a, b) -> order.indexOf(a.split("=")[0]) - order.indexOf(b.split("=")[0]));
        return String.join("&", pairs);
    }

    private RoleInfo role(String uid, String level) {
        RoleInfo role = new RoleInfo();
        role.setCpUid(uid);
        role.setDataType(1);
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setServerID("s1");
        role.setServerName("east");
        role.setRoleLevel(level);
        role.setUnion("guild");
        return role;
    }

    @Test
    public void submitRoleReportsChangesWithinTheLimit() throws Exception {
        isLimit = 1;
        init();
        // A fresh uid per run, because stored timestamps are kept per uid under the key uid +
        // "timeStamp".
        String uid = "role-" + System.nanoTime();
        // The first reply's limit is already in the past, so the next change is allowed.
        roleLimit = System.currentTimeMillis() / 1000 - 1;
        FYGameSDK.defaultSDK().submitRole(role(uid, "1"));
        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/fy/role/5/12", first.getPath());
        String body = first.getBody().readUtf8();
        assertTrue(body, body.contains("type=1") && body.contains("role_level=1") && body.contains("union=guild"));
        // SYAPI.roleData receives role id, role name, level, server id and server name, in that
        // order.
        assertArrayEquals(new String[]{"r1", "hero", "1", "s1", "east"}, SYAPI.roleData);
        // The limit_timestamp from the reply becomes the stored timestamp for this uid.
        TestServer.await(() -> SPUtils.getInstance().getLong(uid + "timeStamp", 0) == roleLimit);

        SYAPI.roleData = null;
        FYGameSDK.defaultSDK().submitRole(role(uid, "1"));
        // Resubmitting an unchanged role while the stored time has passed is not handed to the
        // platform.
        assertNull(SYAPI.roleData);

        // This reply's limit lies 100 seconds in the future.
        roleLimit = System.currentTimeMillis() / 1000 + 100;
        FYGameSDK.defaultSDK().submitRole(role(uid, "2"));
        // A changed level is reported, and the stored time then moves into the future.
        assertEquals("2", SYAPI.roleData[2]);
        server.takeRequest(5, TimeUnit.SECONDS);
        TestServer.await(() -> SPUtils.getInstance().getLong(uid + "timeStamp", 0) == roleLimit);

        SYAPI.roleData = null;
        FYGameSDK.defaultSDK().submitRole(role(uid, "3"));
        // While the stored time is in the future, even a changed role is held back.
        assertNull(SYAPI.roleData);
        SPUtils.getInstance().put(uid + "timeStamp", System.currentTimeMillis() / 1000 - 1);
        FYGameSDK.defaultSDK().submitRole(role(uid, "3"));
        // Once the stored time is back in the past, the level 3 change is reported and posted.
        assertEquals("3", SYAPI.roleData[2]);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("role_level=3"));

        SPUtils.getInstance().put("limit", 0);
        SYAPI.roleData = null;
        FYGameSDK.defaultSDK().submitRole(role(uid, "3"));
        // With limit 0 the role is handed over even unchanged and under a future stored time.
        assertEquals("3", SYAPI.roleData[2]);
        SPUtils.getInstance().put("limit", 2);
        SYAPI.roleData = null;
        FYGameSDK.defaultSDK().submitRole(role(uid + "x", "1"));
        // With limit 2, even a role under a uid never seen before is not handed to the platform.
        assertNull(SYAPI.roleData);
    }

    private FYPayInfo payInfo() {
        FYPayInfo info = new FYPayInfo();
        info.setUserId("u1");
        info.setAttach("cp-1");
        info.setOrderMoney(6.5f);
        info.setServerId("s1");
        info.setRole("hero");
        info.setIp("1.2.3.4");
        info.setProductName("gems");
        info.setSign("sig");
        info.setLevel("9");
        return info;
    }

    @Test
    public void payOrdersThenPaysThroughPlatform() throws Exception {
        init();
        FYGameSDK.defaultSDK().pay(activity, payInfo(), payCallback);
        RecordedRequest order = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/fy/order/5/12", order.getPath());
        String body = order.getBody().readUtf8();
        for (String field : new String[]{"user_id=u1", "attach=cp-1", "money=6.5", "server=s1", "role=hero",
                "ip=1.2.3.4", "title=gems", "sign=sig", "level=9"}) {
            assertTrue(body, body.contains(field));
        }
        // Unpaid ends as payFailure -1 with the order number and the money from the reply, where
        // 6.5 shows as 6.
        assertEquals("payFailure -1 unpaid FY77 6", next());

        SYAPI.payCode = 0;
        FYGameSDK.defaultSDK().pay(activity, payInfo(), payCallback);
        // payCode 0 gives paySuccess with code 1, and -2 gives payCancel with code -2.
        assertEquals("paySuccess 1 paid FY77 6", next());
        SYAPI.payCode = -2;
        FYGameSDK.defaultSDK().pay(activity, payInfo(), payCallback);
        assertEquals("payCancel -2 cancelled FY77 6", next());

        orderReply = "{\"code\":0,\"msg\":\"no stock\"}";
        FYGameSDK.defaultSDK().pay(activity, payInfo(), payCallback);
        // A refused order puts the server msg in front of the fixed failure text.
        assertEquals("payFailure -1 no stock支付失败", next());
        orderReply = "{\"code\":1,\"msg\":\"ok\"}";
        FYGameSDK.defaultSDK().pay(activity, payInfo(), payCallback);
        // A code 1 reply without a data object fails with only the fixed failure text, the same
        // result as the server being down.
        assertEquals("payFailure -1 支付失败", next());

        server.shutdown();
        FYGameSDK.defaultSDK().pay(activity, payInfo(), payCallback);
        assertEquals("payFailure -1 支付失败", next());
    }

    @Test
    public void exitConfirmLogsOutAndFinishes() throws Exception {
        init();
        FYGameSDK.defaultSDK().exitSDK();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The negative button only closes the dialog: no callback, and the activity keeps running.
        assertNull(events.poll());

        FYGameSDK.defaultSDK().exitSDK();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming exit reports through the init callback's logout and finishes the activity.
        assertEquals("logout", next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchUserLogsInAgainAndOpenLogoutLogsOut() throws Exception {
        init();
        FYGameSDK.defaultSDK().login(activity, loginCallback);
        server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(next().startsWith("loginSuccess"));

        FYGameSDK.defaultSDK().switchUser();
        assertEquals("switchUser", next());
        // switchUser notifies the init callback, then logs in again and reports to the login
        // callback given earlier.
        assertEquals("/fy/login/5/12", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertTrue(next().startsWith("loginSuccess"));

        FYGameSDK.defaultSDK().openLogout();
        assertEquals("logout", next());
    }

    @Test
    public void lifecycleReachesPlatform() {
        FYGameSDK sdk = FYGameSDK.defaultSDK();
        sdk.onCreate(activity);
        // Each lifecycle call leaves its own name in SYAPI.lifecycle, and no init is needed first.
        assertEquals("onCreate", SYAPI.lifecycle);
        sdk.onResume(activity);
        assertEquals("onResume", SYAPI.lifecycle);
        sdk.onPause(activity);
        assertEquals("onPause", SYAPI.lifecycle);
        sdk.onDestroy(activity);
        assertEquals("onDestroy", SYAPI.lifecycle);
    }
}
