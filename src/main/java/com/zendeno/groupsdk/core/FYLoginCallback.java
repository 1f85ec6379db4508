/*
 * Login outcome: success carries an FYUserInfo, failure an FYResultInfo with code and message.
 */
package com.zendeno.groupsdk.core;

public interface FYLoginCallback {
    void loginSuccess(FYUserInfo userInfo);

    void loginFailure(FYResultInfo resultInfo);
}
