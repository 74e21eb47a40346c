/*
 * Writes two booleans into app_preferences; each is committed before its setter returns.
 */
package com.base.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the app's shared preferences; each value is written under the key its readers read.
 */
public final class AppPreferences {
    public static String packageName = "com.base";
    public static String gpAdCallToServerKey = "gp_ad_call_to_server";
    public static String VERSION_KEY_PREFIX = "gp_ad_version";
    /**
     * AppTestBase clears this by name through reflection, so it must keep the name instance.
     */
    private static AppPreferences instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public String keySuffix = "_key";
    public String backToMainActivityKey = "_back_to_main_activity";

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context so that no activity is held.
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public final void setBackToMainActivity(boolean value) {
        // Stored under packageName plus this suffix, which with the values shown is
        // com.base_back_to_main_activity.
        editor.putBoolean(packageName + backToMainActivityKey, value);
        editor.commit();
    }

    public final void setGpAdCallToServer(boolean value) {
        // Stored as gp_ad_call_to_server_key, with keySuffix appended to the key.
        editor.putBoolean(gpAdCallToServerKey + keySuffix, value);
        editor.commit();
    }
}
