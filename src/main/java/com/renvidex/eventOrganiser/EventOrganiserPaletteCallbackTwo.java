package com.renvidex.eventOrganiser;

import b.p.a.e_2;

/**
 * Passes the delivered e_2 result and the banner image on to tintBackground.
 */
class EventOrganiserPaletteCallbackTwo implements e_2.c_2 {
    final EventOrganiserImageLoadCallbackTwo owner;

    EventOrganiserPaletteCallbackTwo(EventOrganiserImageLoadCallbackTwo ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void a(e_2 palette) {
        owner.owner.tintBackground(palette, owner.owner.bannerImage);
    }
}
