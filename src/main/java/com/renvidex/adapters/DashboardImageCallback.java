/*
 * Receives the result of a Picasso load for a dashboard event image. Success or failure both hide
 * the text view. A failure also puts the default event background in the image view, using the
 * owning adapter's activity as the context.
 */
package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

class DashboardImageCallback implements com.squareup.picasso.Callback {
    final DashboardEventsAdapter owner;
    final TextView textView;
    final ImageView imageView;

    DashboardImageCallback(DashboardEventsAdapter owner, TextView textView, ImageView imageView) {
        this.owner = owner;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public void onError() {
        textView.setVisibility(View.GONE);
        imageView.setImageDrawable(ContextCompat.getDrawable(owner.activity, R.drawable.event_default_bg));
    }

    @Override
    public void onSuccess() {
        textView.setVisibility(View.GONE);
    }
}
