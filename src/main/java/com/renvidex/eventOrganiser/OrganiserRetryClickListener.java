/*
 * Handles a click for the organiser's message dialog: on Lollipop or later it goes through
 * revealFormLayout with false and the "msg" tag, and on older versions the dialog is dismissed
 * directly.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class OrganiserRetryClickListener implements View.OnClickListener {
    final EventOrganiserNew organiser;

    OrganiserRetryClickListener(EventOrganiserNew organiser) {
        this.organiser = organiser;
    }

    @Override
    public void onClick(View view) {
        if (this.organiser.isLollipopOrLater()) {
            this.organiser.revealFormLayout(this.organiser.messageDialogView, false, this.organiser.messageDialog, "msg");
        } else {
            this.organiser.messageDialog.dismiss();
        }
    }

}
