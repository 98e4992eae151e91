/*
 * Animator update listener that sets the view's sweepAngle from each animated Float and
 * invalidates the view so the arc redraws. Failures are caught and printed.
 */
package com.renvidex.views;

import android.animation.ValueAnimator;

class ProgressUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
   final CircularProgressView view;

   ProgressUpdateListener2(CircularProgressView view) {
      this.view = view;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      try {
         this.view.sweepAngle = (Float)animator.getAnimatedValue();
         this.view.invalidate();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
