package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import base.ads.loader.AdLoaderCustom;
import base.data.prefs.AppPreferences;

import org.junit.Test;

public class ConfigTest extends AppTestBase {
    private static final String UP = "/wp/mv2019_v1/gbool_up.json";
    private static final String CONFIG = "/wp/mv2019_v1/gbool.json";

    private SharedPreferences stored() {
        return app().getSharedPreferences("face_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void resumingTheListOnlineLoadsTheConfigurationIntoThePreferences() throws Exception {
        start();
        await(() -> AppPreferences.getInstance(app()).getVersion() == 3);

        assertEquals(1, stored().getInt("face_pbool", 0));
        assertEquals(1, stored().getInt("face_enable", 0));
        assertEquals(2, stored().getInt("face_result_count", 0));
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
        await(() -> requests(UP) == 2);
        idle(200);
        assertEquals(1, requests(CONFIG));
        assertEquals(1, stored().getInt("face_pbool", 0));
    }

    @Test
    public void offlineNothingIsRequested() throws Exception {
        offline();
        start();
        idle(300);
        assertEquals(0, stub.requests.size());
    }
}
