/*
 * Dismisses the organiser share dialog from a close control, sharing nothing.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class OrgGuardedDismissOnClickListener implements View.OnClickListener {
    final EventsAdapter2 owner;
    final View revealView;
    final Dialog shareDialog;

    OrgGuardedDismissOnClickListener(EventsAdapter2 owner, View revealView, Dialog shareDialog) {
        this.owner = owner;
        this.revealView = revealView;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        // When supportsReveal() is true, animateShareReveal receives false and nulls for the share
        // type and event. Without reveal support, dismiss runs at once.
        if (owner.supportsReveal())
            owner.animateShareReveal(revealView, false, shareDialog, null, null);
        else
            shareDialog.dismiss();
    }
}
