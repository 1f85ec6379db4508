/*
 * Forwards the game's payments to the pay plug-in.
 */
package com.valvobex.psdk;

import android.app.Activity;

import com.valvobex.psdk.adapter.PayAdapter;
import com.valvobex.psdk.bean.Payment;
import com.valvobex.psdk.bean.RoleInfo;

/**
 * Lazily created singleton; init must load the plug-in SSPSDK.loadPlugin finds under ssp_pay
 * before pay is called, since pay uses payPlugin directly.
 */
public class SSPPay {
    private static SSPPay instance;
    private PayAdapter payPlugin;

    public static synchronized SSPPay getInstance() {
        if (instance == null) {
            instance = new SSPPay();
        }
        return instance;
    }

    /**
     * Package-private, so only code in com.valvobex.psdk can load the pay plug-in.
     */
    void init(Activity activity) {
        payPlugin = SSPSDK.loadPlugin(activity, "ssp_pay");
    }

    public void pay(RoleInfo roleInfo, Payment payment) {
        payPlugin.pay(roleInfo, payment);
    }
}
