package cn.gallalia.sdk_core.utils;

import android.os.Handler;

public class HandlerUtil {

    /**
     * Sends what and obj to the handler.
     */
    public static void noticeResult(Handler handler, int what, Object obj) {
        // Delivered on the handler's thread; a null handler throws NullPointerException.
        handler.sendMessage(handler.obtainMessage(what, obj));
    }
}
