/*
 * Shows a notice text with an optional details button and an optional close button. The
 * constructor sizes the window and finds the three views. Content then fills the text, picks which
 * buttons are visible from its string flags, wires them, and returns the dialog for chaining.
 * Until Content is called, neither button has a listener.
 */
package cn.gallalia.sdk_core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gallalia.sdk_core.activity.WebViewActivity;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;

public class NoticeDialog extends Dialog {

    /**
     * Assigned in the constructor and used by Content.
     */
    private TextView content;
    private TextView btn_next;
    private ImageView btn_close;

    public NoticeDialog(Context context) {
        super(context);
        View view = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_notice"), null);
        setContentView(view);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        lp.dimAmount = 0.0f;
        display.getSize(point);

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (point.x * 0.9);
            LogUtil.e("NoticeDialog", "竖屏");
        } else {
            lp.width = (int) (point.x * 0.5);
            LogUtil.e("NoticeDialog", "横屏");

        }
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        content = view.findViewById(InflaterUtil.getIdByName(context, "id", "content"));
        btn_next = view.findViewById(InflaterUtil.getIdByName(context, "id", "btn_next"));
        btn_close = view.findViewById(InflaterUtil.getIdByName(context, "id", "btn_close"));
    }

    /**
     * btn_close and btn_action must be non-null because equals is called on them. The parameter
     * btn_close hides the field of the same name, hence this.btn_close for the view.
     */
    public Dialog Content(final Activity context, String con, String btn_action, final String url, String btn_close) {
        LogUtil.e("Tagtongzhi", con);
        content.setText(con);

        // Only the exact string "1" shows the close button; "0", "" or "true" hide it.
        if (btn_close.equals("1")) {
            this.btn_close.setVisibility(View.VISIBLE);
        } else {
            this.btn_close.setVisibility(View.GONE);
        }
        // Only "url" shows the details button, which opens WebViewActivity with the url extra and
        // leaves the notice open. Any other value hides the button and gives it no listener.
        if (btn_action.equals("url")) {
            this.btn_next.setVisibility(View.VISIBLE);
            this.btn_next.setText("查看详情");
            this.btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    intent.setClass(context, WebViewActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            this.btn_next.setVisibility(View.GONE);
        }
        // This listener is set even when the button is hidden, and setCancelable(false) stops the
        // back key from dismissing the dialog. Closing dismisses first and then finishes the host
        // Activity.
        this.btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.finish();
            }
        });
        return this;
    }

}
