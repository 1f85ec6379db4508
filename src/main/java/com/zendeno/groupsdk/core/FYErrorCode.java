/*
 * Result codes as ints, whereas FYResultInfo carries its code as a String.
 */
package com.zendeno.groupsdk.core;

public class FYErrorCode {
    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;
    public static final int CANCEL = -2;
}
