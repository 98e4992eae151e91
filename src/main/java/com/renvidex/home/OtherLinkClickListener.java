/*
 * Handles a tap on the other-link option. On Lollipop or later it defers to the reveal animation
 * with the "otherLink" key. Otherwise it dismisses the dialog and opens the first event's other
 * link directly.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvidex.model.EventInfo;

class OtherLinkClickListener implements View.OnClickListener {

    final Dialog dialog;
    final View view;
    final EventDetailsFrag frag;

    OtherLinkClickListener(EventDetailsFrag frag, View view, Dialog dialog) {
        this.frag = frag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The stored dialog view, not the tapped view parameter, is what gets animated.
        if (frag.isLollipopOrLater()) {
            frag.animateRevealLayout(this.view, false, dialog, "otherLink");
        } else {
            try {
                // The dialog is dismissed before the intent starts, so it closes even if no app
                // can open the link.
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((EventInfo) frag.eventList.get(0)).getOtherLink()));
                frag.context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        }
    }
}
