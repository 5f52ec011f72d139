/*
 * Posts an empty parameter map to user/auto-login. UserLoginRequest turns the reply into a
 * UserLoginSuccess or a failure for the handler. A reply code of 888 instead makes BaseRequest
 * clear the token and start a fresh login.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.UserLoginRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class UserAutoLoginProcess {
    private static final String TAG = "UserAutoLoginProcess";
    private final Context context;
    private String username;
    private String password;

    public UserAutoLoginProcess(Context context) {
        this.context = context;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Without a handler the method logs and returns. Otherwise it fires the request asynchronously
     * and returns before any reply comes.
     */
    public void post(Handler handler) {
        if (handler == null) {
            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        RequestParamUtil server = new RequestParamUtil("user/auto-login", params);
        UserLoginRequest loginRequest = new UserLoginRequest(handler, context);
        x.http().post(server, loginRequest);
    }
}
