/*
 * Forwards the game's user calls to the user plug-in. The plug-in's login data is verified by the
 * platform's verify endpoint, which answers the token the game gets in onLogin(1000, token).
 */
package com.valvobex.psdk;

import android.app.Activity;

import com.valvobex.psdk.bean.RoleInfo;
import com.valvobex.psdk.plugin.IUser;
import com.valvobex.utils.http.HttpListener;
import com.valvobex.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SSPUser {
    /**
     * Built once from HttpUtils.BASE_URL, which is read from the sdk.server system property when
     * that class loads.
     */
    public static final String VERIFY_URL = HttpUtils.BASE_URL + "ssp/verify";

    private static SSPUser instance;
    private IUser userPlugin;

    /**
     * One callback object serves every login call; the plug-in hands its login data to
     * doLoginVerify, which posts it as the form field data.
     */
    private final IUser.LoginCallBack loginCallBack = new IUser.LoginCallBack() {
        @Override
        public void doLoginVerify(String data) {
            Map<String, String> params = new HashMap<>();
            params.put("data", data);
            HttpUtils.post(VERIFY_URL, params, new HttpListener() {
                @Override
                public void onResponse(JSONObject reply) {
                    // HttpUtils delivers this on the main thread; a reply without a token passes
                    // an empty string, and a listener must already be set through
                    // SSPSDK.setGameListener.
                    SSPSDK.getInstance().getListener().onLogin(1000, reply.optString("token"));
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Server refusals and network errors both become 1001; the HttpUtils code is
                    // dropped and only the message is passed on.
                    SSPSDK.getInstance().getListener().onLogin(1001, msg);
                }
            });
        }
    };

    public static synchronized SSPUser getInstance() {
        if (instance == null) {
            instance = new SSPUser();
        }
        return instance;
    }

    /**
     * Called from SSPSDK.onCreate; every other method here goes through userPlugin and so needs
     * this call first.
     */
    void init(Activity activity) {
        userPlugin = SSPSDK.loadPlugin(activity, "ssp_user");
    }

    public void login() {
        userPlugin.login(loginCallBack);
    }

    public void logout() {
        userPlugin.logout();
    }

    public void switchLogin() {
        userPlugin.switchLogin();
    }

    public void submitExtraData(RoleInfo roleInfo) {
        userPlugin.submitExtraData(roleInfo);
    }

    /**
     * The answer comes from the plug-in; the base UserAdapter returns false for every method name.
     */
    public boolean hasExitUI() {
        return userPlugin.isSupportMethod("exit");
    }

    public void exit() {
        userPlugin.exit();
    }

    public void queryAntiAddiction() {
        userPlugin.queryAntiAddiction();
    }
}
