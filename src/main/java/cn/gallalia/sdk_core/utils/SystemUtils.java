/*
 * Opens a URL through an implicit ACTION_VIEW intent, handled by the app chosen for it.
 */
package cn.gallalia.sdk_core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class SystemUtils {

    /**
     * Opens url in the device's browser.
     */
    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
