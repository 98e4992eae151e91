/*
 * Picasso callback for an event image in EventsAdapter2. Either outcome hides the loading text. A
 * failed load also puts the event_default_bg drawable in the image view, resolved through the
 * adapter's activity.
 */
package com.renvidex.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvidex.R;
import com.squareup.picasso.Callback;

class ImageLoadCallback7 implements Callback {
        final EventsAdapter2 adapter;
        final TextView loadingView;
        final ImageView imageView;

        ImageLoadCallback7(EventsAdapter2 adapter1, TextView loadingView1, ImageView imageView1) {
            adapter = adapter1;
            loadingView = loadingView1;
            imageView = imageView1;
        }

        // Load failed: hide the loading text and show the default event image
        @Override
        public void onError() {
            loadingView.setVisibility(View.GONE);
            imageView.setImageDrawable(ContextCompat.getDrawable(adapter.activity, R.drawable.event_default_bg));
        }

        /**
         * A successful load leaves Picasso's image in place and only removes the loading text.
         */
        @Override
        public void onSuccess() {
            loadingView.setVisibility(View.GONE);
        }
    }
