/*
 * Closes the message dialog, animating its content away on Lollipop and above and dismissing it
 * directly on older releases.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class MessageDialogClickListener implements View.OnClickListener {
    final EventOrganiser organiser;

    MessageDialogClickListener(EventOrganiser org) {
        organiser = org;
    }

    @Override
    public void onClick(View view) {
        if (organiser.isLollipopOrAbove())
            organiser.revealDialogContent(organiser.messageView, false, organiser.messageDialog, "msg");
        else
            organiser.messageDialog.dismiss();
    }
}
