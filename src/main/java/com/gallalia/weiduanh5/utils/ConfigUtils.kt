/*
 * Holds app-wide settings: the log switch and the preferences file name.
 */
package com.gallalia.weiduanh5.utils

object ConfigUtils {
    // Log打印相关
    val showLog = true
    val MMKVNAME ="GallaLiaGame"



}
