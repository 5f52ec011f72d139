/*
 * Callback for UpdateProcess. It builds an UpdataData from the reply's data object, gives it the
 * context and sends it to the handler with Constant.SUCCESS, or it sends Constant.FAIL with
 * requestMessage.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.UpdataData;
import cn.gallalia.sdk_core.utils.HandlerUtil;

/**
 * 监听更新回调
 */
public class UpdateRequest extends BaseRequest {
    private final Handler handler;
    private final Context context;

    public UpdateRequest(Handler handler, Context context) {
        super(context);
        this.handler = handler;
        this.context=context;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // A 200 whose data is an array still counts as success here, with requestJsonData left
        // unset by the base class.
        if (requestCode == Constant.SUCCESS) {
            UpdataData updataData = new UpdataData(requestJsonData);
            updataData.setContext(context);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS, updataData);
        } else {
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }
}
