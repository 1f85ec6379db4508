/*
 * Stand-in for the com.game.sdk billing SDK, which is not shipped here: pay answers unpaid through
 * paymentError.
 */
package com.game.sdk;

import android.app.Activity;

import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentErrorMsg;

public class FYGameSDK {
    private static final FYGameSDK sdk = new FYGameSDK();

    public static FYGameSDK defaultSDK() {
        return sdk;
    }

    public void pay(Activity activity, String role, String money, String serverId, String productName,
                    String productDesc, String attach, OnPaymentListener listener) {
        PaymentErrorMsg msg = new PaymentErrorMsg();
        msg.msg = "unpaid";
        msg.money = Float.parseFloat(money);
        listener.paymentError(msg);
    }
}
