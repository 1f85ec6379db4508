/*
 * Drives the login dialog end to end under Robolectric, with a local TestServer answering login
 * and register under /yyrh/ with a fixed JSON account body unless a test replaces it. Each test
 * calls open() to show the dialog through SDKEntry, then finds widgets by resource name through
 * ResourceUtil, clicks them, and checks tips, dialog state and what the server received. Saved
 * accounts are written straight into the "user" table and the "yyrh" preferences with
 * PwdCipher.seal. The tests then check that the dialog reads them back as plain text, and that
 * stored passwords never hold the plain value. LoginCallback results go as strings into a queue,
 * so replies that arrive asynchronously can be awaited in order.
 */
package com.ralvalix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestServer.ok;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.sdk.SDKEntry;
import com.ralvalix.sdk.callback.LoginCallback;
import com.ralvalix.ui.account.AccountDbHelper;
import com.ralvalix.util.PwdCipher;
import com.ralvalix.util.ResourceUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import device.keystore.AndroidKeyStoreStandIn;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginViewTest {
    private final TestServer server = new TestServer();
    /**
     * Holds one string per callback call, shaped "error|failed|success <msg>", and is read through
     * TestServer.next so results posted from another thread are still seen in order.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private Activity activity;
    private Dialog dialog;

    private final LoginCallback game = new LoginCallback() {
        public void onLoginError(String msg) { events.add("error " + msg); }
        public void onLoginFailed(String msg) { events.add("failed " + msg); }
        public void onLoginSuccess(String msg) { events.add("success " + msg); }
    };

    @Before
    public void setUp() throws Exception {
        // Later tests reassign this same key to a code 0 body, which makes the next login or
        // register fail.
        server.replies.put("/yyrh/", ok("{\"account\":\"player1\",\"token\":\"t\"}"));
        server.start();
        // Installed in setUp, before the activity is built and before any PwdCipher call in the
        // tests.
        AndroidKeyStoreStandIn.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each call shows a fresh dialog and keeps the newest one, so reopening after a sign-in shows
     * what the dialog loads from saved state.
     */
    private void open() {
        SDKEntry.getSdkInstance().login(activity, game);
        dialog = ShadowDialog.getLatestDialog();
    }

    /**
     * The unchecked cast lets callers assign the result straight to EditText, ListView and so on;
     * a wrong widget type fails only at that assignment.
     */
    private <T extends View> T view(String name) {
        return (T) dialog.findViewById(ResourceUtil.getId(activity, name));
    }

    private void type(String name, String text) {
        ((EditText) view(name)).setText(text);
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private String string(String name) {
        return activity.getString(ResourceUtil.getStringId(activity, name));
    }

    /**
     * Reads from whatever dialog was shown last rather than the stored field. It returns an empty
     * string when that dialog has no tip_msg view, so polling lambdas passed to TestServer.await
     * never meet a null.
     */
    private String tip() {
        TextView tip = ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(activity, "tip_msg"));
        return tip == null ? "" : tip.getText().toString();
    }

    /**
     * Inserts a row directly, with the password sealed in the form the dialog reads back. The time
     * column decides order: the opening test expects the row with time 2 to be listed before the
     * row with time 1.
     */
    private void saveAccount(String name, String pwd, long time) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("pwd", PwdCipher.seal(pwd));
        values.put("time", time);
        SQLiteDatabase db = new AccountDbHelper(activity).getWritableDatabase();
        db.insert("user", null, values);
        db.close();
    }

    /**
     * Compares icons by the resource id their drawable was created from, not by bitmap.
     */
    private int drawable(String name) {
        return Shadows.shadowOf(((ImageView) view(name)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithSavedAccountAndList() {
        // The preferences hold the last signed-in account with a sealed password. The dialog must
        // fill both fields from it, while the list shows the two table rows newest first.
        activity.getSharedPreferences("yyrh", 0).edit().putString("username", "player1").putString("password", PwdCipher.seal("secret1")).apply();
        saveAccount("older1", "p1", 1);
        saveAccount("newer2", "p2", 2);
        open();
        assertTrue(dialog.isShowing());
        assertEquals("player1", text("yyrh_user_edit"));
        assertEquals("secret1", text("yyrh_pwd_edit"));
        ListView list = view("account_listview");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("newer2", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(ResourceUtil.getId(activity, "item_name"))).getText().toString());
    }

    @Test
    public void fieldChecksShowTipsAndSendNothing() {
        open();
        // Each row holds account, password and the name of the expected tip string; "play" and
        // "sec" fall short of the six-character limits the last two resources name.
        String[][] cases = {{"", "secret1", "yyrh_band_need_account"}, {"player1", "", "yyrh_band_need_pwd"},
                {"play", "secret1", "yyrh_account_limit_6"}, {"player1", "sec", "yyrh_pwd_limit_6"}};
        for (String[] c : cases) {
            type("yyrh_user_edit", c[0]);
            type("yyrh_pwd_edit", c[1]);
            view("yyrh_enter_btn").performClick();
            assertEquals(string(c[2]), tip());
        }
        // None of the rejected inputs may reach the server.
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void signInCountsDownAndReachesGame() throws Exception {
        open();
        type("yyrh_user_edit", "player1");
        type("yyrh_pwd_edit", "secret1");
        view("yyrh_enter_btn").performClick();
        // Runs only the work due now, without moving the clock, so the button shows its first
        // countdown value, 3s, while disabled.
        ShadowLooper.idleMainLooper();
        assertEquals("3s", text("yyrh_enter_btn"));
        assertFalse(view("yyrh_enter_btn").isEnabled());
        RecordedRequest request = server.take("/yyrh/login");
        // Login sends account and password as plain form fields in that order.
        assertEquals("account=player1&password=secret1", request.getBody().readUtf8());
        assertEquals("success {\"account\":\"player1\",\"token\":\"t\"}", TestServer.next(events));
        assertFalse(dialog.isShowing());
        // Each one-second step of the main looper moves the countdown from 3s to 2s to 1s, then to
        // the enter-game label with the button enabled again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2s", text("yyrh_enter_btn"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1s", text("yyrh_enter_btn"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(string("yyrh_enter_game"), text("yyrh_enter_btn"));
        assertTrue(view("yyrh_enter_btn").isEnabled());
        // Both the preferences and the table must hold a sealed password, never the plain text.
        SharedPreferences saved = activity.getSharedPreferences("yyrh", 0);
        assertFalse(saved.getString("password", "").contains("secret1"));
        Cursor cursor = new AccountDbHelper(activity).getReadableDatabase().rawQuery("select pwd from user", null);
        assertTrue(cursor.moveToFirst());
        assertFalse(cursor.getString(0).contains("secret1"));

        // Reopening fills the password from the saved account, and the list holds one row, the
        // account just signed in.
        open();
        assertEquals("secret1", text("yyrh_pwd_edit"));
        assertEquals(1, ((ListView) view("account_listview")).getAdapter().getCount());
        // This body is not wrapped by ok() and carries code 0 with a msg. The dialog must pass
        // that msg to onLoginFailed and show it as the tip.
        server.replies.put("/yyrh/", "{\"code\":0,\"msg\":\"密码错误\"}");
        view("yyrh_enter_btn").performClick();
        assertEquals("failed 密码错误", TestServer.next(events));
        assertEquals("密码错误", tip());

        // With the server down and the three-second countdown over, another click must change the
        // tip but send nothing to the game callback.
        server.shutdown();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        view("yyrh_enter_btn").performClick();
        TestServer.await(() -> !tip().equals("密码错误"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void registerSignsInNewAccount() throws Exception {
        open();
        // Switches to the register panel, where the same six-character password rule blocks the
        // first attempt before anything is sent.
        view("yyrh_reg_btn").performClick();
        type("reg_account_edit", "newbie1");
        type("reg_pwd_edit", "pw");
        view("reg_compete_btn").performClick();
        assertEquals(string("yyrh_pwd_limit_6"), tip());
        type("reg_pwd_edit", "secret2");
        view("reg_compete_btn").performClick();
        assertEquals("account=newbie1&password=secret2", server.take("/yyrh/register").getBody().readUtf8());
        assertTrue(TestServer.next(events).startsWith("success"));
        // A successful registration stores the new account as the last signed-in user name.
        assertEquals("newbie1", activity.getSharedPreferences("yyrh", 0).getString("username", ""));

        open();
        view("yyrh_reg_btn").performClick();
        type("reg_account_edit", "newbie1");
        type("reg_pwd_edit", "secret2");
        // The failing reply is set after typing but before the click. The failure shows only as a
        // tip, and reg_back_btn must bring the login panel back.
        server.replies.put("/yyrh/", "{\"code\":0,\"msg\":\"该账号已被注册\"}");
        view("reg_compete_btn").performClick();
        TestServer.await(() -> tip().equals("该账号已被注册"));
        view("reg_back_btn").performClick();
        assertTrue(view("yyrh_enter_btn").isShown());
    }

    @Test
    public void recoverySetsNewPassword() throws Exception {
        open();
        view("tv_forget_pwd").performClick();
        type("et_phone", "13800000000");
        // The code endpoint gets its own reply; its request carries only the phone, and the tip
        // switches to the code-sent string once the reply arrives.
        server.replies.put("/yyrh/code", ok("{\"code\":\"123456\"}"));
        view("btn_get_code").performClick();
        assertEquals("phone=13800000000", server.take("/yyrh/code").getBody().readUtf8());
        TestServer.await(() -> tip().equals(string("yyrh_code_sent")));
        type("et_vcode", "123456");
        type("et_pwd", "newpass1");
        view("find_pwd_confirm_btn").performClick();
        // Reset sends phone, code and new password together; afterwards the phone number works as
        // the account name for login.
        assertEquals("phone=13800000000&code=123456&password=newpass1", server.take("/yyrh/reset").getBody().readUtf8());
        TestServer.await(() -> tip().equals(string("yyrh_reset_success")));

        type("yyrh_user_edit", "13800000000");
        type("yyrh_pwd_edit", "newpass1");
        view("yyrh_enter_btn").performClick();
        assertEquals("account=13800000000&password=newpass1", server.take("/yyrh/login").getBody().readUtf8());
        assertTrue(TestServer.next(events).startsWith("success"));
    }

    @Test
    public void eyeShowsAndHidesPassword() {
        open();
        type("yyrh_pwd_edit", "secret1");
        // The first click shows the password in plain text and switches to the hide icon; the
        // second click restores masking and the show icon.
        view("down_eye_btn").performClick();
        assertFalse(((EditText) view("yyrh_pwd_edit")).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(ResourceUtil.getDrawableId(activity, "yyrh_hide_pwd"), drawable("down_eye_btn"));
        view("down_eye_btn").performClick();
        assertTrue(((EditText) view("yyrh_pwd_edit")).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(ResourceUtil.getDrawableId(activity, "yyrh_show_pwd"), drawable("down_eye_btn"));
    }

    @Test
    public void downButtonListsAccountsAndPickFills() {
        open();
        // With no saved accounts, the down button toggles list_text rather than the list.
        view("down_btn").performClick();
        assertEquals(View.VISIBLE, view("list_text").getVisibility());
        view("down_btn").performClick();
        assertEquals(View.GONE, view("list_text").getVisibility());

        // Rows seeded after a dialog is open only appear in the next one, hence the second open().
        saveAccount("picked1", "pickpw1", 5);
        open();
        view("down_btn").performClick();
        ListView list = view("account_listview");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(ResourceUtil.getDrawableId(activity, "yyrh_arrow_up_account"), drawable("down_btn"));
        // Row 0 fills both fields with the saved name and unsealed password, then the list closes.
        list.performItemClick(null, 0, 0);
        assertEquals("picked1", text("yyrh_user_edit"));
        assertEquals("pickpw1", text("yyrh_pwd_edit"));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void deleteRemovesSavedAccount() {
        saveAccount("first1", "pw1", 1);
        saveAccount("second2", "pw2", 2);
        open();
        view("down_btn").performClick();
        ListView list = view("account_listview");
        // Idling lets the ListView lay out its rows so getChildAt returns a view.
        ShadowLooper.idleMainLooper();
        // Child 0 is the newest row, second2. Deleting it leaves first1 in both the adapter and
        // the table, and the list stays open.
        list.getChildAt(0).findViewById(ResourceUtil.getId(activity, "item_delete")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("first1", ((TextView) list.getChildAt(0).findViewById(ResourceUtil.getId(activity, "item_name"))).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        Cursor cursor = new AccountDbHelper(activity).getReadableDatabase().rawQuery("select name from user", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("first1", cursor.getString(0));
        assertFalse(cursor.moveToNext());

        // Deleting the last row hides the list and shows list_text, and a fresh dialog finds
        // nothing saved.
        list.getChildAt(0).findViewById(ResourceUtil.getId(activity, "item_delete")).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, view("list_text").getVisibility());
        open();
        assertEquals(0, ((ListView) view("account_listview")).getAdapter().getCount());
    }
}
