/*
 * Sends the nickname given to setNickName as a POST to user/add-small through xUtils, with a
 * DefaultRequest wrapping the caller's Handler as the callback. setNickName must run before post,
 * or the nickname parameter is null.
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

public class AddSmallUserProcess {

    private final Context context;
    private String nickname;

    private static final String TAG = "AddSmallUserProcess";

    public AddSmallUserProcess(Context context) {
        this.context = context;
    }

    public void setNickName(String NickName) {
        this.nickname = NickName;

    }

    /**
     * A null Handler logs an error and returns before any request is built or sent.
     */
    public void post(Handler handler) {

        if (handler == null) {

            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }
        Map<String, String> parMap = new HashMap<>();

        parMap.put("nickname", this.nickname);
        LogUtil.e("nickname", nickname);

        RequestParamUtil addUserParam = new RequestParamUtil("user/add-small", parMap);
        DefaultRequest addSmallUserRequest = new DefaultRequest(handler, context);
        x.http().post(addUserParam, addSmallUserRequest);
    }
}
