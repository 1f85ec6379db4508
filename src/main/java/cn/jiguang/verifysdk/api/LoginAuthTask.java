/*
 * Runs an AuthCall for the request on TIMEOUT_EXECUTOR with a fixed 30000 ms limit. The flow
 * matches AuthTimeoutTask, but the timeout is not chosen by the caller.
 */
package cn.jiguang.verifysdk.api;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import cn.jiguang.verifysdk.core.VerifyRequest;

class LoginAuthTask implements Runnable {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * 请求对象
     */
    final VerifyRequest request;

    LoginAuthTask(VerifySDK sdk, VerifyRequest request) {
        this.sdk = sdk;
        this.request = request;
    }

    @Override
    public void run() {
        FutureTask loginAuthTask = new FutureTask(this.sdk.new AuthCall(this.request));
        try {
            this.sdk.TIMEOUT_EXECUTOR.execute(loginAuthTask);
            loginAuthTask.get(30000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException ex) {
            // After 30 s the call is interrupted and cancelled; no failure code is set here.
            loginAuthTask.cancel(true);
        } catch (Throwable ex) {
            // A rejected submission, interruption of this thread or an error inside AuthCall all
            // fail the request with 2001.
            this.request.failWith(2001);
        }
    }
}
