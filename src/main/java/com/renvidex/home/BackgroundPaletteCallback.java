/*
 * Receives the generated palette and passes it, with the parent's image view, to the parent's
 * EventDetails for tinting.
 */
package com.renvidex.home;

import androidx.palette.graphics.Palette;

class BackgroundPaletteCallback implements Palette.PaletteAsyncListener
{
    final BackgroundColorCallback parent;

    BackgroundPaletteCallback( BackgroundColorCallback parent )
    {
        this.parent = parent;
    }

    @Override
    public void onGenerated( Palette palette )
    {
        this.parent.details.tintFromPalette( palette, this.parent.imageView );
    }
}
