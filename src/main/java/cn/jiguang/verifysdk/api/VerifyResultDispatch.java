/*
 * Carries the header and token from a successful token step to the SDK's realVerifyNumber, along
 * with the listener's phone number and request. The check runs on whichever thread executes this
 * runnable.
 */
package cn.jiguang.verifysdk.api;

class VerifyResultDispatch implements Runnable {
    /**
     * VerifyNumberListener对象
     */
    final VerifyNumberListener parent;
    /**
     * 回调返回的header
     */
    final String header;
    /**
     * 回调返回的token
     */
    final String token;

    VerifyResultDispatch(VerifyNumberListener parent, String header, String token) {
        this.parent = parent;
        this.header = header;
        this.token = token;
    }

    @Override
    public void run() {
        this.parent.sdk.realVerifyNumber(this.header, this.parent.number, this.token, this.parent.request);
    }
}
