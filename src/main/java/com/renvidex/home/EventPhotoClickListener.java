/*
 * Opens the EventPhotoGallery screen for a tapped photo. The tapped view's tag gives the photo
 * index, which is saved in the fragment's position field and sent with the photo list as extras.
 * The stored image view is the shared element named "gallery" in the scene transition.
 */
package com.renvidex.home;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import java.util.ArrayList;

class EventPhotoClickListener implements View.OnClickListener{

    final EventDetailsFrag fragment;
    final ArrayList photos;
    final ImageView imageView;

    EventPhotoClickListener(final EventDetailsFrag fragment, final ImageView imageView, final ArrayList photos){
        this.fragment=fragment;
        this.imageView=imageView;
        this.photos=photos;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, or this cast throws.
        fragment.position = (int) v.getTag();
        Intent intent = new Intent(fragment.context, EventPhotoGallery.class);

        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(fragment.getActivity(), imageView, "gallery");

        intent.putParcelableArrayListExtra("placeList", photos);
        intent.putExtra("position", fragment.position);

        // Below Jelly Bean the activity starts without the transition options bundle.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            fragment.context.startActivity(intent);
        } else {
            fragment.context.startActivity(intent, options.toBundle());
        }
    }
}
