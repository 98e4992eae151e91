/*
 * Animator listener that waits for a favourite animation to finish, then hands the captured view,
 * both image views and the row position back to the dashboard adapter.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class AnimationEndCallback extends AnimatorListenerAdapter {
    final DashboardEventsAdapter owner;
    final View view;
    final ImageView imageView;
    final ImageView secondImageView;
    final int position;

    AnimationEndCallback(DashboardEventsAdapter dashboardEventsAdapter, View view, ImageView imageView, ImageView imageView2, int i) {
        this.owner = dashboardEventsAdapter;
        this.view = view;
        this.imageView = imageView;
        this.secondImageView = imageView2;
        this.position = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // All arguments were captured when the listener was built, so the call uses the views and
        // position of the row at the moment the animation started.
        owner.showFavouriteState(view, imageView, secondImageView, position);
    }
}
