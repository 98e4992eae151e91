/*
 * When Picasso reports that the organiser's background image has loaded, takes its bitmap and
 * starts asynchronous Palette generation, handing the result to PaletteGenerateListener.
 */
package com.renvidex.eventOrganiser;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class ImageLoadCallback implements com.squareup.picasso.Callback {
    final EventOrganiserNew organiser;

    ImageLoadCallback(EventOrganiserNew organiser) {
        this.organiser = organiser;
    }

    @Override
    public void onSuccess() {
        // The cast assumes the loaded drawable is a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) organiser.orgBackgroundImage.getDrawable()).getBitmap();
        androidx.palette.graphics.Palette.from(bitmap).generate(new PaletteGenerateListener(this));
    }

    @Override
    public void onError() {

    }
}
