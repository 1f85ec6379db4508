/*
 * Generic result holder with a String code, a message and an optional payload of type T. Codes
 * compare as text with equals, not against the FYErrorCode ints. The no-argument and two-argument
 * constructors leave the unset fields null.
 */
package com.zendeno.groupsdk.core;

public class FYResultInfo<T> {

    private String code;
    private String msg;
    private T data;

    public FYResultInfo() {
    }

    public FYResultInfo(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public FYResultInfo(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
