/*
 * Retry-button handler that reloads the destination detail with false and prints, rather than
 * throws, any exception.
 */
package com.renvidex.destinations;

import android.view.View;

class DetailRetryClickListener implements View.OnClickListener {
    final DestinationDetail detail;

    DetailRetryClickListener(DestinationDetail detail) { this.detail = detail; }

    @Override
    public void onClick(View view) {
        try {
            this.detail.loadDetail(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
