/*
 * A tip with an OK button that closes it; the colour "blue" shows the text in yyrh_blue_color.
 */
package com.ralvalix.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TipDialog extends Dialog {

	public TipDialog(Context context, String color, String msg) {
		super(context);
		setContentView(ResourceUtil.getLayoutId(context, "yyrh_tip_dialog"));
		TextView msgText = findViewById(ResourceUtil.getId(context, "tip_msg"));
		msgText.setText(msg);
		if ("blue".equals(color)) {
			msgText.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "yyrh_blue_color")));
		}
		findViewById(ResourceUtil.getId(context, "tip_ok_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
