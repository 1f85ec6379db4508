/*
 * Runs a VerifyNumberCall built from the number, extra and request on TIMEOUT_EXECUTOR, blocking
 * the calling thread for up to 30000 ms.
 */
package cn.jiguang.verifysdk.api;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import cn.jiguang.verifysdk.core.VerifyRequest;

class VerifyNumberTask implements Runnable {

    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * 手机号码
     */
    final String number;
    /**
     * Passed unchanged to VerifyNumberCall and not read anywhere else in this class.
     */
    final String extra;
    /**
     * 请求对象
     */
    final VerifyRequest request;

    VerifyNumberTask(VerifySDK sdk, String number, String extra, VerifyRequest request) {
        this.sdk = sdk;
        this.number = number;
        this.extra = extra;
        this.request = request;
    }

    @Override
    public void run() {
        FutureTask verifyNumberTask = new FutureTask(this.sdk.new VerifyNumberCall(this.number, this.extra, this.request));
        try {
            this.sdk.TIMEOUT_EXECUTOR.execute(verifyNumberTask);
            verifyNumberTask.get(30000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            // On timeout the call is cancelled with interruption, and this task gives the request
            // no code.
            verifyNumberTask.cancel(true);
        } catch (Throwable ex) {
            // Any other failure, including a rejected submission or an error inside
            // VerifyNumberCall, marks the request with 2001.
            this.request.failWith(2001);
        }
    }
}
