/*
 * Checks the publish status as the list sees it. Once the server's answer of 1 is stored and the
 * activity resumes, rows show real titles and open an entry view. An answer of 0 leaves the
 * numbered placeholder titles, and a failing server is asked five times with nothing stored.
 */
package com.base.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarevex.EntryViewFragment;
import com.zenmevo.ads.AdPublishLauncher;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PublishTest extends AppTestBase {

    @Test
    public void resumingStoresThePublishedStatusThenTheRowsShowTitlesAndOpen() throws Exception {
        ActivityController<MainActivity> controller = start();
        await(() -> db().getRunStatusInt("is_published") == 1);

        controller.pause().resume();
        idle(0);
        MainActivity activity = controller.get();
        assertEquals(asList("The Water Cycle", "Photosynthesis", "Gravity", "The Solar System"), titles(activity));
        row(activity, 0).performClick();
        idle(0);
        assertTrue(shown(activity) instanceof EntryViewFragment);
    }

    @Test
    public void whileTheServerSaysUnpublishedTheTitlesStayHidden() throws Exception {
        serve(PUBLISH, "{\"published\": 0}");
        ActivityController<MainActivity> controller = start();
        // Waiting for the request alone is not enough; publishing must also have ended, so that
        // the answer is handled before the resume.
        await(() -> requests(PUBLISH) == 1 && !AdPublishLauncher.publishing);

        controller.pause().resume();
        idle(0);
        assertEquals(asList("Item 1", "Item 2", "Item 3", "Item 4"), titles(controller.get()));
    }

    @Test
    public void aFailingServerIsAskedFiveTimesThenLeftWithNothingStored() throws Exception {
        // With no answer served on the publish path, the app tries five times and stores nothing,
        // so the status stays 0.
        serve(PUBLISH, null);
        start();
        await(() -> !AdPublishLauncher.publishing);

        assertEquals(5, requests(PUBLISH));
        assertEquals(0, db().getRunStatusInt("is_published"));
    }
}
