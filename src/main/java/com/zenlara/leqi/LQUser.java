/*
 * Adapts the FY SDK user flow to the platform's user adapter. The constructor registers lifecycle
 * forwarding, and activity onCreate starts FY initialisation with initCallback, which relays init,
 * account-switch and FY logout events to the SSPSDK listener. login stores the FY user, shows the
 * float button and passes the account fields on for verification. submitExtraData and
 * queryAntiAddiction read that stored user, so they need a prior successful login. exit sets
 * calledExit so the FY logout callback reports exit instead of ending the process.
 */
package com.zenlara.leqi;

import android.text.TextUtils;

import com.zendeno.groupsdk.core.FYGameSDK;
import com.zendeno.groupsdk.core.FYInitCallback;
import com.zendeno.groupsdk.core.FYLoginCallback;
import com.zendeno.groupsdk.core.FYResultInfo;
import com.zendeno.groupsdk.core.FYUserInfo;
import com.game.sdk.domain.GoagalInfo;
import com.valvobex.psdk.SSPSDK;
import com.valvobex.psdk.adapter.ActivityAdapter;
import com.valvobex.psdk.adapter.UserAdapter;
import com.valvobex.psdk.bean.RoleInfo;
import com.valvobex.psdk.plugin.IUser;
import com.valvobex.utils.SDKLogger;
import com.valvobex.utils.SDKUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public class LQUser extends UserAdapter {
    /**
     * Assigned only in loginSuccess; null before the first login.
     */
    private FYUserInfo userInfo;
    /**
     * isSupportMethod is true only for names in this list.
     */
    private static final String[] supportedMethods = {"exit"};

    private FYInitCallback initCallback = new FYInitCallback() {
        @Override
        public void initSuccess() {
            SSPSDK.getInstance().getListener().onInit(1000);
        }

        @Override
        public void initFailure() {
            SSPSDK.getInstance().getListener().onInit(1001);
        }

        @Override
        public void switchUser() {
            FYGameSDK.defaultSDK().hideFloatButton();
            SSPSDK.getInstance().getListener().onLogout(1000);
        }

        @Override
        public void logout() {
            FYGameSDK.defaultSDK().hideFloatButton();
            if (calledExit)
                SSPSDK.getInstance().getListener().onExit(1000);
            else {
                SSPSDK.getInstance().getContext().finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    public LQUser() {
        // Each lifecycle callback forwards to the FY SDK with the SSPSDK context; FY init runs in
        // onCreate, so it starts only once the activity is created.
        SSPSDK.getInstance().setActivity(new ActivityAdapter() {
            @Override
            public void onCreate() {
                FYGameSDK.defaultSDK().initSDK(SSPSDK.getInstance().getContext(), initCallback);
                FYGameSDK.defaultSDK().onCreate(SSPSDK.getInstance().getContext());
            }

            @Override
            public void onStart() {
                FYGameSDK.defaultSDK().onStart(SSPSDK.getInstance().getContext());
            }

            @Override
            public void onPause() {
                FYGameSDK.defaultSDK().onPause(SSPSDK.getInstance().getContext());
            }

            @Override
            public void onRestart() {
                FYGameSDK.defaultSDK().onRestart(SSPSDK.getInstance().getContext());
            }

            @Override
            public void onResume() {
                FYGameSDK.defaultSDK().onResume(SSPSDK.getInstance().getContext());
            }

            @Override
            public void onStop() {
                FYGameSDK.defaultSDK().onStop(SSPSDK.getInstance().getContext());
            }

            @Override
            public void onDestroy() {
                FYGameSDK.defaultSDK().onDestroy(SSPSDK.getInstance().getContext());
            }
        });
    }

    @Override
    public void login(final IUser.LoginCallBack callBack) {
        // The base call runs before FY login; loginSuccess later answers through the inherited
        // loginCallBack.
        super.login(callBack);
        FYGameSDK.defaultSDK().login(SSPSDK.getInstance().getContext(), new FYLoginCallback() {
            @Override
            public void loginSuccess(final FYUserInfo user) {
                SDKLogger.d("leqi", "isAuthenticated:" + user.getIsAuthenticated() + "--birthday:" + user.getBirthday());
                LQUser.this.userInfo = user;
                // Saved so LQPay can set the user id on payment requests.
                SDKUtils.saveSP(SSPSDK.getInstance().getContext(), "lq_uid", LQUser.this.userInfo.getUserid());
                // 显示悬浮按钮
                FYGameSDK.defaultSDK().showFloatButton();
                // Passes uid, adult flag, timestamp and sign to the verification step as a JSON
                // string.
                LQUser.this.loginCallBack.doLoginVerify("{\"uid\":\"" + user.getUserid() + "\", \"adult\":\"" + user.isIsadult() + "\", \"time\":\"" + user.getTimestamp() + "\", \"token\":\"" + user.getSign() + "\"}");
            }

            @Override
            public void loginFailure(FYResultInfo fyResultInfo) {
                SSPSDK.getInstance().getListener().onLogin(1001, fyResultInfo.getMsg());
            }
        });
    }

    @Override
    public void switchLogin() {
        FYGameSDK.defaultSDK().switchUser();
    }

    @Override
    public void logout() {
        // Local logout only hides the float button, clears GoagalInfo.isLogin and reports 1000; it
        // makes no FY logout call.
        FYGameSDK.defaultSDK().hideFloatButton();
        GoagalInfo.isLogin = false;
        SSPSDK.getInstance().getListener().onLogout(1000);
    }

    @Override
    public void submitExtraData(RoleInfo roleInfo) {
        com.zendeno.groupsdk.core.RoleInfo role = new com.zendeno.groupsdk.core.RoleInfo();
        // Platform data types 1, 2 and 3 map to FY types 5, 1 and 2; any other type returns
        // without submitting.
        if (roleInfo.getDataType() == 1) {
            role.setDataType(5);
        } else if (roleInfo.getDataType() == 2) {
            role.setDataType(1);
        } else if (roleInfo.getDataType() == 3) {
            role.setDataType(2);
        } else return;

        // Requires userInfo from a prior login.
        role.setCpUid(userInfo.getUserid());
        role.setServerID(roleInfo.getServerId());
        role.setServerName(roleInfo.getServerName());
        role.setRoleId(roleInfo.getRoleId());
        role.setRoleName(roleInfo.getRoleName());
        role.setRoleLevel("" + roleInfo.getRoleLevel());
        role.setUnion("无");
        role.setVip("" + roleInfo.getVipLevel());
        // Balance, coin and diamond are always sent as 0, and union as a fixed string.
        role.setBalance(0);
        role.setCoin(0);
        role.setDiamond(0);
        FYGameSDK.defaultSDK().submitRole(role);
    }

    @Override
    public void queryAntiAddiction() {
        // An age is reported only for authenticated users with a birthday, otherwise 0; the FY
        // timestamp, in seconds, serves as the current time.
        if (userInfo.getIsAuthenticated() == 1 && !TextUtils.isEmpty(userInfo.getBirthday())) {
            SSPSDK.getInstance().getListener().onAntiAddiction(birthDay2Age(userInfo.getBirthday(), Long.parseLong(userInfo.getTimestamp())));
        } else {
            SSPSDK.getInstance().getListener().onAntiAddiction(0);
        }
    }

    /**
     * Set by exit() and never cleared, so every later FY logout reports exit.
     */
    private boolean calledExit;

    @Override
    public void exit() {
        FYGameSDK.defaultSDK().exitSDK();
        calledExit = true;
    }

    /**
     * Expects yyyyMMdd and a time in seconds, formatted in the device time zone; the age is the
     * year difference, minus one if the birthday hasn't come yet. Example: 20050815 at 20230601
     * gives 2023-2005=18, and month 6 < 8 makes it 17; at 20230815 it stays 18.
     */
    private static int birthDay2Age(String birthDayStr, long serverTime) {
        int birthDay_year = Integer.parseInt(birthDayStr.substring(0, 4));
        int birthDay_month = Integer.parseInt(birthDayStr.substring(4, 6));
        int birthDay_day = Integer.parseInt(birthDayStr.substring(6, 8));
        //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = sdf.format(serverTime * 1000);
        int current_year = Integer.parseInt(date.substring(0, 4));
        int current_month = Integer.parseInt(date.substring(4, 6));
        int current_day = Integer.parseInt(date.substring(6, 8));
        //计算年龄
        int age = current_year - birthDay_year;
        //还没过生日
        if (current_month < birthDay_month || (current_month == birthDay_month && current_day < birthDay_day)) {
            age--;
        }
        return age;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.asList(supportedMethods).contains(methodName);
    }
}
