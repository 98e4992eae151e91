/*
 * Appends a null entry to the event list and tells the adapter a row was inserted at the new last
 * index.
 */
package com.renvidex.home;

class EventListLoadMoreRunnable implements Runnable{
    final EventListAgainNew activity;

    EventListLoadMoreRunnable(EventListAgainNew elan) {
        this.activity = elan;
    }

    @Override
    public void run() {
        activity.events.add(null);
        // For example, 20 events become 21 and the adapter is told about position 20.
        activity.adapter.notifyItemInserted(activity.events.size()-1);
    }
}
