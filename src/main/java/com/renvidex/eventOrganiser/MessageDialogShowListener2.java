/*
 * When the message dialog appears on Lollipop and above, animates its content in; a null dialog is
 * passed, unlike the closing path.
 */
package com.renvidex.eventOrganiser;

import android.content.DialogInterface;

class MessageDialogShowListener2 implements DialogInterface.OnShowListener {
    final EventOrganiser organiser;

    MessageDialogShowListener2(EventOrganiser org) {
        organiser = org;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (organiser.isLollipopOrAbove())
            organiser.revealDialogContent(organiser.messageView, true, null, "msg");
    }
}
