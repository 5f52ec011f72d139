/*
 * Shows a splash layout, then after a fixed delay opens MainActivity and closes itself.
 */
package com.gallalia.weiduanh5.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.gallalia.weiduanh5.MainActivity
import com.gallalia.weiduanh5.base.BaseActivity
import com.gallalia.weiduanh5.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // After 1000 ms on the main looper, MainActivity is started. The splash then finishes, so
        // pressing back cannot return to it.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 1000)
    }
}
