/*
 * Posts a request with no parameters to tool/notice through xUtils, with a NoticeRequest built on
 * the caller's Handler as the callback.
 */
package cn.gallalia.sdk_core.http.process;

import android.content.Context;
import android.os.Handler;

import cn.gallalia.sdk_core.http.request.NoticeRequest;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.RequestParamUtil;

import java.util.HashMap;

import org.xutils.x;

public class NoticeProcess {
    private Context context;

    public NoticeProcess(Context context) {
        this.context = context;
    }

    /**
     * A null Handler is logged and nothing is sent; otherwise each call creates a new parameter
     * object and a new NoticeRequest.
     */
    public void post(Handler handler) {

        if (handler == null) {

            LogUtil.e("NoticeProcess", "fun#post handler 为空");
            return;
        }


        HashMap<String, String> parMap = new HashMap<>();

        RequestParamUtil noticeParam = new RequestParamUtil("tool/notice", parMap);
        NoticeRequest noticeRequest = new NoticeRequest(handler, context);
        x.http().post(noticeParam, noticeRequest);
    }
}
