package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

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
        if (requestCode == 1) {
            UpdataData updataData = new UpdataData(requestJsonData);
            // The context is set on the update data before it reaches the handler.
            updataData.setContext(context);
            HandlerUtil.noticeResult(handler, 1, updataData);
        } else {
            HandlerUtil.noticeResult(handler, 0, requestMessage);
        }
    }
}
