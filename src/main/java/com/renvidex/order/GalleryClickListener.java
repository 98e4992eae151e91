/*
 * Opens the photo gallery screen from the order screen's event image. It always starts at the
 * first photo and animates from that image as a shared element.
 */
package com.renvidex.order;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

class GalleryClickListener implements View.OnClickListener {

    final OrderDetails details;
    final ArrayList places;

    GalleryClickListener(OrderDetails details, ArrayList places) {
        this.details = details;
        this.places = places;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(details, EventPhotoGallery.class);
            // The event image is the shared element under the transition name "gallery". The
            // gallery screen must use the same name for the animation to link the two views.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(details, details.eventImage, "gallery");
            intent.putParcelableArrayListExtra("placeList", places);
            // The start is fixed at index 0, unlike the ticket screen's gallery opener, which uses
            // the tapped image's tag.
            intent.putExtra("position", 0);
            // The options bundle is passed only on API 16 and up. Older devices get a plain start
            // without the shared-element animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                details.startActivity(intent, options.toBundle());
            } else {
                details.startActivity(intent);
            }
            details.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
}
