package com.renvidex.eventOrganiser;

import android.content.DialogInterface;

class ReportDialogShowListener2 implements DialogInterface.OnShowListener {

    final EventOrganiserNew organiser;

    ReportDialogShowListener2(EventOrganiserNew organiser) {
        this.organiser=organiser;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Only on Lollipop or later does showing the report dialog call revealFormLayout;
        // earlier versions do nothing extra.
        if (organiser.isLollipopOrLater()) {
            organiser.revealFormLayout(organiser.reportDialogView, true,null,"report");
        }
    }
}
