/*
 * Callback for a card tokenization request that closes the card screen's progress indicator and
 * then either shows an error snackbar or starts payment with the new token.
 */
package com.renvidex.order;

import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

import com.renvidex.utils.AppUtils;

class StripeTokenCallback implements TokenCallback {

    final StripeCardDetails stripeCardDetails;

    StripeTokenCallback(StripeCardDetails stripecarddetails) {
        stripeCardDetails = stripecarddetails;
    }

    @Override
    public void onError(Exception exception) {
        // Progress is dismissed on both paths, so it never stays on screen after a reply.
        stripeCardDetails.dismissProgress();
        AppUtils.showAndDismissSnackbar("Something went wrong. Please try again", stripeCardDetails.mainLayout, stripeCardDetails);
    }

    @Override
    public void onSuccess(Token token) {
        stripeCardDetails.dismissProgress();
        // Only the token's id string is passed on to the payment step.
        stripeCardDetails.startPayment(token.getId());
    }
}
