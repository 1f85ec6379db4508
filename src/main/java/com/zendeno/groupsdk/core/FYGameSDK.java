/*
 * Serves as the game-facing entry point that joins the SYAPI platform SDK to the ChannelInfo
 * server calls. initSDK must run first: it loads the channel IDs, starts SYAPI, keeps the init
 * callback and Activity for later use, and fetches the role-report limit. Login goes through SYAPI
 * and then reports the user to the server before the game's callback fires. Payment makes a server
 * order first and then pays through SYAPI with that order. submitRole uses values cached in
 * SPUtils to decide when to report a role, and switchUser and openLogout set a flag that decides
 * how the later SYAPI logout event is handled.
 */
package com.zendeno.groupsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import cn.sy233.sdk.SYAPI;
import cn.sy233.sdk.sdkcallback.ILoginCallback;
import cn.sy233.sdk.sdkcallback.IPayResultCallback;
import cn.sy233.sdk.sdkcallback.UserInfo;

import com.alibaba.fastjson.JSON;

public class FYGameSDK {

    /**
     * Read by the onLogout handler in login. true means log in again after logout, false means
     * tell the game it logged out.
     */
    private boolean isSwitchUser;
    /**
     * Set by initSDK, and the switchUser and logout notices go through it, so they are skipped
     * until init has run.
     */
    private FYInitCallback mInitCallback;
    /**
     * Kept from initSDK, and logout, role data and the exit dialog all need it, so each of these
     * does nothing until init has set it.
     */
    private Activity mActivity;
    private static FYGameSDK fyGameSDK;

    /**
     * Builds the single instance lazily under a class lock, so concurrent first calls share one
     * object.
     */
    public static FYGameSDK defaultSDK() {
        synchronized (FYGameSDK.class) {
            if (null == fyGameSDK) {
                fyGameSDK = new FYGameSDK();
            }
        }
        return fyGameSDK;
    }

    /**
     * 初始化
     */
    public void initSDK(Activity context, FYInitCallback callback) {
        Utils.init(context);
        // Must come before any ChannelInfo request, because every URL embeds the IDs it loads.
        ChannelInfo.getChannelInfo(context);
        try {
            Context application = context.getApplication();
            ApplicationInfo appInfo = application.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String app_key = appInfo.metaData.getString("app_new_key");
            String channel_id = appInfo.metaData.getString("channel_id");
            // Starts SYAPI with the app key and channel id from manifest meta-data.
            SYAPI.init(context, app_key, channel_id);
        } catch (Exception e) {
            // A failed SYAPI start is logged and reported as an init failure.
            Log.e("TAG", e.getMessage());
            callback.initFailure();
            return;
        }

        // initSuccess is called before the callback and Activity are stored, so a callback that
        // calls back into this object within initSuccess still sees them unset.
        callback.initSuccess();
        mInitCallback = callback;
        mActivity = context;
        // The limit request is asynchronous. Until its reply is stored, submitRole reads the
        // default value 1.
        ChannelInfo.getLimitInfo();
    }

    public void openLogout() {
        if (mActivity != null) {
            isSwitchUser = false;
            SYAPI.logout(mActivity);
        }
    }



    /**
     * 登录
     */
    public void login(final Activity activity, final FYLoginCallback loginCallback) {
        // Adapts SYAPI's login events. Both a normal login and an account switch are reported to
        // the server through submitLoginData, and the game's loginCallback is called only from
        // ChannelInfo.login.
        SYAPI.login(activity, new ILoginCallback() {
            @Override
            public void switchAccount(UserInfo info) {
                if (mInitCallback != null) {
                    mInitCallback.switchUser();
                }
                submitLoginData(activity, info.getUid(), info.isAuth(), info.getBirthday(), loginCallback);
            }

            @Override
            public void onLogout() {
                // The flag is true after switchUser and false after openLogout, which decides
                // whether this logout starts a new login or ends the session.
                if (isSwitchUser) {
                    if (mInitCallback != null) {
                        mInitCallback.switchUser();
                    }
                    //切换账号登录时
                    login(activity, loginCallback);
                } else {
                    if (mInitCallback != null) {
                        mInitCallback.logout();
                    }
                }
            }

            @Override
            public void loginSuccess(UserInfo info) {
                submitLoginData(activity, info.getUid(), info.isAuth(), info.getBirthday(), loginCallback);
            }

            @Override
            public void loginError(int code, String msg) {
                // The platform's error code is passed through unchanged as the result code.
                FYResultInfo<String> resultInfo = new FYResultInfo<>();
                resultInfo.setCode("" + code);
                resultInfo.setMsg(msg);
                loginCallback.loginFailure(resultInfo);
            }
        });
    }

    /**
     * Turns the platform user into an FYUserInfo, with isAuth stored as 1 or 0, and passes it to
     * ChannelInfo.login.
     */
    private void submitLoginData(Activity activity, String uid, boolean isAuth, String birthday, final FYLoginCallback loginCallback) {
        FYUserInfo loginInfo = new FYUserInfo();
        loginInfo.setUserid(uid);
        loginInfo.setIsAuthenticated(isAuth ? 1 : 0);
        loginInfo.setBirthday(birthday);

        ChannelInfo.login(activity, loginInfo, loginCallback);
    }


