/*
 * Appends the loading footer to the upcoming-events list when it is posted on the RecyclerView.
 */
package com.renvidex.eventOrganiser;

class LoadMoreFooterRunnable implements Runnable {
    final UpcomingEventsFragment fragment;

    LoadMoreFooterRunnable(UpcomingEventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null item stands for the loading footer
        fragment.events.add(null);
        // After the add, the footer sits at size-1; with 10 events it lands at index 10.
        fragment.eventAdapter.notifyItemInserted(fragment.events.size() - 1);
    }
}
