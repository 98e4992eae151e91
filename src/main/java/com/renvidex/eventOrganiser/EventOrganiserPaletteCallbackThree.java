package com.renvidex.eventOrganiser;

import b.p.a.e_2;

class EventOrganiserPaletteCallbackThree implements e_2.c_2 {
    final EventImageLoadCallback owner;

    EventOrganiserPaletteCallbackThree(EventImageLoadCallback ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void a(e_2 palette) {
        // Passes the delivered e_2 result and the organiser's banner image on to tintBackground.
        owner.organiser.tintBackground(palette, owner.organiser.bannerImage);
    }
}
