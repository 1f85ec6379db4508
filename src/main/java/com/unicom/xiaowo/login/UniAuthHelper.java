/*
 * Writes the sign-in's log lines under one tag; info logs a null message as the text null.
 */
package com.unicom.xiaowo.login;

import android.util.Log;

public class UniAuthHelper {
    private static final String TAG = "UniAuth";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
