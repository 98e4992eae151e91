package com.renvidex.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Reports the target value to every callback once the animation ends. Animator also calls
 * onAnimationEnd after cancel, so callbacks fire then too.
 */
class ProgressEndListener extends AnimatorListenerAdapter {
    private final CircularProgressView progressView;

    private final float value;

    ProgressEndListener(CircularProgressView progressView, float value) {
        this.progressView = progressView;
        this.value = value;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // once the animation is done, we pass the value to every registered callback
        for (ProgressCallback callback : progressView.callbacks) {
            callback.onSpeedChanged(value);
        }
    }
}
