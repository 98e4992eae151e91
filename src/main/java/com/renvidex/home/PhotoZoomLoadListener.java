package com.renvidex.home;

/**
 * Both callbacks hide the progress view; 8 is View.GONE.
 */
class PhotoZoomLoadListener implements d.d.a.l {
    final PhotoZoomFragment zoomFragment;

    PhotoZoomLoadListener(PhotoZoomFragment photoZoomFragment) {
        this.zoomFragment = photoZoomFragment;
    }

    @Override
    public void a() {
        this.zoomFragment.progressView.setVisibility(8);
    }

    @Override
    public void onSuccess() {
        this.zoomFragment.progressView.setVisibility(8);
    }
}
