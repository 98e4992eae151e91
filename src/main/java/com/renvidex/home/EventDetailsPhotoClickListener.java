/*
 * Opens the event photo gallery at position 0, with a shared-element transition from the
 * fragment's parallax image. The photos go in as the "placeList" extra, so they must be
 * Parcelable.
 */
package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;

import java.util.ArrayList;

class EventDetailsPhotoClickListener implements View.OnClickListener{
    final EventDetailsFrag frag;
    final ArrayList photos;

    EventDetailsPhotoClickListener(EventDetailsFrag frag, ArrayList photos) {
        this.frag = frag;
        this.photos = photos;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent i = new Intent(frag.context, EventPhotoGallery.class);
            // The parallax image and the name "gallery" make up the shared element; the target
            // screen needs a view with the same transition name for the animation to match.
            androidx.core.app.ActivityOptionsCompat options =
                    androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(frag.getActivity(), frag.parallaxImage,
                            "gallery");
            i.putParcelableArrayListExtra("placeList", photos);
            i.putExtra("position", 0);

            // The startActivity overload that takes an options bundle exists only from Jelly Bean,
            // so older versions start without the transition.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                frag.context.startActivity(i,options.toBundle());
            else
                frag.context.startActivity(i);
            frag.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
