package com.renvidex.home;

/**
 * Passes the palette result to EventDetailsFrag.tintFromPalette with the owner's fragment and
 * image view.
 */
class DetailsCallback implements b.p.a.e_2.c_2 {
    final ImagePaletteCallback owner;

    DetailsCallback(final ImagePaletteCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(final b.p.a.e_2 palette) {
        EventDetailsFrag.tintFromPalette(this.owner.fragment, palette, this.owner.imageView);
    }
}
