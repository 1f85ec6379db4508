/*
 * One run of a flow: its type, its listener, and the result it ends with. finish delivers the
 * result to the listener on the main thread, each time it is called, until the request is
 * released.
 */
package cn.jiguang.verifysdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.verifysdk.api.VerifyListener;

public class VerifyRequest {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public final Context context;
    public final AuthConfig authConfig;
    public final String type;
    public VerifyListener listener;
    public String errorMessage;
    /** The operator the result came from, and the token or message. */
    public String header;
    public String result;
    private volatile int resultCode;
    private volatile boolean released;

    public VerifyRequest(Context context, AuthConfig authConfig, String type) {
        this.context = context;
        this.authConfig = authConfig;
        this.type = type;
    }

    public void setResultCode(int code) {
        resultCode = code;
    }

    public void failWith(int code) {
        result = null;
        setResultCode(code);
        finish();
    }

    public void finish() {
        final int code = resultCode;
        final String header = this.header;
        final String message = result != null ? result : errorMessage == null ? "" : errorMessage;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    listener.onResult(code, header, message);
                }
            }
        });
    }

    public void onLoginTokenTimeout() {
        errorMessage = "login timeout";
        result = null;
        finish();
    }

    public void onPreLoginTimeout() {
        errorMessage = "prelogin timeout";
        result = null;
        finish();
    }

    /** Ends the run: no later result is delivered, and its type may run again. */
    public void release() {
        released = true;
        VerifyManager.getInstance().end(type, this);
    }

    @Override
    public String toString() {
        return "VerifyRequest{type=" + type + ", code=" + resultCode + ", header=" + header
                + ", error=" + errorMessage + ", released=" + released + "}";
    }
}
