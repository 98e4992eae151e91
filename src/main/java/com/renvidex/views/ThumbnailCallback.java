package com.renvidex.views;

import android.graphics.Bitmap;

class ThumbnailCallback implements BitmapCallback {
   final String firstText;
   final TimeReceiver owner;
   final String secondText;
   final String thirdText;

   ThumbnailCallback(TimeReceiver owner, String firstText, String secondText, String thirdText) {
      this.owner = owner;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   @Override
   public void onBitmapLoaded(Bitmap bitmap) {
      // The bitmap, which may be null, is stored on the owner first, then the notification is
      // shown with it and the three texts, and the broadcast the receiver kept open ends.
      this.owner.bitmap = bitmap;
      this.owner.showNotification(this.owner.bitmap, this.firstText, this.secondText, this.thirdText);
      this.owner.pendingResult.finish();
   }
}
