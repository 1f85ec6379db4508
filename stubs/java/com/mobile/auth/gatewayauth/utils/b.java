/* Stand-in for the gateway-auth SDK's time helper: the time now as text, and that text back. */
package com.mobile.auth.gatewayauth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String a() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date());
    }

    public static long a(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
