/*
 * Describes the game's role as one immutable value that the constructor sets in full. Getters
 * cover seven of the ten fields. PayAdapter.pay reads serverId, roleId, roleName and roleLevel for
 * its order request, turning the int level into decimal text such as "35". SSPUser passes the
 * whole object on to the plug-in's submitExtraData.
 */
package com.valvobex.psdk.bean;

public class RoleInfo {
    private final int dataType;
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String partyName;
    private final String balance;
    private final int vipLevel;
    private final long roleCTime;

    public RoleInfo(int dataType, String serverId, String serverName, String roleId, String roleName,
                    int roleLevel, String partyName, String balance, int vipLevel, long roleCTime) {
        this.dataType = dataType;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.partyName = partyName;
        this.balance = balance;
        this.vipLevel = vipLevel;
        this.roleCTime = roleCTime;
    }

    public int getDataType() {
        return dataType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
