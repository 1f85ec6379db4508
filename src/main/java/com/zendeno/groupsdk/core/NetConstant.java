/*
 * The group server's endpoints. ChannelInfo appends appId + "/" + agentId to each. The base comes
 * from the system property sdk.server.
 */
package com.zendeno.groupsdk.core;

public class NetConstant {

    public static final String BASE_URL = System.getProperty("sdk.server", "http://127.0.0.1:8765/");

    public static final String login_url = BASE_URL + "fy/login/";
    public static final String order_url = BASE_URL + "fy/order/";
    public static final String submit_role_url = BASE_URL + "fy/role/";
    public static final String limit_submit_url = BASE_URL + "fy/limit/";
}
