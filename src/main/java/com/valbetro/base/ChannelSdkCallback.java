/*
 * Channel results an adapter reports back to the aggregator: login data, logout, real-name info,
 * the exit choice and the OAID.
 */
package com.valbetro.base;

public interface ChannelSdkCallback {
    void onLoginChannelCallback(String data);

    void onLogOutCallback(String msg);

    void onGetChannelRealNameCallback(boolean success, String type, String data);

    void onExiGameCallback(boolean exit, String msg);

    void onGetOaidCallback(boolean success, String oaid);
}
