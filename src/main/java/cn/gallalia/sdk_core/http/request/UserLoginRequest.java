/*
 * Callback used by UserAutoLoginProcess. After the base class parses the reply, a 200 becomes a
 * UserLoginSuccess built from the data object for the handler. Any other code, or a network error,
 * becomes Constant.FAIL with requestMessage.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.UserLoginSuccess;
import cn.gallalia.sdk_core.utils.HandlerUtil;

/**
 * 登录请求
 */
public class UserLoginRequest extends BaseRequest {
    private static final String TAG="UserLoginRequest";
    Handler handler;
    public UserLoginRequest(Handler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (requestCode == Constant.SUCCESS) {
            UserLoginSuccess userLoginSuccess = new UserLoginSuccess(requestJsonData);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, userLoginSuccess);
        } else {
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }

}
