/*
 * Animator update listener that copies each animated Float into the view's startAngle. A non-Float
 * value or any other failure is caught and printed instead of thrown.
 */
package com.renvidex.views;

import android.animation.ValueAnimator;

class AngleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final CircularProgressView view;

   AngleUpdateListener(CircularProgressView view) {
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
