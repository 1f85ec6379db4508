/*
 * Manifest meta-data and the SDK's SharedPreferences.
 */
package com.valvobex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Map;

public class SDKUtils {
    /**
     * Every preference method here opens this same private file.
     */
    private static final String SP_NAME = "ssp_sdk";

    /**
     * The meta-data value as text, whether the manifest holds text or a number; "" when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app with no meta-data at all has a null Bundle, so the key reads as absent;
            // Bundle.get keeps the manifest's type, and String.valueOf turns an Integer 123 into
            // "123".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getSP(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void saveSP(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * One editor and one apply cover the whole map, so the entries are committed together; apply
     * updates memory at once and writes to disk in the background, and a null value removes its
     * key.
     */
    public static void saveSP(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
