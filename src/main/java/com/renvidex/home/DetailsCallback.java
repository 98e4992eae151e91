package com.renvidex.home;

/**
 * Passes the palette result to EventDetailsFrag.applyPaletteColor with the owner's fragment and
 * image view.
 */
class DetailsCallback implements androidx.palette.graphics.Palette.PaletteAsyncListener {
    final ImagePaletteCallback owner;

    DetailsCallback(final ImagePaletteCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onGenerated(final androidx.palette.graphics.Palette palette) {
        this.owner.fragment.applyPaletteColor(palette, this.owner.imageView);
    }
}
