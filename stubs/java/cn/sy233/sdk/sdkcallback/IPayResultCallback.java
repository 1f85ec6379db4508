/* Stand-in for the sy233 platform SDK's pay callback: 0 paid, -1 failed, -2 cancelled. */
package cn.sy233.sdk.sdkcallback;

public interface IPayResultCallback {
    void payResult(int code, String msg);
}
