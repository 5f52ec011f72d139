/*
 * In onCreate, gets the subclass's view binding, keeps it in binding and shows its root. binding
 * is unset before that.
 */
package com.gallalia.weiduanh5.base

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : Activity() {

    lateinit var binding: VB

    abstract fun getViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
    }
}
