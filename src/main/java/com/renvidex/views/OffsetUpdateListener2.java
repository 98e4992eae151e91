/*
 * Animator update listener that writes each animated Float into the view's startAngle without
 * invalidating, so the change shows on the view's next redraw. Failures are caught and printed.
 */
package com.renvidex.views;

import android.animation.ValueAnimator;

class OffsetUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
   final CircularProgressView view;

   OffsetUpdateListener2(CircularProgressView view) {
      this.view = view;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      try {
         this.view.startAngle = (Float)animator.getAnimatedValue();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
