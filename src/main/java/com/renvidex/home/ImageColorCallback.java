package com.renvidex.home;

import androidx.core.content.ContextCompat;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renvidex.R;

/**
 * Image load callback: on success a palette is generated from the loaded bitmap,
 * on error the view background is painted black.
 *
 */
    class ImageColorCallback implements com.squareup.picasso.Callback {
        final EventDetailsFrag frag;
        final ImageView view;

        ImageColorCallback(EventDetailsFrag frag, ImageView view) {
            this.frag = frag;
            this.view = view;
        }

        @Override
        public void onSuccess() {
            // The cast requires the loaded drawable to be a BitmapDrawable; any other type throws
            // ClassCastException.
            androidx.palette.graphics.Palette.from(((BitmapDrawable) view.getDrawable()).getBitmap()).generate(new PaletteReadyListener(this));
        }

        @Override
        public void onError() {
            // Paints the background black only while the fragment still has a context and the view
            // exists.
            if (frag.context != null && view != null) {
                view.setBackgroundColor(ContextCompat.getColor(frag.context, R.color.black));
            }
        }

    }
