/*
 * Performs a GET with query parameters over a chosen Network and returns the body together with
 * the token captured at creation, so the receiving StringCallback can tell which request the
 * answer belongs to.
 */
package com.unicom.xiaowo.login.request;

import android.net.Network;

import com.unicom.xiaowo.login.UniAuthHelper;
import com.unicom.xiaowo.login.core.AuthState;

import java.util.HashMap;

class RequestGetTask implements Runnable {

    final String url;
    final RequestManager.StringCallback callback;
    final String token;
    final HashMap params;
    final Network network;
    final RequestManager manager;

    RequestGetTask(RequestManager manager, String url, HashMap params, Network network, RequestManager.StringCallback callback, String token) {
        this.manager = manager;
        this.url = url;
        this.params = params;
        this.network = network;
        this.callback = callback;
        this.token = token;
    }

    public void run() {
        try {
            // The token is not passed to the request; it only travels alongside the result for
            // matching.
            String result = manager.httpHelper.requestGetWithParams(this.url, this.params, this.network);
            // Skipped when AuthState has no callback, but an exception still yields a null result
            // with the same token.
            if (AuthState.getInstance().getCallback() != null) {
                callback.onResult(result, this.token);
            }
        } catch (Exception e) {
            callback.onResult(null, this.token);
            UniAuthHelper.error("requestGet error!", e);
        }
    }

}
