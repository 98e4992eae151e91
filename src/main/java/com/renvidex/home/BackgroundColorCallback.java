/*
 * Loads an image into a view and sets its colour. If the load fails, the background becomes black.
 * If it succeeds, a Palette is built from the bitmap and sent through BackgroundPaletteCallback to
 * EventDetails.tintFromPalette.
 */
package com.renvidex.home;

import com.squareup.picasso.Callback;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.renvidex.R;

class BackgroundColorCallback implements Callback
{
    final EventDetails details;
    final ImageView imageView;

    BackgroundColorCallback( EventDetails details, final ImageView imageView )
    {
        this.details = details;
        this.imageView = imageView;
    }

    @Override
    public void onError()
    {
        imageView.setBackgroundColor( ContextCompat.getColor( details, R.color.black ) );
    }

    @Override
    public void onSuccess()
    {
        // The view's drawable must be a BitmapDrawable, or the cast fails. Palette generation runs
        // asynchronously, so tinting happens later.
        Palette.from( ( ( BitmapDrawable ) this.imageView.getDrawable() ).getBitmap() ).generate( new BackgroundPaletteCallback( this ) );
    }
}
