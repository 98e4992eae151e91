/*
 * Receives the result of a bitmap load; BitmapLoadTask passes null when loading failed.
 */
package com.renvidex.views;

import android.graphics.Bitmap;

public interface BitmapCallback {
   void onBitmapLoaded(Bitmap bitmap);
}
