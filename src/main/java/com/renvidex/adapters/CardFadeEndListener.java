/*
 * Animator listener that waits for its animation to end, then calls
 * EventsAdapter2.showFavouriteIcon with the view, thumbnail, icon and position captured at
 * construction, so that step starts only after the animation finishes.
 */
package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

class CardFadeEndListener extends AnimatorListenerAdapter {
    final EventsAdapter2 adapter;
    final View view;
    final ImageView thumbnail;
    final ImageView icon;
    final int position;


    CardFadeEndListener(EventsAdapter2 adapter, View view, ImageView thumbnail, ImageView icon, int position) {
        this.adapter = adapter;
        this.view = view;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        adapter.showFavouriteIcon(view, thumbnail, icon, position);
    }
}
