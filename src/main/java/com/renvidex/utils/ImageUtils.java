package com.renvidex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picasso transformations for the app's images, and the down-scaling of a picked photo before
 * it is uploaded.
 */
public class ImageUtils {

    /** Longest side of an image that is uploaded. */
    private static final int MAX_UPLOAD_SIZE = 1024;

    /** Scales the image to the view's width, keeping its aspect ratio. */
    public static Transformation loaderFor(ImageView imageView) {
        return new DesiredWidthTransformation(imageView);
    }

    public static Transformation transformationFor(ImageView imageView) {
        return loaderFor(imageView);
    }

    /** Blurs the image (used for backgrounds). */
    public static Transformation loaderFor(Context context) {
        return new BlurTransformation(context);
    }

    public static Transformation getTransformation(Context context) {
        return loaderFor(context);
    }

    /**
     * Writes a JPEG copy of the image at path, at most MAX_UPLOAD_SIZE pixels on its longest side,
     * into the app's cache folder and returns the copy's path; null when the image can't be read.
     */
    public static String resizeImage(String path, Context context) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_UPLOAD_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longest > MAX_UPLOAD_SIZE) {
                float scale = (float) MAX_UPLOAD_SIZE / longest;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
