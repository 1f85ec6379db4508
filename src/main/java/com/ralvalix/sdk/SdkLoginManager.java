/*
 * Finishes a sign-in: keeps the account in SharedPreferences "yyrh", where LoginView fills it in,
 * records it in the account list, with the password sealed by PwdCipher, and answers the game.
 */
package com.ralvalix.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralvalix.ui.account.AccountDbHelper;
import com.ralvalix.util.PwdCipher;

public class SdkLoginManager {
	private static SdkLoginManager instance;

	public static synchronized SdkLoginManager getInstance(Context context) {
		if (instance == null) {
			instance = new SdkLoginManager();
		}
		return instance;
	}

	public void handleLoginSuccess(Context context, String account, String password, String msg) {
		String sealed = PwdCipher.seal(password);
		context.getSharedPreferences("yyrh", 0).edit()
				.putString("username", account)
				.putString("password", sealed)
				.apply();
		ContentValues values = new ContentValues();
		values.put("name", account);
		values.put("pwd", sealed);
		values.put("time", System.currentTimeMillis());
		SQLiteDatabase database = new AccountDbHelper(context).getWritableDatabase();
		database.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		database.close();
		SDKEntry.getSdkInstance().loginCall.onLoginSuccess(msg);
	}
}
