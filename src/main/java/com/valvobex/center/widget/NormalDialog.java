/*
 * A message with two buttons; a button closes the dialog and runs its listener, when it has one.
 */
package com.valvobex.center.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvobex.utils.ResourceHelper;

public class NormalDialog extends Dialog {

    /**
     * Either listener may be null, in which case its button only closes the dialog.
     */
    public NormalDialog(Context context, String msg, String leftText, View.OnClickListener leftListener,
                        String rightText, View.OnClickListener rightListener) {
        super(context);
        setContentView(ResourceHelper.getResId(context, "layout", "ssc_dialog_normal"));
        ((TextView) findViewById(ResourceHelper.getResId(context, "id", "tv_msg"))).setText(msg);
        bind(ResourceHelper.getResId(context, "id", "btn_left"), leftText, leftListener);
        bind(ResourceHelper.getResId(context, "id", "btn_right"), rightText, rightListener);
    }

    /**
     * Looks the button up by id, sets its text and wraps the listener so the dialog is dismissed
     * before the listener runs, with the clicked view passed through.
     */
    private void bind(int id, String text, final View.OnClickListener listener) {
        TextView button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means a listener that opens another dialog does so after this
                // one is gone.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
