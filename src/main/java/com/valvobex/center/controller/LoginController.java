/*
 * The center's sign-in: a dialog with the name (the last account filled in), the password and a
 * login button. A success keeps the user, records the account, moves SSCenter to Logined, shows
 * the float and answers onLogin(1000, user JSON); a refusal shows a toast and keeps the dialog.
 */
package com.valvobex.center.controller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.valvobex.center.SSCenter;
import com.valvobex.center.bean.User;
import com.valvobex.center.widget.SSToast;
import com.valvobex.utils.ResourceHelper;
import com.valvobex.utils.http.HttpListener;

import org.json.JSONObject;

/**
 * Singleton holding the signed-in user; getCurrUser returns null before a successful login and
 * after destroy.
 */
public class LoginController {
    private static LoginController instance;
    private User currUser;

    public static synchronized LoginController getInstance() {
        if (instance == null) {
            instance = new LoginController();
        }
        return instance;
    }

    public User getCurrUser() {
        return currUser;
    }

    public void login(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(ResourceHelper.getResId(activity, "layout", "ssc_main_login"));
        // Not cancelable, so back or an outside tap does not close it; only a successful login
        // dismisses the dialog.
        dialog.setCancelable(false);
        final EditText name = dialog.findViewById(ResourceHelper.getResId(activity, "id", "ssc_et_account"));
        final EditText password = dialog.findViewById(ResourceHelper.getResId(activity, "id", "ssc_et_pwd"));
        // DBHelper must already be initialized, since the last account is read while the dialog is
        // built.
        name.setText(DBHelper.getInstance().getLastAccount());
        dialog.findViewById(ResourceHelper.getResId(activity, "id", "ssc_btn_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed and that trimmed form is what gets saved; the password is
                // sent exactly as typed.
                final String account = name.getText().toString().trim();
                UserAction.login(account, password.getText().toString(), new HttpListener() {
                    @Override
                    public void onResponse(JSONObject data) {
                        // The user, the account and the Logined status are all recorded before the
                        // game's onLogin runs, so a game reacting to onLogin already sees the
                        // logged-in state and the float.
                        currUser = new User(data);
                        DBHelper.getInstance().saveAccount(account);
                        SSCenter.getInstance().setStatus(SSCenter.Status.Logined);
                        dialog.dismiss();
                        Floating.getInstance().show(activity);
                        SSCenter.getInstance().getListener().onLogin(1000, data.toString());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure leaves the dialog open with its fields filled, so the player
                        // can try again.
                        SSToast.showToast(activity, msg, false, true);
                    }
                });
            }
        });
        dialog.show();
    }

    public void destroy() {
        currUser = null;
    }
}
