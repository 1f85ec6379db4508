/*
 * The password recovery screen, put into the LoginDialog: the server sends a code for the phone
 * number (a registered account name), and the code sets the new password; cancel returns to the
 * sign-in screen, and so does a reset.
 */
package com.ralvalix.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvalix.constant.GameConfig;
import com.ralvalix.login.LoginHelper;
import com.ralvalix.sdk.callback.LoginCallback;
import com.ralvalix.util.ResourceUtil;
import com.ralvalix.util.StringUtil;
import com.ralvalix.util.TipDialog;

public class ForgetPwdDialog implements View.OnClickListener {
	private final Context context;
	private final LoginDialog dialog;
	private final EditText phoneEdit, codeEdit, pwdEdit;
	private final Button codeButton, confirmButton, cancelButton;

	/**
	 * Replaces the dialog's content with the recovery layout chosen by GameConfig.isLandscape, so
	 * that flag must be set first, then wires the three buttons to this one listener.
	 */
	public ForgetPwdDialog(Context aContext, LoginDialog dialog) {
		this.context = aContext;
		this.dialog = dialog;
		if (GameConfig.isLandscape) {
			dialog.setContentView(ResourceUtil.getLayoutId(aContext, "yyrh_phone_find_pwd_dialog"));
		} else {
			dialog.setContentView(ResourceUtil.getLayoutId(aContext, "yyrh_phone_find_pwd_dialog_protrait"));
		}
		this.phoneEdit = dialog.findViewById(ResourceUtil.getId(context, "et_phone"));
		this.codeButton = dialog.findViewById(ResourceUtil.getId(context, "btn_get_code"));
		this.codeEdit = dialog.findViewById(ResourceUtil.getId(context, "et_vcode"));
		this.pwdEdit = dialog.findViewById(ResourceUtil.getId(context, "et_pwd"));
		this.confirmButton = dialog.findViewById(ResourceUtil.getId(context, "find_pwd_confirm_btn"));
		this.cancelButton = dialog.findViewById(ResourceUtil.getId(context, "find_pwd_cancel_btn"));
		codeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void tip(String msg) {
		new TipDialog(context, "blue", msg).show();
	}

	private String text(String name) {
		return context.getString(ResourceUtil.getStringId(context, name));
	}

	/** Shows the server's refusal or the network error; a success runs the given step. */
	private LoginCallback answer(final Runnable onSuccess) {
		// Network errors and server refusals both just show their message; only success runs the
		// step, already on the UI thread because LoginHelper posts there.
		return new LoginCallback() {
			@Override
			public void onLoginError(String msg) {
				tip(msg);
			}

			@Override
			public void onLoginFailed(String msg) {
				tip(msg);
			}

			@Override
			public void onLoginSuccess(String msg) {
				onSuccess.run();
			}
		};
	}

	@Override
	public void onClick(View v) {
		// The phone is read and trimmed on every click, and cancel is tested before the empty
		// check, so cancel works with an empty field.
		String phone = phoneEdit.getText().toString().trim();
		if (v == cancelButton) {
			// Hands the same LoginDialog to a new LoginView, the way a successful reset does too.
			new LoginView(context, dialog);
		} else if (StringUtil.isEmpty(phone)) {
			tip(text("yyrh_need_phone"));
		} else if (v == codeButton) {
			// The cast needs the context to be an Activity, since LoginHelper posts its answer
			// with runOnUiThread.
			LoginHelper.sendCode((Activity) context, phone, answer(new Runnable() {
				@Override
				public void run() {
					tip(text("yyrh_code_sent"));
				}
			}));
		} else if (v == confirmButton) {
			// The code is trimmed but the password isn't, so spaces count toward its length and
			// are sent as typed.
			String code = codeEdit.getText().toString().trim();
			String password = pwdEdit.getText().toString();
			if (StringUtil.isEmpty(code)) {
				tip(text("yyrh_need_code"));
			} else if (password.length() < 6) {
				tip(text("yyrh_pwd_limit_6"));
			} else {
				LoginHelper.resetPassword((Activity) context, phone, code, password, answer(new Runnable() {
					@Override
					public void run() {
						// The sign-in screen is restored first, then the success tip is shown over
						// it.
						new LoginView(context, dialog);
						tip(text("yyrh_reset_success"));
					}
				}));
			}
		}
	}
}
