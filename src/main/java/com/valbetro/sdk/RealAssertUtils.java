/*
 * Reads the aggregator's key=value parameter files from the app's assets.
 */
package com.valbetro.sdk;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class RealAssertUtils {

    /** The value of the key in the assets file, or "" when the file or the key is missing. */
    public static String getParamCnfValuebyKey(Context context, String file, String key) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0 && line.substring(0, eq).trim().equals(key)) {
                    return line.substring(eq + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
