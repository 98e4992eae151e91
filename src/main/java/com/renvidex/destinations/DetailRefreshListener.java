/*
 * Pull-to-refresh handler that reloads the destination detail with true, while the retry button
 * uses false.
 */
package com.renvidex.destinations;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DestinationDetail detail;

    DetailRefreshListener(DestinationDetail detail) { this.detail = detail; }

    @Override
    public void onRefresh() {
        this.detail.loadDetail(true);
    }
}
