/*
 * The task that RequestManager.requestMessage submits: it sends url, token and params through the
 * shared httpHelper, then reports the response, or null after logging when anything in the try
 * block throws.
 */
package com.unicom.xiaowo.login.request;

import com.unicom.xiaowo.login.UniAuthHelper;

import java.util.HashMap;

final class MessageTask implements Runnable {

    private String url;
    private HashMap params;
    private RequestManager.MessageCallback callback;
    private RequestManager manager;
    private String token;

    MessageTask(RequestManager manager, String url, String token, HashMap params, RequestManager.MessageCallback callback) {
        this.manager = manager;
        this.url = url;
        this.token = token;
        this.params = params;
        this.callback = callback;
    }

    public final void run() {
        try {
            String result = this.manager.httpHelper.requestMessage(this.url, this.token, this.params);
            // Unlike RequestMessageTask, delivery here does not depend on AuthState holding a
            // callback.
            this.callback.onResult(result);
        } catch (Exception e) {
            this.callback.onResult(null);
            UniAuthHelper.error("requestMessage error!", e);
        }
    }

}
