package cn.gallalia.sdk_core.utils;

import java.util.Locale;
import java.util.Random;

public class TimeUtils {
    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    /**
     * True when the last accepted call is at least MIN_CLICK_DELAY ms ago; a true answer is the
     * accepted call.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is shared by every caller in the process, so an accepted call anywhere
        // blocks all others for a second.
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * A fresh account name for quick register: a letter, then 11 digits.
     */
    public static String getQuickNum() {
        // The last 8 digits of the ms clock, zero-padded, then 3 random digits: clock
        // 1700000012345 and random 7 give g00012345007.
        return String.format(Locale.US, "g%08d%03d", System.currentTimeMillis() % 100000000L,
                new Random().nextInt(1000));
    }
}
