/*
 * Maps a message response to a ResultCallback code: 2 with an empty string when the response is
 * null or empty, otherwise 1 with the response. Unlike TokenCheckCallback, it does no token check
 * and releases no route.
 */
package com.unicom.xiaowo.login.request;

import android.text.TextUtils;

import com.unicom.xiaowo.login.UniAuthHelper;

class MessageTaskCallback implements RequestManager.MessageCallback {

    final ResultCallback callback;
    final AuthRequester requester;

    MessageTaskCallback(AuthRequester requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        UniAuthHelper.info(result);
        if (TextUtils.isEmpty(result)) {
            callback.onResult(2, "");
        } else {
            callback.onResult(1, result);
        }
    }
}
