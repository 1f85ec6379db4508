/*
 * The platform's Application: creates the application plug-in named in the meta-data
 * ssp_application and forwards attachBaseContext, onCreate and onConfigurationChanged to it.
 */
package com.valvobex.psdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.valvobex.psdk.plugin.IApplication;

public class SSPApplication extends Application {
    IApplication proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        proxy = SSPSDK.loadPlugin(base, "ssp_application");
        proxy.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        proxy.onProxyCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        proxy.onProxyConfigurationChanged(newConfig);
    }
}
