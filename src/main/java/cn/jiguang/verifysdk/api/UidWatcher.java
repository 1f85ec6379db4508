/*
 * Waits for the id broadcast that VerifyManager sends each time it is initialised, and hands the
 * first id to its callback.
 */
package cn.jiguang.verifysdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.verifysdk.core.VerifyManager;

class UidWatcher {
    RequestCallback callback;

    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RequestCallback first = callback;
            callback = null;
            if (first != null) {
                first.onResult(0, intent.getStringExtra(VerifyManager.EXTRA_UID));
            }
        }
    };
}
