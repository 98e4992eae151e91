/*
 * Makes a click behave like the Back button in the photo gallery by calling the activity's
 * onBackPressed.
 */
package com.renvidex.home;

import android.view.View;

class GalleryBackClickListener implements View.OnClickListener {
    final EventPhotoGallery activity;

    GalleryBackClickListener(EventPhotoGallery eventPhotoGallery) {
        this.activity = eventPhotoGallery;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
