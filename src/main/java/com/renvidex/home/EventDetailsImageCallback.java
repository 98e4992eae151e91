package com.renvidex.home;

import android.widget.ImageView;

import com.renvidex.R;

class EventDetailsImageCallback implements d.d.a.l {
    final EventDetails details;
    final ImageView imageView;

    EventDetailsImageCallback(EventDetails eventDetails, ImageView imageView) {
        this.details = eventDetails;
        this.imageView = imageView;
    }

    /**
     * Success and a() both set a transparent background, so the view looks the same either way.
     */
    @Override
    public void onSuccess() {
        this.imageView.setBackgroundColor(b.h.a.a_2.a(this.details, R.color.transparent));
    }

    @Override
    public void a() {
        this.imageView.setBackgroundColor(b.h.a.a_2.a(this.details, R.color.transparent));
    }
}
