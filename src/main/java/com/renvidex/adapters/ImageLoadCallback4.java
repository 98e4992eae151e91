/*
 * Picasso callback for UpcomingEventsAdapter2 that hides a title view once an image load ends,
 * whether it worked or not. On failure it also shows the default event background in place of the
 * image.
 */
package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvidex.R;

class ImageLoadCallback4 implements com.squareup.picasso.Callback {

    final UpcomingEventsAdapter2 adapter;

    final TextView title;

    final ImageView image;

    ImageLoadCallback4(UpcomingEventsAdapter2 adapter, TextView title, ImageView image) {
        this.adapter = adapter;
        this.title = title;
        this.image = image;
    }


    @Override
    public void onError() {
        title.setVisibility(View.GONE);
        // onError() also puts the default event background in place of the image.
        image.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.event_default_bg));
    }

    /**
     * On success only the title is hidden; the loaded image stays as Picasso set it.
     */
    @Override
    public void onSuccess() {
        title.setVisibility(View.GONE);
    }
}
