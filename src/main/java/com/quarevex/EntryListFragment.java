/*
 * Shows the Items of the Category in entryData as a RecyclerView list and opens one by replacing
 * the main container with an EntryViewFragment. The caller must set entryData, screenName and
 * entryIndex before the view is created. onResume sets the title, loads ads, may start publishing,
 * and then rebuilds the list with reloadEntries, whose ordering follows ProjectConfig flags.
 * openEntry checks the "is_published" run status first and, when content validation is on,
 * publishes and reloads the list instead of opening the entry.
 */
package com.quarevex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.ads.loader.AdLoaderCustom;

import com.bangladigitalapps.allexamresult.R;
import com.base.activity.MainActivity;
import com.base.common.AppPreferences;
import com.base.common.ProjectConfig;
import com.base.util.ActivityViewHelper;
import com.base.util.AppUtils;
import com.base.util.DebugLog;
import com.base.util.NetworkHelper;
import com.zenmevo.ads.AdPublishLauncher;
import com.zenmevo.ads.PublishCallback;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;
import com.ui.EntryAdapter;
import com.xml.Category;
import com.xml.Item;

import java.util.ArrayList;

public final class EntryListFragment extends Fragment implements EntryOpenListener
{
	public static String FROM_SEARCH_KEY = "from_search";
	private static int instanceCount;
	EntryAdapter entryAdapter;
	MainActivity activity;
	private ArrayList<Item> entries = new ArrayList();
	public int entryIndex;
	public Category entryData;
	public String screenName;
	RecyclerView.LayoutManager layoutManager;
	private RecyclerView recyclerView;
	GpadDatabaseHelper settingsStore;
	public static boolean viewReady;

	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.activity = ((MainActivity)getActivity());
		this.settingsStore = new GpadDatabaseHelper(this.activity);
		viewReady = true;
		View rootView = inflater.inflate(R.layout.fragment_entry_list, null);
		this.recyclerView = ((RecyclerView)rootView.findViewById(R.id.rcLayer));
		this.layoutManager = new LinearLayoutManager(getActivity());
		this.recyclerView.setLayoutManager(this.layoutManager);
		((MainActivity)getActivity()).setDisplayMode(0);

		Bundle b = getArguments();
		if ((b != null) && (b.containsKey(FROM_SEARCH_KEY)) && (b.getBoolean(FROM_SEARCH_KEY)))
		{
			// entryData must already be set, and "entry_id" must be a valid index into its items
			// or get throws IndexOutOfBoundsException.
			this.entries = this.entryData.items;
			Item entry = this.entries.get(b.getInt("entry_id"));
			if (!this.activity.entryViewDestroyed)
			{
				openEntry(entry, b);
				DebugLog.log(this, "On Open Entry Bundle");
			}
		}
		return rootView;
	}

	public void onSaveInstanceState(Bundle outState)
	{
	}

	public void onAttach(Context context) {
		super.onAttach(context);
	}

	public void onResume() {
		super.onResume();
		System.gc();
		this.activity.setScreenTitle(this.screenName);
		ActivityViewHelper.apply(getActivity());
		AppPreferences pref = AppPreferences.getInstance(getActivity());
		// The flag is cleared before onReload so the reload happens once per request; the activity
		// must implement ReloadListener or the cast throws.
		if (pref.preferences.getBoolean(AppPreferences.packageName + pref.backToMainActivityKey, false)) {
			AppPreferences.getInstance(getActivity()).setBackToMainActivity(false);
			((ReloadListener) getActivity()).onReload();
			if (NetworkHelper.isConnected(getActivity())) {
				AdLoaderCustom.load(getActivity());
			}
		} else {
			if (NetworkHelper.isConnected(getActivity())) {
				AdLoaderCustom.load(getActivity());
			}
		}
		// Status 0 starts publishing with no callback, so the list is not reloaded when it
		// finishes.
		if (this.settingsStore.getRunStatusInt("is_published") == 0)
		{
			new AdPublishLauncher(getActivity()).publish(AppUtils.getBaseUrl(), null, getResources().getString(R.string.auth_folder));
		}
		// Runs on every resume, building a fresh list and a new adapter each time.
		reloadEntries();
	}
	
	private void reloadEntries() {
		ArrayList<Item> data = this.entryData.items;
		this.entries = new ArrayList();
		if (ProjectConfig.entryListChronologicalReverseOrder)
		{
		  for (int i = data.size() - 1; i >= 0; i--)
		        this.entries.add(data.get(i));
		}
		else if (ProjectConfig.entryListDividerBy2)
		{
		  // First half in reverse order, then second half in reverse order
		  int length = data.size();
		  // For 5 items middle is 1, giving 1,0 then 4,3,2; for 0 items both loops are skipped,
		  // and for 1 item only the second loop adds item 0.
		  int middle = length / 2 - 1;
		  int i = 0, j = middle;
		  for(; j >= i; j--) this.entries.add(data.get(j));
		  i = length - 1;
		  j = i;
		  for(; j > middle; j--) this.entries.add(data.get(j));
		}
		else
		{
		  for (int j = 0; j < data.size(); j++)
		    this.entries.add(data.get(j));
		}
		// The fragment passes itself as the EntryOpenListener, so taps on a row come back to
		// openEntry.
		this.entryAdapter = new EntryAdapter((MainActivity)getActivity(), this.entries, this.settingsStore, this);
		this.recyclerView.setAdapter(this.entryAdapter);
	}

	public void onPause()
	{
		super.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void openEntry(Item entry, Bundle b)
	{
		EntryViewFragment contentFragment;
		FragmentManager fragmentManager;
		FragmentTransaction transaction;
		// Any status other than 1 blocks opening while validation is on; the entry is not opened
		// afterwards, only the list is reloaded.
		if ((this.settingsStore.getRunStatusInt("is_published") != 1) && (ProjectConfig.exContentValidation))
		{
			if (NetworkHelper.isConnected(getActivity()))
			{
				AppUtils.showMessage(getActivity(), "Please wait...");
				new AdPublishLauncher(getActivity()).publish(AppUtils.getBaseUrl(), new PublishCallback()
				{
					public final void onPublished()
					{
						EntryListFragment.this.reloadEntries();
					}
				}, getResources().getString(R.string.auth_folder));
			}
			else
			{
				AppUtils.showMessage(getActivity(), "Please check your internet connection");
			}
			return;
		}
		contentFragment = new EntryViewFragment();
		// The viewer gets this fragment's list itself and starts at entryIndex, which is not
		// derived from the entry passed in.
		contentFragment.entries = this.entries;
		contentFragment.startIndex = this.entryIndex;
		contentFragment.entry = entry;
		if (b != null) {
			contentFragment.setArguments(b);
		}
		fragmentManager = this.activity.getSupportFragmentManager();
		// The top back-stack entry is popped before the replace, so the new entry view takes its
		// place instead of stacking on top of it.
		fragmentManager.popBackStack();
		transaction = fragmentManager.beginTransaction();
		// Allowing state loss lets this commit run even when openEntry is called during
		// onCreateView or after the state has been saved.
		transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout,
										 R.anim.fadein, R.anim.fadeout)
				.replace(R.id.container_body, contentFragment)
				.addToBackStack(null).commitAllowingStateLoss();
	}
}
