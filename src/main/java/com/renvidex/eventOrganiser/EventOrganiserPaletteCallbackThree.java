package com.renvidex.eventOrganiser;

import androidx.palette.graphics.Palette;

class EventOrganiserPaletteCallbackThree implements Palette.PaletteAsyncListener {
    final EventImageLoadCallback owner;

    EventOrganiserPaletteCallbackThree(EventImageLoadCallback ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onGenerated(Palette palette) {
        // Passes the delivered Palette result and the organiser's banner image on to tintBackground.
        owner.organiser.tintBackground(palette, owner.organiser.bannerImage);
    }
}
