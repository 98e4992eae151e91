package com.renvidex.views;

import android.animation.ValueAnimator;

/**
 * Writes each animated value straight into the view's progress field. The animator must emit Float
 * values or the cast throws.
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircularProgressView progressView;

    ProgressUpdateListener(CircularProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // we assign the value to the progress "holder" field
        progressView.progress = (Float) animation.getAnimatedValue();
        // and now we invalidate the view, so it'll be redrawn using the new progress
        progressView.invalidate();
    }
}
