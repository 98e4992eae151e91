/*
 * Share button handler for search results that stores the tagged index and passes the matching
 * event to showShareDialog.
 */
package com.renvidex.adapters;

import android.view.View;

class ItemFavouriteClickListener implements View.OnClickListener {
    final SearchEventsAdapter owner;

    ItemFavouriteClickListener(SearchEventsAdapter searchEventsAdapter) {
        this.owner = searchEventsAdapter;
    }

    @Override
    public void onClick(View view) {
        owner.pendingIndex = (int) view.getTag();
        // The favourite list, or a missing events list, selects favouriteEvents and passes its
        // entry as the third argument; otherwise the events entry goes second.
        if (owner.isFavouriteList || owner.events == null) {
            owner.showShareDialog(view, null, owner.favouriteEvents.get(owner.pendingIndex));
        } else {
            owner.showShareDialog(view, owner.events.get(owner.pendingIndex), null);
        }
    }
}
