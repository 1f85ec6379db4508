/*
 * Example of the cellular one-tap login requests: an Activity that makes a RequestManager request
 * and a message request against the stand-in server (stubs/server) and runs the precheck, and
 * prints each result. The example plays the device: it grants the precheck's route a cellular
 * network, one that opens its connections on this machine (Robolectric's Network can't), so the
 * precheck reaches the stand-in gateway; then it runs the precheck once with no network granted.
 */
package com.gamesdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.unicom.xiaowo.login.request.AuthRequester;
import com.unicom.xiaowo.login.request.RequestManager;
import com.unicom.xiaowo.login.request.ResultCallback;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CellularLoginExample {
    static final String SERVER = System.getProperty("sdk.server", "http://127.0.0.1:8765/");

    public static class LoginActivity extends Activity {
        final AuthRequester requester = new AuthRequester();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            new RequestManager().requestGet(SERVER + "openapi/netauth/precheck/wp?slot=0&pkg=" + getPackageName(), null,
                    new RequestManager.MessageCallback() {
                        public void onResult(String result) { print("requestGet " + result); }
                    });
        }

        void message() {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", "13000000000");
            requester.requestMessage(SERVER + "gateway/message", params, new ResultCallback() {
                public void onResult(int code, String msg) { print("message " + code + " " + msg); }
            });
        }

        void precheck() {
            requester.precheck(this, 0, new ResultCallback() {
                public void onResult(int code, String msg) { print("precheck " + code + " " + msg); }
            });
        }
    }

    static void print(String line) {
        System.out.println("[cellular example] " + line);
    }

    @Test
    public void run() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FYGameExample.settle();
        activity.message();
        FYGameExample.settle();
        activity.precheck();
        TestServer.grantCellular(activity);
        FYGameExample.settle();
        activity.precheck();
        // The route waits three seconds for a cellular network.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        FYGameExample.settle();
    }
}
