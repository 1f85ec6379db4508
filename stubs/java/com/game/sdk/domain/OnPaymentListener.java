/* Stand-in for the com.game.sdk billing SDK's payment listener. */
package com.game.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg msg);

    void paymentCancel(PaymentCancelMsg msg);
}
