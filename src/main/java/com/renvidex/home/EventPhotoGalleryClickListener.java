/*
 * Click handler that opens EventPhotoGallery with the event's photo list, starting at index 0. It
 * animates the parallax image into the new screen as a shared element named "gallery".
 */
package com.renvidex.home;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;

import java.util.ArrayList;

class EventPhotoGalleryClickListener implements View.OnClickListener {
    final EventDetails eventDetails;
    final ArrayList photos;

    EventPhotoGalleryClickListener(EventDetails eventDetails, ArrayList photos) {
        this.eventDetails = eventDetails;
        this.photos = photos;
    }


    @Override
    public void onClick(View v) {
        try {
            Intent mIntent = new Intent(this.eventDetails, EventPhotoGallery.class);
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this.eventDetails, this.eventDetails.parallaxImage, "gallery");
            mIntent.putParcelableArrayListExtra("placeList", this.photos);
            mIntent.putExtra("position", 0);
            // The options bundle is passed only on API 16 and above, where startActivity accepts
            // one; older versions start the gallery without the shared-element transition.
            if (Build.VERSION.SDK_INT >= 16)
                this.eventDetails.startActivity(mIntent, activityOptionsCompat.toBundle());
            else
                this.eventDetails.startActivity(mIntent);
            // overridePendingTransition has to follow startActivity to change the slide used for
            // that launch.
            this.eventDetails.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
