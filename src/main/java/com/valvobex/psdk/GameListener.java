/*
 * Callbacks through which the platform reports each operation's result code, plus data for login
 * and pay, to the game.
 */
package com.valvobex.psdk;

public interface GameListener {
    void onInit(int code);

    void onLogin(int code, String data);

    void onPay(int code, String data);

    void onLogout(int code);

    void onAntiAddiction(int code);

    void onRealName(int code);

    void onExit(int code);
}
