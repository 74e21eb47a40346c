/*
 * Shows the drawer categories as rows and keeps exactly one of them selected. A click clears
 * enabled on every category, marks the clicked one, stores it on the activity, redraws all rows
 * and then notifies the activity. Each row's selected state is drawn from its category's enabled
 * flag. The close listener's pendingClose flag is set on every click.
 */
package com.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangladigitalapps.allexamresult.R;
import com.base.activity.MainActivity;
import com.base.common.ProjectConfig;
import com.zenvinex.drawer.DrawerCloseListener;
import com.xml.Category;

import java.util.Collections;
import java.util.List;

/**
 * File Name    : DrawerListAdapter.java
 * Description  : This adapter shows list of side panel items
 * format of the type : recycler view adapter
 */
public final class DrawerListAdapter extends RecyclerView.Adapter {
    public List<Category> items = Collections.emptyList();

    DrawerCloseListener selectionState;
    MainActivity activity;

    public DrawerListAdapter(MainActivity context, List<Category> data, DrawerCloseListener selectionState) {
        this.items = data;
        this.selectionState = selectionState;
        this.activity = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_drawer_list, parent, false);
        return new DrawerViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DrawerViewHolder myHolder = (DrawerViewHolder) holder;
        Category current = items.get(position);

        // No else branch is needed because the flag is the same for every row, so a recycled row
        // never needs its icon shown again.
        if (!ProjectConfig.showDrawerIcon) {
            myHolder.iconLayout.setVisibility(View.GONE);
        }

        // Highlight comes only from the model flag, so a recycled view shows the state of the
        // category it is now bound to.
        myHolder.itemView.setSelected(items.get(position).enabled);
        myHolder.titleView.setText(current.title);

        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Set before the selection changes, so the listener sees the request to close even
                // if the handlers below rebuild the list.
                selectionState.pendingClose = true;

                for (Category category : items) {
                    category.enabled = false;
                }

                // Uses the position captured at bind time, and is stored before onCategorySelected
                // so that call can read the new selection.
                activity.selectedCategory = items.get(position);
                items.get(position).enabled = true;
                // Redraws every row so the previously selected row loses its highlight along with
                // the new one gaining it.
                notifyDataSetChanged();
                activity.onCategorySelected();
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class DrawerViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout iconLayout;
        public View itemView;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.header_title);
            iconLayout = (LinearLayout) itemView.findViewById(R.id.llDrawerIcon);
            this.itemView = itemView;
        }
    }
}
