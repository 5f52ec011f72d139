/*
 * Keeps the Application in a static lateinit field, set in onCreate. Reading it earlier throws.
 */
package com.gallalia.weiduanh5.application

import android.app.Application
import android.content.Context

class GallaLiaApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
