/*
 * Bridges plugin application hooks to the FY SDK application: proxy creation runs the superclass
 * onCreate, while the attach and configuration hooks do nothing.
 */
package com.zenlara.leqi;

import android.content.Context;
import android.content.res.Configuration;

import com.zendeno.groupsdk.core.FYApplication;
import com.valvobex.psdk.plugin.IApplication;

public class LQApplication extends FYApplication implements IApplication {
    @Override
    public void onProxyCreate() {
        super.onCreate();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
