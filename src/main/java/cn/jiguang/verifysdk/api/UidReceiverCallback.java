/*
 * Turns a RequestCallback result into a one-shot finish: it passes the code and the uid to
 * the wrapped callback, then unregisters the watcher's receiver from the context. A second result
 * would try to unregister the same receiver again.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;

class UidReceiverCallback implements RequestCallback {
    /**
     * UIDWatcher对象
     */
    final UidWatcher watcher;
    /**
     * 请求回调
     */
    final RequestCallback callback;
    /**
     * Context对象
     */
    final Context context;

    UidReceiverCallback(UidWatcher watcher, RequestCallback callback, Context context) {
        this.watcher = watcher;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResult(int code, Object obj) {
        // The cast expects obj to be a String or null; any other type throws ClassCastException
        // before the callback runs.
        finishWithResult(code, (String) obj);
    }

    public void finishWithResult(int code, String uid) {
        this.callback.onResult(code, uid);
        // Runs after the callback, so the caller has already seen the result even if unregistering
        // throws.
        this.context.unregisterReceiver(this.watcher.receiver);
    }
}
