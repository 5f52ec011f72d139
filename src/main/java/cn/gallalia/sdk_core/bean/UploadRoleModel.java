/*
 * Reports a game role to the server: upload copies the RoleInfo fields into an UploadRoleProcess
 * and posts it with both UploadHandler and the caller's callback. UploadHandler itself only logs
 * the outcome. One instance is shared, and getInstance overwrites the static context on each call,
 * so it must run before upload.
 */
package cn.gallalia.sdk_core.bean;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.gallalia.open.UploadRoleCallBack;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.RoleInfo;
import cn.gallalia.sdk_core.http.process.UploadRoleProcess;
import cn.gallalia.sdk_core.utils.LogUtil;

public class UploadRoleModel {

    private static UploadRoleModel instance;
    private static Context context;

    public static UploadRoleModel getInstance(Context mContext) {
        if (instance == null) {
            instance = new UploadRoleModel();
        }
        context = mContext;
        return instance;
    }

    public void upload(RoleInfo roleInfo, UploadRoleCallBack uploadRoleCallBack) {
        UploadRoleProcess process = new UploadRoleProcess(context);

        process.setSmall_id(roleInfo.getUserId());
        process.setServerId(roleInfo.getServerId());
        process.setServerName(roleInfo.getServerName());
        process.setRoleId(roleInfo.getRoleId());
        process.setRoleName(roleInfo.getRoleName());
        process.setRolelevel(roleInfo.getRoleLevel());
        process.setCombatNumber(roleInfo.getRoleCombat());
        // The caller's callback goes to the process directly; UploadHandler only logs the result.
        process.post(UploadHandler, uploadRoleCallBack);
    }


    /**
     * Bound to the looper of the thread that builds the first instance; success and any other code
     * are only logged.
     */
    Handler UploadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.SUCCESS:
                    LogUtil.e("UploadRoleModel", "上传角色成功");
                    break;

                default:
                    LogUtil.e("UploadRoleModel", "上传角色失败");
                    break;

            }
            // Returning true marks every message as handled, whatever its code.
            return true;
        }
    });
}
