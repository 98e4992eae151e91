/*
 * Smooth scroller whose speed depends only on screen density and whose scroll direction comes from
 * the layout manager it was built with.
 */
package com.renvidex.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class CustomSmoothScroller extends LinearSmoothScroller {
   final CustomLayoutManager manager;

   CustomSmoothScroller(CustomLayoutManager manager, Context context) {
      super(context);
      this.manager = manager;
   }

   @Override
   protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
      // Returns milliseconds per pixel: at 160 dpi this is 0.3125, so a 1000 pixel scroll takes
      // about 312 ms.
      return 50.0F / (float)metrics.densityDpi;
   }

   @Override
   public PointF computeScrollVectorForPosition(int position) {
      return this.manager.computeScrollVectorForPosition(position);
   }
}
