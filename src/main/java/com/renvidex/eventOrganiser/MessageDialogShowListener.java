/*
 * When the message dialog appears and isLollipopOrLater holds, runs the organiser's reveal on the
 * message view; otherwise it does nothing.
 */
package com.renvidex.eventOrganiser;

import android.content.DialogInterface;

class MessageDialogShowListener implements DialogInterface.OnShowListener {

    final EventOrganiserNew organiser;

    MessageDialogShowListener(EventOrganiserNew organiser){
        this.organiser = organiser;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (organiser.isLollipopOrLater()) {
            organiser.revealFormLayout(organiser.messageDialogView, true, null, "msg");
        }

    }
}
