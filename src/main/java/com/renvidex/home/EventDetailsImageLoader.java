/*
 * Picasso callback for the first image load into EventDetails.parallaxImage. On success it asks
 * the activity to build a blurred copy under the transition name. On failure it requests the same
 * URL again with a placeholder, a random fallback background and a resize.
 */
package com.renvidex.home;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import android.util.DisplayMetrics;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;

class EventDetailsImageLoader implements Callback {
    final EventDetails eventDetails;
    final String transitionName;
    final String imageUrl;

    EventDetailsImageLoader(EventDetails eventDetails, String transitionName, String imageUrl) {
        this.eventDetails = eventDetails;
        this.transitionName = transitionName;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onError() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.eventDetails.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The target width is the screen width in pixels and the height is fixed at 320. On a
        // 1080-pixel screen, centerInside fits the image fully inside a 1080×320 box.
        int deviceWidth = displayMetrics.widthPixels;
        RequestCreator imageRequest = Picasso.with(eventDetails).load(this.imageUrl);
        // If this second request also fails, AppUtils.randomDefaultBackground supplies the image
        // shown.
        imageRequest.error(AppUtils.randomDefaultBackground());
        imageRequest.placeholder(R.drawable.event_default_bg);
        imageRequest.resize(deviceWidth, 320);
        imageRequest.centerInside();
        imageRequest.into(this.eventDetails.parallaxImage);
    }

    @Override
    public void onSuccess() {
        this.eventDetails.loadBlurredImage(this.eventDetails.parallaxImage, this.transitionName);
    }
}
