/*
 * Wraps a successful reply's data object in NoticeData for the handler. On other codes BaseRequest
 * has already shown the server's message as a toast, and the handler gets only Constant.FAIL and
 * requestMessage.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.NoticeData;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class NoticeRequest extends BaseRequest {
    private final Handler handler;

    public NoticeRequest(Handler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        // Code 888 also leaves requestCode at FAIL, so the handler hears of a failure after the
        // re-login has already been started.
        super.onSuccess(result);
        if (requestCode == Constant.SUCCESS) {
            NoticeData noticeData = new NoticeData(requestJsonData);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, noticeData);
        } else {
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }
}
