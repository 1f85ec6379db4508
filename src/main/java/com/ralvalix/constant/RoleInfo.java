/*
 * The role the aggregator hands the channel adapter; numbers are kept as text.
 */
package com.ralvalix.constant;

/**
 * A mutable holder with no logic: every field starts null, and each setter stores its value
 * exactly as given, with no parsing, trimming or checks.
 */
public class RoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String partyName;
    /**
     * Like the level and time fields, this is stored as text; nothing here checks that it holds a
     * number.
     */
    private String hasGold;
    private String vipLevel;
    private String roleCreateTime;

    /**
     * Getters hand back the stored reference, or null for a field never set, so readers must allow
     * for null.
     */
    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getHasGold() {
        return hasGold;
    }

    public void setHasGold(String hasGold) {
        this.hasGold = hasGold;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    /**
     * Takes the creation time as whatever text the caller formats; this class neither fixes a
     * format nor converts it.
     */
    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
