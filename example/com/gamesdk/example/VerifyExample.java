/*
 * Example of the phone-number verification flows: an Activity that calls init, get token,
 * pre-login, login and verify number and prints each result. Robolectric is the host, with a China
 * Mobile SIM and then a China Unicom SIM, whose token comes through the cellular precheck (the
 * example grants its route a network); the stand-in server (stubs/server) answers the verification
 * service's endpoints and the gateway's precheck.
 */
package com.gamesdk.example;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jiguang.verifysdk.api.VerifySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class VerifyExample {

    public static class VerifyActivity extends Activity {
        final VerifyListener printer = new VerifyListener() {
            public void onResult(int code, String header, String result) { print(code + " " + header + " " + result); }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            VerifySDK.getInstance().init(this, new RequestCallback() {
                public void onResult(int code, Object desc) { print("init " + code + " " + desc); }
            });
        }
    }

    static void print(String line) {
        System.out.println("[verify example] " + line);
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        VerifyActivity activity = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        FYGameExample.settle();
        VerifySDK.getInstance().getToken(5000, activity.printer);
        FYGameExample.settle();
        VerifySDK.getInstance().preLogin(5000, activity.printer);
        FYGameExample.settle();
        VerifySDK.getInstance().loginAuth(activity.printer);
        FYGameExample.settle();
        VerifySDK.getInstance().verifyNumber("13800138000", "order-1", activity.printer);
        FYGameExample.settle();
        VerifySDK.getInstance().verifyNumber("13900000000", "order-2", activity.printer);
        FYGameExample.settle();

        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        VerifySDK.getInstance().getToken(5000, activity.printer);
        TestServer.grantCellular(app);
        FYGameExample.settle();
        VerifySDK.getInstance().verifyNumber("13800138000", "order-3", activity.printer);
        TestServer.grantCellular(app);
        FYGameExample.settle();
        VerifySDK.getInstance().verifyNumber("13900000000", "order-4", activity.printer);
        TestServer.grantCellular(app);
        FYGameExample.settle();
    }
}
