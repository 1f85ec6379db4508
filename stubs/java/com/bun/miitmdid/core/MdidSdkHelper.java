/*
 * Stand-in for the device-identifier SDK, a device service not shipped here: it answers supported
 * with the device's ANDROID_ID as the OAID when there is one, unsupported when there is none, and
 * returns 1008614, the code for "the answer comes through the listener".
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(androidId != null && !androidId.isEmpty(), new IdSupplier() {
            @Override
            public String getOAID() {
                return androidId;
            }
        });
        return 1008614;
    }
}
