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
import com.c.a.b.c_2;
import com.c.a.b.d_2;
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
    private static d_2 imageLoader = d_2.a();
    private static c_2 displayOptions;
    private Context context;
    List<AppInfo> items;

    static {
        c_2.a builder = new c_2.a();
        builder.a = R.drawable.loading;
        builder.b = R.drawable.loading;
        builder.c = R.drawable.loading;
        builder.h = true;
        c_2.a builder2 = builder.a();
        builder2.g = true;
        displayOptions = builder2.b();
    }

    public GridAdapter(Context con, ArrayList<AppInfo> data) {
        context = con;
        items = data;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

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
            gridView = inflater.inflate(R.layout.grid_single, null);
        }

        TextView textView = (TextView) gridView.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_image);
        textView.setText(items.get(position).appName);

        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String packageName = items.get(position).packageName;
                CommonUtils.openAppPage(context, packageName);
            }
        });

        String baseUrl = items.get(position).iconUrl;
        imageLoader.a(baseUrl, imageView, displayOptions);
        return gridView;
    }
}
