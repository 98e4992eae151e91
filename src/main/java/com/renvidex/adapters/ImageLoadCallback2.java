package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

import d.d.a.l;

/**
 * Whichever way the load ends, the text placeholder is hidden. a() also replaces the image with
 * the default event background; onSuccess() keeps the loaded image.
 */
class ImageLoadCallback2 implements l {
    final HomeAdapter owner;
    final TextView placeholder;
    final ImageView imageView;

    ImageLoadCallback2(HomeAdapter owner, TextView placeholder, ImageView imageView) {
        this.owner = owner;
        this.placeholder = placeholder;
        this.imageView = imageView;
    }

    @Override
    public void a() {
        placeholder.setVisibility(View.GONE);
        imageView.setImageDrawable(ContextCompat.getDrawable(owner.activity, R.drawable.event_default_bg));
    }

    @Override
    public void onSuccess() {
        placeholder.setVisibility(View.GONE);
    }
}
