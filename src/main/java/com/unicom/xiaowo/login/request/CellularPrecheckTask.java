/*
 * Switches onto the cellular network and then runs the precheck request over it, timing the switch
 * in a UStruct record. NetworkRouter.requestCellularNetwork drives the switch. Its RouteCallback
 * either continues with AuthRequester.requestWithNetwork on the granted Network or reports code 2
 * and releases the route itself.
 */
package com.unicom.xiaowo.login.request;

import android.content.Context;
import android.net.Network;

import com.mobile.auth.gatewayauth.model.UStruct;
import com.unicom.xiaowo.login.network.NetworkRouter;

class CellularPrecheckTask implements Runnable {

    final ResultCallback callback;
    final AuthRequester requester;
    final Context context;
    final int slot;

    CellularPrecheckTask(AuthRequester requester, Context context, int slot, ResultCallback callback) {
        this.requester = requester;
        this.context = context;
        this.slot = slot;
        this.callback = callback;
    }

    public void run() {
        // Final so the anonymous callback can fill in the end time and outcome once the switch
        // completes.
        final UStruct uStruct = new UStruct();
        // The same URL is the request target and, on devices below API 21, the host that the route
        // is added for.
        String precmdUrl = System.getProperty("sdk.server", "https://auth-gateway.example/") + "openapi/netauth/precheck/wp?";
        uStruct.setAction("cucc.switch.wifi.to.4g");
        uStruct.setStartTime(com.mobile.auth.gatewayauth.utils.b.a());
        NetworkRouter.RouteCallback routeCallback = new NetworkRouter.RouteCallback() {
            public void onResult(boolean success, Network network) {
                uStruct.setEndTime(com.mobile.auth.gatewayauth.utils.b.a());
                // Whole time is the current clock minus the stored start time, in milliseconds,
                // kept as a string.
                uStruct.setWholeMS(String.valueOf(System.currentTimeMillis()
                        - com.mobile.auth.gatewayauth.utils.b.a(uStruct.getStartTime())));
                uStruct.setSuccess(success);
                if (success) {
                    // On success the route is left held so the follow-up request can use the
                    // granted Network.
                    AuthRequester.requestWithNetwork(requester, context, slot, precmdUrl, network, callback);
                    com.mobile.auth.gatewayauth.d.a.a(context).a(uStruct);
                } else {
                    com.mobile.auth.gatewayauth.d.a.a(context).a(uStruct);
                    callback.onResult(2, "获取鉴权信息失败");
                    // Only the failure branch releases here, after reporting code 2.
                    NetworkRouter.getInstance().release();
                }
            }
        };
        NetworkRouter.getInstance().requestCellularNetwork(context, precmdUrl, routeCallback);
    }

}
