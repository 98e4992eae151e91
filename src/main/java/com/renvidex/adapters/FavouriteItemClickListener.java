/*
 * Opens the share dialog for the tapped row and stores the row's position in the adapter's
 * startOffset.
 */
package com.renvidex.adapters;

import android.view.View;

class FavouriteItemClickListener implements View.OnClickListener {
    final SearchedEventsAdapter owner;

    FavouriteItemClickListener(SearchedEventsAdapter adapter){
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        owner.startOffset = (Integer) view.getTag();

        // The events list is used only when favourites are off and events is non-null; otherwise
        // the favourite model is passed as the third argument.
        if ((!owner.showFavorites) && null != owner.events) {
            owner.showShareDialog(view, owner.events.get(owner.startOffset), null);
        } else {
            owner.showShareDialog(view, null, owner.favouriteEvents.get(owner.startOffset));
        }
    }
}
