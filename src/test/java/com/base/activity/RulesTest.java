/*
 * Most tests call the model and database helpers straight. The ordering test builds an entry list
 * fragment inside a started activity and changes static ProjectConfig flags. The ad tests insert
 * rows and then read what GpNativeAdView binds into its layout.
 */
package com.base.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangladigitalapps.allexamresult.R;
import com.base.common.ProjectConfig;
import com.quarevex.EntryListFragment;
import com.xml.Category;
import com.xml.Item;
import com.xml.ItemHandler;
import com.xml.XmlLoader;
import com.zenmevo.ads.GpNativeAdView;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCloseGuard;

/** The rules under the jobs: asset parsing, list orderings, stored counts and gallery rows, the ad fallback. */
public class RulesTest extends AppTestBase {

    @Test
    public void xmlLoaderReadsNamesAndItemsFromAssets() {
        // The activity is only built, not started, because asset reading needs nothing more than a
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<String> names = new ArrayList<>();
        for (Category category : XmlLoader.parseNames("names.xml", activity).names) {
            names.add(category.title);
        }
        assertEquals(asList("Science", "History", "Geography"), names);

        Item item = XmlLoader.parseItems("items_1.xml", activity).items.get(1);
        assertEquals("The Silk Road", item.name);
        assertEquals("page_1_1.png", item.imageName);
        assertEquals("page_1_1.html", item.fileName);
        // Parsing the names file as items still yields items: the name comes from the category
        // title, and the image and file names are empty strings.
        Item bare = XmlLoader.parseItems("names.xml", activity).items.get(0);
        assertEquals("Science", bare.name);
        assertEquals("", bare.imageName);
        assertEquals("", bare.fileName);

        // A missing asset gives null, not an empty result.
        assertNull(XmlLoader.parseNames("missing.xml", activity));
        assertNull(XmlLoader.parseItems("missing.xml", activity));
    }

    /**
     * Builds a category whose items carry positions 100, 101 and so on in argument order. It puts
     * an entry list fragment for that category in place of the body, then returns the titles as
     * listed.
     */
    private List<String> order(MainActivity activity, String... names) throws Exception {
        Category category = new Category("Order");
        category.items = new ArrayList<>();
        for (String name : names) {
            Item item = new Item(name);
            item.position = 100 + category.items.size();
            category.items.add(item);
        }
        EntryListFragment fragment = new EntryListFragment();
        fragment.entryData = category;
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
        idle(0);
        return titles(activity);
    }

    @Test
    public void entryListOrderings() throws Exception {
        offline();
        published();
        MainActivity activity = start().get();
        try {
            assertEquals(asList("A", "B", "C", "D", "E"), order(activity, "A", "B", "C", "D", "E"));
            ProjectConfig.entryListDividerBy2 = true;
            // With the divider flag set, five titles come back as the first two reversed, followed
            // by the remaining three reversed.
            assertEquals(asList("B", "A", "E", "D", "C"), order(activity, "A", "B", "C", "D", "E"));
            // A single title stays as it is under the divider flag.
            assertEquals(asList("A"), order(activity, "A"));
            ProjectConfig.entryListChronologicalReverseOrder = true;
            // With both flags set, the whole list comes back reversed.
            assertEquals(asList("E", "D", "C", "B", "A"), order(activity, "A", "B", "C", "D", "E"));
        } finally {
            // The flags are static, so they are reset here for the tests that run after this one.
            ProjectConfig.entryListDividerBy2 = false;
            ProjectConfig.entryListChronologicalReverseOrder = false;
        }
    }

    @Test
    public void likeLoveComesBackAsLoveThenLikeAndAGalleryUrlIsStoredOnceAndLeavesNoCursorOpen() {
        GpadDatabaseHelper db = db();
        db.insertLikeLove(7, 3, 5);
        assertEquals(new Pair<>(3, 5), db.getLikeLove(7));
        assertNull(db.getLikeLove(8));

        // The CloseGuard error count is taken before the inserts; an equal count afterwards shows
        // that neither insert left a cursor unclosed.
        int open = ShadowCloseGuard.getErrors().size();
        assertTrue(db.insertGalleryItem("Album", "http://ads.example.com/icons/app.png", 102, "102"));
        // The same URL offered a second time is refused with false.
        assertFalse(db.insertGalleryItem("Album", "http://ads.example.com/icons/app.png", 102, "102"));
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void withNoAdsStoredTheNextAdHidesItsContainer() {
        offline();
        MainActivity activity = start().get();
        LinearLayout container = new LinearLayout(activity);

        new GpNativeAdView(activity, container).loadNextAd(db());
        assertEquals(View.GONE, container.getVisibility());
    }

    /** Rows with priority 1 are the back list, rows with priority 0 the priority list. */
    @Test
    public void theNextAdTakesTurnsBetweenTheBackAndThePriorityListsAsTheyChange() {
        offline();
        published();
        MainActivity activity = start().get();
        GpadDatabaseHelper db = db();
        // With no ads stored, the fallback restarts the shared rotation at the back list.
        new GpNativeAdView(activity, new LinearLayout(activity)).loadNextAd(db);
        // Each row is {id, priority, name}: two back ads and one priority ad.
        String[][] ads = {{"201", "1", "Back 0"}, {"202", "1", "Back 1"}, {"203", "0", "Priority 0"}};
        for (String[] ad : ads) {
            db.insertGpad(ad[0], 0, Integer.parseInt(ad[1]), 0, "1 MB", ad[2], "", "com.example.app" + ad[0], "http://ads.example.com/icons/app.png", 0, 0);
        }

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // After four turns (Back 0, Back 1, Priority 0, Back 0), Back 1 is deleted, so Back 0
            // is the only back ad left; the last three turns are expected as Back 0, Priority 0,
            // Back 0.
            if (i == 4) {
                db.getWritableDatabase().delete("table_gpad", "app_name = ?", new String[]{"Back 1"});
            }
            // Each turn inflates a fresh exit row, so the name read back comes from that one call.
            View ad = activity.getLayoutInflater().inflate(R.layout.row_gp_ad_exit, null);
            new GpNativeAdView(activity, (LinearLayout) ad).loadNextAd(db);
            shown.add(((TextView) ad.findViewById(R.id.tvGpAppName)).getText().toString());
        }
        assertEquals(asList("Back 0", "Back 1", "Priority 0", "Back 0", "Back 0", "Priority 0", "Back 0"), shown);
    }
}
