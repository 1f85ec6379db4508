/*
 * The aggregator's channel adapter base. SDKInit and SDKLogin keep the Activity and the callback
 * for the subclass; the other hooks are the channel's to fill.
 */
package com.valbetro.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.ralvalix.constant.RoleInfo;

import java.util.HashMap;

/**
 * Only SDKExit and SDKGetOaid must be written by the channel; every other hook does nothing by
 * default, so a subclass overrides just the events its channel needs.
 */
public abstract class BaseSDK {
    /**
     * Stored by SDKInit and SDKLogin and null until one of them runs, so getActivity and
     * getSdkCallback return null before that.
     */
    private Activity activity;
    private ChannelSdkCallback sdkCallback;

    public Activity getActivity() {
        return activity;
    }

    public ChannelSdkCallback getSdkCallback() {
        return sdkCallback;
    }

    public void SDKInit(Activity ac, ChannelSdkCallback SdkCallback) {
        activity = ac;
        sdkCallback = SdkCallback;
    }

    /**
     * Overwrites what SDKInit stored; a subclass override that skips super leaves the getters
     * returning the values from SDKInit.
     */
    public void SDKLogin(Activity ac, ChannelSdkCallback SdkCallback) {
        activity = ac;
        sdkCallback = SdkCallback;
    }

    public void SDKLogout() {
    }

    public void SDKUploadInfo(String uploadType, Activity ac, RoleInfo roleInfo) {
    }

    public abstract void SDKExit(Activity ac, ChannelSdkCallback SdkCallback);

    public void SDKPay(Activity ac, HashMap<String, Object> payInfo, ChannelSdkCallback SdkCallback) {
    }

    public void onGetChannelRealNameInfo(Activity ac) {
    }

    public void onStart(Activity ac) {
    }

    public void onPause(Activity ac) {
    }

    public void onRestart(Activity ac) {
    }

    public void onResume(Activity ac) {
    }

    public void onStop(Activity ac) {
    }

    public void onDestroy(Activity ac) {
    }

    public void onNewIntent(Activity ac, Intent intent) {
    }

    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfigs) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public abstract void SDKGetOaid();
}