    /**
     * 角色进入游戏
     */
    public void submitRole(RoleInfo roleInfo) {
        Log.e("TAG","role: "+roleInfo.toString());
        // isSubmit ends up true only when the role was cached and reported here, and the SYAPI
        // branch below depends on it.
        boolean isSubmit = false;
        try {
            // The cache keys are per player: uid + "roleInfo" holds the last reported role as
            // JSON, and uid + "timeStamp" holds the server's limit in seconds, which is 0 when
            // none is stored.
            String stringValue = SPUtils.getInstance().getString(roleInfo.getCpUid() + "roleInfo");
            long timeStamp = SPUtils.getInstance().getLong(roleInfo.getCpUid() + "timeStamp", 0);
            RoleInfo cachedRoleInfo = JSON.parseObject(stringValue, RoleInfo.class);
            long now = System.currentTimeMillis() / 1000;
            // A role is reported only when nothing is cached or its level has changed, so
            // submitting level "10" twice reports it once.
            if (cachedRoleInfo == null || !TextUtils.equals(cachedRoleInfo.getRoleLevel(), roleInfo.getRoleLevel())) {
                // When the time check fails, the role is not cached either, so a later call after
                // the limit passes still sees it as changed.
                if (timeStamp == 0 || now >= timeStamp){
                    SPUtils.getInstance().put(roleInfo.getCpUid() + "roleInfo",JSON.toJSONString(roleInfo));
                    isSubmit = true;
                }
            }
            // Any exception in this block is swallowed, and isSubmit keeps the value it had when
            // the failure happened.
            if (isSubmit){
                ChannelInfo.submitRole(roleInfo);
            }
        }catch (Exception e){}
        // With limit 1 (the default), SYAPI gets the role only when it was just reported. With
        // limit 0 it gets the role on every call. With any other value it never gets it.
        int limit = SPUtils.getInstance().getInt("limit", 1);
        if (limit == 1) {
            if (isSubmit) {
                if (mActivity != null) {
                    SYAPI.setRoleData(mActivity, roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleLevel(), roleInfo.getServerID(), roleInfo.getServerName());
                }
            }
        } else {
            if (limit == 0) {
                if (mActivity != null) {
                    SYAPI.setRoleData(mActivity, roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleLevel(), roleInfo.getServerID(), roleInfo.getServerName());
                }
            }
        }

    }



    /**
     * 调用支付
     */
    public void pay(final Activity activity, FYPayInfo payInfo, final FYPayCallback payCallback) {
        Log.e("TAG", "pay");
        // Two stages: ChannelInfo.pay creates the server order, and only when that succeeds does
        // SYAPI take the payment. Server failure or cancel goes straight to the caller.
        ChannelInfo.pay(activity,payInfo, new FYPayCallback() {
            @Override
            public void paySuccess(FYResultInfo resultInfo) {
                FYPayInfo data = (FYPayInfo) resultInfo.getData();
                // The server's order number is passed both as the order id and as the extra field.
                // The (int) cast drops any fraction of money, so 6.0 becomes 6.
                SYAPI.pay(activity, data.getAttach(), (int) data.getMoney(),
                        data.getAttach(), data.getProductName(), new IPayResultCallback() {
                            @Override
                            public void payResult(int code, String msg) {
                                // SYAPI code 0 means success, -1 failure and -2 cancel, and any
                                // other code produces no callback.
                                if (code == 0){
                                    FYResultInfo<String> resultInfo = new FYResultInfo<>();
                                    resultInfo.setCode(""+FYErrorCode.SUCCESS);
                                    resultInfo.setMsg(msg);
                                    resultInfo.setData(msg);
                                    payCallback.paySuccess(resultInfo);
                                } else if (code == -1){
                                    FYResultInfo<String> resultInfo = new FYResultInfo<>();
                                    resultInfo.setCode(""+FYErrorCode.FAILURE);
                                    resultInfo.setMsg(msg);
                                    resultInfo.setData(msg);
                                    payCallback.payFailure(resultInfo);
                                } else if (code == -2){
                                    FYResultInfo<String> resultInfo = new FYResultInfo<>();
                                    resultInfo.setCode(""+FYErrorCode.CANCEL);
                                    resultInfo.setMsg(msg);
                                    // A cancel result carries no data, unlike success and failure,
                                    // which repeat msg in data.
                                    payCallback.payCancel(resultInfo);
                                }


                            }
                        });
            }

            @Override
            public void payFailure(FYResultInfo resultInfo) {
                payCallback.payFailure(resultInfo);
            }

            @Override
            public void payCancel(FYResultInfo resultInfo) {
                payCallback.payCancel(resultInfo);
            }
        });
    }


    /**
     * 退出
     *
     */
    public void exitSDK() {
        // Shows a confirm dialog. Confirming sends the logout notice and then finishes the stored
        // Activity, and cancelling only closes the dialog.
        if (mActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("提示")
                    .setMessage("确定退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (mInitCallback != null) {
                                mInitCallback.logout();
                            }
                            mActivity.finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }


    /**
     * 生命周期回调
     */
    public void onCreate(Activity activity) {
        SYAPI.onCreate(activity);
    }

    public void onResume(Activity activity) {
        // showFloatButton does nothing, so only the SYAPI call has an effect.
        showFloatButton();
        SYAPI.onResume(activity);
    }

    public void onRestart(Activity activity) {
    }

    public void onStart(Activity activity) {

    }

    public void onPause(Activity activity) {
        SYAPI.onPause(activity);
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        SYAPI.onDestroy(activity);
    }

    public void onNewIntent(Intent intent, Activity activity) {
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void showFloatButton() {
    }

    public void hideFloatButton() {
    }


    /**
     * Unlike openLogout, sets the flag first, so the logout event that SYAPI then sends starts a
     * new login.
     */
    public void switchUser() {
        if (mActivity != null) {
            isSwitchUser = true;
            SYAPI.logout(mActivity);
        }
    }

    /**
     * Returns a fixed string, whatever the SYAPI version in use.
     */
    public String getVersion() {
        return "1.0";
    }
}
