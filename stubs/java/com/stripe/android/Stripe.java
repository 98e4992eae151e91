// Stand-in for stripe-android (not served): the SDK is not in this build, so no card is ever
// tokenized and every request answers with an error (unpaid).
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;

public class Stripe {
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void createToken(Card card, TokenCallback callback) {
        if (callback != null) {
            callback.onError(new IllegalStateException("Stripe payments are not available in this build"));
        }
    }
}
