/*
 * Three application-level callbacks for an implementer: creation, base-context attachment and
 * configuration changes.
 */
package com.valvobex.psdk.plugin;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplication {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);
}
