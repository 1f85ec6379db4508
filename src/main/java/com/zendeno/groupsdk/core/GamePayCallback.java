/*
 * Works as an FYPayCallback placed between the server order step and the com.game.sdk payment.
 * When the server order succeeds, it sends the returned FYPayInfo to com.game.sdk's pay, with
 * money made into text by string concatenation. The platform outcome then reaches the caller
 * through GamePaymentListener. A server failure or cancel goes straight to the caller's callback.
 */
package com.zendeno.groupsdk.core;

import android.app.Activity;

class GamePayCallback extends FYPayCallback {
    private final FYPayCallback payCallback;
    final FYGameSDK gameSdk;
    private final Activity activity;

    GamePayCallback(FYGameSDK gameSdk, Activity activity, FYPayCallback payCallback) {
        this.gameSdk = gameSdk;
        this.activity = activity;
        this.payCallback = payCallback;
    }

    @Override
    public void paySuccess(FYResultInfo resultInfo) {
        FYPayInfo data = (FYPayInfo) resultInfo.getData();
        com.game.sdk.FYGameSDK.defaultSDK().pay(activity, data.getRole(), data.getMoney() + "", data.getServerId(), data.getProductName(), data.getProductDesc(),
                data.getAttach(), new GamePaymentListener(this, payCallback));
    }

    @Override
    public void payFailure(FYResultInfo resultInfo) {
        payCallback.payFailure(resultInfo);
    }

    @Override
    public void payCancel(FYResultInfo resultInfo) {
        payCallback.payCancel(resultInfo);
    }
}
