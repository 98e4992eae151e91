/*
 * Keeps a horizontally scrolling header in step with the RecyclerView by adding up its horizontal
 * scroll deltas in the activity's loadOffset.
 */
package com.renvidex.eventOrganiser;

import androidx.recyclerview.widget.RecyclerView;

class FilterScrollListener extends RecyclerView.OnScrollListener {
    final EventManagmentActivity activity;

    FilterScrollListener(EventManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        EventManagmentActivity eventManagmentActivity = this.activity;
        // dx is relative to the previous callback, so it is summed: deltas of 30 then -10 leave
        // loadOffset at 20, and the header is scrolled to x = 20.
        eventManagmentActivity.loadOffset = dx + eventManagmentActivity.loadOffset;
        this.activity.headerScroll.scrollTo(this.activity.loadOffset, 0);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
