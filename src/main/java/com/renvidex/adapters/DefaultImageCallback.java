package com.renvidex.adapters;

import android.widget.ImageView;

import com.renvidex.R;

/**
 * Image load callback. On success it changes nothing; a() replaces the image with the default
 * event background.
 */
class DefaultImageCallback implements d.d.a.l {
    final FeaturedEventsAdapter adapter;
    final ImageView imageView;

    DefaultImageCallback(FeaturedEventsAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        // Do nothing
    }

    @Override
    public void a() {
        imageView.setImageDrawable(b.h.a.a_2.c(adapter.activity, R.drawable.event_default_bg));
    }
}
