/*
 * Picasso load callback for an EventsAdapter row, holding that row's label and image views so the
 * load result can update them.
 */
package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvidex.R;

/**
 * Hides the label whether or not the load succeeds. Only onError() replaces the image with
 * event_default_bg.
 */
class DestinationImageCallback implements com.squareup.picasso.Callback {
    final EventsAdapter adapter;
    final TextView label;
    final ImageView image;

    DestinationImageCallback(EventsAdapter adapter, TextView label, ImageView image) {
        this.adapter = adapter;
        this.label = label;
        this.image = image;
    }

    @Override
    public void onSuccess() {
        this.label.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        this.label.setVisibility(View.GONE);
        // The fallback drawable is resolved against adapter.activity, so that field must be set by
        // the time a load can fail.
        this.image.setImageDrawable(ContextCompat.getDrawable(this.adapter.activity, R.drawable.event_default_bg));
    }
}
