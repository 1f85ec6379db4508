/*
 * Initialises the VerifyManager singleton with the SDK context, reached here through a
 * ServiceRegistrar instead of a ContextRegistrar.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyManager;

class SdkContextRunnable implements Runnable {
    /**
     * 注册中转对象
     */
    final VerifySDK.ServiceRegistrar registrar;

    SdkContextRunnable(VerifySDK.ServiceRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void run() {
        VerifyManager.getInstance().init(registrar.sdk.context);
    }
}
