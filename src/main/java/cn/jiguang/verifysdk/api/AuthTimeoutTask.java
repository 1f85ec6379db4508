/*
 * Runs an AuthCall for the request on TIMEOUT_EXECUTOR and blocks the calling thread for at most
 * timeoutMs.
 */
package cn.jiguang.verifysdk.api;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import cn.jiguang.verifysdk.core.VerifyRequest;

class AuthTimeoutTask implements Runnable {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * 请求对象
     */
    final VerifyRequest request;
    /**
     * 超时时间
     */
    final int timeoutMs;

    AuthTimeoutTask(VerifySDK sdk, VerifyRequest request, int timeoutMs) {
        this.sdk = sdk;
        this.request = request;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        FutureTask authTask = new FutureTask(this.sdk.new AuthCall(this.request));
        try {
            // Submission sits inside the try, so a rejected execute also fails the request with
            // 2001.
            this.sdk.TIMEOUT_EXECUTOR.execute(authTask);
            authTask.get(this.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            // A timeout interrupts and cancels the call, started or not, and fails the request
            // with 2001; what the call sends after that is dropped, as the request is released.
            authTask.cancel(true);
            this.request.failWith(2001);
        } catch (Throwable ex) {
            this.request.failWith(2001);
        }
    }
}
