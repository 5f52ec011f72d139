/*
 * Asks game/force-update, with no parameters, whether an update is needed. UpdateRequest then
 * hands the parsed UpdataData, or a failure, to the caller's handler.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.UpdateRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

/**
 * 检测更新
 */
public class UpdateProcess {
    private final Context context;

    public UpdateProcess(Context context) {
        this.context=context;
    }

    /**
     * x.http().post returns at once and the reply arrives later in UpdateRequest.onSuccess, so
     * nothing here waits for it.
     */
    public void post(Handler handler){
        if(handler==null){
            LogUtil.e("UpdataProcess", "fun#post handler 为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        RequestParamUtil server = new RequestParamUtil("game/force-update", params);
        UpdateRequest updateRequest = new UpdateRequest(handler, context);
        x.http().post(server, updateRequest);
    }

}
