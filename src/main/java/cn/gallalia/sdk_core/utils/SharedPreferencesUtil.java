/*
 * Reads and writes SDK values in one private preferences file. Getters take a default, and writers
 * use apply.
 */
package cn.gallalia.sdk_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.gallalia.sdk_core.config.Constant;

/**
 * The SDK's preferences, all in the file Constant.SP_NAME.
 */
public class SharedPreferencesUtil {

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is absent.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
