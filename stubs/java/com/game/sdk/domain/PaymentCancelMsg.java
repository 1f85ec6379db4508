/* Stand-in for the com.game.sdk billing SDK's payment result. */
package com.game.sdk.domain;

public class PaymentCancelMsg {
    public String msg;
    public float money;
}
