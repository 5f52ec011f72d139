/*
 * Posts a request with no parameters to tool/menu-config through xUtils, with a FuncationRequest
 * built on the caller's Handler as the callback.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.FuncationRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class FuncationProcess {
    private final Context context;
    /**
     * An instance field here, used only as the log tag in post.
     */
    private String TAG = "FuncationProcess";

    public FuncationProcess(Context context) {
        this.context = context;
    }

    public void post(Handler handler) {

        // A null Handler logs and returns before any request is created.
        if (handler == null) {

            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }


        HashMap<String, String> parMap = new HashMap<>();

        RequestParamUtil funcationParam = new RequestParamUtil("tool/menu-config", parMap);
        FuncationRequest funcationRequest = new FuncationRequest(handler, context);
        x.http().post(funcationParam, funcationRequest);
    }
}
