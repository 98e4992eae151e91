/*
 * Appends a null row to the fragment's events and notifies the adapter of that one insertion at
 * the new last index.
 */
package com.renvidex.eventOrganiser;

class LoadMorePlaceholderRunnable implements Runnable {

    final PastEventsFragment fragment;

    LoadMorePlaceholderRunnable(PastEventsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.events.add(null);
        fragment.adapter.notifyItemInserted(fragment.events.size() - 1);
    }
}
