/*
 * Dismisses the share dialog of SearchedEventsAdapter with no share action.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class GuardedDismissOnClickListener implements View.OnClickListener {
    final SearchedEventsAdapter owner;
    final View revealView;
    final Dialog shareDialog;

    GuardedDismissOnClickListener(SearchedEventsAdapter owner, View revealView, Dialog shareDialog) {
        this.owner = owner;
        this.revealView = revealView;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        // When isLollipopOrLater() holds, animateReveal runs in closing mode (false) with nulls
        // for all five share arguments. Otherwise dismiss runs at once.
        if (owner.isLollipopOrLater())
            owner.animateReveal(revealView, false, shareDialog, null, null, null, null, null);
        else
            shareDialog.dismiss();
    }
}
