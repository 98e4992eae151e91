/*
 * Pull-to-refresh handler that refetches cart items with true, while the retry button uses false.
 */
package com.renvidex.destinations;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DestinationCartActivity activity;

    CartRefreshListener(DestinationCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.fetchCartItems(true);
    }
}
