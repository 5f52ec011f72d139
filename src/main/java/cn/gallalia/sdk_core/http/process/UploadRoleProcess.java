/*
 * Collects a role's details through setters and posts them to user-play-info/upload-role-info.
 * UploadRoleRequest then reports the outcome twice, first to the UploadRoleCallBack and then to
 * the handler, each with Constant.SUCCESS or Constant.FAIL. Each post builds a fresh map and
 * request object from the current fields, so one instance can be posted again after some setters
 * change.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.open.UploadRoleCallBack;
import cn.gallalia.sdk_core.http.request.UploadRoleRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class UploadRoleProcess {
    private static String Tag="UploadRoleProcess";
    private final Context context;
    private String small_id;
    private String server_id;
    private String server_name;
    private String role_level;
    private String role_id;
    private String role_name;
    /**
     * Sent under the lower-case key combat_number.
     */
    private String Combat_Number;


    public UploadRoleProcess(Context context) {
        this.context = context;
    }

    public void setSmall_id(String small_id) {
        this.small_id = small_id;
    }

    public void setServerId(String serverId) {
        this.server_id = serverId;
    }

    public void setServerName(String serverName) {
        this.server_name = serverName;
    }

    public void setRoleId(String roleId) {
        this.role_id = roleId;
    }

    public void setRoleName(String roleName) {
        this.role_name = roleName;
    }

    public void setRolelevel(String rolelevel) {
        this.role_level = rolelevel;
    }

    public void setCombatNumber(String combatNumber){
        this.Combat_Number=combatNumber;
    }

    /**
     * When handler is null the method returns after logging, and callback is never invoked. When
     * handler is set, callback must not be null, because UploadRoleRequest calls it on every reply
     * without a check. Fields that were never set go out as null values.
     */
    public void post(Handler handler,UploadRoleCallBack callback){
        if(handler==null){
            LogUtil.e(Tag, "fun#post handler 为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("small_id",small_id);
        params.put("role_level",role_level);
        params.put("server_id",server_id);
        params.put("server_name",server_name);
        params.put("role_id",role_id);
        params.put("role_name",role_name);
        params.put("combat_number",Combat_Number);
        RequestParamUtil server = new RequestParamUtil("user-play-info/upload-role-info", params);

        UploadRoleRequest uploadRoleRequest = new UploadRoleRequest(handler, context,callback);
        x.http().post(server, uploadRoleRequest);

    }
}
