/*
 * Example of the SS center SDK: a game Activity that calls init, login, realName, getUserAge,
 * logout and exit and prints each callback; the example types into the center's views as a player
 * would. Robolectric is the host; the stand-in server (stubs/server) answers the center's endpoints.
 */
package com.gamesdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valvobex.center.SDKListener;
import com.valvobex.center.SSCenter;
import com.valvobex.utils.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SSCenterExample {

    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SSCenter.getInstance().init(this, new SDKListener() {
                public void onInit(int code, String msg) { print("onInit " + code + " " + msg); }
                public void onLogin(int code, String data) { print("onLogin " + code + " " + data); }
                public void onLogout(int code, String msg) { print("onLogout " + code + " " + msg); }
                public void onExit() { print("onExit"); }
            });
        }
    }

    static void print(String line) {
        System.out.println("[SS center example] " + line);
    }

    /** What the player does on the dialog shown last: types into fields, then taps a button. */
    static void player(Activity activity, String button, String... fields) throws InterruptedException {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) root.findViewById(ResourceHelper.getResId(activity, "id", fields[i]))).setText(fields[i + 1]);
        }
        root.findViewById(ResourceHelper.getResId(activity, "id", button)).performClick();
        FYGameExample.settle();
    }

    @Test
    public void run() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        FYGameExample.settle();
        SSCenter.getInstance().login();
        player(game, "ssc_btn_login", "ssc_et_account", "player1", "ssc_et_pwd", "secret");
        print("age " + SSCenter.getInstance().getUserAge());
        SSCenter.getInstance().realName();
        player(game, "btn_right");
        player(game, "ssc_btn_id_bind", "ssc_et_name", "Li Lei", "ssc_et_id_num", "110101200001011234");
        print("age after real name " + SSCenter.getInstance().getUserAge());
        SSCenter.getInstance().logout();
        SSCenter.getInstance().exit();
        player(game, "btn_right");
    }
}
