/*
 * Plain GET over a given Network, run by RequestManager.requestGet. The body goes to the
 * MessageCallback, and any exception becomes a null result followed by an error log.
 */
package com.unicom.xiaowo.login.request;

import android.net.Network;

import com.unicom.xiaowo.login.UniAuthHelper;

public final class GetTask implements Runnable {

    private String url;
    private RequestManager.MessageCallback callback;
    private RequestManager manager;
    private Network network;

    GetTask(RequestManager manager, String url, Network network, RequestManager.MessageCallback callback) {
        this.manager = manager;
        this.url = url;
        this.network = network;
        this.callback = callback;
    }

    public final void run() {
        try {
            String result = this.manager.httpHelper.requestGet(this.url, this.network);
            // The callback runs on the pool thread, not on the caller's thread.
            this.callback.onResult(result);
        } catch (Exception e) {
            this.callback.onResult(null);
            UniAuthHelper.error("requestGet error!", e);
        }
    }

}
