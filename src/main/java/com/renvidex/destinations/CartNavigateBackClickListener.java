/*
 * Click handler that behaves like CartBackClickListener: every click calls the cart activity's
 * onBackPressed.
 */
package com.renvidex.destinations;

import android.view.View;

class CartNavigateBackClickListener implements View.OnClickListener {
    final DestinationCartActivity activity;

    CartNavigateBackClickListener(DestinationCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
