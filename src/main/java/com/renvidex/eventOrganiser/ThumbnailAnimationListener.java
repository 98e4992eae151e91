/*
 * Waits for a thumbnail animation to finish, then calls showFavouriteIcon with the view, both
 * image views and the position it was built with.
 */
package com.renvidex.eventOrganiser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class ThumbnailAnimationListener  extends AnimatorListenerAdapter {
    final EventOrganiser organiser;
    final View view;
    final ImageView fromImage;
    final ImageView toImage;
    final int position;

    ThumbnailAnimationListener(EventOrganiser organiser, View view, ImageView fromImage, ImageView toImage, int position) {
        this.organiser = organiser;
        this.view = view;
        this.fromImage = fromImage;
        this.toImage = toImage;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // AnimatorListenerAdapter's onAnimationEnd is empty, so no super call is needed.
        organiser.showFavouriteIcon(view, fromImage, toImage, position);
    }
}
