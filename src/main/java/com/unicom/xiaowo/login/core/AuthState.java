/*
 * The callback of the flow in flight: AuthRequester sets it when a flow starts and clears it when
 * the flow ends, and replies are delivered only while it is set.
 */
package com.unicom.xiaowo.login.core;

import com.unicom.xiaowo.login.request.ResultCallback;

public class AuthState {
    private static final AuthState instance = new AuthState();
    private volatile ResultCallback callback;

    public static AuthState getInstance() {
        return instance;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
