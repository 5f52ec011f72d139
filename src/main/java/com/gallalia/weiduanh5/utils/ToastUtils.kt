/*
 * Shows centered toasts through one shared Toast: the first call creates it, later calls reuse it,
 * and cancel discards it so the next call builds a fresh one.
 */
package com.gallalia.weiduanh5.utils

import android.content.Context
import android.text.SpannableString
import android.view.Gravity
import android.widget.Toast

import com.gallalia.weiduanh5.application.GallaLiaApplication

/**
 * @description:        吐司工具
 */
object ToastUtils {
    /** Toast对象  */
    private var toast: Toast? = null

    /**
     * 显示Toast消息
     *
     * @param message 文本信息
     */
    fun showToast(message: String) {
        // Uses the application context with the short duration.
        showToast(GallaLiaApplication.context, message, Toast.LENGTH_SHORT)
    }

    /**
     * 1.如果弹出的toast是同一个对象，内容改变后,Toast不会自动消失.
     * 2.Toast工具类.
     *
     * @param context       上下文
     * @param massage       消息
     * @param duration      时长
     */

    fun showToast(context: Context, massage: String, duration: Int) {
        val msg = SpannableString(massage)
        // Reusing the instance replaces its text and duration instead of stacking a new toast.
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration)
        } else {
            toast!!.setText(msg)
            toast!!.duration = duration
        }
        //设置Toast位置
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.show()
    }

    /**
     * 取消Toast显示
     */
    fun cancel() {
        if (toast != null) {
            toast!!.cancel()
            // Clearing the field makes the next showToast create a new Toast rather than reuse the
            // cancelled one.
            toast = null
        }
    }
}
