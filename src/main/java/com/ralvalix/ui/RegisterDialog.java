/*
 * The register screen, put into the LoginDialog: a new account and password, checked as the
 * sign-in screen checks them, registered on the server and then signed in; back returns to the
 * sign-in screen.
 */
package com.ralvalix.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvalix.constant.GameConfig;
import com.ralvalix.login.LoginHelper;
import com.ralvalix.sdk.SdkLoginManager;
import com.ralvalix.sdk.callback.LoginCallback;
import com.ralvalix.util.ResourceUtil;
import com.ralvalix.util.StringUtil;
import com.ralvalix.util.TipDialog;

public class RegisterDialog implements View.OnClickListener {
	private final Context context;
	private final LoginDialog dialog;
	private final EditText accountEdit, pwdEdit;
	private final Button completeButton, backButton;

	public RegisterDialog(Context aContext, LoginDialog dialog) {
		this.context = aContext;
		this.dialog = dialog;
		if (GameConfig.isLandscape) {
			dialog.setContentView(ResourceUtil.getLayoutId(aContext, "yyrh_register_dialog"));
		} else {
			dialog.setContentView(ResourceUtil.getLayoutId(aContext, "yyrh_register_dialog_protrait"));
		}
		this.accountEdit = dialog.findViewById(ResourceUtil.getId(context, "reg_account_edit"));
		this.pwdEdit = dialog.findViewById(ResourceUtil.getId(context, "reg_pwd_edit"));
		this.completeButton = dialog.findViewById(ResourceUtil.getId(context, "reg_compete_btn"));
		this.backButton = dialog.findViewById(ResourceUtil.getId(context, "reg_back_btn"));
		completeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void tip(String name) {
		new TipDialog(context, "blue", context.getString(ResourceUtil.getStringId(context, name))).show();
	}

	private void attemptRegister(final String account, final String password) {
		if (StringUtil.isEmpty(account)) {
			tip("yyrh_band_need_account");
		} else if (StringUtil.isEmpty(password)) {
			tip("yyrh_band_need_pwd");
		} else if (account.length() < 6) {
			tip("yyrh_account_limit_6");
		} else if (password.length() < 6) {
			tip("yyrh_pwd_limit_6");
		} else {
			LoginHelper.register((Activity) context, account, password, new LoginCallback() {
				@Override
				public void onLoginError(String msg) {
					new TipDialog(context, "blue", msg).show();
				}

				@Override
				public void onLoginFailed(String msg) {
					new TipDialog(context, "blue", msg).show();
				}

				@Override
				public void onLoginSuccess(String msg) {
					dialog.dismiss();
					SdkLoginManager.getInstance(context).handleLoginSuccess(context, account, password, msg);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		if (v == completeButton) {
			attemptRegister(accountEdit.getText().toString(), pwdEdit.getText().toString());
		} else if (v == backButton) {
			new LoginView(context, dialog);
		}
	}
}
