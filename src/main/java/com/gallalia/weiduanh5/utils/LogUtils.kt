/*
 * Wraps android.util.Log so every level is gated by ConfigUtils.showLog, and most variants
 * silently drop a null message instead of passing it on.
 */
package com.gallalia.weiduanh5.utils

import android.util.Log

/**
 * @description:        日志开关控制
 */
object LogUtils {


    fun d(tag: String, msg: String?) {
        msg?.let {
            if (ConfigUtils.showLog) {
                Log.d(tag, it)
            }
        }
    }

    fun v(tag: String, msg: String?) {
        msg?.let {
            if (ConfigUtils.showLog) {
                Log.v(tag, it)
            }
        }
    }

    fun w(tag: String, msg: String?) {
        msg?.let {
            if (ConfigUtils.showLog) {
                Log.w(tag, it)
            }
        }
    }

    /**
     * Delegates to the tagged variant under a fixed tag, so the switch is checked twice.
     */
    fun e(msg: String?) {
        if (ConfigUtils.showLog) {
            e("erro", msg)
        }
    }

    fun e(tag: String, msg: String?) {
        msg?.let {
            if (ConfigUtils.showLog) {
                Log.e(tag, it)
            }
        }
    }

    /**
     * Unlike the other variants, this skips the null check and passes msg and t through as given.
     */
    fun e(tag: String, msg: String?, t: Throwable?) {
        if (ConfigUtils.showLog) {
            Log.e(tag, msg, t)
        }
    }

    fun i(tag: String, msg: String?) {
        msg?.let {
            if (ConfigUtils.showLog) {
                Log.i(tag, it)
            }
        }
    }

}
