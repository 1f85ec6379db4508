/* Stand-in for the gateway-auth SDK's monitor record (an outside SDK, not shipped here). */
package com.mobile.auth.gatewayauth.model;

public class UStruct {
    private String action;
    private String startTime;
    private String endTime;
    private String wholeMS;
    private boolean success;

    public void setAction(String action) {
        this.action = action;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWholeMS(String wholeMS) {
        this.wholeMS = wholeMS;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return action + " " + startTime + ".." + endTime + " " + wholeMS + "ms success=" + success;
    }
}
