/*
 * Posts the password and its confirmation to user/change-pass through xUtils, with a
 * DefaultRequest around the caller's Handler as the callback. Any value not set before post is
 * sent as null.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.DefaultRequest;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class ConfirmPwdProcess {
    private final Context context;
    private String pwd;
    private String confirm_pwd;

    private static final String TAG = "ConfirmPwdProcess";

    public ConfirmPwdProcess(Context context) {
        this.context = context;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setConfirm_pwd(String confirm_pwd) {
        this.confirm_pwd = confirm_pwd;
    }

    /**
     * A null Handler returns without logging or sending anything.
     */
    public void post(Handler handler) {

        if (handler == null) {
            return;
        }
        HashMap<String, String> parMap = new HashMap<>();

        // Both values are sent as given, with no local check that they match.
        parMap.put("password", this.pwd);
        parMap.put("password_confirm", this.confirm_pwd);

        RequestParamUtil confirmPwdParam = new RequestParamUtil("user/change-pass", parMap);
        DefaultRequest confirmPwdRequest = new DefaultRequest(handler, context);
        x.http().post(confirmPwdParam, confirmPwdRequest);
    }
}
