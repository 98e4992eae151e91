/*
 * Picasso callback for an image in EventDetails. Whether the load succeeds or fails, the
 * ImageView's background is set to the transparent colour resource, so both outcomes end the same
 * way. EventDetails serves as the Context for the colour lookup.
 */
package com.renvidex.home;

import com.squareup.picasso.Callback;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import com.renvidex.R;

class EventDetailsImageCallback implements Callback {
    final EventDetails details;
    final ImageView imageView;

    EventDetailsImageCallback(EventDetails eventDetails, ImageView imageView) {
        this.details = eventDetails;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        this.imageView.setBackgroundColor(ContextCompat.getColor(this.details, R.color.transparent));
    }

    @Override
    public void onError() {
        this.imageView.setBackgroundColor(ContextCompat.getColor(this.details, R.color.transparent));
    }
}
