/*
 * Receives the generated palette and passes it with the background image view to the organiser
 * screen's applyPaletteBackground, reaching that screen through the creating callback.
 */
package com.renvidex.eventOrganiser;

class AltHeaderPaletteListener implements androidx.palette.graphics.Palette.PaletteAsyncListener {
    final AltHeaderImageCallback callback;

    AltHeaderPaletteListener(AltHeaderImageCallback callback2) {
        callback = callback2;
    }

    @Override
    public void onGenerated(androidx.palette.graphics.Palette palette) {
        callback.organiser.applyPaletteBackground(palette, callback.organiser.orgBackgroundImage);
    }
}
