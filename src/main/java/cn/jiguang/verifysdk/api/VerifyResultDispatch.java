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
    final String key;
    /**
     * 回调返回的token
     */
    final String value;

    VerifyResultDispatch(VerifyNumberListener parent, String key, String value) {
        this.parent = parent;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        this.parent.sdk.realVerifyNumber(this.key, this.parent.number, this.value, this.parent.request);
    }
}
