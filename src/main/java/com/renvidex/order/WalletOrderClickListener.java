/*
 * Loads the wallet payment page on click. It uses the order id already held, or else takes the id
 * from the launching intent's extras, along with any order details passed there.
 */
package com.renvidex.order;

import android.view.View;

class WalletOrderClickListener implements View.OnClickListener {

    final MobikwikWallet wallet;

    WalletOrderClickListener(MobikwikWallet wallet) {
        this.wallet=wallet;
    }

    @Override
    public void onClick(View v) {
        try {
            // A non-empty stored id takes priority over the extras. A null orderId throws here,
            // and the catch below swallows it.
            if (!wallet.orderId.isEmpty()) {
                wallet.loadPaymentPage(wallet.orderId);
            } else {
                // The extra key is orderID with a capital ID. A missing, null or empty value
                // leaves the page unloaded.
                if (wallet.getIntent().getExtras() != null && wallet.getIntent().getExtras().getString("orderID") != null && wallet.getIntent().getExtras().getString("orderID").length() > 0) {
                    wallet.orderId = wallet.getIntent().getExtras().getString("orderID");
                    // Order details are copied only when the extra is present; otherwise any
                    // earlier value is kept.
                    if (wallet.getIntent().getParcelableExtra("orderDetails") != null) {
                        wallet.orderDetails = wallet.getIntent().getParcelableExtra("orderDetails");
                    }
                    if (!wallet.orderId.isEmpty()) {
                        wallet.loadPaymentPage(wallet.orderId);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
