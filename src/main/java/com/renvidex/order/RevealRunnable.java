/*
 * Shows the order screen's proceed button and then plays the screen's circular reveal on it.
 */
package com.renvidex.order;

import android.view.View;

class RevealRunnable implements Runnable {

    final OrderDetails details;

    RevealRunnable(OrderDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        // The button is made visible first so the reveal animates a view that is shown.
        details.proceedButton.setVisibility(View.VISIBLE);
        details.circularReveal(details.proceedButton);
    }
}
