/*
 * Inflates activity_splash and exposes only its root view. Because the constructor is private,
 * inflate is the only way to build one.
 */
package com.gallalia.weiduanh5.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.gallalia.weiduanh5.R;

/** The view binding of activity_splash.xml, as the view-binding generator writes it. */
public final class ActivitySplashBinding implements ViewBinding {
    private final View rootView;

    private ActivitySplashBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // It is inflated without a parent, so the root is attached later by setContentView.
        return new ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }
}
