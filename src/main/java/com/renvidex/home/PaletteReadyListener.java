package com.renvidex.home;

/**
 * Passes the generated palette and the image view to the fragment
 *
 */
class PaletteReadyListener implements androidx.palette.graphics.Palette.PaletteAsyncListener {
    final ImageColorCallback outer;

    PaletteReadyListener(ImageColorCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onGenerated(androidx.palette.graphics.Palette palette) {
        // Hands the result to the fragment together with the image view it came from.
        outer.frag.applyPaletteColor(palette, outer.view);
    }
}
