/*
 * Mutable holder of a login result, the type FYLoginCallback.loginSuccess delivers. Every field is
 * stored exactly as given: birthday and timestamp stay text and are never parsed, isAuthenticated
 * is an int while isadult is a boolean, and unset fields stay null, 0 or false. The boolean's
 * getter is named isIsadult after its field.
 */
package com.zendeno.groupsdk.core;

public class FYUserInfo {

    private String userid;
    private int isAuthenticated;
    private String birthday;
    private boolean isadult;
    private String timestamp;
    private String sign;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(int isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isIsadult() {
        return isadult;
    }

    public void setIsadult(boolean isadult) {
        this.isadult = isadult;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
