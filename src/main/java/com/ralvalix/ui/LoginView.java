/*
 * Builds the account login screen inside a LoginDialog: the constructor picks a landscape or
 * portrait layout, binds the widgets, prefills the last saved username and password from
 * preferences, and fills the drop-down list from the local account database, newest first. Every
 * click arrives at onClick, which dispatches by comparing the view id with ids looked up by the
 * same resource names used in the constructor. The enter button runs attemptLogin, which validates
 * the input, locks the button for three seconds through EnterCountdown and hands the credentials
 * to LoginHelper. accountListShown and passwordShown track the two toggles and must stay in step
 * with the icons they switch.
 */
package com.ralvalix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.login.LoginHelper;
import com.ralvalix.constant.GameConfig;
import com.ralvalix.util.PwdCipher;
import com.ralvalix.util.ResourceUtil;
import com.ralvalix.util.StringUtil;
import com.ralvalix.util.TipDialog;
import com.ralvalix.sdk.SDKEntry;
import com.ralvalix.sdk.SdkLoginManager;
import com.ralvalix.sdk.callback.LoginCallback;
import com.ralvalix.ui.account.AccountAdapter;
import com.ralvalix.ui.account.AccountDbHelper;
import com.ralvalix.ui.account.AccountInfo;

import java.util.ArrayList;

public class LoginView implements View.OnClickListener {
	private LoginDialog dialog;
	private Context context;
	private ImageView downButton;
	private ImageView eyeButton;
	private boolean accountListShown = false, passwordShown = false;
	private Button enterButton;
	private ListView accountList;
	private Button regButton;
	private EditText accountEdit, pwdEdit;
	public TextView listHint;
	public TextView forgetPwdText;

	private AccountAdapter accountAdapter;

	public LoginView(Context aContext, LoginDialog dialog) {

		this.context = aContext;
		this.dialog = dialog;
		// Both layouts must contain every id looked up below, because each findViewById result is
		// used directly.
		if (GameConfig.isLandscape) {
			dialog.setContentView(ResourceUtil.getLayoutId(aContext, "yyrh_login_dialog"));
		} else {
			dialog.setContentView(ResourceUtil.getLayoutId(aContext, "yyrh_login_dialog_protrait"));

		}

		this.enterButton = dialog.findViewById(ResourceUtil.getId(context, "yyrh_enter_btn"));
		this.regButton = dialog.findViewById(ResourceUtil.getId(context, "yyrh_reg_btn"));
		this.accountList = dialog.findViewById(ResourceUtil.getId(context, "account_listview"));
		this.accountEdit = dialog.findViewById(ResourceUtil.getId(context, "yyrh_user_edit"));
		this.pwdEdit = dialog.findViewById(ResourceUtil.getId(context, "yyrh_pwd_edit"));
		this.downButton = dialog.findViewById(ResourceUtil.getId(context, "down_btn"));
		this.eyeButton = dialog.findViewById(ResourceUtil.getId(context, "down_eye_btn"));
		this.listHint = dialog.findViewById(ResourceUtil.getId(context, "list_text"));
		this.forgetPwdText = dialog.findViewById(ResourceUtil.getId(context, "tv_forget_pwd"));

		forgetPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetPwdText.getPaint().setAntiAlias(true);

		downButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);
		regButton.setOnClickListener(this);
		eyeButton.setOnClickListener(this);
		forgetPwdText.setOnClickListener(this);

		// Mode 0 is Context.MODE_PRIVATE. Missing keys default to the empty string, so a first
		// launch shows empty fields; the saved password goes through PwdCipher.open, the same call
		// loadAccounts applies to the database column.
		SharedPreferences preferences = context.getSharedPreferences("yyrh", 0);

		accountEdit.setText(preferences.getString("username", ""));

		pwdEdit.setText(PwdCipher.open(preferences.getString("password", "")));
		pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

