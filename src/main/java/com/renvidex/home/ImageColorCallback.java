package com.renvidex.home;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renvidex.R;

/**
 * Image load callback: on success a palette is generated from the loaded bitmap,
 * on error the view background is painted black.
 *
 */
    class ImageColorCallback implements d.d.a.l {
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
            b.p.a.e_2.a(((BitmapDrawable) view.getDrawable()).getBitmap()).a(new PaletteReadyListener(this));
        }

        @Override
        public void a() {
            // Paints the background black only while the fragment still has a context and the view
            // exists.
            if (frag.context != null && view != null) {
                view.setBackgroundColor(b.h.a.a_2.a(frag.context, R.color.black));
            }
        }

    }
