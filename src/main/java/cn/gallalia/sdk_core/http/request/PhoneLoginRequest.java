/*
 * Callback for PhoneLoginProcess. After the base class parses the reply, a 200 becomes a
 * UserLoginSuccess built from the data object and sent with Constant.SUCCESS; every other outcome
 * is sent as Constant.FAIL.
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
public class PhoneLoginRequest extends BaseRequest {
    private static final String TAG="PhoneLoginRequest";
    private final Handler handler;

    public PhoneLoginRequest(Handler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // Network errors reach the else branch too, since BaseRequest.onError feeds a code 0 reply
        // back into onSuccess.
        if (requestCode == Constant.SUCCESS) {
            UserLoginSuccess userLoginSuccess = new UserLoginSuccess(requestJsonData);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, userLoginSuccess);
        } else {
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }

}
