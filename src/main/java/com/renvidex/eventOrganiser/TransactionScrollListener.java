/*
 * Keeps a separate horizontal header in step with the transaction list by adding up horizontal
 * scroll deltas and scrolling the header to the total.
 */
package com.renvidex.eventOrganiser;

import androidx.recyclerview.widget.RecyclerView;

class TransactionScrollListener extends RecyclerView.OnScrollListener {
    final EventTransaction transaction;

    TransactionScrollListener(EventTransaction trans) {
        transaction = trans;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dx is a change, not a position, so values add up: scrolling 30 then -10 pixels leaves
        // the header at 20.
        transaction.scrollPosition += dx;
        //set this scroll position to header
        transaction.headerScrollView.scrollTo(transaction.scrollPosition, 0);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, set when the user drags the list.
        if (newState == 1) {
            //scrolling started
            transaction.unusedSortFlag = true;
        }
    }
}
