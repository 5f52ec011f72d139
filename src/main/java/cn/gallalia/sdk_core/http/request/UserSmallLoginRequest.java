/*
 * Handles the response of the small-account login request and passes the outcome to the caller's
 * Handler: a parsed UserSmallLoginSuccess on success, otherwise the failure message.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.UserSmallLoginSuccess;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class UserSmallLoginRequest extends BaseRequest {

    Handler handler;

    public UserSmallLoginRequest(Handler handler, Context context){
        super(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(String jsonData) {
        super.onSuccess(jsonData);
        // The branch reads requestCode, requestJsonData and requestMessage, which are inherited
        // from BaseRequest, after super.onSuccess has run.
        if (requestCode == Constant.SUCCESS) {
            // 成功
            UserSmallLoginSuccess result = new UserSmallLoginSuccess(requestJsonData);
            HandlerUtil.noticeResult(handler,Constant.SUCCESS, result);
        }else{
            // 通知出错
            HandlerUtil.noticeResult(handler,Constant.FAIL, requestMessage);
        }
    }
}
