/*
 * The SS platform's entry. onCreate keeps the game Activity, loads the user and pay plug-ins named
 * in the manifest's meta-data (ssp_user, ssp_pay) and then forwards the lifecycle to the
 * ActivityAdapter that the user plug-in registers.
 */
package com.valvobex.psdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.valvobex.psdk.adapter.ActivityAdapter;
import com.valvobex.utils.SDKUtils;

public class SSPSDK {
    private static SSPSDK instance;
    /**
     * The game Activity kept by onCreate; it stays null until onCreate runs.
     */
    private Activity context;
    /**
     * SSPUser and PayAdapter report login and pay results through this listener, so it must be set
     * before any of their replies arrive.
     */
    private GameListener listener;
    /**
     * Starts as the base adapter, whose hooks are all empty, so lifecycle calls made before
     * setActivity have no effect.
     */
    private ActivityAdapter activityAdapter = new ActivityAdapter();

    /**
     * Lazily creates the single instance; the method is synchronized so concurrent first calls
     * still share one object.
     */
    public static synchronized SSPSDK getInstance() {
        if (instance == null) {
            instance = new SSPSDK();
        }
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public GameListener getListener() {
        return listener;
    }

    public void setGameListener(GameListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the adapter for later lifecycle calls only; calls already forwarded are not
     * replayed to the new one.
     */
    public void setActivity(ActivityAdapter activityAdapter) {
        this.activityAdapter = activityAdapter;
    }

    /**
     * Creates the plug-in class that the meta-data key names.
     */
    static <T> T loadPlugin(Context context, String key) {
        try {
            // The cast is unchecked, so a class of the wrong type fails with ClassCastException
            // where the caller assigns the result, as in SSPUser.init; a name that matches no
            // class, or a class without an accessible no-argument constructor, ends in
            // IllegalStateException.
            return (T) Class.forName(SDKUtils.getMetaData(context, key)).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("plug-in " + key + " not loaded", e);
        }
    }

    public void onCreate(Activity activity) {
        context = activity;
        // Both plug-ins are created before the adapter's onCreate, user before pay, so a plug-in
        // that calls setActivity while being created receives this onCreate.
        SSPUser.getInstance().init(activity);
        SSPPay.getInstance().init(activity);
        activityAdapter.onCreate();
    }

    public void onStart() {
        activityAdapter.onStart();
    }

    public void onPause() {
        activityAdapter.onPause();
    }

    public void onRestart() {
        activityAdapter.onRestart();
    }

    public void onResume() {
        activityAdapter.onResume();
    }

    public void onStop() {
        activityAdapter.onStop();
    }

    public void onDestroy() {
        activityAdapter.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        activityAdapter.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityAdapter.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        activityAdapter.onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
