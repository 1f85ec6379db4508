/*
 * Handles the token step of number verification. Code 2000 means a token arrived, and the real
 * check moves off the callback thread through JCoreInterface.asyncExecute. Any other code ends the
 * run by clearing isVerifyRunning, releasing the request and reporting through the wrapper.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.core.VerifyRequest;

class VerifyNumberListener implements VerifyListener {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * 手机号码
     */
    final String number;
    /**
     * 请求对象
     */
    final VerifyRequest request;
    /**
     * 监听封装器
     */
    final ListenerWrapper wrapper;

    VerifyNumberListener(VerifySDK sdk, String number, VerifyRequest request, ListenerWrapper wrapper) {
        this.sdk = sdk;
        this.number = number;
        this.request = request;
        this.wrapper = wrapper;
    }

    @Override
    public void onResult(int code, String header, String token) {
        switch (code) {
            case 2000:
                // On this path the running flag stays set and the request is not released, because
                // realVerifyNumber continues with the same request.
                JCoreInterface.asyncExecute(new VerifyResultDispatch(this, header, token));
                break;
            default:
                this.sdk.isVerifyRunning = false;
                this.request.release();
                this.wrapper.safetyCallback(code, header, token);
        }
    }
}
