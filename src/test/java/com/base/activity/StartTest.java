/*
 * Covers the main screen after a start. The drawer lists three categories, and the title and list
 * belong to the first one. The list shows numbered placeholders until the published status is set
 * and the activity resumes. Picking a category in the drawer closes the drawer and shows that
 * category's title and entries.
 */
package com.base.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.bangladigitalapps.allexamresult.R;
import com.zenmevo.ads.AdPublishLauncher;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void startListsTheCategoriesAndTheFirstCategorysEntries() throws Exception {
        serve(PUBLISH, "{\"published\": 0}");
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();

        assertEquals(asList("Science", "History", "Geography"), texts((RecyclerView) activity.findViewById(R.id.drawer_list), R.id.header_title));
        assertEquals("Science", activity.getTitle().toString());
        assertEquals(asList("Item 1", "Item 2", "Item 3", "Item 4"), titles(activity));

        // The publish request, answered with 0 here, is waited out before the status is set and
        // the activity resumed.
        await(() -> !AdPublishLauncher.publishing);
        published();
        controller.pause().resume();
        idle(0);
        // The same activity now lists the Science entries by their real titles.
        assertEquals(asList("The Water Cycle", "Photosynthesis", "Gravity", "The Solar System"), titles(activity));
    }

    @Test
    public void pickingACategoryInTheDrawerShowsItsEntriesAndTitle() throws Exception {
        published();
        MainActivity activity = start().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);

        drawer.openDrawer(Gravity.START);
        // The drawer opens by animation, so it is settled before checking that it is open.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ((RecyclerView) activity.findViewById(R.id.drawer_list)).getChildAt(1).performClick();
        settle(drawer);

        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("History", activity.getTitle().toString());
        assertEquals(asList("The Printing Press", "The Silk Road", "The First Flight"), titles(activity));
    }

    /** The host's part: Android moves the drawer while drawing, which Robolectric does not do. */
    private void settle(DrawerLayout drawer) {
        // One second of looper time covers the drawer's move; computeScroll then applies it, and
        // the last idle runs whatever that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
