package com.renvidex.eventOrganiser;

/**
 * Applies the generated palette to orgBackgroundImage of the organiser that owns the image-load
 * callback.
 */
class PaletteGenerateListener implements b.p.a.e_2.c_2 {
    final  ImageLoadCallback owner;

    PaletteGenerateListener(ImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(b.p.a.e_2 palette) {
        owner.organiser.applyPaletteBackground(palette, owner.organiser.orgBackgroundImage);
    }
}
