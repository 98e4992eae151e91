/*
 * Picasso callback for the event image. On failure it shows a default drawable. On success it
 * samples the loaded bitmap's colours to tint the image's background.
 */
package com.renvidex.order;

import com.squareup.picasso.Callback;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class ImageLoadCallback implements Callback {

    final OrderDetails details;

    ImageLoadCallback(OrderDetails details) {
        this.details = details;
    }

    @Override
    public void onError() {
        details.eventImage.setImageDrawable(ContextCompat.getDrawable(details, R.drawable.event_default_bg));
    }

    @Override
    public void onSuccess() {
        // Assumes the loaded drawable is a BitmapDrawable; any other drawable type makes the cast
        // throw.
        Bitmap src = ((BitmapDrawable) details.eventImage.getDrawable()).getBitmap();
        // Palette builds the colour profile asynchronously and passes the result to
        // RetryClickListener3.
        androidx.palette.graphics.Palette.from(src).generate(new RetryClickListener3(this));
    }
}
