/*
 * Completion hook for a pre-login run. On code 6000 it caches the result in the SDK's tokenMap
 * under the header. On every code it then clears isPreLoginRunning, releases the request, logs it
 * and passes the outcome to the wrapper.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;
import cn.jiguang.verifysdk.util.VerifyLog;

class PreLoginListener implements VerifyListener {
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

    PreLoginListener(VerifySDK sdk, VerifyRequest request, ListenerWrapper wrapper) {
        this.sdk = sdk;
        this.request = request;
        this.wrapper = wrapper;
    }

    @Override
    public void onResult(int code, String header, String result) {
        if (code == 6000) {
            // A later success with the same header replaces the earlier entry.
            this.sdk.tokenMap.put(header, result);
        }
        // Cleared before release and callback, so a caller reacting in the callback can start a
        // new pre-login.
        this.sdk.isPreLoginRunning = false;
        this.request.release();
        VerifyLog.debug("JVerificationInterface", "preLogin verifyCall done:"
                + this.request);
        this.wrapper.safetyCallback(code, header, result);
    }
}
