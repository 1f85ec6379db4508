/*
 * The HTTP(S) requests of the cellular sign-in, each opened on the given Network when there is one.
 * The connection in flight is kept so that RequestManager can drop it.
 */
package com.unicom.xiaowo.login.request;

import android.net.Network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestClient {
    private static final int TIMEOUT_MS = 10000;

    /**
     * One connection of each kind is held: a second concurrent request of the same kind overwrites
     * the field, and request's finally block clears it only if it still points at that request's
     * own connection.
     */
    private volatile HttpsURLConnection httpsConnection;
    private volatile HttpURLConnection httpConnection;

    public HttpsURLConnection getHttpsConnection() {
        return httpsConnection;
    }

    public HttpURLConnection getHttpConnection() {
        return httpConnection;
    }

    public String requestGet(String url, Network network) throws IOException {
        return request(url, network, null);
    }

    public String requestGetWithParams(String url, HashMap params, Network network) throws IOException {
        String query = encode(params);
        if (!query.isEmpty()) {
            url += (url.endsWith("?") || url.endsWith("&") ? "" : url.contains("?") ? "&" : "?") + query;
        }
        return request(url, network, null);
    }

    /** POSTs the params and the token as a form. */
    public String requestMessage(String url, String token, HashMap params) throws IOException {
        // Copies the params so the caller's map does not gain the token; a null token is sent as
        // an empty value, and a token key already in params is overwritten.
        HashMap<Object, Object> form = new HashMap<>(params == null ? new HashMap<>() : params);
        form.put("token", token == null ? "" : token);
        return request(url, null, encode(form));
    }

    /**
     * Each key and value goes through String.valueOf, so null becomes the text null, then UTF-8
     * URL encoding; the pair order follows the map's iteration order, which a HashMap does not
     * fix.
     */
    private static String encode(Map<?, ?> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return query.toString();
    }

    private String request(String url, Network network, String form) throws IOException {
        URL target = new URL(url);
        // Opening through the Network binds the connection to that network, such as the cellular
        // one, whatever the default route is; a null network uses the default route.
        HttpURLConnection connection = (HttpURLConnection) (network != null ? network.openConnection(target) : target.openConnection());
        if (connection instanceof HttpsURLConnection) {
            httpsConnection = (HttpsURLConnection) connection;
        } else {
            httpConnection = connection;
        }
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status but 200 throws, including redirects and 204, so callers get a body only
            // from a 200 reply.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on failure, so once request returns the connection is released
            // and the field no longer points at it.
            connection.disconnect();
            if (connection == httpsConnection) httpsConnection = null;
            if (connection == httpConnection) httpConnection = null;
        }
    }
}
