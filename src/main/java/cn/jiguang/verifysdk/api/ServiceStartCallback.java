/*
 * On any result it starts the SDK's background work. A runnable from RunnableBuilder is queued on
 * VERIFICATION_EXECUTOR, then the context is registered with LifeCycleHelper, and the SDK
 * registers its own lifecycle callback on it.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import cn.jiguang.verifysdk.task.RunnableBuilder;
import cn.jiguang.verifysdk.lifecycle.LifeCycleHelper;

class ServiceStartCallback implements RequestCallback {
    /**
     * Jverification主对象
     */
    final VerifySDK sdk;
    /**
     * Context对象
     */
    final Context context;

    ServiceStartCallback(VerifySDK sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onResult(int code, Object obj) {
        startServices(code, (Void) obj);
    }

    public void startServices(int code, Void result) {
        // Queued asynchronously, so the two registrations below do not wait for this runnable.
        this.sdk.VERIFICATION_EXECUTOR.execute(new RunnableBuilder().build());
        LifeCycleHelper.register(this.context);
        this.sdk.registerLifecycleCallback(this.context);
    }
}
