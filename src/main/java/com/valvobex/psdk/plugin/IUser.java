package com.valvobex.psdk.plugin;

import com.valvobex.psdk.bean.RoleInfo;

public interface IUser {
    interface LoginCallBack {
        /** Hands the channel's login data, as JSON, to the platform for verification. */
        void doLoginVerify(String data);
    }

    void login(LoginCallBack callBack);

    void logout();

    void switchLogin();

    void submitExtraData(RoleInfo roleInfo);

    void exit();

    void queryAntiAddiction();

    boolean isSupportMethod(String methodName);
}
