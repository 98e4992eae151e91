/*
 * Picasso callback that hides the PhotoZoomFragment spinner (8 is View.GONE) whether the image
 * loads or fails, so the spinner stops in both outcomes.
 */
package com.renvidex.home;

class PhotoZoomLoadListener implements com.squareup.picasso.Callback {
    final PhotoZoomFragment zoomFragment;

    PhotoZoomLoadListener(PhotoZoomFragment photoZoomFragment) {
        this.zoomFragment = photoZoomFragment;
    }

    @Override
    public void onError() {
        this.zoomFragment.progressView.setVisibility(8);
    }

    @Override
    public void onSuccess() {
        this.zoomFragment.progressView.setVisibility(8);
    }
}
