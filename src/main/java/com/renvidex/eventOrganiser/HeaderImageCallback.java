package com.renvidex.eventOrganiser;

import android.graphics.drawable.BitmapDrawable;

/**
 * Runs once the header image has loaded.
 */
class HeaderImageCallback implements d.d.a.l {
    final EventOrganiserNew organiser;

    HeaderImageCallback(EventOrganiserNew org) {
        organiser = org;
    }

    @Override
    public void onSuccess() {
        // The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
        b.p.a.e_2.a(((BitmapDrawable) organiser.orgBackgroundImage.getDrawable()).getBitmap()).a(new HeaderPaletteListener(this));
    }

    @Override
    public void a() {

    }
}
