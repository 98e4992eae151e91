/*
 * Receives the asynchronously generated palette and passes it, with the image view held by the
 * load callback, to DiscountAdapter.applyPaletteColor.
 */
package com.renvidex.adapters;

import androidx.palette.graphics.Palette;

class PaletteListener implements Palette.PaletteAsyncListener {
    final ImageLoadCallback5 owner;

    PaletteListener(ImageLoadCallback5 imageLoadCallback5) {
        this.owner = imageLoadCallback5;
    }

    @Override
    public void onGenerated(Palette palette) {
        owner.owner.applyPaletteColor(palette, owner.imageView);
    }
}
