/*
 * Builds the verification service's start-up task, run once the SDK's services start.
 */
package cn.jiguang.verifysdk.task;

import cn.jiguang.verifysdk.util.VerifyLog;

public class RunnableBuilder {
    public Runnable build() {
        return new Runnable() {
            @Override
            public void run() {
                VerifyLog.debug("JVerificationInterface", "verification service started");
            }
        };
    }
}
