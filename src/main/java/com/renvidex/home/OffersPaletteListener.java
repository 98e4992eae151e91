package com.renvidex.home;

class OffersPaletteListener implements b.p.a.e_2.c_2 {
    final OffersImageCallback callback;

    OffersPaletteListener(OffersImageCallback offersImageCallback) {
        this.callback = offersImageCallback;
    }

    @Override
    public void a(b.p.a.e_2 palette) {
        // Hands the palette back to the activity, together with the image view that produced it.
        callback.activity.applyPalette(palette, callback.imageView);
    }
}
