/*
 * Ends the favourite animation: when the animator finishes, it passes the view, both images and
 * the position captured at construction to the adapter's showFavoriteState.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class FavouriteAnimationEndListener extends AnimatorListenerAdapter {
    final EventsAdapter3 owner;
    final View view;
    final ImageView firstImage;
    final ImageView secondImage;
    final int position;

    FavouriteAnimationEndListener(EventsAdapter3 owner, View view, ImageView firstImage, ImageView secondImage, int position) {
        this.owner = owner;
        this.view = view;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs on both a normal end and a cancel, since the adapter calls onAnimationEnd after a
        // cancel as well.
        owner.showFavoriteState(view, firstImage, secondImage, position);
    }
}
