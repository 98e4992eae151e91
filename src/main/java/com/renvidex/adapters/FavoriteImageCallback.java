/*
 * Picasso load callback for a SearchedEventsAdapter row: either outcome hides the label, and a
 * failed load also replaces the image with event_default_bg, resolved through adapter.activity.
 */
package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvidex.R;

class FavoriteImageCallback implements com.squareup.picasso.Callback {
    final SearchedEventsAdapter adapter;
    final TextView label;
    final ImageView image;


    FavoriteImageCallback(SearchedEventsAdapter adapter, TextView label, ImageView image) {
        this.adapter = adapter;
        this.label = label;
        this.image = image;
    }

    @Override
    public void onSuccess() {
        // On success the image view keeps whatever Picasso loaded into it.
        label.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        label.setVisibility(View.GONE);
        image.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(adapter.activity, R.drawable.event_default_bg));
    }
}