		// The adapter holds the list loaded once here; the item click reads the chosen entry by
		// position from that same list, fills both fields and closes the list, which also resets
		// the arrow icon.
		accountAdapter = new AccountAdapter(this, context, loadAccounts());
		accountList.setAdapter(accountAdapter);
		accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				accountEdit.setText(accountAdapter.accounts.get(position).name);
				pwdEdit.setText(accountAdapter.accounts.get(position).pwd);
				hideAccountList();
			}

		});

	}

	/**
	 * With no saved accounts only the hint text appears and the list view keeps its current
	 * visibility; either way the flag is set, so the next arrow click hides it.
	 */
	private void showAccountList() {
		if (accountAdapter.accounts.size() == 0) {
			listHint.setVisibility(View.VISIBLE);
		} else {
			accountList.setVisibility(View.VISIBLE);
			listHint.setVisibility(View.GONE);
		}
		accountListShown = true;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a tip: empty account, empty
	 * password, account under 6 characters, password under 6. For example "abc" with a long
	 * password fails on the third check. context must be an Activity for the cast in the login
	 * call.
	 */
	private void attemptLogin(final String account, final String password) {

		if (StringUtil.isEmpty(account)) {
			new TipDialog(context, "blue", context.getString(ResourceUtil.getStringId(context, "yyrh_band_need_account"))).show();
			return;
		}

		if (StringUtil.isEmpty(password)) {
			new TipDialog(context, "blue", context.getString(ResourceUtil.getStringId(context, "yyrh_band_need_pwd"))).show();
			return;
		}
		if (account.length() < 6) {
			new TipDialog(context, "blue", context.getString(ResourceUtil.getStringId(context, "yyrh_account_limit_6"))).show();
			return;
		}
		if (password.length() < 6) {
			new TipDialog(context, "blue", context.getString(ResourceUtil.getStringId(context, "yyrh_pwd_limit_6"))).show();
			return;

		}

		// The countdown starts before the request and runs on its own, so the button comes back
		// after three seconds whatever the login result.
		startEnterCountdown();


		LoginHelper.login((Activity) context, account, password, new LoginCallback() {

		    // An error only shows the message; a failure also forwards it to the SDK's login
		    // callback; success closes the dialog and passes account, password and the server
		    // message to SdkLoginManager.
		    @Override
            public void onLoginError(String msg) {
                new TipDialog(context, "blue", msg).show();
            }

			@Override
			public void onLoginFailed(String msg) {
				new TipDialog(context, "blue", msg).show();
				SDKEntry.getSdkInstance().loginCall.onLoginFailed(msg);
			}

			@Override
			public void onLoginSuccess(String msg) {
				dialog.dismiss();
				SdkLoginManager.getInstance(context).handleLoginSuccess(context, account, password, msg);

			}
		});


	}

	private void hideAccountList() {
		accountList.setVisibility(View.GONE);
		listHint.setVisibility(View.GONE);
		accountListShown = false;
		downButton.setImageResource(ResourceUtil.getDrawableId(context, "yyrh_arrow_account"));
	}

	AccountDbHelper dbHelper;

	/**
	 * Reads every saved account ordered by time, newest first, passing each stored password
	 * through PwdCipher.open; the cursor and database are closed before returning, and an empty
	 * table yields an empty list.
	 */
	private ArrayList<AccountInfo> loadAccounts() {
		ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();
		dbHelper = new AccountDbHelper(context);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// 创建游标对象
		Cursor cursor = database.rawQuery("select name,pwd from user order by time desc", null);
		// 利用游标遍历所有数据对象
		while (cursor.moveToNext()) {
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.name = cursor.getString(0);
			accountInfo.pwd = PwdCipher.open(cursor.getString(1));
			accounts.add(accountInfo);
		}

		cursor.close();
		database.close();
		return accounts;
	}

	/**
	 * Disables and greys the enter button and labels it "3s" before the timer takes over the text;
	 * 3000 ms with a 1000 ms interval gives ticks about one second apart.
	 */
	private void startEnterCountdown() {
		enterButton.setEnabled(false);
		enterButton.setText("3s");
		enterButton.setBackgroundResource(ResourceUtil.getColorId(context, "yyrh_black_color_40"));

		new EnterCountdown(3 * 1000, 1000).start();
	}

	class EnterCountdown extends CountDownTimer {

		public EnterCountdown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			enterButton.setEnabled(true);
			enterButton.setBackgroundResource(ResourceUtil.getColorId(context, "yyrh_btn1_color"));
			enterButton.setText(ResourceUtil.getStringId(context, "yyrh_enter_game"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Rounds the remaining time up to whole seconds: 2400 ms gives (2400 + 999) / 1000 =
			// 3, and 1 ms gives 1, so the label never reads 0s before onFinish restores the
			// enter-game text.
			enterButton.setText(((millisUntilFinished + 999) / 1000) + "s");
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == ResourceUtil.getId(context, "yyrh_enter_btn")) {
			attemptLogin(accountEdit.getText().toString(), pwdEdit.getText().toString());
		} else if (id == ResourceUtil.getId(context, "yyrh_reg_btn")) {
			new RegisterDialog(context, dialog);
		} else if (id == ResourceUtil.getId(context, "tv_forget_pwd")) {
			new ForgetPwdDialog(context, dialog);
		} else if (id == ResourceUtil.getId(context, "down_eye_btn")) {
			if (!passwordShown) {
				passwordShown = true;
				pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				eyeButton.setImageResource(ResourceUtil.getDrawableId(context, "yyrh_hide_pwd"));
			} else {
				passwordShown = false;
				pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				eyeButton.setImageResource(ResourceUtil.getDrawableId(context, "yyrh_show_pwd"));
			}
		} else if (id == ResourceUtil.getId(context, "down_btn")) {
			// The arrow icon is set here before toggling; showAccountList does not touch the icon,
			// while hideAccountList sets it again itself.
			if (!accountListShown) {
				downButton.setImageResource(ResourceUtil.getDrawableId(context, "yyrh_arrow_up_account"));
				showAccountList();
			} else {
				downButton.setImageResource(ResourceUtil.getDrawableId(context, "yyrh_arrow_account"));
				hideAccountList();
			}
		}

	}

}
