/*
 * Expects the reply's data to be a JSON array. On success it wraps requestJsonArray in
 * FuncationSucess for the handler; otherwise it sends Constant.FAIL with requestMessage.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.FuncationSucess;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class FuncationRequest extends BaseRequest {
    private final Handler handler;

    public FuncationRequest(Handler handler, Context context) {
        super(context);
        this.handler = handler;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // A data object in place of an array leaves requestJsonArray unset while requestCode is
        // still SUCCESS.
        if (requestCode == Constant.SUCCESS) {
            FuncationSucess funcationSucess = new FuncationSucess(requestJsonArray);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, funcationSucess);
        } else {
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }
}
