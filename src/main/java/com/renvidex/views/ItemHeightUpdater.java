/*
 * Runnable that sets the owner's item height to its totalHeight minus the image view's measured
 * height, which is read only when run, so the image view must have been measured by then.
 */
package com.renvidex.views;

import android.widget.ImageView;

class ItemHeightUpdater implements Runnable {
   final ImageView imageView;
   final MyBottomNavigationView owner;

   ItemHeightUpdater(MyBottomNavigationView owner, ImageView imageView) {
      this.owner = owner;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      this.owner.setItemHeight(this.owner.totalHeight - this.imageView.getMeasuredHeight());
   }
}
