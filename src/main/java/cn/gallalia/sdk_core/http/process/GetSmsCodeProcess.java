/*
 * Posts the phone number from SetPhone to sms/register through xUtils, with a DefaultRequest
 * around the caller's Handler as the callback. SetPhone has to be called before post, or phone is
 * null in the parameters.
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

public class GetSmsCodeProcess {

    private final Context context;
    private String phone;

    private static final String TAG = "GetSmsCodeProcess";

    public GetSmsCodeProcess(Context context) {
        this.context = context;
    }

    public void SetPhone(String phone) {
        this.phone = phone;
    }

    public void post(Handler handler) {

        // A null Handler stops the call after logging.
        if (handler == null) {

            LogUtil.e(TAG, "fun#post handler 为空");
            return;
        }
        Map<String, String> parMap = new HashMap<>();

        // The phone number is written to the log before it is added to the parameters.
        LogUtil.e("phone", phone);
        parMap.put("phone", this.phone);

        RequestParamUtil smsCodeParam = new RequestParamUtil("sms/register", parMap);
        DefaultRequest smsCodeRequest = new DefaultRequest(handler, context);
        x.http().post(smsCodeParam, smsCodeRequest);
    }
}
