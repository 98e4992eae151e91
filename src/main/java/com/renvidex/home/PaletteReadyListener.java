package com.renvidex.home;

/**
 * Passes the generated palette and the image view to the fragment
 *
 */
class PaletteReadyListener implements b.p.a.e_2.c_2 {
    final ImageColorCallback outer;

    PaletteReadyListener(ImageColorCallback outer) {
        this.outer = outer;
    }

    @Override
    public void a(b.p.a.e_2 palette) {
        // Hands the result to the fragment together with the image view it came from.
        outer.frag.tintFromPalette(palette, outer.view);
    }
}
