/*
 * Shows a floating icon on one activity's window and opens PopFunctionActivity when the icon is
 * tapped. getInstance keeps a single view tied to the activity it was made for. When asked for a
 * different activity, it detaches the old view and builds a new one. show adds the view to the
 * decor view, and close removes it.
 */
package cn.gallalia.sdk_core.floatView;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.gallalia.sdk_core.activity.PopFunctionActivity;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.utils.InflaterUtil;

import org.xutils.x;

/**
 * The floating icon over the game's screen; a tap opens PopFunctionActivity.
 */
public class YouFloatView {
    /**
     * One view tied to one activity. Building for another activity replaces it.
     */
    private static YouFloatView instance;
    private final Activity activity;
    private final View view;

    private YouFloatView(final Activity activity) {
        this.activity = activity;
        // Inflated with no parent. show attaches it later, so parent == null means the icon is not
        // on screen.
        view = View.inflate(activity, InflaterUtil.getLayout(activity, "yxy_floating_menu"), null);
        ImageView icon = view.findViewById(InflaterUtil.getControl(activity, "img_icon"));
        // the bundled icon of the layout stays when the server gives none
        if (!Constant.FLOAT_IMG.isEmpty()) {
            x.image().bind(icon, Constant.FLOAT_IMG);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PopFunctionActivity.class));
            }
        });
    }

    public static YouFloatView getInstance(Activity activity) {
        // A different activity gets a fresh view: the old one is first removed from its own
        // window, so the icon never stays on an activity that is no longer shown.
        if (instance == null || instance.activity != activity) {
            if (instance != null) {
                instance.close();
            }
            instance = new YouFloatView(activity);
        }
        return instance;
    }

    public void show() {
        // Adding a view that already has a parent throws IllegalStateException, so a repeated show
        // call does nothing.
        if (view.getParent() == null) {
            // Wrap-content size, placed at the start edge and centred vertically on the decor
            // view.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
            ((FrameLayout) activity.getWindow().getDecorView()).addView(view, params);
        }
    }

    public void close() {
        // Does nothing when the icon is not attached. The instance is kept, so show can add it
        // again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
