/*
 * Shows a list of stored ads, one row each. Every bind creates a new GpNativeAdView over the row's
 * gpAdd layout and has it show that row's AppInfo, handing over the database helper. The adapter
 * keeps no state beyond the list it was given.
 */
package com.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bangladigitalapps.allexamresult.R;
import com.base.activity.MainActivity;
import com.base.util.DebugLog;
import com.zenmevo.ads.GpNativeAdView;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;
import com.zenmevo.retrofit.model.AppInfo;

import java.util.List;

/**
 * File Name    : GpAdAdapter.java
 * Description  : This adapter class holds the list items of Ad object, <br>
 * and maps each of them to a GpAd View inflated in the list. <br>
 * format of the type : list adapter
 */
public final class GpAdAdapter extends RecyclerView.Adapter {
    MainActivity activity;
    List<AppInfo> items;
    GpadDatabaseHelper adLoader;

    public GpAdAdapter(MainActivity context, List<AppInfo> data, GpadDatabaseHelper loader) {
        this.items = data;
        this.activity = context;
        this.adLoader = loader;
        // data.size() is called here, so the list must be non-null when the adapter is built.
        DebugLog.log(this, "size: gp ad" + data.size());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gp_ad_exit, parent, false);
        return new GpAdViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GpAdViewHolder myHolder = (GpAdViewHolder) holder;
        AppInfo current = items.get(position);

        // The ad view object is not kept; a fresh one is made on every bind, including rebinds of
        // recycled rows.
        new GpNativeAdView(activity, (LinearLayout) myHolder.itemView.findViewById(R.id.gpAdd)).showAd(current, adLoader);
        DebugLog.log(this, "onBindViewHolder");
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class GpAdViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public GpAdViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
