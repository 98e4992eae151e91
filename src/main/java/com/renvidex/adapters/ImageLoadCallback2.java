package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

import com.squareup.picasso.Callback;

/**
 * Whichever way the load ends, the text placeholder is hidden. onError() also replaces the image with
 * the default event background; onSuccess() keeps the loaded image.
 */
class ImageLoadCallback2 implements Callback {
    final HomeAdapter owner;
    final TextView placeholder;
    final ImageView imageView;

    ImageLoadCallback2(HomeAdapter owner, TextView placeholder, ImageView imageView) {
        this.owner = owner;
        this.placeholder = placeholder;
        this.imageView = imageView;
    }

    @Override
    public void onError() {
        placeholder.setVisibility(View.GONE);
        imageView.setImageDrawable(ContextCompat.getDrawable(owner.activity, R.drawable.event_default_bg));
    }

    @Override
    public void onSuccess() {
        placeholder.setVisibility(View.GONE);
    }
}
