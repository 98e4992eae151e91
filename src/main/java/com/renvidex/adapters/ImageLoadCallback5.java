/*
 * Picasso callback for a discount card image that, on success, starts asynchronous Palette
 * extraction and routes the result back to the adapter; errors are ignored.
 */
package com.renvidex.adapters;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

class ImageLoadCallback5 implements com.squareup.picasso.Callback {
    final DiscountAdapter owner;
    final ImageView imageView;

    ImageLoadCallback5(DiscountAdapter discountAdapter, ImageView imageView) {
        this.owner = discountAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
        // Expects the loaded drawable to be a BitmapDrawable; any other type throws
        // ClassCastException.
        Palette.from(((BitmapDrawable) imageView.getDrawable()).getBitmap()).generate(new PaletteListener(this));
    }
}
