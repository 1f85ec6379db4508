/*
 * One OkHttpClient for every ChannelInfo request. post sends the params as a form, asynchronously,
 * and the reply reaches the callback on OkHttp's thread.
 */
package com.zendeno.groupsdk.core;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtil {

    private static OkHttpUtil okHttpUtil;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpUtil getInstance() {
        if (null == okHttpUtil) {
            okHttpUtil = new OkHttpUtil();
        }
        return okHttpUtil;
    }

    public void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(callback);
    }
}
