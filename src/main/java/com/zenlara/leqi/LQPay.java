/*
 * Turns a platform payment into an FY SDK payment request and reports the outcome through the
 * SSPSDK listener. pay first writes the role level into the payment's channel info and then hands
 * off to the base adapter. payByChannel builds the request from role and payment fields, plus an
 * ip and sign read as JSON from the channel info. Success sends 1000 with the order id; failure,
 * cancel or any exception sends 1001 with a message.
 */
package com.zenlara.leqi;

import android.text.TextUtils;

import com.zendeno.groupsdk.core.FYGameSDK;
import com.zendeno.groupsdk.core.FYPayCallback;
import com.zendeno.groupsdk.core.FYPayInfo;
import com.zendeno.groupsdk.core.FYResultInfo;
import com.valvobex.psdk.SSPSDK;
import com.valvobex.psdk.adapter.PayAdapter;
import com.valvobex.psdk.bean.Payment;
import com.valvobex.psdk.bean.RoleInfo;
import com.valvobex.utils.SDKUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class LQPay extends PayAdapter {
    @Override
    protected void payByChannel(RoleInfo roleInfo, final Payment payment) {
        FYPayInfo info = new FYPayInfo();
        // GROUP_APPID metadata must be an integer string; this parse sits before the try block, so
        // its failure reaches the caller rather than the listener.
        int appId = Integer.parseInt(SDKUtils.getMetaData(SSPSDK.getInstance().getContext(), "GROUP_APPID"));
        info.setAppId(appId);
        // Uses the uid that LQUser saves on login, or an empty string if none was stored.
        info.setUserId(SDKUtils.getSP(SSPSDK.getInstance().getContext(), "lq_uid", ""));
        info.setServerId(encode(roleInfo.getServerName()));
        info.setRole(encode(roleInfo.getRoleName()));
        info.setLevel("" + roleInfo.getRoleLevel());
        info.setAttach(payment.getOrderId());
        info.setProductName(encode(payment.getProductName()));
        info.setProductDesc(encode(payment.getProductDesc()));
        info.setOrderMoney(payment.getProductPrice());
        try {
            // A missing ip or sign, channel info that isn't JSON, or an exception from the SDK
            // call all land in the catch and are reported as 1001.
            JSONObject data = new JSONObject(payment.getChannelInfo());
            info.setIp(encode(data.getString("ip")));
            info.setSign(data.getString("sign"));
            FYGameSDK.defaultSDK().pay(SSPSDK.getInstance().getContext(), info, new FYPayCallback() {
                @Override
                public void paySuccess(FYResultInfo fyResultInfo) {
                    SSPSDK.getInstance().getListener().onPay(1000, payment.getOrderId());
                }

                @Override
                public void payFailure(FYResultInfo fyResultInfo) {
                    SSPSDK.getInstance().getListener().onPay(1001, fyResultInfo.getMsg());
                }

                @Override
                public void payCancel(FYResultInfo fyResultInfo) {
                    SSPSDK.getInstance().getListener().onPay(1001, fyResultInfo.getMsg());
                }
            });
        } catch (Exception e) {
            SSPSDK.getInstance().getListener().onPay(1001, e.getLocalizedMessage());
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    /**
     * URL-encodes in UTF-8; null or empty input gives the empty string, and so would an encoding
     * failure.
     */
    private String encode(String val) {
        String result = "";
        if (TextUtils.isEmpty(val)) return result;
        try {
            result = URLEncoder.encode(val, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return result;
    }

    @Override
    public void pay(RoleInfo roleInfo, Payment payment) {
        payment.setChannelInfo("" + roleInfo.getRoleLevel());
        super.pay(roleInfo, payment);
    }
}
