/*
 * Posts a request with no parameters to tool/real-auth-status through xUtils, passing the caller's
 * Handler to a CertificationCheckRequest that serves as the callback.
 */
package cn.gallalia.sdk_core.http.process;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.CertificationCheckRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class CertificationCheckProcess {
    private Context context;

    /**
     * Accepts only an Activity and keeps it as a Context for the callback object.
     */
    public CertificationCheckProcess(Activity activity) {
        this.context = activity;
    }

    /**
     * 认证状态查询
     */
    public void post(Handler handler) {

        if (handler == null) {
            LogUtil.e("CertificationProcess", "fun#post handler 为空");
            return;
        }


        // The map stays empty; only the path is given to RequestParamUtil from here.
        HashMap<String, String> parMap = new HashMap<>();

        RequestParamUtil certificationParam = new RequestParamUtil("tool/real-auth-status", parMap);
        CertificationCheckRequest certificationCheckRequest = new CertificationCheckRequest(handler, context);
        x.http().post(certificationParam, certificationCheckRequest);
    }
}
