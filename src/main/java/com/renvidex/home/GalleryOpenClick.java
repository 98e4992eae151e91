/*
 * Opens EventPhotoGallery at the tapped item. The clicked view's Integer tag becomes the details
 * screen's selectedIndex and is sent as "position", together with the gallery list as "placeList".
 * The given image view runs a shared-element transition named "gallery".
 */
package com.renvidex.home;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;

class GalleryOpenClick implements View.OnClickListener
{
    final EventDetails details;
    final ArrayList galleryItems;
    final ImageView imageView;

    GalleryOpenClick( EventDetails details, final ImageView imageView, final ArrayList galleryItems )
    {
        this.details = details;
        this.imageView = imageView;
        this.galleryItems = galleryItems;
    }

    @Override
    public void onClick( View v )
    {
        details.selectedIndex = ( Integer ) v.getTag();
        final Intent intent = new Intent( details, EventPhotoGallery.class );
        final ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation( details, imageView, "gallery" );
        // Every element of galleryItems must be Parcelable for this extra to be written.
        intent.putParcelableArrayListExtra( "placeList", galleryItems );
        intent.putExtra( "position", details.selectedIndex );

        // The transition options bundle is passed only on Jelly Bean and later.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
        {
            details.startActivity( intent, options.toBundle() );
        }
        else
        {
            details.startActivity( intent );
        }
    }
}
