/*
 * Registers this SDK's player, payment and role activity with a remote server over HTTP POST,
 * using two channel IDs read once from the app manifest. getChannelInfo must run first, because
 * every URL is built from the static appId and agentId, which stay 0 until it fills them. Each
 * request parses the JSON reply, and only a reply whose "code" is 1 counts as success. login and
 * pay hand that result to the caller's callback. submitRole and getLimitInfo store the reply's
 * values in SPUtils, where FYGameSDK.submitRole reads them later to decide whether to report a
 * role.
 */
package com.zendeno.groupsdk.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfo {

    /**
     * Shared by every request in this class and appended to each URL as appId + "/" + agentId.
     */
    private static int agentId;
    private static int appId;

    /**
     * Bundle.getInt returns 0 for a key that is absent or not an int, so a missing entry quietly
     * yields ID 0 rather than an error.
     */
    public static void getChannelInfo(Activity context){
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            agentId = appInfo.metaData.getInt("GROUP_AGENTID");
            appId = appInfo.metaData.getInt("GROUP_APPID");
        } catch (PackageManager.NameNotFoundException e){
            // On a lookup failure the IDs keep their earlier values, which are 0 if nothing has
            // set them yet.
            e.printStackTrace();
        }
    }

    /**
     * 上报登录信息
     */
     protected static void login(Activity activity,FYUserInfo userInfo, FYLoginCallback loginCallback){

        // Sends the uid, auth flag and birthday that FYGameSDK.submitLoginData assembled, and
        // calls loginSuccess with the server's "data" object turned into an FYUserInfo.
        Map<String,String> map = new HashMap<String, String>();
         // For example, appId 5 and agentId 12 give login_url followed by "5/12".
         String url = NetConstant.login_url + appId + "/" +agentId;
         String uid = userInfo.getUserid();
         int isAuthenticated = userInfo.getIsAuthenticated();
         String birthday = userInfo.getBirthday();
         map.put("uid",uid);
         // Sent as text, so the 1 or 0 set in submitLoginData arrives as "1" or "0".
         map.put("isAuthenticated",isAuthenticated+"");
         map.put("birthday",birthday);
         OkHttpUtil.getInstance().post(url, map, new Callback() {
             @Override
             public void onResponse(Call call, Response response) throws IOException {

                 try {
                     // The body can be read only once, so the whole reply is buffered here before
                     // parsing.
                     String result = response.body().string();
                     JSONObject jsonObject = new JSONObject(result);
                     if (jsonObject != null){
                         // A reply without an int "code" throws JSONException, which is caught
                         // below and ends in loginFailure.
                         int code = jsonObject.getInt("code");
                         // Any code other than 1 ends in loginFailure with the server's msg.
                         if (1 == code){
                             FYResultInfo<String> resultInfo = new FYResultInfo<>();
                             resultInfo.setCode("" + FYErrorCode.SUCCESS);
                             resultInfo.setMsg("登录成功");
                             //此处可返回用户信息等[由渠道自行选择]
                             JSONObject data = jsonObject.getJSONObject("data");
                             resultInfo.setData(data.toString());
                             loginCallback.loginSuccess(JSON.parseObject(resultInfo.getData(), FYUserInfo.class));
                         } else {
                             loginCallback.loginFailure(new FYResultInfo<>("" + FYErrorCode.FAILURE, jsonObject.optString("msg") + "登录失败"));
                         }
                     }
                 } catch (JSONException | IOException e) {
                     e.printStackTrace();
                     loginCallback.loginFailure(new FYResultInfo<>("" + FYErrorCode.FAILURE, "登录失败"));
                 }
             }

             @Override
             public void onFailure(Call call, IOException e) {
                 Log.e("TAG", "登录接口失败： " + e.toString());
                 loginCallback.loginFailure(new FYResultInfo<>("" + FYErrorCode.FAILURE, "登录失败"));
             }
         });

    }

    /**
     * 支付
     */
    public static void pay(Activity context,FYPayInfo payInfo, FYPayCallback payCallback) {
        // Creates a server-side order before the platform payment. The result is delivered to
        // payCallback, which FYGameSDK.pay or GamePayCallback then uses to start the real payment.
        String url = NetConstant.order_url + appId + "/" + agentId;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(payInfo.getUserId()));
        params.put("attach", payInfo.getAttach());
        params.put("money", String.valueOf(payInfo.getOrderMoney()));
        params.put("server", String.valueOf(payInfo.getServerId()));
        params.put("role", String.valueOf(payInfo.getRole()));
        params.put("ip", payInfo.getIp());
        params.put("title", payInfo.getProductName());
        // The sign comes from the caller unchanged and is not computed in this method.
        params.put("sign", payInfo.getSign());
        //角色等级
        params.put("level", payInfo.getLevel());

        OkHttpUtil.getInstance().post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                payCallback.payFailure(new FYResultInfo<>(""+FYErrorCode.FAILURE,"支付失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject != null) {
                        int code = jsonObject.getInt("code");
                        // "msg" is read before the code is checked, so a reply missing "msg"
                        // throws and ends in payFailure.
                        String msg = jsonObject.getString("msg");
                        if (1 != code) {
                            // The server's msg is put in front of the failure text, and the result
                            // carries no data.
                            payCallback.payFailure(new FYResultInfo<>(""+FYErrorCode.FAILURE,msg+"支付失败"));
                        } else {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String order = data.getString("order");
                            double orderMoney = data.getDouble("money");
                            // A fresh FYPayInfo carries the server's order number in attach and
                            // the server's amount in money. Callers read these values in place of
                            // the values they sent.
                            FYPayInfo info = new FYPayInfo();
                            info.setAttach(order);
                            info.setMoney((float) orderMoney);
                            info.setProductName(payInfo.getProductName());
                            payCallback.paySuccess(new FYResultInfo<>(""+FYErrorCode.SUCCESS,msg+"支付成功",info));
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    payCallback.payFailure(new FYResultInfo<>(""+FYErrorCode.FAILURE,"支付失败"));
                }
            }
        });
    }


    /**
     * 提交角色信息
     */
    public static void submitRole(final RoleInfo info){
        // Reports a role to the server. Only FYGameSDK.submitRole calls it, after its own change
        // and time checks have passed.
        String url = NetConstant.submit_role_url + appId + "/" + agentId;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", info.getCpUid());
        params.put("type", String.valueOf(info.getDataType()));
        params.put("role_id",info.getRoleId());
        params.put("role_name",info.getRoleName());
        //区服ID
        params.put("server_id",info.getServerID());
        //区服名称
        params.put("server_name",info.getServerName());
        //角色等级
        params.put("role_level",info.getRoleLevel());
        params.put("union",info.getUnion());
        OkHttpUtil.getInstance().post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject != null) {
                        int code = jsonObject.getInt("code");
                        if (1 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The limit is stored per player under uid + "timeStamp".
                            // FYGameSDK.submitRole compares it with the current time in seconds,
                            // so a stored 1000 blocks reports while now is 999 or less.
                            long timeStamp = data.getLong("limit_timestamp");
                            Log.e("TAG","timeStamp-->"+timeStamp);
                            try{
                                // A failure to store is swallowed, and then the previous limit, or
                                // 0 when none was stored, stays in effect.
                                SPUtils.getInstance().put(info.getCpUid()+"timeStamp",timeStamp);
                            }catch (Exception e){}
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 角色信息提交时间限制
     */
    public static void getLimitInfo(){
        // Fetches whether role reporting is throttled and stores the answer under "limit".
        // FYGameSDK.submitRole treats 1 as report only when changed, 0 as always, and any other
        // value as never.
        String url = NetConstant.limit_submit_url + appId + "/" + agentId;
        OkHttpUtil.getInstance().post(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject != null) {
                        int code = jsonObject.getInt("code");
                        if (1 == code) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            int limit = data.getInt("is_limit");
                            Log.e("TAG","limit-->"+limit);
                            SPUtils.getInstance().put("limit",limit);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
