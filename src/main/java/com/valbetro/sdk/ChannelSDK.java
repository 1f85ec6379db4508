/*
 * Adapts one channel's SSPSDK interface to the BaseSDK contract: overrides call super where they
 * do and then forward to SSPSDK, SSPUser or SSPPay, while channel events come back through one
 * GameListener registered in SDKInit and are turned into ChannelSdkCallback calls. Role data given
 * to SDKUploadInfo is kept in rInfo and reused by upLoadInfo and SDKPay, so those depend on an
 * earlier upload. realNameQueried holds back anti-addiction results until onGetChannelRealNameInfo
 * has run. SDKGetOaid works apart from the rest, asking MdidSdkHelper for the device OAID.
 */
package com.valbetro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.valvobex.center.widget.NormalDialog;
import com.valvobex.psdk.GameListener;
import com.valvobex.psdk.SSPPay;
import com.valvobex.psdk.SSPSDK;
import com.valvobex.psdk.SSPUser;
import com.valvobex.psdk.bean.Payment;
import com.ralvalix.constant.RoleInfo;
import com.valbetro.base.BaseSDK;
import com.valbetro.base.ChannelSdkCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSDK extends BaseSDK {
    private static ChannelSDK instance = null;
    private RoleInfo rInfo;
    private boolean realNameQueried = false;

    private ChannelSDK() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two threads
     * that both passed the first check from creating two instances.
     */
    public static ChannelSDK getInstance() {
        if (instance == null) {
            synchronized (ChannelSDK.class) {
                if (instance == null) {
                    instance = new ChannelSDK();
                }
            }
        }
        return instance;
    }

    @Override
    public void SDKInit(Activity ac, ChannelSdkCallback SdkCallback) {
        super.SDKInit(ac, SdkCallback);
        // The game id is read by key from the YyrhParam.cnf config and captured by the listener
        // for every later login.
        final String game_id = RealAssertUtils.getParamCnfValuebyKey(ac, "YyrhParam.cnf", "SS_GAME_ID");
        SSPSDK.getInstance().setGameListener(new GameListener() {
            @Override
            public void onInit(int code) {
            }

            @Override
            public void onLogin(int code, String data) {
                // Only code 1000 with a non-empty token is reported; for a token "abc" the
                // callback receives {"game_id":<configured id>,"token":"abc"}. Any other code, or
                // an empty token, produces no callback.
                if (code == 1000){
                    JSONObject js = new JSONObject();
                    if (judgeStrNull(data)) {
                        return;
                    }
                    try {
                        js.put("game_id", game_id);
                        js.put("token", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getSdkCallback().onLoginChannelCallback(js.toString());
                }
            }

            @Override
            public void onPay(int code, String data) {
            }

            // 注销回调
            @Override
            public void onLogout(int code) {
                if (code == 1000) {
                    getSdkCallback().onLogOutCallback("Game Logout.");
                }
            }

            @Override
            public void onAntiAddiction(int code) {
                // Results are ignored until onGetChannelRealNameInfo sets the flag, which is never
                // cleared afterwards. Code 0 reports no real-name data; any other code is sent as
                // a string inside an array, so code 18 becomes {"rn_data":["rn_age","18"]}.
                if (!realNameQueried) return;
                if (code == 0) {
                    try {
                        getSdkCallback().onGetChannelRealNameCallback(false, "crn", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                JSONObject js = new JSONObject();
                JSONArray js_data = new JSONArray();
                try {
                    js_data.put(0, "rn_age");
                    js_data.put(1, "" + code);
                    js.put("rn_data", js_data);
                    getSdkCallback().onGetChannelRealNameCallback(true, "crn", js.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRealName(int code) {
            }

            @Override
            public void onExit(int code) {
                if (code == 1000) {
//                    1000退出游戏
                    upLoadInfo(4);
                    getSdkCallback().onExiGameCallback(true, "Exit Game.");
                }
            }
        });

        SSPSDK.getInstance().onCreate(ac);
    }

    @Override
    public void SDKLogin(Activity ac, ChannelSdkCallback SdkCallback) {
        super.SDKLogin(ac, SdkCallback);
        // Posts the channel login to the activity's UI thread; its result arrives later through
        // onLogin in the listener.
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SSPUser.getInstance().login();
            }
        });
    }

    @Override
    public void SDKLogout() {
        super.SDKLogout();
        // Submits role data with type 4 before logging out, as onExit does; the logout result
        // comes back through onLogout, which reports only code 1000.
        upLoadInfo(4);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SSPUser.getInstance().logout();
            }
        });
    }

    @Override
    public void SDKUploadInfo(String uploadType, Activity ac, RoleInfo roleInfo) {
        super.SDKUploadInfo(uploadType, ac, roleInfo);
        // The role is stored for every upload type; unrecognised types only update rInfo, while
        // the three known ones map to submit types 1, 2 and 3.
        rInfo = roleInfo;
        if (uploadType.equals("UPLOADTYPE_CREATEROLE")) {
            // 创建角色数据
            upLoadInfo(1);

        } else if (uploadType.equals("UPLOADTYPE_ENTERGAME")) {
            // 登录游戏数据
            upLoadInfo(2);

        } else if (uploadType.equals("UPLOADTYPE_LEVELUP")) {
            // 等级提升
            upLoadInfo(3);
        }
    }

    /**
     * Converts the stored role into the channel's RoleInfo bean with the given type. Level and VIP
     * level are parsed as int and creation time as long, so a non-numeric or null value throws
     * NumberFormatException; with no stored role it returns without submitting.
     */
    private void upLoadInfo(int type) {
        if (rInfo == null){
            return;
        }
        String serverId = rInfo.getServerId();
        String serverName = rInfo.getServerName();
        String roleId = rInfo.getRoleId();
        String roleName = rInfo.getRoleName();
        int roleLevel = Integer.valueOf(rInfo.getRoleLevel());
        String partyName = rInfo.getPartyName();
        String balance = rInfo.getHasGold();
        int vipLevel = Integer.valueOf(rInfo.getVipLevel());
        long roleCTime = Long.valueOf(rInfo.getRoleCreateTime());

        com.valvobex.psdk.bean.RoleInfo mRoleInfo
                = new com.valvobex.psdk.bean.RoleInfo(
                type, serverId, serverName, roleId, roleName,
                roleLevel, partyName, balance, vipLevel, roleCTime);
        SSPUser.getInstance().submitExtraData(mRoleInfo);
    }

    @Override
    public void SDKExit(final Activity ac, ChannelSdkCallback SdkCallback) {
        // When the channel supplies its own exit screen it is used directly; otherwise a
        // confirmation dialog calls exit only from the positive button, the other button having no
        // listener. Either way the result reaches the game through onExit.
        if (SSPUser.getInstance().hasExitUI()) {
            SSPUser.getInstance().exit();
        } else {
            new NormalDialog(ac, "退出游戏？", "不", null, "是的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SSPUser.getInstance().exit();
                }
            }).show();
        }
    }

    @Override
    public void SDKPay(final Activity ac, HashMap<String, Object> payInfo, ChannelSdkCallback SdkCallback) {
        super.SDKPay(ac, payInfo, SdkCallback);
        // pay_money and radio must be numeric strings, since both are parsed with Integer.valueOf;
        // for example "6" becomes 6. Missing VIP level and balance fall back to "0", but balance
        // and creation time come from rInfo, so a role must have been uploaded first.
        String pay_money = (String) payInfo.get("pay_money");

        Integer i_pay_money = Integer.valueOf(pay_money);
        String order_id = (String) payInfo.get("order_id");
        String product_name = (String) payInfo.get("product_name");
        String productId = (String) payInfo.get("productId");
        String role_id = (String) payInfo.get("role_id");
        String role_name = (String) payInfo.get("role_name");
        String role_level = (String) payInfo.get("role_level");
        String server_id = (String) payInfo.get("server_id");
        String server_name = (String) payInfo.get("server_name");
        String party_name = (String) payInfo.get("party_name");
        String order_desc = (String) payInfo.get("order_desc");
        String vip_level = (String) payInfo.get("vip_level");
        String radio = (String) payInfo.get("radio");
        int i_radio = Integer.valueOf(radio);
        // 游戏币占比

        String hasGold = rInfo.getHasGold(); // 余额

        if (vip_level == null) {
            vip_level = "0";
        }
        if (hasGold == null) {
            hasGold = "0";
        }

        // This bean uses type 2 and the role fields from payInfo rather than rInfo, apart from
        // balance and creation time.
        com.valvobex.psdk.bean.RoleInfo mRoleInfo
                = new com.valvobex.psdk.bean.RoleInfo(
                2, server_id, server_name, role_id, role_name,
                Integer.valueOf(role_level), party_name, hasGold,
                Integer.valueOf(vip_level), Long.valueOf(rInfo.getRoleCreateTime()));

        // order_desc fills two Payment fields, and order_id is passed both first and last.
        Payment mPayment = new Payment(order_id, productId, order_desc, order_desc, i_radio, i_pay_money, order_id);
        SSPPay.getInstance().pay(mRoleInfo, mPayment);
    }

    @Override
    public void onGetChannelRealNameInfo(Activity ac) {
        super.onGetChannelRealNameInfo(ac);
        // The flag is set before the query so the onAntiAddiction result it triggers is passed on.
        realNameQueried = true;
        SSPUser.getInstance().queryAntiAddiction();
    }

    @Override
    public void onStart(Activity ac) {
        // Each lifecycle hook below calls super first and then forwards the event to SSPSDK
        // unchanged.
        super.onStart(ac);
        SSPSDK.getInstance().onStart();
    }

    @Override
    public void onPause(Activity ac) {
        super.onPause(ac);
        SSPSDK.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity ac) {
        super.onRestart(ac);
        SSPSDK.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity ac) {
        super.onResume(ac);
        SSPSDK.getInstance().onResume();
    }

    @Override
    public void onStop(Activity ac) {
        super.onStop(ac);
        SSPSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity ac) {
        super.onDestroy(ac);
        SSPSDK.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Activity ac, Intent intent) {
        super.onNewIntent(ac, intent);
        SSPSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(ac, requestCode, resultCode, data);
        SSPSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfigs) {
        super.onConfigurationChanged(newConfigs);
        SSPSDK.getInstance().onConfigurationChanged(newConfigs);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SSPSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True only for null or the empty string; a whitespace-only string counts as non-empty.
     */
    public static boolean judgeStrNull(String code) {
        return code == null || code.equals("");
    }

    /**
     * Scans from the last character back and stops at the first non-digit, so "12a" returns false
     * at 'a'. An empty string returns true because the loop never runs, and Character.isDigit also
     * accepts non-ASCII digits.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void SDKGetOaid() {

        // The listener reports the OAID only when the device supports it and the value is
        // non-empty; otherwise it reports false with an empty string.
        int ret = MdidSdkHelper.InitSdk(getActivity(), true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                if (isSupport && !judgeStrNull(idSupplier.getOAID())) {
                    getSdkCallback().onGetOaidCallback(true, idSupplier.getOAID());
                } else {
                    getSdkCallback().onGetOaidCallback(false, "");
                }
            }
        });

        // Any InitSdk return value other than 1008614 is reported as failure here at once.
        if (ret != 1008614) {
            getSdkCallback().onGetOaidCallback(false, "");
        }
    }
}
