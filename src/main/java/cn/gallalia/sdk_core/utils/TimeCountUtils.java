package cn.gallalia.sdk_core.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on the get-code button: shows the seconds left and keeps the button off until the
 * end, then gives its text back.
 */
public class TimeCountUtils extends CountDownTimer {
    private final TextView button;
    private final CharSequence text;

    public TimeCountUtils(Context context, TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // Kept so onFinish can put back the text shown before counting.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Whole seconds, rounded down: 59999 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
