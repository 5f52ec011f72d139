/*
 * Callback for UserRegisterProcess. A successful registration reply is read like a login, into a
 * UserLoginSuccess built from the data object, and sent to the handler with Constant.SUCCESS.
 * Otherwise the handler gets Constant.FAIL with requestMessage.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.UserLoginSuccess;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class UserRegisterRequest extends BaseRequest {
    private final Handler handler;
    private final String TAG="UserRegisterRequest";
    public UserRegisterRequest(Handler handler, Context context) {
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
