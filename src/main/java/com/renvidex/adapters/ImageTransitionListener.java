package com.renvidex.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * End of EventsAdapter's favourite animation: hides the pulsing background and the animated
 * heart, and shows the favourite button in its new state (pos 0 = favourite).
 */
class ImageTransitionListener extends AnimatorListenerAdapter {
    final EventsAdapter owner;
    final View heart;
    final ImageView favIcon;
    final ImageView shareIcon;
    final int pos;

    ImageTransitionListener(EventsAdapter owner, View heart, ImageView favIcon, ImageView shareIcon, int pos) {
        this.owner = owner;
        this.heart = heart;
        this.favIcon = favIcon;
        this.shareIcon = shareIcon;
        this.pos = pos;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.showFavoriteState(heart, favIcon, shareIcon, pos);
    }
}
