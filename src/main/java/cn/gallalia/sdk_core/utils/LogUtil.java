/*
 * Wraps android.util.Log so that every level writes under one tag, YouSDK followed by
 * Constant.VERSION_NAME. Nothing is written unless the public isDebug flag is true.
 */
package cn.gallalia.sdk_core.utils;

import android.util.Log;

import cn.gallalia.sdk_core.config.Constant;

public class LogUtil {

    private static final String TAG = "YouSDK" + Constant.VERSION_NAME;
    /**
     * Setting this to false at runtime silences all five logging methods.
     */
    public static boolean isDebug = true;

    public static void i(String fun,String content){
        if(LogUtil.isDebug) {
            Log.i(TAG, getExtraInfoWithTag(fun,content));
        }
    }

    public static void d(String fun,String content){
        if(LogUtil.isDebug) {
            Log.d(TAG, getExtraInfoWithTag(fun,content));
        }
    }

    public static void w(String fun,String content){
        if(LogUtil.isDebug) {
            Log.w(TAG, getExtraInfoWithTag(fun,content));
        }
    }

    public static void e(String fun,String content){
        if(LogUtil.isDebug) {
            Log.e(TAG, getExtraInfoWithTag(fun,content));
        }
    }

    public static void v(String fun,String content){
        if(LogUtil.isDebug) {
            Log.v(TAG, getExtraInfoWithTag(fun,content));
        }
    }

    /**
     * Prefixes the caller label, so e("JniKeyTools", "x") logs the message "JniKeyTools:x".
     */
    private static String getExtraInfoWithTag(String fun,String content){
        return fun + ":" + content;
    }

}
