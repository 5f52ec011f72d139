/*
 * Collects a game role's fields as strings and, through checkParam, refuses an upload when any
 * field is empty. Setters fill it and getters read it back. roleLevel and roleCombat are text, and
 * nothing checks that they are numbers.
 */
package cn.gallalia.sdk_core.entity;

import android.text.TextUtils;

import cn.gallalia.sdk_core.utils.LogUtil;

/**
 * The game's role to upload: userId is the small id that plays it.
 */
public class RoleInfo {
    private static final String TAG = "RoleInfo";
    private String roleId;
    private String userId;
    private String roleName;
    private String roleLevel;
    private String roleCombat;
    private String serverId;
    private String serverName;

    /**
     * False, with a log line, when a field the upload needs is empty.
     */
    public boolean checkParam() {
        // Every field of the class is in this list, checked in order. The first null or "" one is
        // logged by name, and false is returned at once. For example, an empty roleCombat stops
        // the loop before serverId is looked at.
        String[][] fields = {{"roleId", roleId}, {"userId", userId}, {"roleName", roleName},
                {"roleLevel", roleLevel}, {"roleCombat", roleCombat}, {"serverId", serverId},
                {"serverName", serverName}};
        for (String[] field : fields) {
            if (TextUtils.isEmpty(field[1])) {
                LogUtil.e(TAG, "角色参数" + field[0] + "为空");
                return false;
            }
        }
        return true;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getRoleCombat() {
        return roleCombat;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }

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
}
