/*
 * Sends a password-reset request: the caller sets the phone, SMS code and the new password twice,
 * then calls post. post builds the form, RequestParamUtil adds the game, channel, user and token
 * fields and the full URL, and xUtils sends it in the background. DefaultRequest handles the
 * answer for the given Handler.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.DefaultRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

/**
 * Sets a new password with the phone's SMS code.
 */
public class ForgetPwdProcess {
    private static final String TAG = "ForgetPwdProcess";
    private final Context context;
    private String phone;
    private String sms_code;
    private String password;
    private String password_again;

    public ForgetPwdProcess(Context context) {
        this.context = context;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_again(String password_again) {
        this.password_again = password_again;
    }

    /**
     * Must come after the setters. Fields never set go into the form as null values.
     */
    public void post(Handler handler) {
        // Without a handler the answer would have nowhere to go, so nothing is sent.
        if (handler == null) {
            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("sms_code", sms_code);
        params.put("password", password);
        // The second password is sent under the key password_confirm.
        params.put("password_confirm", password_again);
        RequestParamUtil server = new RequestParamUtil("user/forget-pass", params);
        DefaultRequest forgetPwdRequest = new DefaultRequest(handler, context);
        // xUtils sends this in the background, so post returns before the answer arrives.
        x.http().post(server, forgetPwdRequest);
    }
}
