/*
 * Posts a request with no parameters to tool/init through xUtils, handing the caller's Handler to
 * an InitDataRequest that acts as the callback.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.InitDataRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class InitDataProcess {
    private final Context context;
    private String phone;

    private static final String TAG = "InitDataProcess";

    public InitDataProcess(Context context) {
        this.context = context;
    }


    public void post(Handler handler) {

        // A null Handler is logged and the method returns without posting.
        if (handler == null) {

            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }


        // The map is left empty before it is passed along with the tool/init path.
        HashMap<String, String> parMap = new HashMap<>();

        RequestParamUtil initDataParam = new RequestParamUtil("tool/init", parMap);
        InitDataRequest initDataRequest = new InitDataRequest(handler, context);
        x.http().post(initDataParam, initDataRequest);
    }
}
