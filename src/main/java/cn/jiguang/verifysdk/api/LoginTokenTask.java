/*
 * Starts a login-token flow for one request in three steps. VerifyManager must first accept the
 * request under the logintoken_info type, and the request's authConfig must support that type.
 * Only then is the current network operator read and passed, with the config, to the SDK's
 * callLogin.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyManager;
import cn.jiguang.verifysdk.core.VerifyRequest;
import cn.jiguang.verifysdk.util.NetworkOperatorUtils;
import cn.jiguang.verifysdk.util.VerifyLog;

class LoginTokenTask implements Runnable {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * 请求对象
     */
    final VerifyRequest request;

    LoginTokenTask(VerifySDK sdk, VerifyRequest request) {
        this.sdk = sdk;
        this.request = request;
    }

    @Override
    public void run() {
        // When checkAndStart returns false, this task does nothing more.
        if (VerifyManager.getInstance().checkAndStart(true, "logintoken_info", this.request)) {
            if (!this.request.authConfig.supports("logintoken_info")) {
                this.request.errorMessage = "appkey is not support login";
                // The message is set before failWith so the failure carries it; code 4033 ends the
                // flow before the operator is read.
                this.request.failWith(4033);
                return;
            }
            String operator = NetworkOperatorUtils.getNetworkOperator(this.request.context);
            VerifyLog.debug("JVerificationInterface", "android get net operator=" + operator);
            this.sdk.callLogin(this.request.authConfig, operator, this.request);
        }
    }
}
