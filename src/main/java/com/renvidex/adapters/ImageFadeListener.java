/*
 * Waits for an image animation to end and then asks the search adapter to update the favourite
 * icon for the row captured at construction. The view, both image views and the position are
 * passed to setFavouriteIcon unchanged. Because the call is made only at the end, the icon does
 * not change while the animation is still playing.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class ImageFadeListener extends AnimatorListenerAdapter {
    final SearchEventsAdapter owner;
    final View view;
    final ImageView imageView;
    final ImageView overlayView;
    final int position;

    ImageFadeListener(SearchEventsAdapter owner, View view, ImageView imageView, ImageView overlayView, int position) {
        this.owner = owner;
        this.view = view;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.setFavouriteIcon(view, imageView, overlayView, position);
    }
}
