/*
 * Restarts the view's animation when the watched animator ends on its own, but not after a cancel,
 * because Android calls onAnimationCancel before onAnimationEnd.
 */
package com.renvidex.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ProgressEndListener2 extends AnimatorListenerAdapter {
   /**
    * Never reset, so once this listener has seen a cancel it never restarts the animation.
    */
   boolean cancelled = false;
   final CircularProgressView view;

   ProgressEndListener2(CircularProgressView view) {
      this.view = view;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      this.cancelled = true;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      if (!this.cancelled) {
         this.view.restartAnimation();
      }

   }
}
