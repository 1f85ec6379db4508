/*
 * The center's toast: the message in the ssc_layout_toast view, long or short, centred or at the
 * default place.
 */
package com.valvobex.center.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valvobex.utils.ResourceHelper;

public class SSToast {

    public static void showToast(Context context, String msg, boolean isLong, boolean isCenter) {
        // Inflated without a parent, so the layout root's own layout params are dropped and the
        // toast sizes the view itself.
        View view = LayoutInflater.from(context).inflate(ResourceHelper.getResId(context, "layout", "ssc_layout_toast"), null);
        ((TextView) view.findViewById(ResourceHelper.getResId(context, "id", "ssc_toast_content1"))).setText(msg);
        // Built on the application context, so the toast does not keep a reference to an Activity
        // that may close while it shows.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
