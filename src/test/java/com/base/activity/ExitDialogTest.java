/*
 * Drives the exit dialog that back opens on the main list. Once the stored ad version reaches 2,
 * the dialog shows an ad strip and a grid of four apps, and a tap on a grid cell opens that app's
 * store page. Cancel leaves the activity running, and Exit finishes it.
 */
package com.base.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.bangladigitalapps.allexamresult.R;
import com.base.common.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ExitDialogTest extends AppTestBase {

    /**
     * The handler runs first, then idle(0) lets posted work run, so the dialog is up before
     * ShadowDialog returns the most recent one.
     */
    private Dialog back(MainActivity activity) throws Exception {
        activity.onBackPressed();
        idle(0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backOnTheMainListShowsTheBackAdsAndTheAppGridThenStaysOrExits() throws Exception {
        published();
        MainActivity activity = start().get();
        AppPreferences preferences = AppPreferences.getInstance(app());
        await(() -> preferences.preferences.getInt(AppPreferences.VERSION_KEY_PREFIX + preferences.keySuffix, 0) == 2);

        Dialog dialog = back(activity);
        assertTrue(dialog.isShowing());
        assertEquals(asList("Word Puzzle"), texts((RecyclerView) dialog.findViewById(R.id.exit_ads), R.id.tvGpAppName));
        GridView grid = (GridView) dialog.findViewById(R.id.exit_grid);
        assertEquals(asList("Photo Album", "Daily News", "Word Puzzle", "Unit Converter"), texts(grid, R.id.grid_text));
        // Child 2 is the third cell, Word Puzzle, so its store link is the one expected.
        grid.getChildAt(2).performClick();
        assertEquals("market://details?id=com.example.wordpuzzle", shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back is needed because Cancel closed the first dialog; Exit is then pressed on
        // the new one.
        dialog = back(activity);
        dialog.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
