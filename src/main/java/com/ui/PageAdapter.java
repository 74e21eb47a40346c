/*
 * Creates a PageFragment for each item of a FragmentStatePagerAdapter. Whether the page is
 * firstPosition is passed through the arguments bundle; kind, index, title, label and content path
 * are set as fields. An optional highlight gives its code and value to the page at
 * highlightPosition only. Live fragments are kept by position in the fragments array and cleared
 * when destroyed, so the caller must allocate it with at least getCount() slots first.
 */
package com.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quarevex.PageFragment;
import com.xml.Item;

import java.util.ArrayList;

/**
 * File Name    : PageAdapter.java
 * Description  : This adapter class creates a page fragment for each item of the view pager <br>
 * and keeps the fragments that are in use in an array. <br>
 * format of the type : view_pager adapter
 */
public final class PageAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Item> items = new ArrayList<>();

    public int firstPosition;
    public int highlightCode;
    /**
     * -1 means no page is highlighted; getItem tests this before comparing positions.
     */
    public int highlightPosition = -1;
    public int highlightValue = 0;

    public Fragment[] fragments;

    int pageKind;

    public PageAdapter(FragmentManager fm, int pageKind) {
        super(fm);
        this.pageKind = pageKind;
    }

    @Override
    public final Fragment getItem(int pos) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();

        if (pos == firstPosition) {
            args.putBoolean("is_first_item", true);
        } else {
            args.putBoolean("is_first_item", false);
        }
        fragment.setArguments(args);
        fragment.pageIndex = pageKind;

        if (highlightPosition != -1) {
            if (pos == highlightPosition) {
                fragment.position = highlightCode;
                fragment.visits = highlightValue;
            }
        }

        fragment.sectionId = pos;
        fragment.pageTitle = items.get(pos).imageName;
        fragment.pageLabel = items.get(pos).name;
        fragment.contentPath = items.get(pos).fileName;

        // Throws if the array is null or shorter than pos + 1.
        fragments[pos] = fragment;
        return fragments[pos];
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // changed items or highlight values take effect.
        return POSITION_NONE;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Cleared after super so the slot holds null once the page is destroyed and until getItem
        // recreates it.
        fragments[position] = null;
    }
}
