/*
 * Opens EventPhotoGallery from an EventDetails screen, passing the photo list as a parcelable list
 * under "placeList" and a start position of 0. The shared-element transition uses the parallax
 * image under the "gallery" name. The options bundle is applied only on API 16 and above. A
 * NullPointerException is printed and ignored.
 */
package com.renvidex.home;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;

import java.util.ArrayList;

class GalleryClickListener implements View.OnClickListener {
    final EventDetails details;
    final ArrayList photoList;

    GalleryClickListener(EventDetails eventDetails, ArrayList arrayList) {
        this.details = eventDetails;
        this.photoList = arrayList;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(this.details, EventPhotoGallery.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.details, this.details.parallaxImage, "gallery");
            intent.putParcelableArrayListExtra("placeList", this.photoList);
            intent.putExtra("position", 0);
            if (Build.VERSION.SDK_INT >= 16) {
                this.details.startActivity(intent, options.toBundle());
            } else {
                this.details.startActivity(intent);
            }
            this.details.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
