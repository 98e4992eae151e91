package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvidex.R;

/**
 * Both callbacks hide the name text. onError() also replaces the image with event_default_bg, while
 * onSuccess() leaves the loaded image.
 */
class ImageLoadCallback3 implements com.squareup.picasso.Callback {
    final ImageView imageView;
    final UpcomingEventsAdapter owner;
    final TextView textView;

    ImageLoadCallback3(UpcomingEventsAdapter owner, TextView textView, ImageView imageView) {
        this.owner = owner;
        this.textView = textView;
        this.imageView = imageView;
    }

    public void onError() {
        this.textView.setVisibility(View.GONE);
        this.imageView.setImageDrawable(ContextCompat.getDrawable(this.owner.activity, R.drawable.event_default_bg));
    }

    public void onSuccess() {
        this.textView.setVisibility(View.GONE);
    }
}
