/*
 * Keeps one SharedPreferences object over the face_preferences file and writes through a single
 * shared editor. Each put is committed at once, so the value is on disk when the call returns. The
 * version is stored under keyPrefix joined to versionKey, which with the values shown is
 * face_version.
 */
package base.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * File Name    : AppPreferences.java
 * Description  : Singleton over the preferences that hold the remote configuration
 * format of the type : object
 */
public final class AppPreferences {

    public static String hostName = "example";
    public static String keyPrefix = "face_";
    public static String wboolBKeyPrefix = "wbool_b_";
    public static String wboolIKeyPrefix = "wbool_i_";

    /**
     * AppTestBase clears this field by reflection under the name instance, so renaming it breaks
     * the tests.
     */
    private static AppPreferences instance;
    private SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean configLoaded;
    public String pboolKey = "pbool";
    public String enableKey = "enable";
    public String resultCountKey = "result_count";
    private String versionKey = "version";

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("face_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no reference to the activity
            // passed in.
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public final void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public final int getVersion() {
        // Returns 0 when no version has been stored yet.
        return preferences.getInt(keyPrefix + versionKey, 0);
    }

    public final void setVersion(int version) {
        editor.putInt(keyPrefix + versionKey, version);
        editor.commit();
    }
}
