/*
 * Turns a tokened GET reply into a ResultCallback code: 1 with the body, or 2 with an empty string
 * when the body is null or empty. Replies whose token differs from the requester's current one are
 * dropped.
 */
package com.unicom.xiaowo.login.request;

import android.text.TextUtils;

import com.unicom.xiaowo.login.UniAuthHelper;
import com.unicom.xiaowo.login.network.NetworkRouter;

class TokenCheckCallback implements RequestManager.StringCallback {

    final ResultCallback callback;
    final AuthRequester requester;

    TokenCheckCallback(AuthRequester requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    public void onResult(String result, String token) {
        UniAuthHelper.info(result);
        // Released before the token check, so even a stale reply frees the cellular route.
        NetworkRouter.getInstance().release();
        // ignore responses that belong to an outdated request
        if (!AuthRequester.getToken(requester).equals(token)) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            callback.onResult(2, "");
        } else {
            callback.onResult(1, result);
        }
    }
}
