/*
 * Opens the photo gallery from one image on the ticket screen. It starts at that image's index in
 * the list and animates from the stored image view.
 */
package com.renvidex.order;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

class GalleryOpenClickListener implements View.OnClickListener {

    final ViewTicket ticket;
    final ImageView imageView;
    final ArrayList places;

    GalleryOpenClickListener(ViewTicket ticket, ImageView imageView, ArrayList placeList) {
        this.ticket=ticket;
        this.imageView=imageView;
        this.places=placeList;
    }

    @Override
    public void onClick(View v) {
        // The image's tag must hold an Integer index. A missing tag makes the unboxing throw, and
        // nothing in this method catches it.
        final int position = (int) imageView.getTag();
        Intent intent = new Intent(ticket, EventPhotoGallery.class);
        // The animation uses the stored imageView, not the clicked view v, as the shared element
        // named "gallery".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ticket, imageView, "gallery");
        intent.putParcelableArrayListExtra("placeList", places);
        intent.putExtra("position", position);
        // The options bundle is passed only on API 16 and up; older devices start the gallery with
        // no transition.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ticket.startActivity(intent, options.toBundle());
        }
        else {
            ticket.startActivity(intent);
        }
        ticket.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
