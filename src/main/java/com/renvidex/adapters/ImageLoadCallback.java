/*
 * Picasso callback for an event image. It hides the loading text once the load finishes either
 * way, and on failure it puts the default event background in place.
 */
package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class ImageLoadCallback implements com.squareup.picasso.Callback {
    final EventsAdapter3 owner;
    final TextView loadingView;
    final ImageView imageView;

    ImageLoadCallback(EventsAdapter3 owner, TextView loadingView, ImageView imageView) {
        this.owner = owner;
        this.loadingView = loadingView;
        this.imageView = imageView;
    }

    /**
     * On success the image view is left as it is, and only the loading text is hidden.
     */
    @Override
    public void onSuccess() {
        loadingView.setVisibility(View.GONE);
    }

    // Load failed: hide the loading text and show the default event image
    @Override
    public void onError() {
        loadingView.setVisibility(View.GONE);
        imageView.setImageDrawable(ContextCompat.getDrawable(owner.activity, R.drawable.event_default_bg));
    }
}
