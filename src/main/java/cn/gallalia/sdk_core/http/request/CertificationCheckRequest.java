/*
 * Turns the reply to a certification check into a CertificationCheckData, gives it the context,
 * and sends it to the handler with Constant.SUCCESS. Any other outcome sends Constant.FAIL with
 * requestMessage. The super call must come first, since it fills requestCode and requestJsonData.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.CertificationCheckData;
import cn.gallalia.sdk_core.utils.HandlerUtil;
import cn.gallalia.sdk_core.utils.LogUtil;

public class CertificationCheckRequest extends BaseRequest {
    private final Handler handler;
    private final Context context;
    public CertificationCheckRequest(Handler handler, Context context) {
        super(context);
        this.context=context;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        LogUtil.e("CertificationCheckRequest","调用了"+result);
        // If the data field was a JSON array, the base class does not set requestJsonData, and the
        // data object is built from that field as it stands.
        if (requestCode == Constant.SUCCESS) {
            CertificationCheckData certificationCheckData = new CertificationCheckData(requestJsonData);
            certificationCheckData.setContext(context);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, certificationCheckData);
            LogUtil.e("CertificationCheckRequest","调用了");
        } else {
            LogUtil.e("CertificationCheckRequest","调用为空");
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }
}
