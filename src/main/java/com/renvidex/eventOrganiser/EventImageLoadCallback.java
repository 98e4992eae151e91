package com.renvidex.eventOrganiser;

import android.graphics.drawable.BitmapDrawable;

/**
 * Picasso callback for the organiser banner: on success it builds a Palette from the banner's
 * bitmap asynchronously and passes the result to EventOrganiserPaletteCallbackThree; on error
 * nothing happens.
 */
class EventImageLoadCallback implements com.squareup.picasso.Callback {
    final EventOrganiser organiser;

    EventImageLoadCallback(EventOrganiser organiser) {
        this.organiser=organiser;
    }

    @Override
    public void onSuccess() {
        // The cast requires the banner's drawable to be a BitmapDrawable at the moment the load
        // succeeds.
        androidx.palette.graphics.Palette.from(((BitmapDrawable) organiser.bannerImage.getDrawable()).getBitmap()).generate(new EventOrganiserPaletteCallbackThree(this));
    }

    @Override
    public void onError() {
        // do nothing
    }

}
