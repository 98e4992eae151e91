package com.renvidex.home;

import android.content.DialogInterface;
import android.view.View;

/**
 * Show listener that, on Lollipop or later, runs the fragment's animateDialogReveal on the stored
 * dialog layout with true, null and false; on older versions the dialog just appears without the
 * animation.
 */
class HomeScreenDialogShowListener implements DialogInterface.OnShowListener{

    final HomeScreenFrag fragment;
    final View view;
    HomeScreenDialogShowListener(final HomeScreenFrag fragment, final View dialogLayout){
        this.fragment=fragment;
        this.view=dialogLayout;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (fragment.isAtLeastLollipop()) {
            fragment.animateDialogReveal(view, true, null, false);
        }
    }
}
