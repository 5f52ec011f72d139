/*
 * Callback for UserSmallListProcess that expects the reply's data to be a JSON array. It wraps the
 * array in UserSmallListSuccess and sends it with Constant.SUCCESS, or it sends Constant.FAIL with
 * requestMessage.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.UserSmallListSuccess;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class UserSmallListRequest extends BaseRequest {
    private static final String TAG="UserSmallListRequest";
    Handler handler;

    public UserSmallListRequest(Handler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // If data is an object, the base class does not set requestJsonArray even though
        // requestCode is SUCCESS.
        if (requestCode == Constant.SUCCESS) {
            UserSmallListSuccess userSmallListSuccess = new UserSmallListSuccess(requestJsonArray);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, userSmallListSuccess);
        } else {
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }
}
