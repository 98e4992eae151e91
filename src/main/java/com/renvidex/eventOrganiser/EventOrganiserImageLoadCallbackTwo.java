/*
 * Picasso callback that runs once the banner image loads. It builds a palette from the banner's
 * bitmap asynchronously and passes it through EventOrganiserPaletteCallbackTwo to tintBackground;
 * it does nothing on error.
 */
package com.renvidex.eventOrganiser;

import android.graphics.drawable.BitmapDrawable;

import androidx.palette.graphics.Palette;

class EventOrganiserImageLoadCallbackTwo implements com.squareup.picasso.Callback {
    final EventOrganiser owner;

    EventOrganiserImageLoadCallbackTwo(EventOrganiser ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onSuccess() {
        Palette.from(((BitmapDrawable) owner.bannerImage.getDrawable()).getBitmap()).generate(new EventOrganiserPaletteCallbackTwo(this));
    }

    @Override
    public void onError() {

    }
}
