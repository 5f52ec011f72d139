/*
 * Reports only whether a request succeeded. The handler gets Constant.SUCCESS with an empty string
 * or Constant.FAIL with requestMessage, and the reply's data is ignored.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class DefaultRequest extends BaseRequest {
    private static final String TAG = "DefaultRequest";
    Handler handler;

    public DefaultRequest(Handler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        // The base call runs first because it sets requestCode from the reply's code.
        super.onSuccess(result);
        if (requestCode == Constant.SUCCESS) {
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, "");
        } else {
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }

}
