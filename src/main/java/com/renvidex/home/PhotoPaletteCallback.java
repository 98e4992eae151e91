/*
 * Picasso callback that builds a palette from the loaded bitmap asynchronously and passes it
 * through PaletteCallback for tinting. A failed load leaves the view unchanged.
 */
package com.renvidex.home;

import com.squareup.picasso.Callback;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

class PhotoPaletteCallback implements Callback
{
    final EventDetails details;
    final ImageView imageView;

    PhotoPaletteCallback( EventDetails details, final ImageView imageView )
    {
        this.details = details;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess()
    {
        Palette.from( ( ( BitmapDrawable ) this.imageView.getDrawable() ).getBitmap() ).generate( new PaletteCallback( this ) );
    }

    @Override
    public void onError()
    {
    }
}
