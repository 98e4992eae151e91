package com.renvidex.eventOrganiser;

import androidx.palette.graphics.Palette;

/**
 * Passes the delivered Palette result and the banner image on to tintBackground.
 */
class EventOrganiserPaletteCallback implements Palette.PaletteAsyncListener {
    final EventOrganiserImageLoadCallback owner;

    EventOrganiserPaletteCallback(EventOrganiserImageLoadCallback ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onGenerated(Palette palette) {
        owner.owner.tintBackground(palette, owner.owner.bannerImage);
    }
}
