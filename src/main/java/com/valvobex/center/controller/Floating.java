/*
 * The float button shown over the game after login, placed in the Activity's content view.
 */
package com.valvobex.center.controller;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valvobex.utils.ResourceHelper;

/**
 * One float at a time: show removes any earlier float before adding the new one.
 */
public class Floating {
    private static Floating instance;
    private View floatView;

    public static synchronized Floating getInstance() {
        if (instance == null) {
            instance = new Floating();
        }
        return instance;
    }

    public void show(Activity activity) {
        destroyFloat();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated with the content view as parent but not attached, so the view gets FrameLayout
        // layout params, which onConfigurationChanged casts to.
        floatView = activity.getLayoutInflater().inflate(
                ResourceHelper.getResId(activity, "layout", "ssc_float_view"), content, false);
        content.addView(floatView);
    }

    /** Moves the float back inside the screen, whose size may have changed. */
    public void onConfigurationChanged() {
        if (floatView == null) return;
        DisplayMetrics screen = floatView.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.getLayoutParams();
        // Clamps each margin to the range from 0 to screen size minus view size; e.g. leftMargin
        // 1900 with width 200 on a 1080-pixel-wide screen becomes 880.
        params.leftMargin = Math.max(0, Math.min(params.leftMargin, screen.widthPixels - params.width));
        params.topMargin = Math.max(0, Math.min(params.topMargin, screen.heightPixels - params.height));
        floatView.setLayoutParams(params);
    }

    public void destroyFloat() {
        // Removes the view only when it is still attached; the field is cleared either way, so a
        // later onConfigurationChanged does nothing.
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }
}
