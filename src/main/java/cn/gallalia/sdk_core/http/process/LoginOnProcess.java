/*
 * Posts a request with no parameters to user/equipment-login through xUtils, with a DefaultRequest
 * around the caller's Handler as the callback.
 */
package cn.gallalia.sdk_core.http.process;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.DefaultRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class LoginOnProcess {


    private final Context context;

    private static final String TAG = "LoginOnProcess";

    /**
     * Takes an Activity but stores it only as a Context; the explicit super call just runs
     * Object's constructor.
     */
    public LoginOnProcess(Activity context){
        super();
        this.context=context;
    }


    public void post(Handler handler) {

        // With no Handler it logs and returns, sending nothing.
        if (handler == null) {

            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }

        HashMap<String, String> parMap = new HashMap<>();

        RequestParamUtil loginOnParam = new RequestParamUtil("user/equipment-login", parMap);
        DefaultRequest loginOnRequest = new DefaultRequest(handler, context);
        x.http().post(loginOnParam, loginOnRequest);
    }

}
