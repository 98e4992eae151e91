package com.renvidex.eventOrganiser;

/**
 * Forwards the result it receives to applyPalette, together with the organiser header image.
 */
class AltHeaderPaletteListener implements b.p.a.e_2.c_2 {
    final AltHeaderImageCallback callback;

    AltHeaderPaletteListener(AltHeaderImageCallback callback2) {
        callback = callback2;
    }

    @Override
    public void a(b.p.a.e_2 palette) {
        callback.organiser.applyPalette(palette, callback.organiser.orgBackgroundImage);
    }
}
