package com.renvidex.eventOrganiser;

import android.view.View;

/**
 * Picasso callback for PhotoPageFragment that hides the fragment's progress view when the zoom
 * image load ends, whether it succeeds or fails.
 */
class ZoomImageLoadCallback implements com.squareup.picasso.Callback {

    final PhotoPageFragment fragment;

    ZoomImageLoadCallback(PhotoPageFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onError() {
        fragment.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        fragment.progressView.setVisibility(View.GONE);
    }
}
