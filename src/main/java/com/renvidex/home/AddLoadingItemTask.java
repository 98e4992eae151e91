/*
 * Appends a null placeholder row to EventListAgain's event list, then tells the adapter that one
 * item was inserted at the new last position.
 */
package com.renvidex.home;

class AddLoadingItemTask implements Runnable {

    final EventListAgain list;

    AddLoadingItemTask(EventListAgain list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.eventList.add(null);
        list.eventsAdapter.notifyItemInserted(list.eventList.size() - 1);
    }
}
