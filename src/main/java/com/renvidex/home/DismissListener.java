/*
 * Animator listener that, once an animation finishes, dismisses the held dialog and then hides the
 * held view with INVISIBLE, which keeps the view's space in its layout.
 */
package com.renvidex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

class DismissListener extends AnimatorListenerAdapter {
    final EventDetails frag;
    final Dialog dialog;
    final View view;

    DismissListener(EventDetails eventDetails, Dialog dialog, View view) {
        this.frag = eventDetails;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.dialog.dismiss();
        this.view.setVisibility(View.INVISIBLE);
    }
}
