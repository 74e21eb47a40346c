/*
 * Drives the search box. The first start fills the search table with ten entries, and a second
 * start adds none. While published, picking a suggestion opens that entry on its page, and back
 * returns to its category's list. Offline and unpublished, picking one opens nothing and a toast
 * asks for a connection.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.AutoCompleteTextView;

import com.bangladigitalapps.allexamresult.R;
import com.quarevex.EntryListFragment;
import com.quarevex.EntryViewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    /** Picks the hint from the search box's suggestions, as a tap on the drop-down does. */
    private void choose(MainActivity activity, String hint) throws Exception {
        AutoCompleteTextView search = (AutoCompleteTextView) activity.findViewById(R.id.search);
        for (int i = 0; i < search.getAdapter().getCount(); i++) {
            if (hint.equals(search.getAdapter().getItem(i))) {
                // The listener gets null for both parent and view; the position is passed as both
                // position and id.
                search.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        idle(0);
    }

    @Test
    public void theFirstStartFillsTheSearchTableOnce() {
        start();
        assertEquals(10, db().getSearchEntries().size());
        start();
        assertEquals(10, db().getSearchEntries().size());
    }

    @Test
    public void choosingAHintWhilePublishedOpensThatEntryAndBackShowsItsList() throws Exception {
        published();
        MainActivity activity = start().get();

        choose(activity, "The Silk Road");
        assertTrue(shown(activity) instanceof EntryViewFragment);
        assertEquals("The Silk Road", activity.getTitle().toString());
        // Page 1 is the second History entry, The Silk Road, after The Printing Press.
        assertEquals(1, ((ViewPager) shown(activity).getView().findViewById(R.id.pager)).getCurrentItem());

        activity.onBackPressed();
        idle(0);
        assertTrue(shown(activity) instanceof EntryListFragment);
        // Back returns to the list the entry came from, titled with its category.
        assertEquals("History", activity.getTitle().toString());
    }

    @Test
    public void choosingAHintWhileUnpublishedAndOfflineOpensNothing() throws Exception {
        offline();
        MainActivity activity = start().get();

        choose(activity, "The Silk Road");
        assertTrue(shown(activity) instanceof EntryListFragment);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
