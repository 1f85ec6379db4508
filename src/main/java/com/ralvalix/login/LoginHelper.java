/*
 * The account server's requests: sign-in, register, verification code and password reset. Each
 * answers on the main thread: onLoginSuccess with the reply's data, onLoginFailed with the
 * server's message when it refuses, onLoginError when it can't be reached.
 */
package com.ralvalix.login;

import android.app.Activity;

import com.ralvalix.sdk.callback.LoginCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
	/**
	 * Read once at class load from the sdk.server property or the local default; the value needs
	 * its trailing slash, since yyrh/ is appended directly.
	 */
	public static final String BASE_URL = System.getProperty("sdk.server", "http://127.0.0.1:8765/") + "yyrh/";

	private static final OkHttpClient client = new OkHttpClient();

	public static void login(Activity activity, String account, String password, LoginCallback callback) {
		post(activity, "login", new FormBody.Builder().add("account", account).add("password", password), callback);
	}

	public static void register(Activity activity, String account, String password, LoginCallback callback) {
		post(activity, "register", new FormBody.Builder().add("account", account).add("password", password), callback);
	}

	public static void sendCode(Activity activity, String phone, LoginCallback callback) {
		post(activity, "code", new FormBody.Builder().add("phone", phone), callback);
	}

	public static void resetPassword(Activity activity, String phone, String code, String password, LoginCallback callback) {
		post(activity, "reset", new FormBody.Builder().add("phone", phone).add("code", code).add("password", password), callback);
	}

	/**
	 * The path is appended to BASE_URL and the form is posted asynchronously, so every public
	 * method returns before its answer arrives.
	 */
	private static void post(final Activity activity, String path, FormBody.Builder form, final LoginCallback callback) {
		Request request = new Request.Builder().url(BASE_URL + path).post(form.build()).build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				// Both outcomes are posted to the Activity's UI thread, so callbacks may update
				// views directly.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onLoginError("网络连接失败，请稍后重试");
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read on OkHttp's thread before posting; the HTTP status is never
				// checked, so only the body's JSON decides the outcome.
				final String body = response.body().string();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject reply = new JSONObject(body);
							// optInt gives 0 when code is missing, so only an explicit 1 counts as
							// success; e.g. {"code":0,"msg":"taken"} calls onLoginFailed("taken"),
							// and a missing msg gives an empty string.
							if (reply.optInt("code") == 1) {
								// A success without a data object still reports "{}", never null.
								callback.onLoginSuccess(reply.optJSONObject("data") == null ? "{}" : reply.optJSONObject("data").toString());
							} else {
								callback.onLoginFailed(reply.optString("msg"));
							}
						} catch (JSONException e) {
							// A body that isn't a JSON object lands here as an error, not a
							// refusal.
							callback.onLoginError("服务器返回错误");
						}
					}
				});
			}
		});
	}
}
