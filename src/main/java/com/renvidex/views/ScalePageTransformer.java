/*
 * ViewPager page transformer: pages between -1 and 0 move normally at full size and opacity. A
 * page between 0 and 1 is held in place while it fades and shrinks toward minScale. Pages beyond
 * either side are hidden.
 */
package com.renvidex.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
   private static float minScale = 0.75F;

   @Override
   public void transformPage(View page, float position) {
      int width = page.getWidth();
      if (position < -1.0F) {
         page.setAlpha(0.0F);
      } else if (position <= 0.0F) {
         page.setAlpha(1.0F);
         page.setTranslationX(0.0F);
         page.setScaleX(1.0F);
         page.setScaleY(1.0F);
      } else if (position <= 1.0F) {
         page.setAlpha(1.0F - position);
         // This cancels the normal slide exactly, so the page stays put; at position 0.5, alpha is
         // 0.5 and scale is 0.75 + 0.25 * 0.5 = 0.875.
         page.setTranslationX((float)width * -position);
         float factor = 1.0F - Math.abs(position);
         float scale = minScale;
         scale += (1.0F - scale) * factor;
         page.setScaleX(scale);
         page.setScaleY(scale);
      } else {
         page.setAlpha(0.0F);
      }

   }
}
