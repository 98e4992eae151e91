/*
 * Picasso callback that runs once the banner has loaded. It generates a palette from the banner
 * bitmap in the background and, through EventOrganiserPaletteCallback, tints the organiser's
 * background. Load errors are ignored.
 */
package com.renvidex.eventOrganiser;

import android.graphics.drawable.BitmapDrawable;

import androidx.palette.graphics.Palette;

class EventOrganiserImageLoadCallback implements com.squareup.picasso.Callback {
    final EventOrganiser owner;

    EventOrganiserImageLoadCallback(EventOrganiser ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onSuccess() {
        Palette.from(((BitmapDrawable) owner.bannerImage.getDrawable()).getBitmap()).generate(new EventOrganiserPaletteCallback(this));
    }

    @Override
    public void onError() {

    }
}
