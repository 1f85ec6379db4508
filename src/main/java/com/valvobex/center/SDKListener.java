/*
 * The game's callbacks for the center's init, login, logout and exit.
 */
package com.valvobex.center;

public interface SDKListener {
    void onInit(int code, String msg);

    void onLogin(int code, String data);

    void onLogout(int code, String msg);

    void onExit();
}
