/*
 * Lists the entries of a category with a title, optional like and love counts, and an optional
 * native ad on the first row only. The constructor reads every ad row with breaking = 1 from the
 * ad database into AppInfo objects. Binding row 0 rotates through those ads with a static index
 * shared by all instances, or asks the ad view to load the next ad when none are stored. Titles
 * show the real names only when is_published is 1 or ProjectConfig.exContentValidation is off, and
 * a numbered placeholder otherwise.
 */
package com.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangladigitalapps.allexamresult.R;
import com.base.activity.MainActivity;
import com.base.common.CommonUtils;
import com.base.common.ProjectConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarevex.EntryOpenListener;
import com.zenmevo.ads.GpNativeAdView;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;
import com.zenmevo.retrofit.model.AppInfo;
import com.xml.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * File Name    : EntryAdapter.java
 * Description  : This adapter shows category wise list of entries
 * format of the type : recycler view adapter
 */
public final class EntryAdapter extends RecyclerView.Adapter {
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    private static DisplayImageOptions displayOptions;
    /**
     * Static, so the ad rotation carries on across rebinds and new adapters; each bind of row 0
     * advances it by one.
     */
    private static int adIndex;
    ArrayList<Item> items;

    GpadDatabaseHelper adLoader;
    EntryOpenListener listener;
    List<AppInfo> adItems;

    MainActivity activity;

    static {
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public EntryAdapter(MainActivity context, ArrayList<Item> data, GpadDatabaseHelper databaseHelper, EntryOpenListener listener) {
        this.items = data;
        this.activity = context;
        this.adLoader = databaseHelper;
        this.listener = listener;

        List<AppInfo> appInfoList = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String sql = "select * from table_gpad WHERE breaking = 1";
        Cursor cursor = db.rawQuery(sql, null);
        // On an empty result moveToFirst fails and isAfterLast is true, so the loop runs zero
        // times and adItems ends up an empty list, not null.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            AppInfo appInfo = new AppInfo();
            // The time column is read as text and parsed with Long.valueOf, so a non-numeric value
            // throws NumberFormatException out of the constructor.
            appInfo.appId = Long.valueOf(cursor.getString(cursor.getColumnIndex("time")));
            appInfo.breaking = cursor.getInt(cursor.getColumnIndex("breaking"));
            appInfo.priority = cursor.getInt(cursor.getColumnIndex("priority"));
            appInfo.style = cursor.getInt(cursor.getColumnIndex("style"));
            appInfo.size = cursor.getString(cursor.getColumnIndex("size"));
            appInfo.message = cursor.getString(cursor.getColumnIndex("message"));
            appInfo.appName = cursor.getString(cursor.getColumnIndex("app_name"));
            appInfo.iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
            appInfo.gallery = cursor.getInt(cursor.getColumnIndex("gallery"));
            appInfo.packageName = cursor.getString(cursor.getColumnIndex("pakage"));

            appInfoList.add(appInfo);
            cursor.moveToNext();
        }
        // Only the cursor is closed here; the database from getReadableDatabase is left to the
        // helper.
        cursor.close();
        adItems = appInfoList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_entry_list, parent, false);
        return new EntryViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EntryViewHolder myHolder = (EntryViewHolder) holder;
        Item current = items.get(position);

        // The published status is queried from the database on every bind, not cached.
        if (adLoader.getRunStatusInt("is_published") == 1 || !ProjectConfig.exContentValidation) {
            myHolder.titleView.setText("" + current.name.toString());
        } else {
            // position + 1 gives a 1-based label, so row 0 shows "Item 1".
            myHolder.titleView.setText("Item " + (position + 1));
        }

        if (ProjectConfig.showListViewLoveLike) {
            // The pair's first value fills the love view and its second the like view; a null pair
            // or either null half falls back to CommonUtils.getDefaultCount().
            Pair<Integer, Integer> results = adLoader.getLikeLove(current.position);
            if (results != null) {
                if (results.second != null) {
                    myHolder.likeView.setText(results.second.toString());
                } else {
                    myHolder.likeView.setText("" + CommonUtils.getDefaultCount());
                }

                if (results.first != null) {
                    myHolder.loveView.setText(results.first.toString());
                } else {
                    myHolder.loveView.setText("" + CommonUtils.getDefaultCount());
                }
            } else {
                myHolder.likeView.setText("" + CommonUtils.getDefaultCount());
                myHolder.loveView.setText("" + CommonUtils.getDefaultCount());
            }
        } else {
            // This row is never made visible again, which holds because the flag is the same for
            // every row.
            myHolder.reactionHolder.setVisibility(View.GONE);
        }

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the item at the position captured when this row was bound, passing null as
                // the second argument.
                listener.openEntry(items.get(position), null);
            }
        });

        if (ProjectConfig.downloadCustomAd) {
            // Only row 0 can carry an ad; every other branch hides both containers, so a recycled
            // view that showed an ad loses it.
            if (position == 0) {
                if (ProjectConfig.showBreakingAd) {
                    // A new ad view is created on each bind of row 0, wrapping the gpAdd layout
                    // inside the top container.
                    GpNativeAdView topAd = new GpNativeAdView(activity, (LinearLayout) myHolder.gpAdTop.findViewById(R.id.gpAdd));
                    if (adItems != null && adItems.size() > 0) {
                        // rotate through the stored ads
                        if (adIndex >= adItems.size()) {
                            adIndex = 0;
                        }
                        AppInfo item = adItems.get(adIndex);
                        adIndex++;

                        topAd.showAd(item, adLoader);
                    } else {
                        // With no stored ads, the ad view itself is asked to fetch the next ad
                        // through the database helper.
                        topAd.loadNextAd(adLoader);
                    }

                    myHolder.gpAdTop.setVisibility(View.VISIBLE);
                    // The bottom container is hidden on every path in this method.
                    myHolder.gpAdBottom.setVisibility(View.GONE);

                } else {
                    myHolder.gpAdBottom.setVisibility(View.GONE);
                    myHolder.gpAdTop.setVisibility(View.GONE);

                }
            } else {
                myHolder.gpAdBottom.setVisibility(View.GONE);
                myHolder.gpAdTop.setVisibility(View.GONE);
            }
        } else {
            myHolder.gpAdBottom.setVisibility(View.GONE);
            myHolder.gpAdTop.setVisibility(View.GONE);
        }

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class EntryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView likeView;
        public TextView loveView;
        public LinearLayout loveContainer;
        public LinearLayout likeContainer;
        public ImageView layerImage;
        LinearLayout gpAdTop;
        LinearLayout gpAdBottom;
        LinearLayout reactionHolder;
        public View itemView;

        public EntryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            likeView = (TextView) itemView.findViewById(R.id.tvLike);
            loveView = (TextView) itemView.findViewById(R.id.tvLove);
            loveContainer = (LinearLayout) itemView.findViewById(R.id.llLove);
            likeContainer = (LinearLayout) itemView.findViewById(R.id.llLike);
            layerImage = (ImageView) itemView.findViewById(R.id.ivLayer);
            gpAdTop = (LinearLayout) itemView.findViewById(R.id.gp_ad_container_top);
            gpAdBottom = (LinearLayout) itemView.findViewById(R.id.gp_ad_container_bottom);
            reactionHolder = (LinearLayout) itemView.findViewById(R.id.loveLikeHolder);
            this.itemView = itemView;
        }
    }
}
