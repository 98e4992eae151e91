package com.renvidex.eventOrganiser;

import android.graphics.drawable.BitmapDrawable;

import b.p.a.e_2;

class EventOrganiserImageLoadCallback implements d.d.a.l {
    final EventOrganiser owner;

    EventOrganiserImageLoadCallback(EventOrganiser ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onSuccess() {
        // Requires the banner's drawable to be a BitmapDrawable after loading; otherwise the cast
        // throws ClassCastException.
        e_2.a(((BitmapDrawable) owner.bannerImage.getDrawable()).getBitmap()).a(new EventOrganiserPaletteCallback(this));
    }

    @Override
    public void a() {

    }
}
