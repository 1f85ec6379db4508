package com.ralvalix.sdk.callback;

public interface LoginCallback {
	/** The server could not be reached. */
	void onLoginError(String msg);

	/** The server refused, with its message. */
	void onLoginFailed(String msg);

	/** The server's reply data. */
	void onLoginSuccess(String msg);
}
