/*
 * Animator update listener that stores each animated Float as the view's rotationOffset, derives
 * sweepAngle from it, and then invalidates the view.
 */
package com.renvidex.views;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final float offset;
   final float startValue;
   final CircularProgressView view;

   RotationUpdateListener(CircularProgressView view, float startValue, float offset) {
      this.view = view;
      this.startValue = startValue;
      this.offset = offset;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      try {
         this.view.rotationOffset = (Float)animator.getAnimatedValue();
         // As the offset grows, the sweep shrinks by the same amount; with startValue 270, offset
         // 15 and an animated value of 100, sweepAngle becomes 185.
         this.view.sweepAngle = this.startValue - this.view.rotationOffset + this.offset;
         this.view.invalidate();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
