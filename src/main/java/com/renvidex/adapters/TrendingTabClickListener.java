/*
 * Switches the sort header to its "trending" tab and then reports the choice through the adapter's
 * callback. It changes the caption, gives the trending header white text and the selected
 * background, and gives the upcoming and recently-added headers edit_text_color text and the
 * unselected background. All changes go to the given header holder.
 */
package com.renvidex.adapters;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

/**
 * Selects the "trending" sort tab. It mirrors the upcoming and recently-added tab listeners, with
 * the trending header highlighted and the other two reset.
 */
class TrendingTabClickListener implements View.OnClickListener {
    final EventsAdapter adapter;
    final EventsAdapter.HeaderViewHolder holder;

    TrendingTabClickListener(EventsAdapter adapter, EventsAdapter.HeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.locationCategory.setText("Most trending events happening around");
        holder.trendingHeader.setTextColor(ContextCompat.getColor(adapter.activity, R.color.white));
        holder.upcomingHeader.setTextColor(ContextCompat.getColor(adapter.activity, R.color.edit_text_color));
        holder.recentlyHeader.setTextColor(ContextCompat.getColor(adapter.activity, R.color.edit_text_color));

        // View.setBackground exists only from API 16, so older versions use setBackgroundDrawable;
        // both branches set the same drawables.
        if (Build.VERSION.SDK_INT < 16) {
            holder.trendingHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_selected));
            holder.upcomingHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_unselected));
            holder.recentlyHeader.setBackgroundDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.sort_by_unselected));
        } else {
            holder.trendingHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_selected));
            holder.upcomingHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_unselected));
            holder.recentlyHeader.setBackground(adapter.activity.getResources().getDrawable(R.drawable.sort_by_unselected));
        }

        // Called after the headers are restyled; the adapter's current sortKey is passed through
        // unchanged.
        adapter.callback.onResult("trending", adapter.sortKey);
    }
}
