/*
 * Registers an account by posting the password, the account name and a device string to
 * user/register. UserRegisterRequest answers the handler with a UserLoginSuccess or a failure. Set
 * username and password before post.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.UserRegisterRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class UserRegisterProcess {
    private final String TAG = "UserRegisterProcess";
    private final Context context;
    private String username;
    private String password;

    public UserRegisterProcess(Context context) {
        this.context = context;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Unlike the other process classes here, it returns silently on a null handler, with no log
     * line.
     */
    public void post(Handler handler) {
        if (handler == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("account", username);
        // The device value is MANUFACTURER and MODEL joined by a comma, so "A" and "B" give "A,B".
        // The log line below joins them without a comma, giving "AB".
        params.put("device", Build.MANUFACTURER + "," + Build.MODEL);
        LogUtil.e(TAG, Build.MANUFACTURER + Build.MODEL);
        RequestParamUtil server = new RequestParamUtil("user/register", params);
        UserRegisterRequest userRegisterRequest = new UserRegisterRequest(handler, context);
        x.http().post(server, userRegisterRequest);
    }

}
