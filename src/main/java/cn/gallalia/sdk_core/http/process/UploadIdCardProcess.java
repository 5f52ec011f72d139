/*
 * Posts an ID card number and a real name to user/change-id-card. The reply goes through
 * DefaultRequest, so the handler learns only success, with an empty string, or failure. Both
 * setters must run before post.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.DefaultRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class UploadIdCardProcess {
    private static final String TAG="UploadIdCardProcess";
    private final Context context;
    private String idCard;
    private String realName;


    public UploadIdCardProcess(Context context) {
        this.context=context;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * A null handler stops the call after a log line. Unset fields are sent as null map values
     * under the keys id_card and real_name.
     */
    public void post(Handler handler){
        if(handler==null){
            LogUtil.e(TAG,"fun#post handler 为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id_card",idCard);
        params.put("real_name",realName);
        RequestParamUtil server = new RequestParamUtil("user/change-id-card", params);
        DefaultRequest uploadIdCardRequest = new DefaultRequest(handler, context);
        x.http().post(server,uploadIdCardRequest);
    }
}
