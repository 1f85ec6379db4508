/*
 * Passes the tag and message straight to Android's Log at the debug or warning level.
 */
package cn.jiguang.verifysdk.util;

import android.util.Log;

public class VerifyLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
