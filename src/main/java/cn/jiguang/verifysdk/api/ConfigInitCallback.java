/*
 * Final step of init: it records the config preload outcome in configInit and reports a code and
 * message to the InitStepCallback's callback.
 */
package cn.jiguang.verifysdk.api;

class ConfigInitCallback implements RequestCallback {
    /**
     * 上层回调对象
     */
    final InitStepCallback parent;

    ConfigInitCallback(InitStepCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int code, Object obj) {
        finishInit(code, (Boolean) obj);
    }

    public void finishInit(int code, Boolean success) {
        this.parent.sdk.configInit.set(success);
        String desc = "init failed.";
        // Success needs both flags. With localInit and configInit both true, 8000 is reported
        // whatever code arrived. Otherwise the incoming code is passed on, with "init timeout" for
        // 8005 and "init failed." for anything else.
        if (this.parent.sdk.localInit.get() && this.parent.sdk.configInit.get()) {
            code = 8000;
            desc = "init success";
        } else if (code == 8005) {
            desc = "init timeout";
        }
        // The callback is optional; when it is null the outcome is only stored in configInit.
        if (this.parent.callback != null) {
            this.parent.callback.onResult(code, desc);
        }
    }
}
