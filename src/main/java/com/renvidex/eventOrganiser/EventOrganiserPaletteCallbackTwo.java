package com.renvidex.eventOrganiser;

import androidx.palette.graphics.Palette;

/**
 * Passes the delivered Palette result and the banner image on to tintBackground.
 */
class EventOrganiserPaletteCallbackTwo implements Palette.PaletteAsyncListener {
    final EventOrganiserImageLoadCallbackTwo owner;

    EventOrganiserPaletteCallbackTwo(EventOrganiserImageLoadCallbackTwo ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onGenerated(Palette palette) {
        owner.owner.tintBackground(palette, owner.owner.bannerImage);
    }
}
