/*
 * The SIM's operator from its MCC+MNC: CM (China Mobile), CU (China Unicom), CT (China Telecom) or
 * unknown.
 */
package cn.jiguang.verifysdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class NetworkOperatorUtils {
    private static final List<String> CM = Arrays.asList("46000", "46002", "46004", "46007", "46008", "46020");
    private static final List<String> CU = Arrays.asList("46001", "46006", "46009");
    private static final List<String> CT = Arrays.asList("46003", "46005", "46011");

    public static String getNetworkOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager or SIM operator leaves null, which no list contains, so the
        // result is "unknown"; an empty or unlisted code ends the same way.
        String operator = telephony == null ? null : telephony.getSimOperator();
        // The lists are checked in the order CM, CU, CT; e.g. "46001" misses CM, matches CU and
        // returns "CU".
        if (CM.contains(operator)) return "CM";
        if (CU.contains(operator)) return "CU";
        if (CT.contains(operator)) return "CT";
        return "unknown";
    }
}
