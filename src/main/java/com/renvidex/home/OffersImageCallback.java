/*
 * Picasso callback that reveals an offer's ImageView once the image loads, then builds a Palette
 * from its bitmap asynchronously; OffersPaletteListener passes the result on to the activity. The
 * drawable must be a BitmapDrawable, or the cast throws.
 */
package com.renvidex.home;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

class OffersImageCallback implements com.squareup.picasso.Callback {
    final OffersListActivity activity;
    final ImageView imageView;

    OffersImageCallback(OffersListActivity offersListActivity, ImageView imageView) {
        this.activity = offersListActivity;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        this.imageView.setVisibility(View.VISIBLE);
        androidx.palette.graphics.Palette.from(((BitmapDrawable) this.imageView.getDrawable()).getBitmap()).generate(new OffersPaletteListener(this));
    }

    @Override
    public void onError() {
    }
}
