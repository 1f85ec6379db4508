/*
 * Abstract class: a subclass must implement all three payment outcomes, each given an
 * FYResultInfo.
 */
package com.zendeno.groupsdk.core;

public abstract class FYPayCallback {
    public abstract void paySuccess(FYResultInfo resultInfo);

    public abstract void payFailure(FYResultInfo resultInfo);

    public abstract void payCancel(FYResultInfo resultInfo);
}
