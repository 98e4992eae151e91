package com.renvidex.views;

import android.animation.ValueAnimator;

/**
 * Writes the same progress field as ProgressUpdateListener, so if both animators run, the last
 * update before a frame wins.
 */
class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircularProgressView progressView;

    SweepUpdateListener(CircularProgressView progressView) {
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
