/*
 * Receives the asynchronously generated Palette and passes it, with the ImageView held by the
 * originating OffersImageCallback, to OffersListActivity.setBackgroundFromPalette.
 */
package com.renvidex.home;

class OffersPaletteListener implements androidx.palette.graphics.Palette.PaletteAsyncListener {
    final OffersImageCallback callback;

    OffersPaletteListener(OffersImageCallback offersImageCallback) {
        this.callback = offersImageCallback;
    }

    @Override
    public void onGenerated(androidx.palette.graphics.Palette palette) {
        callback.activity.setBackgroundFromPalette(palette, callback.imageView);
    }
}
