/*
 * Starts a remote configuration load through FaceUpLoader for the given activity and only logs the
 * outcome; the callback's type and object are ignored.
 */
package base.ads.loader;

import android.app.Activity;

import base.retrofit.face.FaceUpLoader;
import base.retrofit.face.LoadCallback;

import com.base.util.DebugLog;

/**
 * Refreshes the remote ad configuration.
 */
public final class AdLoaderCustom {

    public static void load(final Activity activity) {
        FaceUpLoader.getInstance(activity).loadFaceUp(new LoadCallback() {

            @Override
            public final void onSuccess(String type, Object object) {
                // DebugLog tags this line with the activity's class name, because the activity is
                // passed and not the callback.
                DebugLog.log(activity, "configuration loaded");
            }

            @Override
            public final void onFailure() {
                DebugLog.log(activity, "configuration not loaded");
            }
        });
    }
}
