/* Stand-in for the gateway-auth SDK's monitor: it records the events it is given (logged). */
package com.mobile.auth.gatewayauth.d;

import android.content.Context;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.UStruct;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final a instance = new a();
    private final List<UStruct> events = new ArrayList<>();

    public static a a(Context context) {
        return instance;
    }

    public synchronized void a(UStruct event) {
        events.add(event);
        Log.i("gatewayauth", "monitor: " + event);
    }
}
