/*
 * Sends the phone number and SMS code as a POST to user/phone-login. PhoneLoginRequest turns the
 * reply into a UserLoginSuccess or a failure for the caller's handler. Call both setters before
 * post, because post reads the fields at the moment it runs.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.PhoneLoginRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class PhoneLoginProcess  {
    private static final String TAG="PhoneLoginProcess";
    private final Context context;
    private String phone;
    private String sms_code;
    public PhoneLoginProcess(Context context) {
        this.context=context;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    /**
     * Returns without sending when handler is null. A field that was never set goes into the map
     * as a null value, which HashMap accepts.
     */
    public void post(Handler handler){
        if(handler==null){
            LogUtil.e(TAG,"fun#post handler 为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("sms_code",sms_code);
        RequestParamUtil server = new RequestParamUtil("user/phone-login", params);
        PhoneLoginRequest phoneLoginRequest = new PhoneLoginRequest(handler, context);
        x.http().post(server,phoneLoginRequest);
    }
}
