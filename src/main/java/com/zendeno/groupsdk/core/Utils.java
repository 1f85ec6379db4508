/*
 * Keeps the application context that SPUtils stores its values under. FYGameSDK.initSDK sets it
 * before any other call reads it.
 */
package com.zendeno.groupsdk.core;

import android.app.Activity;
import android.content.Context;

public class Utils {

    private static Context context;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
