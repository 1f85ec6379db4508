/* Stand-in for the com.game.sdk SDK's shared login state. */
package com.game.sdk.domain;

public class GoagalInfo {
    public static boolean isLogin;
}
