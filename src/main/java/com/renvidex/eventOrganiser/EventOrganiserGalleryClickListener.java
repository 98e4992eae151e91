/*
 * Click handler that opens EventPhotoGallery at position 0 with the organiser's photo list, using
 * a shared-element transition from the banner image and a slide animation.
 */
package com.renvidex.eventOrganiser;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

class EventOrganiserGalleryClickListener implements View.OnClickListener {
    final EventOrganiser organiser;
    final ArrayList photoList;

    EventOrganiserGalleryClickListener(EventOrganiser organiserIn, ArrayList photoListIn) {
        organiser = organiserIn;
        photoList = photoListIn;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(organiser, EventPhotoGallery.class);
        // The shared-element animation pairs the banner image with the view that carries the same
        // "gallery" transition name in the activity being started.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(organiser, organiser.bannerImage,
                "gallery");
        i.putParcelableArrayListExtra("placeList", photoList);
        i.putExtra("position", 0);
        // The scene-transition options bundle is passed only on API 16 and later; older versions
        // start the activity without it.
        if (Build.VERSION.SDK_INT >= 16)
            organiser.startActivity(i, options.toBundle());
        else
            organiser.startActivity(i);

        // This is called right after startActivity so that the slide-in and slide-out pair applies
        // to this transition.
        organiser.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
