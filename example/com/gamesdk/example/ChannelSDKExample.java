/*
 * Example of the yyrh channel adapter: an Activity that plays the aggregator, calls SDKInit,
 * SDKLogin, SDKUploadInfo, SDKPay, onGetChannelRealNameInfo, SDKGetOaid, SDKLogout and SDKExit and
 * prints each callback. Below it the SS platform, the leqi plug-in, FYGameSDK and the sy233
 * stand-in run for real against the stand-in server (stubs/server). See the README for the command.
 */
package com.gamesdk.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralvalix.constant.RoleInfo;
import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the whole channel flow once; each step that starts asynchronous work is followed by
 * FYGameExample.settle() so that callbacks posted to the main looper print before the next step.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSDKExample {

    /**
     * Serves both as the Activity the adapter is given and as the ChannelSdkCallback for every
     * call, so all results arrive here and are only printed.
     */
    public static class AggregatorActivity extends Activity implements ChannelSdkCallback {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Init is requested during onCreate, so setup() in the test has already started it;
            // the test settles before login to let its results arrive.
            ChannelSDK.getInstance().SDKInit(this, this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            // setup() drives the activity through onResume, so the adapter sees one resume while
            // the activity is built.
            ChannelSDK.getInstance().onResume(this);
        }

        void uploadAndPay() {
            RoleInfo role = new RoleInfo();
            role.setServerId("1");
            role.setServerName("server one");
            role.setRoleId("1001");
            role.setRoleName("hero");
            role.setRoleLevel("1");
            role.setPartyName("none");
            role.setHasGold("0");
            role.setVipLevel("0");
            // Seconds since the epoch as a string, e.g. 1700000000123 ms / 1000 gives
            // "1700000000".
            role.setRoleCreateTime("" + System.currentTimeMillis() / 1000);
            ChannelSDK.getInstance().SDKUploadInfo("UPLOADTYPE_CREATEROLE", this, role);
            // The same RoleInfo is changed and sent again, so the level-up upload carries level 2,
            // matching role_level in the pay map below.
            role.setRoleLevel("2");
            ChannelSDK.getInstance().SDKUploadInfo("UPLOADTYPE_LEVELUP", this, role);

            HashMap<String, Object> pay = new HashMap<>();
            // Alternating key and value entries, 13 pairs; the array length must stay even, or the
            // loop reads past its end.
            String[] fields = {"pay_money", "6", "order_id", "cp-order-1", "product_name", "60 gems",
                    "productId", "gems60", "role_id", "1001", "role_name", "hero", "role_level", "2",
                    "server_id", "1", "server_name", "server one", "party_name", "none",
                    "order_desc", "60 gems", "vip_level", "0", "radio", "10"};
            // i runs 0, 2, ..., 24, so the last pair read is fields[24] and fields[25]; a repeated
            // key would overwrite the earlier value.
            for (int i = 0; i < fields.length; i += 2) {
                pay.put(fields[i], fields[i + 1]);
            }
            ChannelSDK.getInstance().SDKPay(this, pay, this);
        }

        public void onLoginChannelCallback(String data) { print("onLoginChannelCallback " + data); }
        public void onLogOutCallback(String msg) { print("onLogOutCallback " + msg); }
        public void onGetChannelRealNameCallback(boolean ok, String type, String data) {
            print("onGetChannelRealNameCallback " + ok + " " + type + " " + data);
        }
        public void onExiGameCallback(boolean exit, String msg) { print("onExiGameCallback " + exit + " " + msg); }
        public void onGetOaidCallback(boolean ok, String oaid) { print("onGetOaidCallback " + ok + " " + oaid); }
    }

    static void print(String line) {
        System.out.println("[channel example] " + line);
    }

    @Test
    public void run() throws Exception {
        // The user the sy233 stand-in signs in.
        System.setProperty("sy233.uid", "player2");
        // Set before the activity is built, so they are in place for init and login.
        System.setProperty("sy233.auth", "true");
        System.setProperty("sy233.birthday", "20100601");
        AggregatorActivity game = Robolectric.buildActivity(AggregatorActivity.class).setup().get();
        FYGameExample.settle();
        ChannelSDK.getInstance().SDKLogin(game, game);
        FYGameExample.settle();
        game.uploadAndPay();
        FYGameExample.settle();
        // These three calls run without settling between them; their callbacks print only after
        // the settle that follows SDKLogout.
        ChannelSDK.getInstance().onGetChannelRealNameInfo(game);
        ChannelSDK.getInstance().SDKGetOaid();
        ChannelSDK.getInstance().SDKLogout();
        FYGameExample.settle();
        // Exit waits on a confirmation dialog; the next line casts the latest dialog to
        // AlertDialog and presses its positive button, and the cast fails if another kind of
        // dialog was shown last.
        ChannelSDK.getInstance().SDKExit(game, game);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FYGameExample.settle();
    }
}
