/*
 * Callback for one init step: a code and a result of any type.
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback {
    void onResult(int code, Object result);
}
