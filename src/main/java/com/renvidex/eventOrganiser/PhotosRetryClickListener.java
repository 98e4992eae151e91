/*
 * Handles a tap on the photos screen's retry control by rerunning loadPhotos; any exception is
 * only logged, so a failed retry leaves the screen as it was.
 */
package com.renvidex.eventOrganiser;

import android.view.View;

class PhotosRetryClickListener implements View.OnClickListener {
    final OrganiserPhotosFragment photosFragment;

    PhotosRetryClickListener(OrganiserPhotosFragment photosFragment) {
        this.photosFragment = photosFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            this.photosFragment.loadPhotos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
