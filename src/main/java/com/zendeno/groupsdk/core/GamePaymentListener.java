/*
 * Passes payment results from com.game.sdk to an FYPayCallback, giving each outcome this SDK's
 * code: SUCCESS, FAILURE or CANCEL. The platform's message becomes the result message. Success and
 * failure also carry the payment's money as Float data, while a cancel carries no data.
 */
package com.zendeno.groupsdk.core;

import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentCancelMsg;
import com.game.sdk.domain.PaymentErrorMsg;

class GamePaymentListener implements OnPaymentListener {
    private final FYPayCallback payCallback;
    final GamePayCallback gamePayCallback;

    GamePaymentListener(GamePayCallback gamePayCallback, FYPayCallback payCallback) {
        this.gamePayCallback = gamePayCallback;
        this.payCallback = payCallback;

    }

    @Override
    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
        FYResultInfo<Float> resultInfo = new FYResultInfo<>();
        resultInfo.setCode("" + FYErrorCode.SUCCESS);
        resultInfo.setMsg(paymentCallbackInfo.msg);
        resultInfo.setData(paymentCallbackInfo.money);
        payCallback.paySuccess(resultInfo);
    }

    @Override
    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
        FYResultInfo<Float> resultInfo = new FYResultInfo<>();
        resultInfo.setCode("" + FYErrorCode.FAILURE);
        resultInfo.setMsg(paymentErrorMsg.msg);
        resultInfo.setData(paymentErrorMsg.money);
        payCallback.payFailure(resultInfo);
    }

    @Override
    public void paymentCancel(PaymentCancelMsg paymentCancelMsg) {
        FYResultInfo<Float> resultInfo = new FYResultInfo<>();
        resultInfo.setCode("" + FYErrorCode.CANCEL);
        resultInfo.setMsg(paymentCancelMsg.msg);
        payCallback.payCancel(resultInfo);
    }
}
