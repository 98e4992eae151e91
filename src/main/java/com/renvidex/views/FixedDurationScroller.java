/*
 * Scroller that runs every scroll for 550 ms, because both startScroll overloads replace any
 * requested duration with the stored value.
 */
package com.renvidex.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
   /**
    * Value in ms; nothing in this class changes it.
    */
   private int duration = 550;

   public FixedDurationScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
   }

   @Override
   public void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, this.duration);
   }

   @Override
   public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
      super.startScroll(startX, startY, dx, dy, this.duration);
   }
}
