/*
 * Asks the user to confirm logging out of the game. Confirming removes the stored token and user
 * id, and tells UserLoginModel and the game's logout callback that logout succeeded. It then posts
 * LoginDownProcess and closes the dialog. Cancelling finishes the host Activity and closes the
 * dialog. The server's answer reaches only LoginDownHandler, which logs it, so the local logout
 * stands whatever the server replies.
 */
package cn.gallalia.sdk_core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.gallalia.open.ExitResult;
import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.bean.UserLoginModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.http.process.LoginDownProcess;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;

public class LogoutDialog extends Dialog {
    TextView ok;
    ExitResult exitResult;

    /**
     * Runs on the constructing thread's Looper. It logs Constant.FAIL and Constant.SUCCESS and
     * ignores any other code.
     */
    Handler LoginDownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.FAIL:
                    LogUtil.e("LogoutDialog", "下线失败");
                    break;
                case Constant.SUCCESS:
                    LogUtil.e("LogoutDialog", "下线成功");
                    break;
            }
            return true;
        }
    });

    public LogoutDialog(Activity context) {
        super(context);
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_exitgame"), null);
        setContentView(view);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        lp.dimAmount = 0.0f;
        display.getSize(point);

        // Same sizing rule as the other dialogs: 90% of display width in portrait, 50% otherwise,
        // with height left to the layout.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (point.x * 0.9);
            LogUtil.e("LogoutDialog", "竖屏");
        } else {
            lp.width = (int) (point.x * 0.5);
            LogUtil.e("LogoutDialog", "横屏");

        }
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView dialog_message = view.findViewById(InflaterUtil.getIdByName(context, "id", "dialog_message"));
        TextView cancel = view.findViewById(InflaterUtil.getIdByName(context, "id", "cancel"));
        ok = view.findViewById(InflaterUtil.getIdByName(context, "id", "ok"));

        dialog_message.setText("确认注销游戏？");


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host Activity is finished before the dialog is dismissed, so cancelling
                // leaves that screen as well.
                context.finish();
                dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local session data is cleared first, and the game is told SUCCESS before the
                // network call is posted, so the callback does not wait on the server.
                SharedPreferencesUtil.remove(context, Constant.TOKEN);
                SharedPreferencesUtil.remove(context, Constant.USER_ID);
                UserLoginModel.getInstance().LogoutSuccess(context);
                YouApiFactory.getYouApi().getLogoutCallback().logoutResult(Constant.SUCCESS);
                LoginDownProcess loginDownProcess = new LoginDownProcess(context);
                loginDownProcess.post(LoginDownHandler);
                // Dismissed right after posting. LoginDownHandler belongs to this object rather
                // than the window, so it can still take the request's result.
                dismiss();
            }
        });

    }


}
