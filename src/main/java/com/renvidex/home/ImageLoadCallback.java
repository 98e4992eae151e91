package com.renvidex.home;

import android.util.DisplayMetrics;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;

class ImageLoadCallback implements d.d.a.l{
    final EventDetailsFrag frag;
    final String imageUrl;
    final String fallbackUrl;

    ImageLoadCallback(EventDetailsFrag frag, String imageUrl, String fallbackUrl) {
        this.frag = frag;
        this.imageUrl = imageUrl;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void a() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            frag.d().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width=metrics.widthPixels;
            d.d.a.J i=d.d.a.C.a(frag.context).a(fallbackUrl);
            i.b(AppUtils.randomDefaultBackground());
            i.a(R.drawable.event_default_bg);
            i.a(width, 320);
            i.b();
            i.a(frag.parallaxImage);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {
        frag.justifyImage(frag.parallaxImage,imageUrl);
    }
}
