/*
 * Looks resources up by name in the app's package.
 */
package com.valvobex.utils;

import android.content.Context;

public class ResourceHelper {
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getStringById(Context context, String name) {
        return context.getString(getResId(context, "string", name));
    }
}
