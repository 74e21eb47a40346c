/*
 * Builds the category list from names.xml and from one items_N.xml per category, numbers every
 * item, fills the search table on the first run, then shows the first category's list. Every list,
 * whether it comes from the drawer closing or from a search pick, replaces what is in
 * container_body and clears the back stack. A search pick also passes the item's index within its
 * category, so the list can open that entry. Back with an empty back stack shows an exit dialog
 * instead of leaving.
 */
package com.base.activity;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

import com.bangladigitalapps.allexamresult.R;
import com.materialsearchview.db.SearchEntry;
import com.quarevex.EntryListFragment;
import com.quarevex.ReloadListener;
import com.ui.DrawerListAdapter;
import com.ui.GpAdAdapter;
import com.ui.GridAdapter;
import com.xml.Category;
import com.xml.Item;
import com.xml.XmlLoader;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;
import com.zenvinex.drawer.DrawerCloseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the categories in a side drawer, the chosen category's entries in container_body,
 * a search box over the entries, and an exit dialog on back from the main list.
 */
public final class MainActivity extends FragmentActivity implements ReloadListener {
    /**
     * Text colour set on the ad views; null unless set.
     */
    public static Integer viewStyle;
    /**
     * The category whose list showEntryList builds; onCreate sets it to the first category and a
     * search pick sets it too.
     */
    public Category selectedCategory;
    /**
     * Set when the viewer goes away, so a list opened from search does not open it again.
     */
    public boolean entryViewDestroyed;
    /**
     * An index in this list is the drawer_id stored in table_search. The order in names.xml must
     * stay the same as on the run that filled the table.
     */
    ArrayList<Category> categories;
    DrawerLayout drawerLayout;
    GpadDatabaseHelper db;
    int displayMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are built again from the categories, not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        categories = XmlLoader.parseNames("names.xml", this).names;
        int position = 0;
        for (int i = 0; i < categories.size(); i++) {
            // Item files are read by index: items_0.xml for the first category, items_1.xml for
            // the second.
            categories.get(i).items = XmlLoader.parseItems("items_" + i + ".xml", this).items;
            for (Item item : categories.get(i).items) {
                // position keeps counting across categories: with three items in the first
                // category, the second category's first item gets 3.
                item.position = position++;
            }
        }
        db = new GpadDatabaseHelper(this);
        // The table is filled only while the flag reads 0, and the flag is set after filling, so
        // later launches reuse the stored rows.
        if (db.getRunStatusInt("app_first_run") == 0) {
            fillSearchTable();
            db.setRunStatusInt("app_first_run", 1);
        }
        // Runs after the table may have been filled, since the hints are read only once, here.
        setUpSearch();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        DrawerCloseListener drawerCloseListener = new DrawerCloseListener(this);
        RecyclerView drawerList = (RecyclerView) findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(new DrawerListAdapter(this, categories, drawerCloseListener));
        drawerLayout.setDrawerListener(drawerCloseListener);

        // names.xml must list at least one category.
        selectedCategory = categories.get(0);
        selectedCategory.enabled = true;
        onDrawerHidden();
    }

    private void fillSearchTable() {
        SQLiteDatabase database = db.getWritableDatabase();
        for (int i = 0; i < categories.size(); i++) {
            ArrayList<Item> items = categories.get(i).items;
            for (int j = 0; j < items.size(); j++) {
                // drawer_id is the category index and entry_id is the item's index inside that
                // category, not its running position; the third category's second item is stored
                // as 2 and 1.
                database.execSQL("insert into table_search (drawer_id, entry_id, hint, image_url) values (?, ?, ?, ?)",
                        new Object[]{i, j, items.get(j).name, items.get(j).imageName});
            }
        }
    }

    private void setUpSearch() {
        final List<SearchEntry> entries = db.getSearchEntries();
        final List<String> hints = new ArrayList<>();
        for (SearchEntry entry : entries) {
            hints.add(entry.hint);
        }
        final AutoCompleteTextView search = (AutoCompleteTextView) findViewById(R.id.search);
        search.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, hints));
        search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown shows only the hints that match the typed text, so position indexes
                // that filtered list. The hint is mapped back through hints, and when two hints
                // are equal the first entry wins.
                SearchEntry entry = entries.get(hints.indexOf(search.getAdapter().getItem(position)));
                selectedCategory = categories.get(entry.drawerId);
                Bundle args = new Bundle();
                args.putBoolean(EntryListFragment.FROM_SEARCH_KEY, true);
                args.putInt("entry_id", entry.entryId);
                showEntryList(args);
            }
        });
    }

    /**
     * Puts the selected category's list into container_body, in place of whatever was open.
     */
    private void showEntryList(Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        // A null name with the inclusive flag pops every back stack entry, so an open entry view
        // goes away before the new list is shown.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Cleared for the new list; EntryViewFragment sets it again when its view is destroyed.
        entryViewDestroyed = false;
        EntryListFragment fragment = new EntryListFragment();
        fragment.entryData = selectedCategory;
        fragment.entryIndex = categories.indexOf(selectedCategory);
        fragment.screenName = selectedCategory.title;
        fragment.setArguments(args);
        // The list is not added to the back stack, so back from the list falls through to the exit
        // dialog in onBackPressed.
        manager.beginTransaction().replace(R.id.container_body, fragment).commit();
    }

    public void onCategorySelected() {
        // DrawerCloseListener calls onDrawerHidden once the drawer has closed.
        drawerLayout.closeDrawers();
    }

    public void onDrawerHidden() {
        showEntryList(null);
    }

    public void setScreenTitle(String title) {
        setTitle(title);
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    @Override
    public void onReload() {
        // Runs onCreate again, which parses the XML again and, because the saved state is dropped,
        // starts over on the first category.
        recreate();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        RecyclerView ads = (RecyclerView) dialog.findViewById(R.id.exit_ads);
        ads.setLayoutManager(new LinearLayoutManager(this));
        ads.setAdapter(new GpAdAdapter(this, db.getBackGpadEntries(), db));
        ((GridView) dialog.findViewById(R.id.exit_grid)).setAdapter(new GridAdapter(this, db.getAllGpadEntries()));
        dialog.findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finishing so its window is not left attached to a
                // finished activity.
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
