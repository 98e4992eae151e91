/*
 * Handles the other choice on the home screen location dialog: the fragment animates the dialog
 * closed with a final true argument, or, below Lollipop, the code marks the prompt as shown,
 * dismisses the dialog and calls checkLocationAndFetch.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

import com.renvidex.utils.AppSettings;

class HomeDialogSecondClick implements View.OnClickListener {

    final HomeScreenFrag frag;
    final View view;
    final Dialog dialog;

    HomeDialogSecondClick(HomeScreenFrag frag, View view, Dialog dialog) {
        this.frag = frag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (frag.isAtLeastLollipop())
            frag.animateDialogReveal(this.view, false, dialog, true);
        else {
            AppSettings.setLocationPromptShown(true);
            dialog.dismiss();
            frag.checkLocationAndFetch();
        }
    }
}
