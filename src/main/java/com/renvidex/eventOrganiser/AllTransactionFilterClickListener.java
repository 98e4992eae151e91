/*
 * Click handler that drops the owner's status popup below the clicked view, shifted five pixels to
 * the left.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class AllTransactionFilterClickListener implements View.OnClickListener {
    final AllTransaction owner;

    AllTransactionFilterClickListener(AllTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.statusPopup.showAsDropDown(v, -5, 0);
    }
}
