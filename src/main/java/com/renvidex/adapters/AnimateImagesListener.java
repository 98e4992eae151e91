/*
 * Chains two steps of the favourite-icon animation. When the animator this listener is attached to
 * finishes, it passes the stored view, both images and the visibility value to the owning
 * adapter's animateFavouriteOff, so that step begins only after the first animation ends.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class AnimateImagesListener extends AnimatorListenerAdapter {
    final SearchedEventsAdapter owner;
    final View view;
    final ImageView firstImage;
    final ImageView secondImage;
    final int visibility;

    AnimateImagesListener(SearchedEventsAdapter adapter, View view, ImageView firstImage, ImageView secondImage, int visibility){
        super();
        owner = adapter;
        this.view = view;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.animateFavouriteOff(view, firstImage, secondImage, visibility);
    }
}
