package com.renvidex.eventOrganiser;

import android.view.View;

class ZoomImageLoadCallback implements d.d.a.l {

    final PhotoPageFragment fragment;

    ZoomImageLoadCallback(PhotoPageFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void a() {
        // Failure and success both hide the spinner.
        fragment.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        fragment.progressView.setVisibility(View.GONE);
    }
}
