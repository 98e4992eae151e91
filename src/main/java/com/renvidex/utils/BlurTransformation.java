/*
 * A Picasso transformation that copies the loaded bitmap into a new ARGB_8888 bitmap of the same
 * size, recycles the original, and returns the result of BlurUtils.blur on that copy. The key is
 * fixed, so every instance shares one cache entry whatever context it holds.
 */
package com.renvidex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.renvidex.views.BlurUtils;
import com.squareup.picasso.Transformation;

final class BlurTransformation implements Transformation {
    final Context context;

    BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap small = Bitmap.createBitmap(
                Math.round(source.getWidth() / 1),
                Math.round(source.getHeight() / 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1 / (float) 1, 1 / (float) 1);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Once source is drawn it is no longer needed and is recycled, as Picasso expects when a
        // different bitmap is returned.
        paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);
        source.recycle();
        source = BlurUtils.blur(context, small, 25);

        // The copy is recycled after blurring, so BlurUtils.blur must return a bitmap other than
        // small.
        small.recycle();
        return source;
    }

    @Override
    public String key() {
        return "blur()";
    }
}
