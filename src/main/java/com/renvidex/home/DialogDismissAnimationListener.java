/*
 * Finishes the home screen location prompt once its closing animation ends: it marks the prompt as
 * shown, dismisses the dialog and hides the view, then either calls checkLocationAndFetch or turns
 * auto-detect off and calls applyCityAndLoad.
 */
package com.renvidex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

import com.renvidex.utils.AppSettings;

class DialogDismissAnimationListener extends AnimatorListenerAdapter {

    final HomeScreenFrag frag;
    final Dialog dialog;
    final View view;
    final boolean redirect;

    DialogDismissAnimationListener(HomeScreenFrag frag, Dialog dialog, View view, boolean redirect) {
        this.frag = frag;
        this.dialog = dialog;
        this.view = view;
        this.redirect = redirect;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        //Dismiss the dialog
        AppSettings.setLocationPromptShown(true);
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
        // True routes the user into location detection; false keeps the manual path with
        // auto-detect switched off.
        if(redirect) {
            frag.checkLocationAndFetch();
        }else{
            AppSettings.setAutoDetectLocation(false);
            AppSettings.setLocationPromptShown(true);
            frag.applyCityAndLoad();
        }
    }
}
