package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvidex.R;

/**
 * Image load callback that hides the title once loading finishes either way.
 */
class ImageLoadCallback4 implements d.d.a.l {

    final UpcomingEventsAdapter2 adapter;

    final TextView title;

    final ImageView image;

    ImageLoadCallback4(UpcomingEventsAdapter2 adapter, TextView title, ImageView image) {
        this.adapter = adapter;
        this.title = title;
        this.image = image;
    }


    @Override
    public void a() {
        title.setVisibility(View.GONE);
        // a() also puts the default event background in place of the image.
        image.setImageDrawable(b.h.a.a_2.c(adapter.activity, R.drawable.event_default_bg));
    }

    @Override
    public void onSuccess() {
        title.setVisibility(View.GONE);
    }
}
