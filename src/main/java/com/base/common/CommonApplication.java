/*
 * Saves the application context in a static field for getAppContext, and sets up the shared image
 * loader with its default configuration.
 */
package com.base.common;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class CommonApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The guard skips a second init of the process-wide loader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public static Context getAppContext() {
        // null until onCreate has run.
        return appContext;
    }
}
