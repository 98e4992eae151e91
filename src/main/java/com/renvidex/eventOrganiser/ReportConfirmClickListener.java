/*
 * Closes the report dialog: on Lollipop and above via revealDialogContent with false and the
 * "report" key, otherwise by direct dismissal.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class ReportConfirmClickListener implements View.OnClickListener {
    final EventOrganiser organiser;

    ReportConfirmClickListener(EventOrganiser org) {
        organiser = org;
    }

    @Override
    public void onClick(View view) {
        if (organiser.isLollipopOrAbove())
            organiser.revealDialogContent(organiser.reportView, false, organiser.reportDialog, "report");
        else
            organiser.reportDialog.dismiss();
    }
}
