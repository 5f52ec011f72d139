/*
 * Asks in a non-cancelable dialog whether to leave the game. The cancel button dismisses the
 * dialog and finishes the Activity passed in. The ok button does nothing until a caller supplies
 * its listener through ExitGame.
 */
package cn.gallalia.sdk_core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.gallalia.open.ExitResult;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;

public class ExitGameDialog extends Dialog {



    TextView ok;
    ExitResult exitResult;

    public ExitGameDialog(final Activity context) {

        super(context);

        // 填充布局
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_exitgame"), null);

        // Dialog 设置View
        setContentView(view);
        // false则不能屏蔽对话框
        setCancelable(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕解析度
        Point size = new Point();
        lp.dimAmount = 0f;
        d.getSize(size);

        // Only the width is set: 90% of the screen in portrait and 50% in landscape.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            lp.width = (int) (size.x * 0.9);
            LogUtil.e("ExitGameDialog","竖屏");
        } else {
            // 横屏
            lp.width = (int) (size.x * 0.5);
            LogUtil.e("ExitGameDialog","横屏");
        }
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        TextView cancel = view.findViewById(InflaterUtil.getIdByName(context, "id", "cancel"));
        ok = view.findViewById(InflaterUtil.getIdByName(context, "id", "ok"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the Activity finishes, so it does not outlive the
                // window it belongs to.
                ExitGameDialog.this.dismiss();
                context.finish();
            }
        });


    }


    /**
     * Replaces any previous ok listener and returns this for chaining. The dialog is not dismissed
     * on ok unless the listener does it.
     */
    public Dialog ExitGame (final View.OnClickListener listener) {
        ok.setOnClickListener(listener);
        return this;
    }
}
