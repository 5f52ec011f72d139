/*
 * Posts the phone number set through SetPhone to sms/forget-pass through xUtils, using a
 * DefaultRequest built on the caller's Handler as the callback. SetPhone must come first, or the
 * phone parameter is null.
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

public class ForgetPwdGetSmsCodeProcess {
    private final Context context;
    private static final String TAG = "ForgetPwdGetSmsCodeProcess";
    private String phone;

    public ForgetPwdGetSmsCodeProcess(Context context) {
        this.context = context;
    }

    public void SetPhone(String phone) {
        this.phone = phone;

    }

    public void post(Handler handler) {

        // Returns after logging when the Handler is null, so no request is sent.
        if (handler == null) {

            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }

        Map<String, String> parMap = new HashMap<>();


        // Only the phone key is sent.
        parMap.put("phone", this.phone);


        RequestParamUtil smsCodeParam = new RequestParamUtil("sms/forget-pass", parMap);
        DefaultRequest smsCodeRequest = new DefaultRequest(handler, context);
        x.http().post(smsCodeParam, smsCodeRequest);
    }
}
