/*
 * Base of the pay plug-in. pay posts the role and payment to the platform's order endpoint, puts
 * the reply's data (JSON with the order's ip and sign) into the payment's channelInfo and then
 * hands the payment to payByChannel; a refused or failed order answers onPay(1001, msg).
 */
package com.valvobex.psdk.adapter;

import com.valvobex.psdk.SSPSDK;
import com.valvobex.psdk.bean.Payment;
import com.valvobex.psdk.bean.RoleInfo;
import com.valvobex.utils.http.HttpListener;
import com.valvobex.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class PayAdapter {
    public static final String ORDER_URL = HttpUtils.BASE_URL + "ssp/order";

    public void pay(final RoleInfo roleInfo, final Payment payment) {
        Map<String, String> params = new HashMap<>();
        params.put("server_id", roleInfo.getServerId());
        params.put("role_id", roleInfo.getRoleId());
        params.put("role_name", roleInfo.getRoleName());
        params.put("role_level", "" + roleInfo.getRoleLevel());
        params.put("order_id", payment.getOrderId());
        params.put("product_id", payment.getProductId());
        params.put("product_name", payment.getProductName());
        params.put("price", "" + payment.getProductPrice());
        params.put("ratio", "" + payment.getRatio());
        params.put("extra", payment.getExtra());
        params.put("channel_info", payment.getChannelInfo());
        HttpUtils.post(ORDER_URL, params, new HttpListener() {
            @Override
            public void onResponse(JSONObject data) {
                payment.setChannelInfo(data.toString());
                payByChannel(roleInfo, payment);
            }

            @Override
            public void onFailed(int code, String msg) {
                SSPSDK.getInstance().getListener().onPay(1001, msg);
            }
        });
    }

    protected abstract void payByChannel(RoleInfo roleInfo, Payment payment);

    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
