/*
 * Form POSTs to the SS servers. A reply {"code":1,"msg":…,"data":{…}} reaches onResponse with its
 * data; another code, or a network failure (code -1), reaches onFailed. Both on the main thread.
 */
package com.valvobex.utils.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    /**
     * Read once when the class loads, so setting sdk.server later has no effect here; each
     * endpoint URL is this base plus a path.
     */
    public static final String BASE_URL = System.getProperty("sdk.server", "http://127.0.0.1:8765/");

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so both listener methods run on the UI thread whichever thread
     * OkHttp answers on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(String url, Map<String, String> params, final HttpListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value becomes an empty field rather than being dropped, so every key in
            // params is sent.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, -1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final JSONObject reply = new JSONObject(response.body().string());
                    // Only the JSON code field decides success and the HTTP status is not checked;
                    // a missing code reads as 0, so {"msg":"x"} reaches onFailed(0, "x").
                    if (reply.optInt("code") != 1) {
                        failed(listener, reply.optInt("code"), reply.optString("msg"));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A missing or non-object data field gives an empty JSONObject, so
                            // onResponse never receives null.
                            JSONObject data = reply.optJSONObject("data");
                            listener.onResponse(data == null ? new JSONObject() : data);
                        }
                    });
                } catch (IOException | JSONException e) {
                    // Unreadable bodies and non-JSON text map to -1, like network errors, with the
                    // exception's text as the message.
                    failed(listener, -1, e.toString());
                }
            }
        });
    }

    private static void failed(final HttpListener listener, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(code, msg);
            }
        });
    }
}
