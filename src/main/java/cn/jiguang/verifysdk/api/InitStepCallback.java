/*
 * First step of the init chain. When a result arrives, whatever its code, it starts the SDK's
 * configPreload with a ConfigInitCallback, which reports the final outcome to this object's
 * callback.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

class InitStepCallback implements RequestCallback {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * Context对象
     */
    final Context context;
    /**
     * 请求回调
     */
    final RequestCallback callback;

    InitStepCallback(VerifySDK sdk, Context context, RequestCallback callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object obj) {
        // Casting to Void accepts only null; any non-null obj throws ClassCastException.
        startConfigPreload(code, (Void) obj);
    }

    public void startConfigPreload(int code, Void result) {
        this.sdk.configPreload(this.context, new ConfigInitCallback(this));
    }
}
