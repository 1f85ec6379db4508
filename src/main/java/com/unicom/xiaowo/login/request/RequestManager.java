/*
 * Runs HTTP calls off the caller's thread. requestMessage and requestGet wrap their arguments in
 * MessageTask or GetTask and submit them to a two-thread pool. Each task calls the shared
 * httpHelper and reports through a MessageCallback. The disconnect methods reach into the same
 * httpHelper to drop whichever connection it currently holds.
 */
package com.unicom.xiaowo.login.request;

import android.net.Network;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public final class RequestManager {

    /**
     * At most two requests run at once; further submissions wait in the pool's queue until a
     * thread is free.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Package-visible so the task classes can reach it; one helper is shared by every task this
     * manager submits.
     */
    HttpRequestClient httpHelper = new HttpRequestClient();

    public final void requestMessage(String url, String token, HashMap params, final MessageCallback callback) {
        executor.submit(new MessageTask(this, url, token, params, callback));
    }

    public final void requestGet(String url, Network network, MessageCallback callback) {
        executor.submit(new GetTask(this, url, network, callback));
    }

    public final void disconnectHttps() {
        // Only the connection the helper currently exposes is closed; a null means nothing is open
        // and the call does nothing.
        HttpsURLConnection connection = httpHelper.getHttpsConnection();
        if (connection != null) {
            connection.disconnect();
        }
    }

    public final void disconnectHttp() {
        HttpURLConnection connection = httpHelper.getHttpConnection();
        if (connection != null) {
            connection.disconnect();
        }
    }

    public interface MessageCallback {
        void onResult(String result);
    }

    public interface StringCallback {
        void onResult(String result, String token);
    }

}
