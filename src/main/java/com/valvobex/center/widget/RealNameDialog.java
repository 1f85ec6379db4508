/*
 * Real-name form: name and ID number. The server's reply gives the user's age, which the current
 * user takes before the listener runs; empty fields show a toast.
 */
package com.valvobex.center.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valvobex.center.bean.User;
import com.valvobex.center.controller.LoginController;
import com.valvobex.center.controller.UserAction;
import com.valvobex.utils.ResourceHelper;
import com.valvobex.utils.http.HttpListener;

import org.json.JSONObject;

public class RealNameDialog extends Dialog {

    /**
     * listener is called without a null check after a successful reply, so callers must pass one;
     * it receives the clicked bind button as its view.
     */
    public RealNameDialog(final Activity activity, final View.OnClickListener listener) {
        super(activity);
        setContentView(ResourceHelper.getResId(activity, "layout", "ssc_id_verify"));
        final EditText name = findViewById(ResourceHelper.getResId(activity, "id", "ssc_et_name"));
        final EditText idNumber = findViewById(ResourceHelper.getResId(activity, "id", "ssc_et_id_num"));
        findViewById(ResourceHelper.getResId(activity, "id", "ssc_btn_id_bind")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String realName = name.getText().toString().trim();
                String id = idNumber.getText().toString().trim();
                // Both fields are trimmed first, so input of only spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(id)) {
                    SSToast.showToast(activity, ResourceHelper.getStringById(activity, "ssc_id_empty"), false, true);
                    return;
                }
                // Read when the button is pressed, not when the dialog is built; it needs a
                // logged-in user, because getCurrUser is null until LoginController's login
                // succeeds.
                final User user = LoginController.getInstance().getCurrUser();
                UserAction.realName(user.getUid(), realName, id, new HttpListener() {
                    @Override
                    public void onResponse(JSONObject data) {
                        // A reply without age stores 0, since optInt falls back to 0; the age is
                        // set before dismiss and the listener, so the listener already sees the
                        // new value.
                        user.setAge(data.optInt("age"));
                        dismiss();
                        listener.onClick(v);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the dialog stays open with the entered values.
                        SSToast.showToast(activity, msg, false, true);
                    }
                });
            }
        });
    }
}
