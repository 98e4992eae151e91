/*
 * Opens the management filter popup just below whichever view was tapped.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class ManagementMenuClickListener implements View.OnClickListener {
    final EventManagmentActivity activity;

    ManagementMenuClickListener(EventManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The popup is anchored to the tapped view, shifted 5 pixels left, with no vertical
        // offset.
        activity.filterPopup.showAsDropDown(view, -5, 0);
    }
}
