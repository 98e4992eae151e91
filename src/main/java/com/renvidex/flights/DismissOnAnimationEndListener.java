/*
 * Runs when an animator finishes: it dismisses the given dialog and hides the given view.
 */
package com.renvidex.flights;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

class DismissOnAnimationEndListener extends AnimatorListenerAdapter{
    final FlightListScreen screen;
    final Dialog dialog;
    final View view;

    DismissOnAnimationEndListener(FlightListScreen screen, Dialog dialog, View view) {
        super();
        this.screen = screen;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
        // INVISIBLE, unlike GONE, keeps the view's layout space, so the surrounding layout does
        // not shift.
        view.setVisibility(View.INVISIBLE);
    }
}
