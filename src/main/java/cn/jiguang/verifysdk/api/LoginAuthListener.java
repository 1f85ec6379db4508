/*
 * Completion hook for a login-auth run. Code 6000 stores the result in the SDK's tokenMap, keyed
 * by header. Every code then clears isLoginRunning, releases the request, logs it, and forwards
 * code, header and result through the wrapper.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;
import cn.jiguang.verifysdk.util.VerifyLog;

class LoginAuthListener implements VerifyListener {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * 请求对象
     */
    final VerifyRequest request;
    /**
     * 监听封装器
     */
    final ListenerWrapper wrapper;

    LoginAuthListener(VerifySDK sdk, VerifyRequest request, ListenerWrapper wrapper) {
        this.sdk = sdk;
        this.request = request;
        this.wrapper = wrapper;
    }

    @Override
    public void onResult(int code, String header, String result) {
        if (code == 6000) {
            this.sdk.tokenMap.put(header, result);
        }
        // Reset before the wrapper callback, so the flag is already false when caller code runs.
        this.sdk.isLoginRunning = false;
        this.request.release();
        VerifyLog.debug("JVerificationInterface", "loginAuth verifyCall done:"
                + this.request);
        this.wrapper.safetyCallback(code, header, result);
    }
}
