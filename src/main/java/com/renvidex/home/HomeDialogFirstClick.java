/*
 * Handles the home screen location dialog choice that turns auto-detection off: the settings are
 * saved before anything else, then the fragment either animates the dialog closed with a final
 * false argument or, below Lollipop, calls applyCityAndLoad and dismisses the dialog.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

import com.renvidex.utils.AppSettings;

/**
 * Handles the decline option of the home screen location dialog
 */
class HomeDialogFirstClick implements View.OnClickListener {


    final HomeScreenFrag frag;
    final View view;
    final Dialog dialog;

    HomeDialogFirstClick(HomeScreenFrag frag, View view, Dialog dialog) {
        this.frag = frag;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppSettings.setAutoDetectLocation(false);
        AppSettings.setLocationPromptShown(true);
        if (frag.isAtLeastLollipop())
            frag.animateDialogReveal(this.view, false, dialog, false);
        else {
            AppSettings.setAutoDetectLocation(false);
            AppSettings.setLocationPromptShown(true);
            frag.applyCityAndLoad();
            dialog.dismiss();
        }
    }
}
