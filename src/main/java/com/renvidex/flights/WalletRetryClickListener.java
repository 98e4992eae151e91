/*
 * Retries loading the wallet payment page. An order id the screen already holds is reused;
 * otherwise the order, trace id and contact name are read from the launching Intent's extras.
 * Exceptions are caught and printed, not rethrown.
 */
package com.renvidex.flights;

import android.view.View;

class WalletRetryClickListener implements View.OnClickListener{
    final FlightMobikwikWallet wallet;

    WalletRetryClickListener(FlightMobikwikWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onClick(View v) {
        try {
            // orderId must be non-null here; an empty string falls through to the Intent extras.
            if (!wallet.orderId.isEmpty())
                wallet.loadPaymentPage(wallet.orderId);
            else if (wallet.getIntent().getExtras() != null) {
                // Requires a non-null, non-empty orderID extra, otherwise nothing is loaded;
                // trace_id and contact_name are read only in this case.
                if (wallet.getIntent().getExtras().getString("orderID") != null &&
                        wallet.getIntent().getExtras().getString("orderID").length() > 0) {
                    wallet.orderId = wallet.getIntent().getExtras().getString("orderID");
                    wallet.traceId = wallet.getIntent().getExtras().getString("trace_id");
                    wallet.contactName = wallet.getIntent().getExtras().getString("contact_name");
                    if (!wallet.orderId.isEmpty())
                        wallet.loadPaymentPage(wallet.orderId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
