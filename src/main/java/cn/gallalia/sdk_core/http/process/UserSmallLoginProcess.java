/*
 * Posts a single small_id to user/small-login and lets UserSmallLoginRequest report the reply to
 * the handler. setSmallId must run before post even though it appears after it in the file, since
 * post reads the field when called.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.UserSmallLoginRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class UserSmallLoginProcess {
    private static final String TAG="UserSmallLoginProcess";
    private final Context context;
    private String smallId;

    public UserSmallLoginProcess(Context context) {
        this.context = context;
    }

    /**
     * A null handler aborts with a log line. A smallId that was never set is put in the map as
     * null.
     */
    public void post(Handler handler){
        if (handler == null) {
            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("small_id", smallId);
        RequestParamUtil server = new RequestParamUtil("user/small-login", params);
        UserSmallLoginRequest smallLoginRequest = new UserSmallLoginRequest(handler, context);
        x.http().post(server, smallLoginRequest);
    }

    public void setSmallId(String smallId) {
        this.smallId = smallId;
    }
}
