/*
 * Fetches user/small-list with no parameters. UserSmallListRequest passes the handler a
 * UserSmallListSuccess built from the reply's JSON array, or a failure.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.UserSmallListRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class UserSmallListProcess {
    private static final String TAG="UserSmallListProcess";
    private final Context context;
    public UserSmallListProcess(Context context) {
        this.context = context;
    }

    /**
     * Logs and returns when handler is null, and then no result is ever delivered.
     */
    public void post(Handler handler){
        if (handler == null) {
            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        RequestParamUtil server = new RequestParamUtil("user/small-list", params);
        UserSmallListRequest smallListRequest = new UserSmallListRequest(handler, context);
        x.http().post(server, smallListRequest);
    }
}
