/*
 * Click handler that drops the owner's date popup below the clicked view, shifted five pixels to
 * the left.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class EventTransactionFilterClickListener implements View.OnClickListener {
    final EventTransaction owner;

    EventTransactionFilterClickListener(EventTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        owner.datePopup.showAsDropDown(v, -5, 0);
    }
}
