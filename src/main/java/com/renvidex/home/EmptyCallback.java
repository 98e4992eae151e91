package com.renvidex.home;

/**
 * Both callbacks do nothing, so events reported here have no effect.
 */
class EmptyCallback implements d.d.a.l {

    final BannerFragment fragment;

    EmptyCallback(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void onSuccess() {

    }
}
