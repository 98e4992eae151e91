/*
 * Extracts one frame from the video at the first URL given to execute on a background thread, then
 * shows it in the image view on the main thread. If setting the source or extracting the frame
 * fails, the bitmap stays null and the view is left unchanged.
 */
package com.renvidex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.ImageView;

import java.util.HashMap;

public class VideoThumbnailTask extends AsyncTask<String, Void, Bitmap> {
   private Context context;
   private ImageView imageView;

   public VideoThumbnailTask(Context context, ImageView imageView) {
      this.context = context;
      this.imageView = imageView;
   }

   @Override
   protected Bitmap doInBackground(String... urls) {
      Bitmap bitmap = null;
      MediaMetadataRetriever retriever = null;

      try {
         String url = urls[0];
         retriever = new MediaMetadataRetriever();
         if (Build.VERSION.SDK_INT >= 14) {
            // From SDK 14 on, the overload that takes a headers map is used, with an empty map;
            // older levels pass the path alone.
            retriever.setDataSource(url, new HashMap());
         } else {
            retriever.setDataSource(url);
         }

         // With no time argument, the retriever picks a representative frame.
         bitmap = retriever.getFrameAtTime();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // The retriever is released whether or not extraction succeeded, and an IOException from
         // release is only printed.
         if (retriever != null) {
            try {
               retriever.release();
            } catch (java.io.IOException e) {
               e.printStackTrace();
            }
         }
      }

      return bitmap;
   }

   @Override
   protected void onPostExecute(Bitmap bitmap) {
      if (bitmap != null) {
         try {
            this.imageView.setImageBitmap(bitmap);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
