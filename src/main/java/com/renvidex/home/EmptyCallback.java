/*
 * Picasso load callback that ignores both success and failure and does nothing with its
 * BannerFragment.
 */
package com.renvidex.home;

class EmptyCallback implements com.squareup.picasso.Callback {

    final BannerFragment fragment;

    EmptyCallback(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {

    }
}
