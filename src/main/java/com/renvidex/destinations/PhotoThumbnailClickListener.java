/*
 * Opens the photo gallery at the tapped thumbnail's index, read from the clicked view's tag, with
 * the shared list of places and a shared-element transition.
 */
package com.renvidex.destinations;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

class PhotoThumbnailClickListener implements View.OnClickListener {
    final DestinationDetail detail;
    /**
     * Source of the shared-element transition; it can be a different view from the one clicked.
     */
    final ImageView imageView;
    final ArrayList places;

    PhotoThumbnailClickListener(DestinationDetail detail, ImageView imageView, ArrayList places) {
        this.detail = detail;
        this.imageView = imageView;
        this.places = places;
    }

    @Override
    public void onClick(View view) {
        // The tag must hold an Integer index into places; a missing tag fails unboxing with
        // NullPointerException, and another type throws ClassCastException.
        int position = (Integer)view.getTag();
        Intent intent = new Intent(this.detail, EventPhotoGallery.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.detail, this.imageView, "gallery");
        intent.putParcelableArrayListExtra("placeList", this.places);
        intent.putExtra("position", position);
        // Below API 16 the gallery opens without the transition bundle.
        if (Build.VERSION.SDK_INT >= 16) {
            this.detail.startActivity(intent, options.toBundle());
        } else {
            this.detail.startActivity(intent);
        }

    }
}
