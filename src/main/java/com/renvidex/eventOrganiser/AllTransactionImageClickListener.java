/*
 * Click handler that makes the owner's filter image unclickable, so later taps on it are ignored,
 * and then opens the filter dialog.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class AllTransactionImageClickListener implements View.OnClickListener {
    final AllTransaction owner;

    AllTransactionImageClickListener(AllTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.FilterImageView.setClickable(false);

        owner.showFilterDialog();
    }
}
