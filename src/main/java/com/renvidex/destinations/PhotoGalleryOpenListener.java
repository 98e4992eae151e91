/*
 * Opens EventPhotoGallery at the first photo, passing the detail screen's place list. It uses a
 * shared-element transition from its squareImageView named "gallery", followed by a slide
 * animation.
 */
package com.renvidex.destinations;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

class PhotoGalleryOpenListener implements View.OnClickListener {
    final DestinationDetail detail;
    final ArrayList places;

    PhotoGalleryOpenListener(DestinationDetail detail, ArrayList places) {
        this.detail = detail;
        this.places = places;
    }

    @Override
    public void onClick(View view) {
        // Only NullPointerException is caught here; other failures reach the caller.
        try {
            Intent intent = new Intent(this.detail, EventPhotoGallery.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.detail, this.detail.squareImageView, "gallery");
            intent.putParcelableArrayListExtra("placeList", this.places);
            intent.putExtra("position", 0);
            // startActivity with an options Bundle exists from API 16, so older devices open the
            // gallery without the shared-element transition.
            if (Build.VERSION.SDK_INT >= 16) {
                this.detail.startActivity(intent, options.toBundle());
            } else {
                this.detail.startActivity(intent);
            }

            // overridePendingTransition must follow startActivity to apply to that launch.
            this.detail.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
