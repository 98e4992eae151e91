package com.renvidex.views;

import android.animation.ValueAnimator;

/**
 * Copies each animated value into the view's offset field and redraws. The animator must produce
 * Float values.
 */
class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircularProgressView progressView;

    OffsetUpdateListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // we assign the value to the offset "holder" field
        progressView.offset = (Float) animation.getAnimatedValue();
        // and now we invalidate the view, so it'll be redrawn using the new offset
        progressView.invalidate();
    }
}
