/*
 * The dialog that holds the account screens; it opens on the sign-in screen.
 */
package com.ralvalix.ui;

import android.app.Dialog;
import android.content.Context;

public class LoginDialog extends Dialog {

	public LoginDialog(Context context) {
		super(context);
		setCancelable(false);
		new LoginView(context, this);
	}
}
