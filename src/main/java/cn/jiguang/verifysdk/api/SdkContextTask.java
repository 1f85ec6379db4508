/*
 * Initialises the VerifyManager singleton with the SDK context reached through a ContextRegistrar,
 * on whichever thread runs this task.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.core.VerifyManager;

class SdkContextTask implements Runnable {
    /**
     * 注册中转对象
     */
    final VerifySDK.ContextRegistrar registrar;

    SdkContextTask(VerifySDK.ContextRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void run() {
        VerifyManager.getInstance().init(registrar.sdk.context);
    }
}
