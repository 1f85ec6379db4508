/*
 * Mutable description of a game role, set field by field. Unlike the psdk RoleInfo, it names the
 * server field serverID and keeps roleLevel and vip as text. Balance, coin and diamond are ints
 * that default to 0. toString lists all twelve fields in declaration order for logging.
 */
package com.zendeno.groupsdk.core;

public class RoleInfo {

    private String cpUid;
    private int dataType;
    private String roleId;
    private String roleName;
    private String serverID;
    private String serverName;
    /**
     * Kept as text, so a level such as "35" passes through unchanged and is never compared as a
     * number here.
     */
    private String roleLevel;
    private String union;
    private String vip;
    private int balance;
    private int coin;
    private int diamond;

    public String getCpUid() {
        return cpUid;
    }

    public void setCpUid(String cpUid) {
        this.cpUid = cpUid;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getUnion() {
        return union;
    }

    public void setUnion(String union) {
        this.union = union;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    @Override
    public String toString() {
        // Values print unquoted and null fields print as null, so a fresh object gives
        // RoleInfo{cpUid=null, dataType=0, roleId=null, ... , diamond=0}; a comma inside a name is
        // not escaped.
        return "RoleInfo{cpUid=" + cpUid
                + ", dataType=" + dataType
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", serverID=" + serverID
                + ", serverName=" + serverName
                + ", roleLevel=" + roleLevel
                + ", union=" + union
                + ", vip=" + vip
                + ", balance=" + balance
                + ", coin=" + coin
                + ", diamond=" + diamond + "}";
    }
}
