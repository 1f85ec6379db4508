/*
 * The game's entry to the yyrh account screens: login keeps the game's callback and shows the
 * LoginDialog in the Activity's orientation.
 */
package com.ralvalix.sdk;

import android.app.Activity;
import android.content.res.Configuration;

import com.ralvalix.constant.GameConfig;
import com.ralvalix.sdk.callback.LoginCallback;
import com.ralvalix.ui.LoginDialog;

public class SDKEntry {
	private static SDKEntry sdkInstance;
	public LoginCallback loginCall;

	public static synchronized SDKEntry getSdkInstance() {
		if (sdkInstance == null) {
			sdkInstance = new SDKEntry();
		}
		return sdkInstance;
	}

	public void login(Activity activity, LoginCallback callback) {
		loginCall = callback;
		GameConfig.isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		new LoginDialog(activity).show();
	}
}
