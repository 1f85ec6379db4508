/* Stand-in for the sy233 platform SDK's login callback (outside SDK, not shipped here). */
package cn.sy233.sdk.sdkcallback;

public interface ILoginCallback {
    void switchAccount(UserInfo info);

    void onLogout();

    void loginSuccess(UserInfo info);

    void loginError(int code, String msg);
}
