/*
 * Builds a pager over the entries and opens it at the chosen entry, naming the screen after that
 * entry when resumed. When its view goes away it sets a flag on the activity. entries, startIndex
 * and entry must all be set before the view is created.
 */
package com.quarevex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bangladigitalapps.allexamresult.R;
import com.base.activity.MainActivity;
import com.ui.PageAdapter;
import com.xml.Item;

import java.util.ArrayList;

/**
 * Shows the entries as pages, starting at the opened entry.
 */
public final class EntryViewFragment extends Fragment
{
	public ArrayList<Item> entries;
	public int startIndex;
	public Item entry;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_entry_view, container, false);
		PageAdapter adapter = new PageAdapter(getChildFragmentManager(), this.startIndex);
		adapter.items = this.entries;
		// The fragment array has one slot per entry.
		adapter.fragments = new Fragment[this.entries.size()];
		// The pager opens at entry's index in entries; startIndex is only handed to the adapter.
		adapter.firstPosition = this.entries.indexOf(this.entry);
		ViewPager pager = (ViewPager)rootView.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setCurrentItem(adapter.firstPosition);
		return rootView;
	}

	public void onResume()
	{
		super.onResume();
		((MainActivity)getActivity()).setScreenTitle(this.entry.name);
	}

	public void onDestroyView()
	{
		super.onDestroyView();
		// Back from here shows the list again; a list opened from search must not reopen this.
		((MainActivity)getActivity()).entryViewDestroyed = true;
	}
}
