/*
 * Wraps a successful payment reply's data object in PaySucess and posts it to the handler with
 * Constant.SUCCESS. Any other outcome posts Constant.FAIL with requestMessage.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.PaySucess;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class PayRequest extends BaseRequest {
    private final Handler handler;

    public PayRequest(Handler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        // super.onSuccess must run first. It also shows the server's message as a toast for codes
        // other than 200 and 888.
        super.onSuccess(result);
        if (requestCode == Constant.SUCCESS) {
            PaySucess paySucess = new PaySucess(requestJsonData);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, paySucess);
        } else {
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }
}
