/*
 * Builds an InitData from the reply's data object, attaches the context, and passes it to the
 * handler with Constant.SUCCESS. Any failure reaches the handler as Constant.FAIL with
 * requestMessage, including a network error that BaseRequest.onError turns into code 0.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.InitData;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class InitDataRequest extends BaseRequest {
    private final Handler handler;
    private final Context context;
    private static final String TAG="InitDataRequest";
    public InitDataRequest(Handler handler, Context context) {
        super(context);
        this.handler=handler;
        this.context=context;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (requestCode == Constant.SUCCESS){
            InitData initData=new InitData(requestJsonData);
            initData.setContext(context);
            HandlerUtil.noticeResult(handler,Constant.SUCCESS,initData);
        }else {
            HandlerUtil.noticeResult(handler,Constant.FAIL,requestMessage);
        }
    }
}
