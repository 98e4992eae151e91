/*
 * Receives the finished Palette for ImageLoadCallback and passes it, with the organiser's
 * background image view, to applyPaletteBackground.
 */
package com.renvidex.eventOrganiser;

class PaletteGenerateListener implements androidx.palette.graphics.Palette.PaletteAsyncListener {
    final  ImageLoadCallback owner;

    PaletteGenerateListener(ImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGenerated(androidx.palette.graphics.Palette palette) {
        owner.organiser.applyPaletteBackground(palette, owner.organiser.orgBackgroundImage);
    }
}
