/*
 * Waits up to 3000 ms for the config preload future and turns its outcome into a code for the
 * callback. It gives 8000 when the future returns true and 8005 when the wait times out. It gives
 * 8004 when the future returns false or throws, or when the wait is interrupted.
 */
package cn.jiguang.verifysdk.api;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import cn.jiguang.verifysdk.util.VerifyLog;

class ConfigPreloadTask implements Runnable {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * 配置预加载任务
     */
    final FutureTask task;
    /**
     * 请求回调
     */
    final RequestCallback callback;

    ConfigPreloadTask(VerifySDK sdk, FutureTask task, RequestCallback callback) {
        this.sdk = sdk;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays false unless the future returns true, so every failure path reports false along
        // with its code.
        boolean success = false;
        int code;
        try {
            success = (Boolean) this.task.get(3000L, TimeUnit.MILLISECONDS);
            code = success ? 8000 : 8004;
        } catch (InterruptedException e) {
            e.printStackTrace();
            code = 8004;
        } catch (ExecutionException e) {
            e.printStackTrace();
            code = 8004;
        } catch (TimeoutException e) {
            // The future is not cancelled here, so the preload may still complete after 8005 has
            // been reported.
            VerifyLog.warn("JVerificationInterface", "[configPreload] TimeoutException.");
            code = 8005;
        }
        if (this.callback != null) {
            // With a null callback the computed code and flag are dropped.
            this.callback.onResult(code, success);
        }
    }
}
