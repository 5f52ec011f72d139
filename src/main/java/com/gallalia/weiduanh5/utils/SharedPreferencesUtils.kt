/*
 * Extension functions that treat the receiver string as a key into the preferences file named by
 * ConfigUtils.MMKVNAME, reopened on the application context on each call.
 */
package com.gallalia.weiduanh5.utils

import android.content.Context
import com.gallalia.weiduanh5.application.GallaLiaApplication

/**
 * A missing key yields the empty default, and a null result becomes the text "null" through
 * toString.
 */
fun String.getSharedPreferencesString(): String =
    GallaLiaApplication.context.getSharedPreferences(
        ConfigUtils.MMKVNAME,
        Context.MODE_PRIVATE
    ).getString(
        this,
        ""
    ).toString()

/**
 * A missing key returns -1, which cannot be told apart from a stored -1.
 */
fun String.getSharedPreferencesInt(): Int =
    GallaLiaApplication.context.getSharedPreferences(
        ConfigUtils.MMKVNAME,
        Context.MODE_PRIVATE
    ).getInt(
        this,
        -1
    )


/**
 * A missing key reads as true.
 */
fun String.getSharedPreferencesBoolean(): Boolean =
    GallaLiaApplication.context.getSharedPreferences(
        ConfigUtils.MMKVNAME,
        Context.MODE_PRIVATE
    ).getBoolean(
        this,
        true
    )
