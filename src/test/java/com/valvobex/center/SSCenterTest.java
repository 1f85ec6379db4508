/*
 * Drives SSCenter through init, sign-in, real-name binding, logout, exit and screen changes in
 * Robolectric, against a local mock server whose replies are keyed by path prefix. setUp must
 * queue the replies and reset the singleton before getInstance, because SSCenter keeps one static
 * instance. Every SDKListener callback is recorded as a string in a queue, so tests compare code
 * and message together. Server work finishes off the main thread, so tests wait through
 * TestServer.next, await or take, which keep running the main looper.
 */
package com.valvobex.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestServer.ok;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvobex.center.controller.DBHelper;
import com.valvobex.utils.ResourceHelper;
import com.valvobex.utils.SDKUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SSCenterTest {
    private final TestServer server = new TestServer();
    /**
     * Filled by the listener below, possibly from another thread, and read by next() or poll().
     * The order of entries follows the order of the callbacks.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private Activity activity;
    private SSCenter center;

    private final SDKListener listener = new SDKListener() {
        public void onInit(int code, String msg) { events.add("onInit " + code + " " + msg); }
        public void onLogin(int code, String data) { events.add("onLogin " + code + " " + data); }
        public void onLogout(int code, String msg) { events.add("onLogout " + code + " " + msg); }
        public void onExit() { events.add("onExit"); }
    };

    @Before
    public void setUp() throws Exception {
        server.replies.put("/ssc/config", ok("{\"customerQQ\":\"123\",\"customerTEL\":\"400\",\"wxOfficeNo\":\"wx\","
                + "\"aliPhoneAuthKey\":\"k\",\"areaCode\":[\"+86\"]}"));
        server.replies.put("/ssc/login", ok("{\"uid\":\"u5\",\"name\":\"alice\",\"age\":16}"));
        server.replies.put("/ssc/realname", ok("{\"age\":20}"));
        server.start();
        // Clears the static singleton so getInstance builds a fresh center, with no status or
        // lastLoginTime left over from an earlier test.
        ReflectionHelpers.setStaticField(SSCenter.class, "mCenter", null);
        // setup() runs the activity through to visible, so views added to its decor view, such as
        // the float, report isShown() as true.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        center = SSCenter.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        // Both shutdowns run after every test; the server must release its fixed port before the
        // next test starts one.
        DBHelper.getInstance().destroy();
        server.shutdown();
    }

    private String next() throws InterruptedException {
        return TestServer.next(events);
    }

    private <T extends View> T view(View root, String id) {
        // Views come from the SDK's own layouts, so ids are looked up by resource name rather than
        // through R constants.
        return root.findViewById(ResourceHelper.getResId(activity, "id", id));
    }

    private String toast() {
        // The SDK shows a custom toast layout, so the text is read from its content TextView. This
        // throws if no toast has been shown yet.
        return ((TextView) view(ShadowToast.getLatestToast().getView(), "ssc_toast_content1")).getText().toString();
    }

    private void init() throws InterruptedException {
        center.init(activity, listener);
        assertEquals("onInit 1000 init success!", next());
    }

    /**
     * Sign-in runs in the background; the caller reads the outcome from events and gets the dialog
     * back to check whether it closed.
     */
    private Dialog signIn(String password) throws InterruptedException {
        center.login();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) view(dialog.getWindow().getDecorView(), "ssc_et_account")).setText("alice");
        ((EditText) view(dialog.getWindow().getDecorView(), "ssc_et_pwd")).setText(password);
        view(dialog.getWindow().getDecorView(), "ssc_btn_login").performClick();
        return dialog;
    }

    private View floatView() {
        return view(activity.getWindow().getDecorView(), "ssc_float");
    }

    @Test
    public void initSavesConfig() throws Exception {
        init();
        assertEquals(SSCenter.Status.Initialized, center.getStatus());
        assertEquals("123", SDKUtils.getSP(activity, "customerQQ", ""));
        // The areaCode array is stored under the key "areas" as its JSON text, not as separate
        // values.
        assertEquals("[\"+86\"]", SDKUtils.getSP(activity, "areas", ""));

        // This reply is not wrapped by ok() and carries code 0, so init reports 1001 with the
        // server's msg and also toasts that msg.
        server.replies.put("/ssc/config", "{\"code\":0,\"msg\":\"unknown app\"}");
        center.init(activity, listener);
        assertEquals("onInit 1001 unknown app", next());
        assertEquals("unknown app", toast());
    }

    @Test
    public void loginShowsSignInAndFloat() throws Exception {
        center.init(activity, listener);
        center.login();
        // poll() does not wait, so this event must be emitted synchronously: login is refused
        // while init is still in flight.
        assertEquals("onLogin 1001 not init success!", events.poll());
        assertEquals("onInit 1000 init success!", next());

        server.replies.put("/ssc/login", "{\"code\":0,\"msg\":\"wrong password\"}");
        Dialog refused = signIn("bad");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wrong password", toast());
        // A refused sign-in leaves the dialog open so the user can try again.
        assertTrue(refused.isShowing());
        refused.dismiss();
        center.login();
        // A second login right after the first is throttled by lastLoginTime; setting that field
        // to 0 below lifts the throttle.
        assertEquals("onLogin 1001 frequently call login!", events.poll());

        server.replies.put("/ssc/login", ok("{\"uid\":\"u5\",\"name\":\"alice\",\"age\":16}"));
        ReflectionHelpers.setField(center, "lastLoginTime", 0L);
        Dialog dialog = signIn("good");
        assertTrue(next().startsWith("onLogin 1000 {\"uid\":\"u5\""));
        assertFalse(dialog.isShowing());
        assertEquals(SSCenter.Status.Logined, center.getStatus());
        View first = floatView();
        assertTrue(first.isShown());

        ReflectionHelpers.setField(center, "lastLoginTime", 0L);
        center.login();
        // Calling login while logged in takes the float off the window, and the new dialog is
        // filled in with the last account name.
        assertNull(first.getParent());
        assertEquals("alice", ((EditText) view(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "ssc_et_account")).getText().toString());
    }

    @Test
    public void ageAndRealName() throws Exception {
        init();
        // Age stays 0 until a login reply supplies one; here the login reply sets 16, and the
        // realname reply later sets 20.
        assertEquals(0, center.getUserAge());
        signIn("pw");
        next();
        assertEquals(16, center.getUserAge());

        center.realName();
        Dialog confirm = ShadowDialog.getLatestDialog();
        view(confirm.getWindow().getDecorView(), "btn_right").performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The confirm dialog's right button opens the form as a separate dialog.
        assertNotSame(confirm, form);
        View bind = view(form.getWindow().getDecorView(), "ssc_btn_id_bind");
        bind.performClick();
        // With empty fields the bind click only shows the ssc_id_empty toast, and validation
        // happens before any request is sent.
        assertEquals(ResourceHelper.getStringById(activity, "ssc_id_empty"), toast());
        ((EditText) view(form.getWindow().getDecorView(), "ssc_et_name")).setText("Li Lei");
        ((EditText) view(form.getWindow().getDecorView(), "ssc_et_id_num")).setText("110101200001011234");
        bind.performClick();
        String body = server.take("/ssc/realname").getBody().readUtf8();
        // The posted form carries the uid from the login reply together with the number typed into
        // the form.
        assertTrue(body, body.contains("uid=u5") && body.contains("id_number=110101200001011234"));
        TestServer.await(() -> center.getUserAge() == 20);
        assertFalse(form.isShowing());
    }

    @Test
    public void logoutAndExit() throws Exception {
        init();
        center.logout();
        // Logging out before any login emits no callback at all.
        assertNull(events.poll());
        signIn("pw");
        next();
        center.logout();
        // Logout reports synchronously, removes the float view and resets the age to 0.
        assertEquals("onLogout 1000 logout success!", events.poll());
        assertNull(floatView());
        assertEquals(0, center.getUserAge());

        center.exit();
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_left").performClick();
        assertNull(events.poll());
        // The left button cancels exit: no callback, and the status stays Logouted.
        assertEquals(SSCenter.Status.Logouted, center.getStatus());
        center.exit();
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_right").performClick();
        assertEquals("onExit", events.poll());
        // A confirmed exit drops the singleton, so getInstance builds a new center.
        assertNotSame(center, SSCenter.getInstance());
    }

    @Test
    public void configurationChangeKeepsFloatOnScreen() throws Exception {
        init();
        signIn("pw");
        next();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView().getLayoutParams();
        // Margins far past the screen make the clamp visible.
        params.leftMargin = 100000;
        params.topMargin = 100000;
        // The float is clamped so that its right and bottom edges meet the screen edges. For
        // example, a 50-pixel-wide float on a 320-pixel-wide screen gets leftMargin 270.
        center.onConfigurationChanged();
        Context context = activity;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // The params are read again after the call, so the assertions check whatever the view
        // holds now.
        params = (FrameLayout.LayoutParams) floatView().getLayoutParams();
        assertEquals(width - params.width, params.leftMargin);
        assertEquals(height - params.height, params.topMargin);
    }
}
