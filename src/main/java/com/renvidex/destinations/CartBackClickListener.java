/*
 * Click handler that sends every click to the cart activity's onBackPressed, the same path as the
 * system back action.
 */
package com.renvidex.destinations;

import android.view.View;

class CartBackClickListener implements View.OnClickListener {
    final DestinationCartActivity activity;

    CartBackClickListener(DestinationCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
