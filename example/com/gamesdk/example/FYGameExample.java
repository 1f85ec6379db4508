/*
 * Example of the FY group SDK: a game Activity that calls initSDK, login, submitRole, pay,
 * switchUser and exitSDK and prints each callback. Robolectric is the host; the stand-in server
 * (stubs/server) answers the group server's endpoints. See the README for the command.
 */
package com.gamesdk.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zendeno.groupsdk.core.FYGameSDK;
import com.zendeno.groupsdk.core.FYInitCallback;
import com.zendeno.groupsdk.core.FYLoginCallback;
import com.zendeno.groupsdk.core.FYPayCallback;
import com.zendeno.groupsdk.core.FYPayInfo;
import com.zendeno.groupsdk.core.FYResultInfo;
import com.zendeno.groupsdk.core.FYUserInfo;
import com.zendeno.groupsdk.core.RoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Besides its own run, this class supplies settle(), which every other example calls to let
 * background work and main-looper posts finish.
 */
@RunWith(RobolectricTestRunner.class)
public class FYGameExample {

    /**
     * uid is filled only by loginSuccess, and submitRole and pay read it, so they must run after a
     * successful login or they send a null user id.
     */
    public static class GameActivity extends Activity {
        String uid;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // initSDK is called before onCreate is forwarded to the SDK; the test settles after
            // setup() so that initSuccess or initFailure can print.
            FYGameSDK.defaultSDK().initSDK(this, new FYInitCallback() {
                public void initSuccess() { print("initSuccess"); }
                public void initFailure() { print("initFailure"); }
                public void switchUser() { print("switchUser"); }
                public void logout() { print("logout"); }
            });
            FYGameSDK.defaultSDK().onCreate(this);
        }

        void login() {
            FYGameSDK.defaultSDK().login(this, new FYLoginCallback() {
                public void loginSuccess(FYUserInfo user) {
                    // Kept for the role and payment calls that follow.
                    uid = user.getUserid();
                    print("loginSuccess userid=" + uid + " adult=" + user.isIsadult() + " sign=" + user.getSign());
                }

                public void loginFailure(FYResultInfo info) { print("loginFailure " + info.getCode() + " " + info.getMsg()); }
            });
        }

        /**
         * Reports the same role each time with only the level changed; the test sends level 1 and
         * then level 2 with no settle between them.
         */
        void submitRole(String level) {
            RoleInfo role = new RoleInfo();
            role.setCpUid(uid);
            role.setDataType(1);
            role.setRoleId("1001");
            role.setRoleName("hero");
            role.setServerID("1");
            role.setServerName("server one");
            role.setRoleLevel(level);
            role.setUnion("none");
            FYGameSDK.defaultSDK().submitRole(role);
            print("submitRole level " + level);
        }

        void pay() {
            FYPayInfo info = new FYPayInfo();
            info.setUserId(uid);
            info.setAttach("cp-order-1");
            info.setOrderMoney(6);
            info.setServerId("1");
            info.setRole("hero");
            info.setLevel("2");
            info.setProductName("60 gems");
            FYGameSDK.defaultSDK().pay(this, info, new FYPayCallback() {
                public void paySuccess(FYResultInfo r) { print("paySuccess " + r.getMsg()); }
                public void payFailure(FYResultInfo r) { print("payFailure " + r.getMsg()); }
                public void payCancel(FYResultInfo r) { print("payCancel " + r.getMsg()); }
            });
        }
    }

    static void print(String line) {
        System.out.println("[FY example] " + line);
    }

    /**
     * Ten rounds of a 100 ms sleep followed by idling the paused main looper, about one second in
     * all: the sleeps give background threads real time to finish and post, and each idle runs
     * what has been posted. Work still going after the last round is only delivered by a later
     * settle.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void run() throws Exception {
        // The user the sy233 stand-in signs in.
        System.setProperty("sy233.uid", "player1");
        System.setProperty("sy233.auth", "true");
        System.setProperty("sy233.birthday", "20000101");
        // setup() runs create, start and resume, so initSDK has been called when it returns.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        settle();
        game.login();
        settle();
        game.submitRole("1");
        game.submitRole("2");
        settle();
        game.pay();
        settle();
        // switchUser is settled on its own so that any callback it causes prints before exit
        // starts.
        FYGameSDK.defaultSDK().switchUser();
        settle();
        // exitSDK shows a confirmation dialog; the next line presses its positive button, and the
        // settle after it lets the exit finish.
        FYGameSDK.defaultSDK().exitSDK();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Shows whether finish() has been called on the activity once the exit was confirmed.
        print("finishing: " + game.isFinishing());
    }
}
