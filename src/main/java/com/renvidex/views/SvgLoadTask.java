/*
 * Downloads an SVG from the first URL given to execute and renders it to a Picture on a background
 * thread, then sets the PictureDrawable on the image view on the main thread. Any failure in
 * connecting, reading or parsing returns null, which leaves the view unchanged.
 */
package com.renvidex.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SvgLoadTask extends AsyncTask<String, Void, Drawable> {
   private Context context;
   private ImageView imageView;

   public SvgLoadTask(Context context, ImageView imageView) {
      this.context = context;
      this.imageView = imageView;
   }

   /**
    * Stores the ZoomImageView in the same ImageView field, so both constructors behave alike.
    */
   public SvgLoadTask(Context context, ZoomImageView imageView) {
      this.context = context;
      this.imageView = imageView;
   }

   @Override
   protected Drawable doInBackground(String... urls) {
      HttpURLConnection connection = null;
      try {
         connection = (HttpURLConnection)(new URL(urls[0])).openConnection();
         InputStream in = connection.getInputStream();
         try {
            Drawable drawable = new PictureDrawable(SVG.getFromInputStream(in).renderToPicture());
            return drawable;
         } finally {
            // The stream is closed before the outer finally disconnects the connection, whether
            // parsing succeeded or threw.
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
   }

   @Override
   protected void onPostExecute(Drawable drawable) {
      if (drawable != null) {
         try {
            // The layer type is changed before the drawable is set; an exception from either call
            // is caught and printed.
            this.imageView.setLayerType(1, null);
            this.imageView.setImageDrawable(drawable);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
