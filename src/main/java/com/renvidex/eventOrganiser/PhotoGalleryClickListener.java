/*
 * Opens EventPhotoGallery at the first photo of the given list, with the organiser's
 * organiserImage view as a shared element named "gallery".
 */
package com.renvidex.eventOrganiser;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

class PhotoGalleryClickListener implements View.OnClickListener {
    final EventOrganiser organiser;
    final ArrayList photos;
    PhotoGalleryClickListener(EventOrganiser organiser, ArrayList photos) {
        this.organiser = organiser;
        this.photos = photos;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(organiser, EventPhotoGallery.class);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(organiser, organiser.organiserImage, "gallery");
        // The list goes under the "placeList" key, the same key PlaceGalleryClickListener uses,
        // and the start position is always 0.
        intent.putParcelableArrayListExtra("placeList", photos);
        intent.putExtra("position", 0);
        // The options bundle needs API 16, so older versions start without the shared-element
        // transition.
        if (Build.VERSION.SDK_INT >= 16) {
            organiser.startActivity(intent, optionsCompat.toBundle());
        } else {
            organiser.startActivity(intent);
        }
        // Called right after startActivity so that the slide animations replace the default window
        // transition.
        organiser.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
