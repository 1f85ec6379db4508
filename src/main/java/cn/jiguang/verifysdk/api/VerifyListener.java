package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** The flow's code, the operator (the header) and the token or message. */
    void onResult(int code, String header, String result);
}
