package com.renvidex.eventOrganiser;

/**
 * Receives the generated palette and hands it with the background image view to the organiser
 * screen's applyPaletteBackground, via the creating callback.
 */
class HeaderPaletteListener implements androidx.palette.graphics.Palette.PaletteAsyncListener {
    final HeaderImageCallback callback;

    HeaderPaletteListener(HeaderImageCallback callback1) {
        callback = callback1;
    }

    @Override
    public void onGenerated(androidx.palette.graphics.Palette palette) {
        callback.organiser.applyPaletteBackground(palette, callback.organiser.orgBackgroundImage);
    }
}
