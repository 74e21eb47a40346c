/*
 * Drives FaceUpLoader through the stub. It reads the version file at UP and, when that version is
 * newer than the stored one, reads the configuration at CONFIG and stores its values in
 * face_preferences. Starting the activity online triggers a load. The tests check a repeat load
 * under the same version, a newer version with a null callback and an empty result list, retries
 * on a missing file, and that nothing is requested offline.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import base.ads.loader.AdLoaderCustom;
import base.data.prefs.AppPreferences;
import base.retrofit.face.FaceUpLoader;
import base.retrofit.face.LoadCallback;

import org.junit.Test;

public class ConfigTest extends AppTestBase {
    private static final String UP = "/wp/mv2019_v1/gbool_up.json";
    private static final String CONFIG = "/wp/mv2019_v1/gbool.json";

    /**
     * Reads the file directly, apart from the singleton's editor.
     */
    private SharedPreferences stored() {
        return app().getSharedPreferences("face_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void resumingTheListOnlineLoadsTheConfigurationIntoThePreferences() throws Exception {
        start();
        // Waits for the version from the copied UP file.
        await(() -> AppPreferences.getInstance(app()).getVersion() == 3);

        assertEquals(1, stored().getInt("face_pbool", 0));
        assertEquals(1, stored().getInt("face_enable", 0));
        assertEquals(2, stored().getInt("face_result_count", 0));
        // Result element i becomes wbool_b_i and wbool_i_i, so the second element is stored under
        // index 1.
        assertEquals("banner-1", stored().getString("wbool_b_0", null));
        assertEquals("interstitial-1", stored().getString("wbool_i_0", null));
        assertEquals("banner-2", stored().getString("wbool_b_1", null));
        assertEquals("interstitial-2", stored().getString("wbool_i_1", null));
        assertTrue(AppPreferences.getInstance(app()).configLoaded);
    }

    @Test
    public void aSecondLoadWithTheSameVersionChangesNothing() throws Exception {
        MainActivity activity = start().get();
        await(() -> AppPreferences.getInstance(app()).getVersion() == 3);
        serve(CONFIG, "{\"pbool\": 0, \"enable\": 0, \"result\": [{\"wbool_b\": \"x\", \"wbool_i\": \"y\"}]}");

        AdLoaderCustom.load(activity);
        // The version file is fetched again, but with the same version CONFIG is not. The idle
        // gives any stray request time to show up.
        await(() -> requests(UP) == 2);
        idle(200);
        assertEquals(1, requests(CONFIG));
        assertEquals(1, stored().getInt("face_pbool", 0));
    }

    /** Counts the outcomes that a load reports. */
    private static final class Outcome implements LoadCallback {
        int successes;
        int failures;

        @Override
        public void onSuccess(String type, Object object) {
            successes++;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }

    @Test
    public void aNewerVersionIsRecordedWithNoCallbackAndWhenTheConfigurationListsNoUnits() throws Exception {
        offline();
        MainActivity activity = start().get();
        // offline() blocks only the startup load, as offlineNothingIsRequested shows; a direct
        // call still fetches, and a null callback is accepted.
        FaceUpLoader.getInstance(activity).loadFaceUp(null);
        await(() -> AppPreferences.getInstance(app()).getVersion() == 3);

        serve(UP, "{\"version\": 4}");
        serve(CONFIG, "{\"pbool\": 0, \"enable\": 1, \"result\": []}");
        Outcome outcome = new Outcome();
        FaceUpLoader.getInstance(activity).loadFaceUp(outcome);
        await(() -> outcome.successes == 1);
        assertEquals(4, AppPreferences.getInstance(app()).getVersion());
        // The default of 1 proves that 0 was written rather than missing.
        assertEquals(0, stored().getInt("face_pbool", 1));
    }

    @Test
    public void aReloadThatKeepsFailingIsReportedAfterTenRetries() throws Exception {
        // With CONFIG missing, every configuration request fails; offline keeps the startup load
        // from adding to the count.
        serve(CONFIG, null);
        offline();
        MainActivity activity = start().get();
        Outcome outcome = new Outcome();
        FaceUpLoader.getInstance(activity).loadFaceUp(outcome);

        await(() -> outcome.failures == 1);
        // One first try plus ten retries; the version is not recorded because the configuration
        // never loaded.
        assertEquals(11, requests(CONFIG));
        assertEquals(0, AppPreferences.getInstance(app()).getVersion());
    }

    @Test
    public void offlineNothingIsRequested() throws Exception {
        offline();
        start();
        idle(300);
        assertEquals(0, stub.requests.size());
    }
}
