/*
 * Looks up resource ids by type and name in the host app's package, so the SDK's layouts, ids and
 * images are found after they are merged into that package. Every getter delegates to getIdByName.
 */
package cn.gallalia.sdk_core.utils;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host package.
 */
public class InflaterUtil {

    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource of that type and name exists. For example,
        // getLayout(ctx, "yxy_floating_menu") looks up layout/yxy_floating_menu in
        // ctx.getPackageName().
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return getIdByName(context, "layout", name);
    }

    public static int getControl(Context context, String name) {
        return getIdByName(context, "id", name);
    }

    public static int getAnim(Context context, String name) {
        return getIdByName(context, "anim", name);
    }

    public static int getMipmap(Context context, String name) {
        return getIdByName(context, "mipmap", name);
    }

    public static int getDrawable(Context context, String name) {
        return getIdByName(context, "drawable", name);
    }
}
