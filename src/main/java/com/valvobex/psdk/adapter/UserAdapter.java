/*
 * Base of the user plug-in: login keeps the platform's callback for the subclass to answer.
 */
package com.valvobex.psdk.adapter;

import com.valvobex.psdk.bean.RoleInfo;
import com.valvobex.psdk.plugin.IUser;

public class UserAdapter implements IUser {
    protected LoginCallBack loginCallBack;

    @Override
    public void login(LoginCallBack callBack) {
        this.loginCallBack = callBack;
    }

    @Override
    public void logout() {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void submitExtraData(RoleInfo roleInfo) {
    }

    @Override
    public void exit() {
    }

    @Override
    public void queryAntiAddiction() {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
