/*
 * Click listener tied to a StripeCardDetails screen, keeping the screen it was created with.
 */
package com.renvidex.order;

import android.view.View;

class StripeCardClickListener implements View.OnClickListener {

    final StripeCardDetails stripeCardDetails;

    StripeCardClickListener(StripeCardDetails stripecarddetails) {
        stripeCardDetails = stripecarddetails;
    }

    @Override
    public void onClick(View view) {
    }
}
