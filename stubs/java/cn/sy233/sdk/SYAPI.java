/*
 * Stand-in for the sy233 platform SDK, a sign-in and billing service that is not shipped here.
 * login answers with the user that the system properties sy233.uid, sy233.auth and sy233.birthday
 * give, or an error before init; logout fires onLogout on the last login callback; pay answers
 * unpaid (-1) unless payCode is changed; setRoleData keeps the role; the lifecycle calls keep
 * the last event.
 */
package cn.sy233.sdk;

import android.app.Activity;
import android.content.Context;

import cn.sy233.sdk.sdkcallback.ILoginCallback;
import cn.sy233.sdk.sdkcallback.IPayResultCallback;
import cn.sy233.sdk.sdkcallback.UserInfo;

public class SYAPI {
    /** The code pay answers with; the billing service is not reachable, so unpaid. */
    public static int payCode = -1;
    public static String appKey;
    public static String channelId;
    public static String[] roleData;
    public static String lifecycle;
    private static ILoginCallback loginCallback;

    public static void init(Context context, String appKey, String channelId) {
        SYAPI.appKey = appKey;
        SYAPI.channelId = channelId;
    }

    public static void login(Activity activity, ILoginCallback callback) {
        loginCallback = callback;
        if (appKey == null) {
            callback.loginError(-100, "sdk not init");
            return;
        }
        callback.loginSuccess(new UserInfo(System.getProperty("sy233.uid", "sy_guest"),
                Boolean.parseBoolean(System.getProperty("sy233.auth", "false")),
                System.getProperty("sy233.birthday", "")));
    }

    public static void logout(Activity activity) {
        if (loginCallback != null) {
            loginCallback.onLogout();
        }
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
                                   String serverId, String serverName) {
        roleData = new String[]{roleId, roleName, roleLevel, serverId, serverName};
    }

    public static void pay(Activity activity, String orderId, int money, String extra, String productName,
                           IPayResultCallback callback) {
        String result = payCode == 0 ? "paid" : payCode == -2 ? "cancelled" : "unpaid";
        callback.payResult(payCode, result + " " + orderId + " " + money);
    }

    public static void onCreate(Activity activity) {
        lifecycle = "onCreate";
    }

    public static void onResume(Activity activity) {
        lifecycle = "onResume";
    }

    public static void onPause(Activity activity) {
        lifecycle = "onPause";
    }

    public static void onDestroy(Activity activity) {
        lifecycle = "onDestroy";
    }
}
