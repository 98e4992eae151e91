package com.renvidex.eventOrganiser;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

/**
 * Opens EventPhotoGallery at position 0 with the given photos as "placeList", using the
 * organiser's background image as the shared element named "gallery".
 */
class SharedElementGalleryClickListener implements View.OnClickListener {
    final EventOrganiserNew organiser;
    /**
     * Elements must be Parcelable to go into the intent as a parcelable list.
     */
    final ArrayList photos;

    SharedElementGalleryClickListener(EventOrganiserNew organiser,ArrayList photos) {
        this.photos=photos;
        this.organiser=organiser;
    }

    @Override
    public void onClick(View v) {
        Intent intent =  new Intent(organiser, EventPhotoGallery.class);
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(organiser, organiser.orgBackgroundImage, "gallery");

        intent.putParcelableArrayListExtra("placeList", photos);
        intent.putExtra("position", 0);
        // Below API 16 the Bundle form of startActivity is unavailable, so the activity starts
        // without the shared-element transition.
        if (Build.VERSION.SDK_INT >= 16) {
            organiser.startActivity(intent, options.toBundle());
        } else {
            organiser.startActivity(intent);
        }
        // Replaces the default window animation with pull_in_right and push_out_left right after
        // starting.
        organiser.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
