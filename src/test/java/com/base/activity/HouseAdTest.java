/*
 * Follows ad data from the server into the database and onto the screen. A first start requests
 * the publish status and the app list once each, stores four apps in server order, one gallery row
 * and a flag, and after a resume row zero shows an ad whose tap opens a store page. Other tests
 * check that an unchanged server version skips the app list, that an entry without a package is
 * dropped, and that an unpublished ad stays hidden.
 */
package com.base.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import com.bangladigitalapps.allexamresult.R;
import com.base.common.AppPreferences;
import com.base.util.ServerInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevo.ads.AppRegistrar;
import com.zenmevo.retrofit.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class HouseAdTest extends AppTestBase {

    /**
     * Reads the ad version stored under the prefix plus this instance's key suffix, or 0 when none
     * is stored yet.
     */
    private int storedVersion() {
        AppPreferences preferences = AppPreferences.getInstance(app());
        return preferences.preferences.getInt(AppPreferences.VERSION_KEY_PREFIX + preferences.keySuffix, 0);
    }

    @Test
    public void aFirstStartSyncsTheAdsAndOncePublishedRowZeroShowsOneThatOpensItsStorePage() throws Exception {
        // Emptying both image caches makes the icon come from the server again, so the icon
        // request awaited later is sure to be made.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        assertEquals(0, db().getRunStatusInt("is_published"));
        ActivityController<MainActivity> controller = start();
        await(() -> storedVersion() == 2 && db().getRunStatusInt("is_published") == 1);
        assertEquals(1, requests(PUBLISH));
        assertEquals(1, requests("/gpad/apps.json"));

        List<String> packages = new ArrayList<>();
        for (AppInfo app : db().getAllGpadEntries()) {
            packages.add(app.packageName);
        }
        assertEquals(asList("com.example.photoalbum", "com.example.dailynews", "com.example.wordpuzzle", "com.example.unitconverter"), packages);
        assertEquals(1, DatabaseUtils.queryNumEntries(db().getReadableDatabase(), "table_gallery", "ad_id = '102'"));
        SharedPreferences preferences = AppPreferences.getInstance(app()).preferences;
        assertTrue(preferences.getBoolean(AppPreferences.gpAdCallToServerKey + AppPreferences.getInstance(app()).keySuffix, false));

        // Row zero is checked only after a pause and resume, once the published status and the ads
        // are stored.
        controller.pause().resume();
        idle(0);
        MainActivity activity = controller.get();
        View ad = row(activity, 0).findViewById(R.id.gpAdd);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Daily News", ((TextView) ad.findViewById(R.id.tvGpAppName)).getText().toString());
        assertEquals("Today's headlines", ((TextView) ad.findViewById(R.id.tvGpMessage)).getText().toString());
        // Waits until the row's icon has been requested from the server at least once.
        await(() -> requests("/icons/app.png") > 0);

        ad.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.dailynews", intent.getDataString());
    }

    @Test
    public void aSecondCheckWithTheSameServerVersionLoadsNothing() throws Exception {
        published();
        start();
        await(() -> storedVersion() == 2);

        // Registering again asks for the server version a second time; with version 2 already
        // stored and unchanged, the app list must not be fetched again.
        new AppRegistrar().register(app(), ServerInfo.getDomain(), app().getString(R.string.container_folder));
        await(() -> requests("/gpad/version.json") == 2);
        // Gives any app list load started by the second check time to reach the server before the
        // request count is checked.
        idle(200);
        assertEquals(1, requests("/gpad/apps.json"));
    }

    @Test
    public void anAppWithNoPackageNameIsLeftOutAndTheOthersAreStored() throws Exception {
        // The first entry has no "pakage" key, so only Unit Converter is expected in the database.
        serve("/gpad/apps.json", "{\"apps\": [{\"id\": 106, \"app_name\": \"No Package\", \"breaking\": 0},"
                + " {\"id\": 105, \"app_name\": \"Unit Converter\", \"pakage\": \"com.example.unitconverter\", \"breaking\": 0}]}");
        start();
        await(() -> storedVersion() == 2);

        List<AppInfo> apps = db().getAllGpadEntries();
        assertEquals(1, apps.size());
        assertEquals("com.example.unitconverter", apps.get(0).packageName);
    }

    @Test
    public void withImageValidationOnAnUnpublishedAppHidesTheAd() throws Exception {
        offline();
        // With the network off and the published status left at 0, this one stored ad must not be
        // shown.
        db().insertGpad("103", 1, 0, 0, "3 MB", "Daily News", "Today's headlines", "com.example.dailynews", "http://ads.example.com/icons/app.png", 0, 0);
        MainActivity activity = start().get();

        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.gpAdd).getVisibility());
    }
}
