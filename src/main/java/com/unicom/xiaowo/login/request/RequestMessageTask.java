/*
 * Sends a message request on a pool thread through the manager's httpHelper and passes the
 * response text to a MessageCallback, or null when the request throws.
 */
package com.unicom.xiaowo.login.request;

import com.unicom.xiaowo.login.UniAuthHelper;
import com.unicom.xiaowo.login.core.AuthState;

import java.util.HashMap;

class RequestMessageTask implements Runnable {

    final String url;
    final HashMap params;
    final RequestManager.MessageCallback callback;
    final RequestManager manager;
    final String token;

    RequestMessageTask(RequestManager manager, String url, String token, HashMap params, RequestManager.MessageCallback callback) {
        this.manager = manager;
        this.url = url;
        this.token = token;
        this.params = params;
        this.callback = callback;
    }

    public void run() {
        try {
            String result = manager.httpHelper.requestMessage(this.url, this.token, this.params);
            // The result is delivered only while AuthState still holds a callback, so a login that
            // has already ended drops it; the failure path below reports null either way.
            if (AuthState.getInstance().getCallback() != null) {
                callback.onResult(result);
            }
        } catch (Exception e) {
            callback.onResult(null);
            UniAuthHelper.error("requestMessage error!", e);
        }
    }

}
