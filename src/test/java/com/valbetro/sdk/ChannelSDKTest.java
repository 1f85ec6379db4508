/*
 * Checks ChannelSDK, a singleton that carries the game's calls to the platform SDK (SYAPI and
 * SSPUser) and to a backend under /fy/ and /ssp/ served by a local TestServer. setUp runs SDKInit
 * with a callback that turns each event into a tagged string, then waits for the /fy/limit/
 * request that init sends. Init's traffic is therefore finished before a test starts taking
 * requests. Most tests call login() first, which expects the channel login callback to carry the
 * game id and the token from /ssp/verify. The remaining tests cover role uploads, payment,
 * real-name data, logout and exit, oaid and lifecycle forwarding.
 */
package com.valbetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestServer.ok;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import com.ralvalix.constant.RoleInfo;
import com.valbetro.base.ChannelSdkCallback;
import com.valvobex.psdk.SSPUser;
import com.valvobex.psdk.adapter.UserAdapter;
import com.valvobex.utils.ResourceHelper;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import cn.sy233.sdk.SYAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    private final TestServer server = new TestServer();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /**
     * The same instance serves every test; setUp calls SDKInit again for each one.
     */
    private final ChannelSDK sdk = ChannelSDK.getInstance();
    private Activity activity;

    private final ChannelSdkCallback callback = new ChannelSdkCallback() {
        public void onLoginChannelCallback(String data) { events.add("login " + data); }
        public void onLogOutCallback(String msg) { events.add("logout " + msg); }
        public void onGetChannelRealNameCallback(boolean ok, String type, String data) { events.add("realName " + ok + " " + type + " " + data); }
        public void onExiGameCallback(boolean exit, String msg) { events.add("exit " + exit + " " + msg); }
        public void onGetOaidCallback(boolean ok, String oaid) { events.add("oaid " + ok + " " + oaid); }
    };

    @Before
    public void setUp() throws Exception {
        server.replies.put("/fy/limit/", ok("{\"is_limit\":1}"));
        // This reply feeds the real-name test, which expects age 23 to be reported from this
        // birthday and timestamp.
        server.replies.put("/fy/login/", ok("{\"userid\":\"fy-3\",\"isAuthenticated\":1,\"birthday\":\"20000101\","
                + "\"isadult\":true,\"timestamp\":1685620800,\"sign\":\"sg\"}"));
        server.replies.put("/fy/role/", ok("{\"limit_timestamp\":0}"));
        server.replies.put("/fy/order/", ok("{\"order\":\"FY2\",\"money\":6}"));
        server.replies.put("/ssp/verify", ok("{\"token\":\"tk\"}"));
        server.replies.put("/ssp/order", ok("{\"ip\":\"127.0.0.1\",\"sign\":\"sg\"}"));
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.SDKInit(activity, callback);
        // Consumes init's limit request so it cannot be mistaken for one of a test's own requests.
        server.take("/fy/limit/");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void login() throws Exception {
        sdk.SDKLogin(activity, callback);
        // The channel login result is JSON holding the game id and the token from /ssp/verify.
        assertEquals("login {\"game_id\":\"1024\",\"token\":\"tk\"}", TestServer.next(events));
    }

    private RoleInfo role(String level) {
        RoleInfo role = new RoleInfo();
        role.setServerId("s1");
        role.setServerName("east");
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel(level);
        role.setPartyName("guild");
        role.setHasGold("50");
        role.setVipLevel("2");
        role.setRoleCreateTime("1700000000");
        return role;
    }

    @Test
    public void initStartsPlatformWithPlugin() {
        assertEquals("demo_app_key", SYAPI.appKey);
        assertTrue(SSPUser.getInstance().hasExitUI());
    }

    @Test
    public void loginSendsGameIdAndToken() throws Exception {
        login();
        // An empty platform token must produce no login callback at all.
        server.replies.put("/ssp/verify", ok("{\"token\":\"\"}"));
        sdk.SDKLogin(activity, callback);
        server.take("/ssp/verify");
        assertNull(TestServer.next(events));
    }

    @Test
    public void uploadTypesReachPlatform() throws Exception {
        login();
        // Each upload type is paired with the numeric type code expected in the /fy/role/ form.
        String[][] uploads = {{"UPLOADTYPE_CREATEROLE", "5"}, {"UPLOADTYPE_ENTERGAME", "1"}, {"UPLOADTYPE_LEVELUP", "2"}};
        // The starting level comes from the clock and rises by one per upload, so no two uploads
        // in a run share a level.
        int level = (int) (System.nanoTime() % 1000);
        for (String[] upload : uploads) {
            sdk.SDKUploadInfo(upload[0], activity, role("" + level++));
            String body = server.take("/fy/role/").getBody().readUtf8();
            assertTrue(body, body.contains("type=" + upload[1]) && body.contains("role_name=hero"));
        }
    }

    @Test
    public void payBecomesPlatformOrder() throws Exception {
        login();
        // Entering the game first supplies the role. The pay map keys are renamed on the way:
        // pay_money becomes price, radio becomes ratio and productId becomes product_id. The
        // game's order id comes back as attach in the /fy/order/ request.
        sdk.SDKUploadInfo("UPLOADTYPE_ENTERGAME", activity, role("7"));
        HashMap<String, Object> pay = new HashMap<>();
        String[] fields = {"pay_money", "6", "order_id", "cp-9", "product_name", "gems", "productId", "p1",
                "role_id", "r1", "role_name", "hero", "role_level", "7", "server_id", "s1", "server_name", "east",
                "party_name", "guild", "order_desc", "60 gems", "vip_level", "2", "radio", "10"};
        for (int i = 0; i < fields.length; i += 2) {
            pay.put(fields[i], fields[i + 1]);
        }
        sdk.SDKPay(activity, pay, callback);
        String order = server.take("/ssp/order").getBody().readUtf8();
        assertTrue(order, order.contains("order_id=cp-9") && order.contains("price=6") && order.contains("ratio=10")
                && order.contains("role_level=7") && order.contains("product_id=p1"));
        assertTrue(server.take("/fy/order/").getBody().readUtf8().contains("attach=cp-9"));
    }

    @Test
    public void realNameReportsAge() throws Exception {
        login();
        sdk.onGetChannelRealNameInfo(activity);
        assertEquals("realName true crn {\"rn_data\":[\"rn_age\",\"23\"]}", TestServer.next(events));

        // With isAuthenticated 0, the real-name callback reports false with empty data, and no
        // second event follows.
        server.replies.put("/fy/login/", ok("{\"userid\":\"fy-3\",\"isAuthenticated\":0,\"timestamp\":1685620800}"));
        login();
        sdk.onGetChannelRealNameInfo(activity);
        assertEquals("realName false crn ", TestServer.next(events));
        assertTrue(events.isEmpty());
    }

    @Test
    public void logoutAndExit() throws Exception {
        login();
        sdk.SDKLogout();
        assertEquals("logout Game Logout.", TestServer.next(events));

        // The first exit goes through an AlertDialog whose positive button reports exit true.
        sdk.SDKExit(activity, callback);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("exit true Exit Game.", TestServer.next(events));

        BlockingQueue<String> exits = new LinkedBlockingQueue<>();
        // Replaces the userPlugin field with an adapter that records exit calls. The second exit
        // dialog's btn_right must reach that plugin rather than the game callback.
        ReflectionHelpers.setField(SSPUser.getInstance(), "userPlugin", new UserAdapter() {
            @Override
            public void exit() { exits.add("exit"); }
        });
        sdk.SDKExit(activity, callback);
        ShadowDialog.getLatestDialog().findViewById(ResourceHelper.getResId(activity, "id", "btn_right")).performClick();
        assertEquals("exit", exits.poll());
    }

    @Test
    public void oaidFromDevice() {
        // An empty ANDROID_ID gives false with an empty oaid; a non-empty one is returned as the
        // oaid with true.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        sdk.SDKGetOaid();
        assertEquals("oaid false ", events.poll());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        sdk.SDKGetOaid();
        assertEquals("oaid true a1b2", events.poll());
    }

    @Test
    public void lifecycleReachesPlatform() {
        // SYAPI.lifecycle records the name of the last lifecycle call forwarded to it.
        sdk.onResume(activity);
        assertEquals("onResume", SYAPI.lifecycle);
        sdk.onPause(activity);
        assertEquals("onPause", SYAPI.lifecycle);
        sdk.onDestroy(activity);
        assertEquals("onDestroy", SYAPI.lifecycle);
    }
}
