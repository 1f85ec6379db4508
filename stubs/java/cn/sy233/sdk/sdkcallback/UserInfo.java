/* Stand-in for the sy233 platform SDK's signed-in user. */
package cn.sy233.sdk.sdkcallback;

public class UserInfo {
    private final String uid;
    private final boolean auth;
    private final String birthday;

    public UserInfo(String uid, boolean auth, String birthday) {
        this.uid = uid;
        this.auth = auth;
        this.birthday = birthday;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAuth() {
        return auth;
    }

    public String getBirthday() {
        return birthday;
    }
}
