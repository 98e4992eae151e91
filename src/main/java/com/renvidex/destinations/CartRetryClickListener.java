/*
 * Retry-button handler that refetches the cart activity's items with the flag false.
 */
package com.renvidex.destinations;

import android.view.View;

class CartRetryClickListener implements View.OnClickListener {
    final DestinationCartActivity activity;

    CartRetryClickListener(DestinationCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the fetch are printed and swallowed, so the click never propagates a
        // failure.
        try {
            activity.fetchCartItems(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
