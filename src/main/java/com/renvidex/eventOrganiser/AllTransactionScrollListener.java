/*
 * Scroll listener that keeps the owner's header view aligned horizontally with the list and sets a
 * flag on the owner when a drag starts.
 */
package com.renvidex.eventOrganiser;

import androidx.recyclerview.widget.RecyclerView;

class AllTransactionScrollListener extends RecyclerView.OnScrollListener {
    final AllTransaction owner;

    AllTransactionScrollListener(AllTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // keep the header row scrolled horizontally in step with the list
        owner.scrollPosition += dx;
        // scrollTo takes an absolute x, so the summed deltas are used: deltas of 30 and then -10,
        // starting from 0, put the header at 20.
        owner.headerScroll.scrollTo(owner.scrollPosition, 0);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            owner.unusedFlag3 = true;
        }
    }
}
