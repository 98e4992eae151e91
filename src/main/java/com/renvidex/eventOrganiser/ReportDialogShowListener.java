/*
 * When the report dialog appears on Lollipop and above, animates its content in; a null dialog is
 * passed, unlike the closing path.
 */
package com.renvidex.eventOrganiser;

import android.content.DialogInterface;

class ReportDialogShowListener implements DialogInterface.OnShowListener {
    final EventOrganiser organiser;

    ReportDialogShowListener(EventOrganiser org) {
        organiser = org;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (organiser.isLollipopOrAbove())
            organiser.revealDialogContent(organiser.reportView, true, null, "report");
    }
}
