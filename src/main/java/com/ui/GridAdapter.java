/*
 * Fills grid cells with each app's name and icon and opens that app's page when a cell is tapped.
 * A cell view passed in as convertView is reused; otherwise a new one is inflated. Icons are
 * loaded asynchronously through the shared ImageLoader and cached in memory and on disk. The
 * loading drawable is shown while loading, for an empty URL and on failure.
 */
package com.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangladigitalapps.allexamresult.R;
import com.base.common.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevo.retrofit.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * File Name    : GridAdapter.java
 * Description  : This adapter class maps app items<br>
 * to individual grid cells, which simply inflates
 * a grid item with text and icon.<br>
 * format of the type : base adapter
 */
public final class GridAdapter extends BaseAdapter {
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    private static DisplayImageOptions displayOptions;
    private Context context;
    List<AppInfo> items;

    static {
        // One options object is built once for all instances, since every cell uses the same
        // placeholder and caching.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.loading)
                .showImageOnFail(R.drawable.loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public GridAdapter(Context con, ArrayList<AppInfo> data) {
        context = con;
        items = data;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Always null, and getItemId always 0, so callers must read the items list directly.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = convertView;

        if (gridView == null) {
            // Inflated without a parent, so the inflater does not apply the layout params of
            // grid_single's root view.
            gridView = inflater.inflate(R.layout.grid_single, null);
        }

        TextView textView = (TextView) gridView.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_image);
        textView.setText(items.get(position).appName);

        // The listener is replaced on every call, so a reused cell opens the app at its current
        // position rather than the one it first showed.
        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String packageName = items.get(position).packageName;
                CommonUtils.openAppPage(context, packageName);
            }
        });

        // Passing the reused ImageView lets ImageLoader drop any earlier request still pending for
        // that view.
        imageLoader.displayImage(items.get(position).iconUrl, imageView, displayOptions);
        return gridView;
    }
}
