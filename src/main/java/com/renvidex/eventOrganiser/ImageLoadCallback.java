package com.renvidex.eventOrganiser;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class ImageLoadCallback implements d.d.a.l {
    final EventOrganiserNew organiser;

    ImageLoadCallback(EventOrganiserNew organiser) {
        this.organiser = organiser;
    }

    /**
     * The loaded drawable must be a BitmapDrawable, or the cast throws. Its bitmap is handed on
     * for palette generation.
     */
    @Override
    public void onSuccess() {
        Bitmap bitmap = ((BitmapDrawable) organiser.orgBackgroundImage.getDrawable()).getBitmap();
        b.p.a.e_2.a(bitmap).a(new PaletteGenerateListener(this));
    }

    @Override
    public void a() {

    }
}
