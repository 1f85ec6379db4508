/*
 * Singleton entry point of the center SDK: it tracks a Status lifecycle and reports results
 * through the SDKListener given to init. init sets up the database and fetches config via
 * UserAction, saving service fields to shared preferences and moving to Initialized. login, logout
 * and getUserAge compare status by ordinal. Login itself goes to LoginController and the floating
 * view to Floating. exit tears both down after confirmation and drops the singleton.
 */
package com.valvobex.center;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.View;

import com.valvobex.center.controller.DBHelper;
import com.valvobex.center.controller.Floating;
import com.valvobex.center.controller.LoginController;
import com.valvobex.center.controller.UserAction;
import com.valvobex.center.widget.NormalDialog;
import com.valvobex.center.widget.RealNameDialog;
import com.valvobex.center.widget.SSToast;
import com.valvobex.utils.ResourceHelper;
import com.valvobex.utils.SDKUtils;
import com.valvobex.utils.http.HttpListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSCenter {
    /**
     * Status checks compare ordinals, so the declaration order must follow the lifecycle.
     */
    public enum Status {
        Default,
        Initialized,
        Logined,
        Logouted
    }

    /**
     * Time in seconds of the last accepted login call.
     */
    private long lastLoginTime;
    private SDKListener mListener;
    private Activity mActivity;
    private static SSCenter mCenter;
    private Status status = Status.Default;

    /**
     * Built lazily; exit clears mCenter, so a later call creates a fresh, uninitialised center.
     */
    public static synchronized SSCenter getInstance() {
        if (mCenter == null) {
            mCenter = new SSCenter();
        }
        return mCenter;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public SDKListener getListener() {
        return mListener;
    }

    /**
     * 初始化
     */
    public void init(Activity activity, SDKListener listener) {
        // Calls made before init find no activity or listener.
        mActivity = activity;
        mListener = listener;

        DBHelper.getInstance().init(mActivity);
        UserAction.init(activity, new HttpListener() {
            @Override
            public void onResponse(JSONObject data) {
                Map<String, String> map = new ArrayMap<>();
                map.put("customerQQ", data.optString("customerQQ"));
                map.put("customerTEL", data.optString("customerTEL"));
                map.put("wxOfficeNo", data.optString("wxOfficeNo"));
                map.put("aliPhoneAuthKey", data.optString("aliPhoneAuthKey"));
                JSONArray array = data.optJSONArray("areaCode");
                // A missing areaCode is saved as an empty string.
                map.put("areas", array == null ? "" : array.toString());
                SDKUtils.saveSP(mActivity, map);
                status = Status.Initialized;
                mListener.onInit(1000, "init success!");
            }

            @Override
            public void onFailed(int code, String msg) {
                SSToast.showToast(mActivity, msg, false, true);
                mListener.onInit(1001, msg);
            }
        });
    }

    /**
     * 登录
     */
    public void login() {
        // Rejects login before init has succeeded, and within 3 seconds of the last accepted call:
        // with lastLoginTime 100, a call at second 102 gives 2 < 3 and is refused, while one at 103
        // passes.
        if (status.ordinal() < Status.Initialized.ordinal()) {
            mListener.onLogin(1001, "not init success!");
            return;
        }

        if (System.currentTimeMillis() / 1000 - lastLoginTime < 3) {
            mListener.onLogin(1001, "frequently call login!");
            return;
        }
        // Logging in again while logged in removes the current float first.
        if (status.ordinal() == Status.Logined.ordinal())
            Floating.getInstance().destroyFloat();
        lastLoginTime = System.currentTimeMillis() / 1000;
        LoginController.getInstance().login(mActivity);
    }

    /**
     * 获取用户 年龄
     */
    public int getUserAge() {
        // 0 unless status is exactly Logined.
        return status.ordinal() != Status.Logined.ordinal() ? 0 : LoginController.getInstance().getCurrUser().getAge();
    }

    /**
     * 点此实名
     */
    public void realName() {
        // Choosing ok in the confirm dialog opens a RealNameDialog whose own click listener does
        // nothing.
        new NormalDialog(mActivity, ResourceHelper.getStringById(mActivity, "ssc_pay_tip1"), ResourceHelper.getStringById(mActivity, "ssc_left_no")
                , null, ResourceHelper.getStringById(mActivity, "ssc_right_ok"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RealNameDialog(mActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        }).show();
    }

    /**
     * 配置变更
     */
    public void onConfigurationChanged() {
        Floating.getInstance().onConfigurationChanged();
    }

    /**
     * 注销
     */
    public void logout() {
        // Logouted also passes this check, so a second logout reports success again.
        if (status.ordinal() < Status.Logined.ordinal()) return;
        LoginController.getInstance().destroy();
        Floating.getInstance().destroyFloat();
        status = Status.Logouted;
        mListener.onLogout(1000, "logout success!");
    }

    /**
     * 退出
     */
    public void exit() {
        // Teardown runs only on the confirm button; it then clears the listener and the singleton.
        new NormalDialog(mActivity, ResourceHelper.getStringById(mActivity, "ssc_exit_tips"), ResourceHelper.getStringById(mActivity, "ssc_exit_no"), null, ResourceHelper.getStringById(mActivity, "ssc_exit_yes"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginController.getInstance().destroy();
                Floating.getInstance().destroyFloat();
                DBHelper.getInstance().destroy();
                mListener.onExit();
                mListener = null;
                mCenter = null;
            }
        }).show();
    }
}
