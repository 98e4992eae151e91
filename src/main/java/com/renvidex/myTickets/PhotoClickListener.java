/*
 * Launches EventPhotoGallery from the ViewMyTicket activity with the photo list and a start index,
 * animating the tapped image as a shared element named gallery.
 */
package com.renvidex.myTickets;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.home.EventPhotoGallery;

import java.util.ArrayList;

/**
 * Opens the photo gallery at the position stored in the tag of
 * the tapped image.
 */
class PhotoClickListener implements View.OnClickListener {

    final ArrayList photoList;
    final ViewMyTicket ticket;
    /**
     * Supplies both the start index, through its tag, and the shared element; the clicked View v
     * is not consulted.
     */
    final ImageView view;

    PhotoClickListener(ViewMyTicket ticket, ImageView view, ArrayList list) {
        this.ticket = ticket;
        this.view = view;
        this.photoList = list;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer; a missing tag throws NullPointerException when unboxed.
        int position = (int)view.getTag();
        Intent intent = new Intent(ticket, EventPhotoGallery.class);
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(ticket, view, "gallery");
        intent.putParcelableArrayListExtra("placeList", photoList);
        intent.putExtra("position", position);
        // Starting an activity with an options bundle needs API 16 or later; older devices open
        // the gallery without the transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ticket.startActivity(intent, options.toBundle());
        } else {
            ticket.startActivity(intent);
        }
        // Sets a slide-in animation for the opening gallery screen.
        ticket.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
