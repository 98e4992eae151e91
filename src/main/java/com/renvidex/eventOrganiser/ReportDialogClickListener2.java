package com.renvidex.eventOrganiser;

import android.view.View;

class ReportDialogClickListener2 implements View.OnClickListener {
    final EventOrganiserNew organiser;

    ReportDialogClickListener2(EventOrganiserNew organiser) {
        this.organiser=organiser;
    }

    @Override public void onClick(View v) {
        if (organiser.isLollipopOrLater()) {
            // On Lollipop or later the dialog is handed to revealFormLayout instead of being
            // dismissed here; earlier versions dismiss it directly.
            organiser.revealFormLayout(organiser.reportDialogView, false, organiser.reportDialog, "report");
        } else {
            organiser.reportDialog.dismiss();
        }
    }
}
