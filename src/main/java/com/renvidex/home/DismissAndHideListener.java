/*
 * Runs after an animation ends: it dismisses the stored dialog, then hides the stored view with
 * INVISIBLE, so the view still keeps its layout space.
 */
package com.renvidex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

class DismissAndHideListener extends AnimatorListenerAdapter {

    final Dialog dialog;
    final View view;
    final EventDetailsFrag frag;

    DismissAndHideListener(EventDetailsFrag frag, Dialog dialog, View view) {
        this.frag = frag;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
        view.setVisibility(View.INVISIBLE);
    }

}
