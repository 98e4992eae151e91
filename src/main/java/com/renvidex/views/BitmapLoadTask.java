/*
 * Downloads an image from the first URL given to execute and decodes it on a background thread,
 * then hands the result to the callback on the main thread. Any failure while connecting, reading
 * or decoding yields null, and the callback is called on every path, with null when no bitmap was
 * produced.
 */
package com.renvidex.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
   private BitmapCallback callback;

   public BitmapLoadTask(BitmapCallback callback) {
      this.callback = callback;
   }

   @Override
   protected Bitmap doInBackground(String... urls) {
      Bitmap bitmap;
      HttpURLConnection connection = null;
      try {
         // Only urls[0] is read; an empty varargs array throws here and is caught below, giving
         // null.
         connection = (HttpURLConnection)(new URL(urls[0])).openConnection();
         InputStream in = connection.getInputStream();
         try {
            // decodeStream returns null for data it cannot decode, and the callback then receives
            // that null.
            bitmap = BitmapFactory.decodeStream(in);
         } finally {
            in.close();
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      } finally {
         if (connection != null) {
            connection.disconnect();
         }
      }

      if (bitmap != null) {
         return bitmap;
      }

      return null;
   }

   @Override
   protected void onPostExecute(Bitmap bitmap) {
      try {
         if (bitmap != null) {
            this.callback.onBitmapLoaded(bitmap);
         } else {
            this.callback.onBitmapLoaded((Bitmap)null);
         }
      } catch (Exception e) {
         e.printStackTrace();
         // If the callback itself throws, it is called a second time, with null.
         this.callback.onBitmapLoaded((Bitmap)null);
      }

   }
}
