/*
 * Owns and starts the cellular sign-in flows. precheck switches to the cellular network for a SIM
 * slot and runs the gateway's precheck over it; requestMessage sends a message request. Each flow
 * keeps its callback in AuthState until its result is delivered. Every precheck request carries a
 * fresh token, so a reply to an outdated request is dropped.
 */
package com.unicom.xiaowo.login.request;

import android.content.Context;
import android.net.Network;
import android.os.Handler;
import android.os.HandlerThread;

import com.unicom.xiaowo.login.core.AuthState;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AuthRequester {
    private static final ExecutorService pool = Executors.newFixedThreadPool(2);
    private static Handler routeHandler;

    private final RequestManager manager = new RequestManager();
    private volatile String token;

    static void requestWithNetwork(AuthRequester requester, Context context, int slot, String url,
                                   Network network, ResultCallback callback) {
        requester.token = UUID.randomUUID().toString();
        AuthState.getInstance().setCallback(callback);
        HashMap<String, String> params = new HashMap<>();
        params.put("slot", String.valueOf(slot));
        params.put("pkg", context.getPackageName());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        pool.submit(new RequestGetTask(requester.manager, url, params, network,
                new TokenCheckCallback(requester, callback), requester.token));
    }

    static String getToken(AuthRequester requester) {
        return requester.token;
    }

    /** A callback that ends the flow in AuthState before it answers. */
    private static ResultCallback ending(final ResultCallback callback) {
        ResultCallback ending = new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                AuthState.getInstance().setCallback(null);
                callback.onResult(code, msg);
            }
        };
        AuthState.getInstance().setCallback(ending);
        return ending;
    }

    /**
     * Runs the precheck for a SIM slot on a thread with a Looper, where NetworkRouter's timer runs.
     */
    public void precheck(Context context, int slot, ResultCallback callback) {
        synchronized (AuthRequester.class) {
            if (routeHandler == null) {
                HandlerThread thread = new HandlerThread("cellular-route");
                thread.start();
                routeHandler = new Handler(thread.getLooper());
            }
        }
        routeHandler.post(new CellularPrecheckTask(this, context.getApplicationContext(), slot, ending(callback)));
    }

    /** Sends the params with this requester's token; code 1 with the reply, 2 when it is empty. */
    public void requestMessage(String url, HashMap params, ResultCallback callback) {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        ResultCallback ending = ending(callback);
        pool.submit(new RequestMessageTask(manager, url, token, params, new MessageTaskCallback(this, ending)));
    }
}
