/*
 * Reports a role upload to two listeners in a fixed order: the UploadRoleCallBack first, then the
 * handler, each with Constant.SUCCESS or Constant.FAIL.
 */
package cn.gallalia.sdk_core.http.request;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.open.UploadRoleCallBack;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.utils.HandlerUtil;

public class UploadRoleRequest extends BaseRequest{

    private final Handler handler;
    private final UploadRoleCallBack callBack;

    public UploadRoleRequest(Handler handler, Context context, UploadRoleCallBack callBack) {
        super(context);
        this.handler = handler;
        this.callBack=callBack;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // callBack is called on both branches without a null check. A null callback throws
        // NullPointerException before the handler is told anything.
        if (requestCode == Constant.SUCCESS) {
            callBack.onUploadComplete(Constant.SUCCESS);
            HandlerUtil.noticeResult(handler, Constant.SUCCESS,"");
        } else {
            callBack.onUploadComplete(Constant.FAIL);
            HandlerUtil.noticeResult(handler, Constant.FAIL, requestMessage);
        }
    }
}
