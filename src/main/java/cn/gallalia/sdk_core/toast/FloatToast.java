/*
 * Builds a Toast whose custom view is a banner stretched to the full display width and placed near
 * the top of the screen. Each getInstance call builds a new Toast, and show and setGravity act on
 * that Toast.
 */
package cn.gallalia.sdk_core.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.gallalia.sdk_core.utils.InflaterUtil;

/**
 * 屏幕顶部通栏显示的悬浮提示
 */
public class FloatToast {

    private Toast mToast;

    private FloatToast(Context context, int duration) {

        mToast = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels, used so the banner's ll_layout spans the whole screen
        // horizontally while its height wraps its content.
        int width = wm.getDefaultDisplay().getWidth();

        // The layout and control ids are resolved by resource name through InflaterUtil.
        View layout = inflater.inflate(InflaterUtil.getLayout(context,"yxy_toast_float"), null);
        LinearLayout linearLayout = layout.findViewById(InflaterUtil.getControl(context,"ll_layout"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);

        mToast.setView(layout);
        mToast.setGravity(Gravity.TOP, 0, 50);  // 显示在屏幕顶部
        mToast.setDuration(duration);
    }

    public static FloatToast getInstance(Context context, int duration) {
        return new FloatToast(context, duration);
    }

    public void show() {
        if (mToast != null)
            mToast.show();
    }

    /**
     * Overrides the default top placement with a 50 offset that the constructor sets.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }
}
