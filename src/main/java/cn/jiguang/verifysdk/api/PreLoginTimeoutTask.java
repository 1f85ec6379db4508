/*
 * Runs a PreLoginCall on the SDK's TIMEOUT_EXECUTOR and blocks the current thread for up to
 * timeoutMs while waiting for it.
 */
package cn.jiguang.verifysdk.api;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import cn.jiguang.verifysdk.core.VerifyRequest;

class PreLoginTimeoutTask implements Runnable {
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

    PreLoginTimeoutTask(VerifySDK sdk, VerifyRequest request, int timeoutMs) {
        this.sdk = sdk;
        this.request = request;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        FutureTask preloginTask = new FutureTask(this.sdk.new PreLoginCall(this.request));
        this.sdk.TIMEOUT_EXECUTOR.execute(preloginTask);
        try {
            // The returned value is discarded; only whether the wait finishes, times out or throws
            // matters.
            preloginTask.get(this.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            // On timeout the call is interrupted and cancelled, and this task sets no code on the
            // request.
            preloginTask.cancel(true);
        } catch (Throwable ex) {
            // Interruption of this thread or an exception thrown inside PreLoginCall ends here and
            // fails the request with 7001.
            this.request.failWith(7001);
        }
    }
}
