/*
 * Switches the events header to the "upcoming" tab. It sets the subtitle, gives the upcoming
 * header white text and the selected background, and resets the trending and recently headers to
 * the unselected look. It then asks the adapter's callback for results with the key "upcoming" and
 * the current sort key.
 */
package com.renvidex.adapters;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class RetryClickListener3 implements View.OnClickListener{
    final EventsAdapter adapter;
    final EventsAdapter.HeaderViewHolder holder;

    RetryClickListener3(EventsAdapter adapter, EventsAdapter.HeaderViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.locationCategory.setText("Upcoming events, interested?");
        holder.upcomingHeader.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white));
        holder.trendingHeader.setTextColor(ContextCompat.getColor(adapter.activity,R.color.edit_text_color));
        holder.recentlyHeader.setTextColor(ContextCompat.getColor(adapter.activity,R.color.edit_text_color));
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable; both
        // branches apply the same drawables to the same headers.
        if (Build.VERSION.SDK_INT < 16) {
            holder.upcomingHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_selected));
            holder.trendingHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_unselected));
            holder.recentlyHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_unselected));
        } else {
            holder.upcomingHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_selected));
            holder.trendingHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_unselected));
            holder.recentlyHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_unselected));
        }

        // The headers are restyled before the callback runs; only the tab key differs from the
        // other tab listeners, and sortKey is passed through as is.
        adapter.callback.onResult("upcoming", adapter.sortKey);
    }
}
