/*
 * Example of the yyrh account screens: a game Activity that calls SDKEntry's login and prints what
 * its callback gets; the example plays the player on the screens (register, sign in, recover the
 * password, delete a saved account). Robolectric is the host; the stand-in server (stubs/server) keeps the accounts.
 */
package com.gamesdk.example;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.login.LoginHelper;
import com.ralvalix.sdk.SDKEntry;
import com.ralvalix.sdk.callback.LoginCallback;
import com.ralvalix.ui.account.AccountInfo;
import com.ralvalix.util.ResourceUtil;

import device.keystore.AndroidKeyStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountExample {

    public static class GameActivity extends Activity implements LoginCallback {
        void login() {
            SDKEntry.getSdkInstance().login(this, this);
        }

        public void onLoginError(String msg) { print("onLoginError " + msg); }
        public void onLoginFailed(String msg) { print("onLoginFailed " + msg); }
        public void onLoginSuccess(String msg) { print("onLoginSuccess " + msg); }
    }

    static void print(String line) {
        System.out.println("[account example] " + line);
    }

    private Dialog screen;
    private GameActivity game;

    /** The player types into a field of the account dialog. */
    private void type(String field, String text) {
        ((EditText) screen.findViewById(ResourceUtil.getId(game, field))).setText(text);
    }

    /** The player taps a button and reads any tip that comes up. */
    private void tap(String button) throws InterruptedException {
        screen.findViewById(ResourceUtil.getId(game, button)).performClick();
        FYGameExample.settle();
        TextView tip = ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getId(game, "tip_msg"));
        if (tip != null && ShadowDialog.getLatestDialog().isShowing()) {
            print("tip: " + tip.getText());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** The player registers a new account, which signs it in. */
    private void register(String account) throws InterruptedException {
        game.login();
        screen = ShadowDialog.getLatestDialog();
        tap("yyrh_reg_btn");
        type("reg_account_edit", account);
        type("reg_pwd_edit", "secret1");
        tap("reg_compete_btn");
    }

    /** The saved accounts the list shows, or its hint when it shows none. */
    private void printList(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(((AccountInfo) list.getAdapter().getItem(i)).name);
        }
        TextView hint = screen.findViewById(ResourceUtil.getId(game, "list_text"));
        print("account list: [" + names + "]" + (hint.isShown() ? " " + hint.getText() : ""));
    }

    @Test
    public void run() throws Exception {
        AndroidKeyStoreStandIn.install();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        String account = "1380000" + System.currentTimeMillis() % 10000;
        register("player" + System.currentTimeMillis() % 10000);
        register(account);

        game.login();
        screen = ShadowDialog.getLatestDialog();
        type("yyrh_pwd_edit", "wrong-pass");
        tap("yyrh_enter_btn");
        tap("tv_forget_pwd");
        type("et_phone", account);
        tap("btn_get_code");
        // The stand-in sends no SMS: its reply to a code request carries the code, as the SMS would.
        final String[] code = new String[1];
        LoginHelper.sendCode(game, account, new LoginCallback() {
            public void onLoginError(String msg) { }
            public void onLoginFailed(String msg) { }
            public void onLoginSuccess(String msg) { code[0] = msg.replaceAll(".*\"code\":\"(\\d+)\".*", "$1"); }
        });
        FYGameExample.settle();
        type("et_vcode", code[0]);
        type("et_pwd", "secret2");
        tap("find_pwd_confirm_btn");
        type("yyrh_user_edit", account);
        type("yyrh_pwd_edit", "secret2");
        tap("yyrh_enter_btn");

        game.login();
        screen = ShadowDialog.getLatestDialog();
        tap("down_btn");
        ListView list = screen.findViewById(ResourceUtil.getId(game, "account_listview"));
        printList(list);
        list.getChildAt(0).findViewById(ResourceUtil.getId(game, "item_delete")).performClick();
        printList(list);
    }
}
