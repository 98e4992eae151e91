/*
 * Closes a dialog once an animation ends: the dialog is dismissed first and then the animated view
 * is hidden.
 */
package com.renvidex.eventOrganiser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

class DismissAnimationListener extends AnimatorListenerAdapter {
    final EventOrganiserNew organiser;
    final Dialog dialog;
    final View view;

    DismissAnimationListener(EventOrganiserNew organiser, Dialog dialog, View view) {
        this.organiser = organiser;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
        // INVISIBLE keeps the view's layout space, unlike GONE, so the surrounding layout does not
        // shift when it is hidden.
        view.setVisibility(View.INVISIBLE);
    }
}
