package com.renvidex.eventOrganiser;

/**
 * Forwards the result it receives to applyPalette, together with the header image.
 */
class HeaderPaletteListener implements b.p.a.e_2.c_2 {
    final HeaderImageCallback callback;

    HeaderPaletteListener(HeaderImageCallback callback1) {
        callback = callback1;
    }

    @Override
    public void a(b.p.a.e_2 palette) {
        callback.organiser.applyPalette(palette, callback.organiser.orgBackgroundImage);
    }
}
