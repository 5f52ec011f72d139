/*
 * Starts a payment: startPay copies the order fields into a PayProcess request and posts it with
 * PayHandler. On success, PayHandler opens WebViewActivity with the returned pay URL and order
 * number; otherwise it only logs. One instance is shared, and getInstance replaces the static
 * activity on every call. The handler therefore launches from whichever Activity was passed most
 * recently, and getInstance must run before startPay.
 */
package cn.gallalia.sdk_core.bean;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.gallalia.sdk_core.activity.WebViewActivity;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.OrderInfo;
import cn.gallalia.sdk_core.entity.PaySucess;
import cn.gallalia.sdk_core.http.process.PayProcess;
import cn.gallalia.sdk_core.utils.LogUtil;

public class PayModel {
    private static final String TAG = "PayModel";
    private static PayModel instance;
    private static Activity activity;

    public static PayModel getInstance(Activity mActivity) {
        if (instance == null) {
            instance = new PayModel();
        }
        activity = mActivity;
        return instance;
    }

    public void startPay(OrderInfo payInfo) {
        PayProcess process = new PayProcess(activity);
        process.setSmall_id(payInfo.getUserId());
        process.setExtend(payInfo.getExtend());
        process.setAmount(payInfo.getAmount());
        process.setGame_player_id(payInfo.getGame_player_id());
        process.setGame_player_name(payInfo.getGame_player_name());
        process.setRole_level(payInfo.getRole_level());
        process.setServer_id(payInfo.getServer_id());
        process.setServer_name(payInfo.getServer_name());
        process.setProps_name(payInfo.getProps_name());


        process.post(PayHandler);

    }

    /**
     * Handler(Callback) binds to the looper of the thread that creates the instance, so the first
     * getInstance call needs a looper thread such as the main thread.
     */
    Handler PayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.SUCCESS:
                    // On success msg.obj is cast to PaySucess; the WebView receives the pay URL
                    // under "url" and the order number under "order".
                    PaySucess data = (PaySucess) msg.obj;
                    //启动支付
                    Intent intent = new Intent();
                    intent.setClass(activity, WebViewActivity.class);
                    intent.putExtra("url", data.getPay_url());
                    intent.putExtra("order", data.getPay_order_number());
                    activity.startActivity(intent);
                    break;
                // Any other what value is only logged, and the caller gets no notification.
                default:
                    LogUtil.e(TAG, "获取订单号失败");
                    break;
            }
            return true;
        }
    });
}
