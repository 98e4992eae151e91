/*
 * Starts the fragment's reveal animation from the anchor view as soon as the dialog shows, on
 * Lollipop or later only.
 */
package com.renvidex.home;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener4 implements DialogInterface.OnShowListener{
    final ProfileEditFragment fragment;
    final View anchorView;

    DialogShowListener4(ProfileEditFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // No dialog and no tag are passed, so no dismissal or follow-up action is tied to this
        // animation.
        if(fragment.isLollipopOrLater())
            fragment.animateDialogReveal(anchorView,true,null,null);
    }
}
