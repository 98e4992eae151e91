/*
 * Stores the tapped row's position, read from the view's Integer tag, in the adapter's
 * pendingPosition, then opens the share dialog for that row's event.
 */
package com.renvidex.adapters;

import android.view.View;

class FavouriteClickListener implements View.OnClickListener {
    final EventsAdapter3 adapter;

    FavouriteClickListener(EventsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.pendingPosition = (Integer) view.getTag();
        adapter.showShareDialog(view, adapter.events.get(this.adapter.pendingPosition));
    }
}
