/*
 * Hands a flow's result to the game's listener; a listener that throws doesn't break the SDK.
 */
package cn.jiguang.verifysdk.api;

import cn.jiguang.verifysdk.util.VerifyLog;

class ListenerWrapper {
    final VerifyListener listener;

    ListenerWrapper(VerifyListener listener) {
        this.listener = listener;
    }

    void safetyCallback(int code, String header, String result) {
        try {
            if (listener != null) {
                listener.onResult(code, header, result);
            }
        } catch (Throwable e) {
            VerifyLog.warn("JVerificationInterface", "listener failed: " + e);
        }
    }
}
