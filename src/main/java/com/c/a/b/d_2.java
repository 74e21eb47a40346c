package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows images from URLs; hands on to Universal Image Loader.
 */
public final class d_2 {
    private static d_2 instance;

    public static d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public final void a(String url, ImageView view, c_2 options) {
        ImageLoader.getInstance().displayImage(url, view, options.options);
    }
}
