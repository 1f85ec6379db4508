/*
 * Receives HttpUtils.post outcomes: the reply's data object, or a failure code with its message.
 */
package com.valvobex.utils.http;

import org.json.JSONObject;

public interface HttpListener {
    void onResponse(JSONObject data);

    void onFailed(int code, String msg);
}
