/*
 * A Picasso transformation that scales the bitmap to the target ImageView's current width while
 * keeping its aspect ratio, falling back to 1024 px wide before the view is laid out. The cache
 * key includes that width, so each width gets its own cached result.
 */
package com.renvidex.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

final class DesiredWidthTransformation implements Transformation {

    final ImageView imageView;

    DesiredWidthTransformation(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        Bitmap result;

        try {

            final int targetWidth = imageView.getWidth();

            // Height over width; for example, a 2000×1000 source gives 0.5, so a 600 px wide view
            // gets a 600×300 bitmap.
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int desiredHeight = (int) (targetWidth * aspectRatio);

            // A width of 0 means the view has not been measured yet, so a fixed 1024 px width is
            // used and the same ratio gives 512 px of height here.
            if (targetWidth <= 0) {
                result = Bitmap.createScaledBitmap(source, 1024, (int) (1024 * aspectRatio), true);
            } else {
                result = Bitmap.createScaledBitmap(source, targetWidth, desiredHeight, true);
            }

            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }

            return result;
        } catch (Exception e) {

            // Returns the unscaled source if scaling fails.
            e.printStackTrace();
            return source;
        }

    }

    @Override
    public String key() {
        // Reads the width again at key time, so it must match the width that transform sees for
        // cache hits to line up.
        return "transformation " + "desiredWidth" + imageView.getWidth();
    }
}
