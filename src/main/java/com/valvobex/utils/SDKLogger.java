/*
 * Forwards debug messages, with the caller's tag, straight to Android's Log.d.
 */
package com.valvobex.utils;

import android.util.Log;

public class SDKLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
