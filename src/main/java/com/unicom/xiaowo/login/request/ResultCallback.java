package com.unicom.xiaowo.login.request;

public interface ResultCallback {
    /** Code 1 with the server's reply, 2 when the flow failed. */
    void onResult(int code, String msg);
}
