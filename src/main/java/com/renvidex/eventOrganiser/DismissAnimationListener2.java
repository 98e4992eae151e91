/*
 * Animator listener that, when the dialog animation ends, dismisses the dialog and hides the
 * animated view.
 */
package com.renvidex.eventOrganiser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.view.View;

class DismissAnimationListener2 extends AnimatorListenerAdapter {

    final EventOrganiser organiser;
    final Dialog dialog;
    final View view;

    DismissAnimationListener2(EventOrganiser org, Dialog dg, View v) {
        organiser = org;
        dialog = dg;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Dismissal waits for the animation end so the closing animation plays on the
        // still-visible dialog.
        dialog.dismiss();
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.setVisibility(View.INVISIBLE);
    }
}
