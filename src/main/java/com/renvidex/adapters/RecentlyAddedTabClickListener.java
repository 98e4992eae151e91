/*
 * Switches the events header to the "recently added" tab. It sets the subtitle, gives the recently
 * header white text and the selected background, and resets the upcoming and trending headers to
 * the unselected colour and background. It then asks the adapter's callback for results with the
 * key "recently-added" and the current sort key.
 */
package com.renvidex.adapters;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class RecentlyAddedTabClickListener implements View.OnClickListener{
    final EventsAdapter adapter;
    final EventsAdapter.HeaderViewHolder holder;

    RecentlyAddedTabClickListener(EventsAdapter adapter, EventsAdapter.HeaderViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.locationCategory.setText("Newly added events just for you");
        holder.recentlyHeader.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white));
        holder.upcomingHeader.setTextColor(ContextCompat.getColor(adapter.activity,R.color.edit_text_color));
        holder.trendingHeader.setTextColor(ContextCompat.getColor(adapter.activity,R.color.edit_text_color));

        // setBackground exists only from API 16, so older devices use setBackgroundDrawable
        // instead; both branches apply the same selected and unselected drawables.
        if (Build.VERSION.SDK_INT < 16) {
            holder.recentlyHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_selected));
            holder.trendingHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_unselected));
            holder.upcomingHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_unselected));
        } else {
            holder.recentlyHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_selected));
            holder.trendingHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_unselected));
            holder.upcomingHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_unselected));
        }

        // The header is restyled before the callback is invoked; sortKey is passed through
        // unchanged, so only the tab key changes the request.
        adapter.callback.onResult("recently-added", adapter.sortKey);
    }
}
