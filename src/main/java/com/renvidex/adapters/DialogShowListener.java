/*
 * Plays the share panel's opening reveal once its dialog is shown.
 */
package com.renvidex.adapters;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener implements DialogInterface.OnShowListener {
    final EventsAdapter2 owner;
    final View revealView;

    DialogShowListener(EventsAdapter2 owner, View revealView) {
        this.owner = owner;
        this.revealView = revealView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Without reveal support nothing runs. The opening call passes nulls because no dialog is
        // closed and nothing is shared.
        if (owner.supportsReveal()) {
            owner.animateShareReveal(revealView, true, null, null, null);
        }
    }
}
