/*
 * Completion hook for a get-token run. On code 2000 the token is cached in tokenMap under the
 * header. The task then clears isGetTokenRunning, releases the request and passes the result to
 * the wrapper, without the logging the login listeners do.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyRequest;

class GetTokenListener implements VerifyListener {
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

    GetTokenListener(VerifySDK sdk, VerifyRequest request, ListenerWrapper wrapper) {
        this.sdk = sdk;
        this.request = request;
        this.wrapper = wrapper;
    }

    @Override
    public void onResult(int code, String header, String result) {
        if (code == 2000) {
            this.sdk.tokenMap.put(header, result);
        }
        this.sdk.isGetTokenRunning = false;
        this.request.release();
        this.wrapper.safetyCallback(code, header, result);
    }
}
