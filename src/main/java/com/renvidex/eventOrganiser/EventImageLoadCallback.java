package com.renvidex.eventOrganiser;

import android.graphics.drawable.BitmapDrawable;

class EventImageLoadCallback implements d.d.a.l {
    final EventOrganiser organiser;

    EventImageLoadCallback(EventOrganiser organiser) {
        this.organiser=organiser;
    }

    @Override
    public void onSuccess() {
        // The banner drawable must be a BitmapDrawable here, or the cast throws
        // ClassCastException.
        b.p.a.e_2.a(((BitmapDrawable) organiser.bannerImage.getDrawable()).getBitmap()).a(new EventOrganiserPaletteCallbackThree(this));
    }

    @Override
    public void a() {
        // do nothing
    }

}
