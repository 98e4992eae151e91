package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.widget.ImageView;

import com.renvidex.R;

/**
 * Image load callback. On success it changes nothing; onError() replaces the image with the default
 * event background.
 */
class DefaultImageCallback implements com.squareup.picasso.Callback {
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
    public void onError() {
        imageView.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.event_default_bg));
    }
}
