/*
 * Mutable holder of one payment's fields, filled through setters; nothing is checked or converted
 * on the way in or out. Unset fields keep Java's defaults: 0 for appId, 0.0f for both amounts and
 * null for every string, so getSign returns null until setSign runs. Level is text here, unlike
 * the int roleLevel of the psdk RoleInfo.
 */
package com.zendeno.groupsdk.core;

public class FYPayInfo {

    private int appId;
    private String userId;
    private String serverId;
    private String role;
    private String level;
    private String attach;
    private String productName;
    private String productDesc;
    /**
     * Both amounts are floats, which hold about seven significant digits, so 1234567.89f reads
     * back as 1234567.9; nothing here relates orderMoney to money.
     */
    private float orderMoney;
    private float money;
    private String ip;
    private String sign;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
