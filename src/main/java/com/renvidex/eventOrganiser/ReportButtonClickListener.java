/*
 * Handles a click in one of two ways: where isLollipopOrLater holds, it passes the report view and
 * dialog to revealFormLayout; otherwise it just dismisses the report dialog.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class ReportButtonClickListener implements View.OnClickListener {

    final EventOrganiserNew organiser;

    ReportButtonClickListener(EventOrganiserNew organiser){
        this.organiser = organiser;
    }

    @Override
    public void onClick(View view) {
        if (organiser.isLollipopOrLater()) {
            organiser.revealFormLayout(organiser.reportDialogView, false, organiser.reportDialog, "report");
        } else {
            organiser.reportDialog.dismiss();
        }
    }
}
