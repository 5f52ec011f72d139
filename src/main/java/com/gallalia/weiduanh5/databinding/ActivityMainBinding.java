/*
 * Inflates activity_main and exposes its root and the WebView with id webview. Because the
 * constructor is private, inflate is the only way to build one.
 */
package com.gallalia.weiduanh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.gallalia.weiduanh5.R;

/** The view binding of activity_main.xml, as the view-binding generator writes it. */
public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final WebView webview;

    private ActivityMainBinding(View rootView, WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // It is inflated without a parent. BaseActivity attaches the root later through
        // setContentView.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding(root, root.findViewById(R.id.webview));
    }
}
