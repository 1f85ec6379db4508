/*
 * Dispatches VerifyRequest messages on the given Looper's thread by message code. Code 12 stores
 * arg1 and fires the timeout hook that matches the SDK's current verifyType. Code 11 stores arg1
 * and finishes the request. Code 10 hands the request to cuGetToken.
 */
package cn.jiguang.verifysdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import cn.jiguang.verifysdk.core.VerifyRequest;

class VerifyHandler extends Handler {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;

    VerifyHandler(VerifySDK sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so even an unknown code fails if msg.obj is not a
        // VerifyRequest or null.
        VerifyRequest request = (VerifyRequest) msg.obj;
        switch (msg.what) {
            case 12:
                request.setResultCode(msg.arg1);
                // Only these two verifyType values get a timeout hook; with any other type the
                // result code is stored but the request is otherwise left untouched.
                if ("logintoken_info".equals(this.sdk.verifyType)) {
                    request.onLoginTokenTimeout();
                } else if ("prelogin_info".equals(this.sdk.verifyType)) {
                    request.onPreLoginTimeout();
                }
                break;
            case 11:
                request.setResultCode(msg.arg1);
                request.finish();
                break;
            case 10:
                this.sdk.cuGetToken(request);
                break;
            default:
                break;
        }
    }
}
