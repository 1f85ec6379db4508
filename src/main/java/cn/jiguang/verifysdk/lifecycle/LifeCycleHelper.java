/*
 * Logs the app's activities as they come and go, for the SDK's log.
 */
package cn.jiguang.verifysdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.jiguang.verifysdk.util.VerifyLog;

public class LifeCycleHelper {
    /**
     * Casts the application context to Application; each call adds another callback, so calling it
     * twice logs every event twice.
     */
    public static void register(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { log("created", activity); }
            // Started, stopped and save-state events are left out; only created, resumed, paused
            // and destroyed reach the log.
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { log("resumed", activity); }
            public void onActivityPaused(Activity activity) { log("paused", activity); }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { log("destroyed", activity); }
        });
    }

    private static void log(String event, Activity activity) {
        // Uses the simple class name, so two activities with the same name in different packages
        // log alike.
        VerifyLog.debug("JVerificationInterface", event + ": " + activity.getClass().getSimpleName());
    }
}
