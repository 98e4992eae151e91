/*
 * Image-load callback that, once the organiser background image is loaded, builds a colour palette
 * from its bitmap asynchronously and hands it to AltHeaderPaletteListener.
 */
package com.renvidex.eventOrganiser;

import android.graphics.drawable.BitmapDrawable;

class AltHeaderImageCallback implements com.squareup.picasso.Callback {
    final EventOrganiserNew organiser;

    AltHeaderImageCallback(EventOrganiserNew org) {
        organiser = org;
    }

    @Override
    public void onSuccess() {
        // The cast requires the loaded drawable to be a BitmapDrawable.
        androidx.palette.graphics.Palette.from(((BitmapDrawable) organiser.orgBackgroundImage.getDrawable()).getBitmap()).generate(new AltHeaderPaletteListener(this));
    }

    @Override
    public void onError() {

    }
}
