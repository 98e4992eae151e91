package com.renvidex.home;

import android.util.DisplayMetrics;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;

/**
 * Callbacks for loading the event image into the parallax header.
 */
class EventDetailsImageLoader implements d.d.a.l {
    final EventDetails eventDetails;
    final String transitionName;
    final String imageUrl;

    EventDetailsImageLoader(EventDetails eventDetails, String transitionName, String imageUrl) {
        this.eventDetails = eventDetails;
        this.transitionName = transitionName;
        this.imageUrl = imageUrl;
    }

    @Override
    public void a() {
        // Reloads imageUrl into parallaxImage, passing the screen width in pixels and 320, with a
        // random default background.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.eventDetails.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        d.d.a.J imageRequest = d.d.a.C.a(eventDetails).a(this.imageUrl);
        imageRequest.b(AppUtils.randomDefaultBackground());
        imageRequest.a(R.drawable.event_default_bg);
        imageRequest.a(deviceWidth, 320);
        imageRequest.b();
        imageRequest.a(this.eventDetails.parallaxImage);
    }

    @Override
    public void onSuccess() {
        // Once loaded, the blurred copy is built from parallaxImage under the transition name.
        this.eventDetails.loadBlurredImage(this.eventDetails.parallaxImage, this.transitionName);
    }
}
