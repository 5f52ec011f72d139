/*
 * Posts a request with no parameters to user/equipment-down through xUtils, with a DefaultRequest
 * wrapping the caller's Handler as the callback.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.DefaultRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class LoginDownProcess {

    private final Context context;

    private static final String TAG = "LoginDownProcess";

    public LoginDownProcess(Context context){
        this.context=context;
    }


    /**
     * Each call builds a fresh map, parameter object and callback, so one instance can post more
     * than once; a null Handler logs and returns first.
     */
    public void post(Handler handler) {

        if (handler == null) {

            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }

        HashMap<String, String> parMap = new HashMap<>();

        RequestParamUtil loginDownParam = new RequestParamUtil("user/equipment-down", parMap);
        DefaultRequest loginDownRequest = new DefaultRequest(handler, context);
        x.http().post(loginDownParam, loginDownRequest);
    }
}
