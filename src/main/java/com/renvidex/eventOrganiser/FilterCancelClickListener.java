/*
 * Closes the filter dialog without applying anything and makes the filter icon clickable again.
 */
package com.renvidex.eventOrganiser;

import android.app.AlertDialog;
import android.view.View;

class FilterCancelClickListener implements View.OnClickListener {

    final EventManagmentActivity activity;
    final AlertDialog dialog;

    FilterCancelClickListener(EventManagmentActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The icon is re-enabled only if the dialog was still showing when tapped.
        if (dialog.isShowing()) {
            dialog.cancel();
            activity.FilterImageView.setClickable(true);
        }
    }
}
