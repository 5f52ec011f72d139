/*
 * Clips its drawing to a circle when isCircle(true) has been called. Otherwise it draws as a plain
 * ImageView.
 */
package cn.gallalia.sdk_core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can draw its image round (the avatar).
 */
public class NiceImageView extends ImageView {
    private final Path clip = new Path();
    private boolean isCircle;

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void isCircle(boolean isCircle) {
        this.isCircle = isCircle;
        // invalidate makes the next onDraw use the new setting.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isCircle) {
            clip.reset();
            // The circle is centred, with a radius of half the shorter side. For a 200×100 view,
            // the centre is (100, 50) and the radius is 50.
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            // The clip is set before super.onDraw, so the image is drawn only inside the circle.
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
