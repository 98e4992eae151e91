package com.renvidex.eventOrganiser;

import android.view.View;

/**
 * Click listener that calls BankDetails.submitBankDetails on every click, so retrying resubmits
 * the bank details.
 */
class RetryClickListener3 implements View.OnClickListener {
    final BankDetails bankDetails;

    RetryClickListener3(BankDetails bankDetails) {

        this.bankDetails = bankDetails;
    }

    @Override
    public void onClick(View v) {
        bankDetails.submitBankDetails();
    }
}
