/*
 * Passes the generated palette and the parent's image view to EventDetails.tintFromPalette, the
 * last step after PhotoPaletteCallback's load succeeds.
 */
package com.renvidex.home;

import androidx.palette.graphics.Palette;

class PaletteCallback implements Palette.PaletteAsyncListener
{
    final PhotoPaletteCallback parent;

    PaletteCallback( PhotoPaletteCallback parent )
    {
        this.parent = parent;
    }

    @Override
    public void onGenerated( Palette palette )
    {
        this.parent.details.tintFromPalette( palette, this.parent.imageView );
    }
}
