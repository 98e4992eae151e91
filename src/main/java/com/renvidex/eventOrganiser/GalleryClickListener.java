/*
 * Opens the photo gallery activity at position zero of the given place list, moving the organiser
 * background image into it as a shared element named "gallery".
 */
package com.renvidex.eventOrganiser;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

class GalleryClickListener implements View.OnClickListener {
    final EventOrganiserNew organiser;
    final ArrayList places;

    GalleryClickListener(EventOrganiserNew org, ArrayList places) {
        organiser = org;
        this.places = places;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(organiser, EventPhotoGallery.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(organiser, organiser.orgBackgroundImage, "gallery");
        // The list goes in as a parcelable array list extra, so its items must be Parcelable.
        intent.putParcelableArrayListExtra("placeList", places);
        intent.putExtra("position", 0);
        // The startActivity overload taking an options bundle exists from API 16; older releases
        // start without the shared-element transition.
        if (Build.VERSION.SDK_INT >= 16)
            organiser.startActivity(intent, options.toBundle());
        else
            organiser.startActivity(intent);
        // The slide animations are set after startActivity.
        organiser.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
