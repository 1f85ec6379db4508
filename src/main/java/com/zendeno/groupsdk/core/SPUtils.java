/*
 * SharedPreferences under the context kept by Utils, where ChannelInfo stores the server's
 * limits and FYGameSDK reads them back.
 */
package com.zendeno.groupsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static SPUtils spUtils;
    private final SharedPreferences sp;

    /**
     * Reads Utils.getContext() only once, so Utils.init must run before the first getInstance; the
     * fy_group_sdk file is then held for the life of the process.
     */
    private SPUtils() {
        sp = Utils.getContext().getSharedPreferences("fy_group_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (null == spUtils) {
            spUtils = new SPUtils();
        }
        return spUtils;
    }

    /**
     * A missing key reads as the empty string, not null.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    /**
     * Reading a key that was stored under another type, such as an int key saved as a String,
     * throws ClassCastException.
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a read straight
     * afterwards already sees the new value.
     */
    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
