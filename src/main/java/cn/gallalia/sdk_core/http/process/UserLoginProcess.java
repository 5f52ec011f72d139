/*
 * Sends an account/password login. The caller sets both values and then calls post. post builds
 * the form and sends it through xUtils in the background, and UserLoginRequest handles the answer
 * for the given Handler.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.UserLoginRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

/**
 * Logs in by account and password; the result comes through UserLoginRequest.
 */
public class UserLoginProcess {
    private static final String TAG = "UserLoginProcess";
    private final Context context;
    private String username;
    private String password;

    public UserLoginProcess(Context context) {
        this.context = context;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * With no handler, post only logs and returns, and no request is made.
     */
    public void post(Handler handler) {
        if (handler == null) {
            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The username is sent under the key account.
        params.put("account", username);
        params.put("password", password);
        RequestParamUtil server = new RequestParamUtil("user/login", params);
        UserLoginRequest loginRequest = new UserLoginRequest(handler, context);
        x.http().post(server, loginRequest);
    }
}
