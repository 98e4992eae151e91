/*
 * Palette listener that tints the event image's background with the bitmap's dominant colour. When
 * Palette finds no dominant colour, it uses the app's primary colour.
 */
package com.renvidex.order;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class RetryClickListener3 implements androidx.palette.graphics.Palette.PaletteAsyncListener {

    final ImageLoadCallback holder;

    RetryClickListener3(ImageLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onGenerated(androidx.palette.graphics.Palette palette) {
        int defaultColor = ContextCompat.getColor(holder.details, R.color.colorPrimary);
        holder.details.eventImage.setBackgroundColor(palette.getDominantColor(defaultColor));
    }
}
