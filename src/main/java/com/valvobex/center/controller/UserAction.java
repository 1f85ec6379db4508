/*
 * The center server's requests: config, sign-in and real name. Replies reach the HttpListener on
 * the main thread.
 */
package com.valvobex.center.controller;

import android.app.Activity;

import com.valvobex.utils.http.HttpListener;
import com.valvobex.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Each request posts a string map to a path under HttpUtils.BASE_URL, and its reply or failure
 * goes to the given listener.
 */
public class UserAction {
    public static final String CONFIG_URL = HttpUtils.BASE_URL + "ssc/config";
    public static final String LOGIN_URL = HttpUtils.BASE_URL + "ssc/login";
    public static final String REAL_NAME_URL = HttpUtils.BASE_URL + "ssc/realname";

    public static void init(Activity activity, HttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("package", activity.getPackageName());
        HttpUtils.post(CONFIG_URL, params, listener);
    }

    /**
     * The password goes exactly as given; LoginController trims the name but not the password.
     */
    public static void login(String name, String password, HttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("password", password);
        HttpUtils.post(LOGIN_URL, params, listener);
    }

    /**
     * The reply's age field is what RealNameDialog stores on the current user.
     */
    public static void realName(String uid, String name, String idNumber, HttpListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("name", name);
        params.put("id_number", idNumber);
        HttpUtils.post(REAL_NAME_URL, params, listener);
    }
}
