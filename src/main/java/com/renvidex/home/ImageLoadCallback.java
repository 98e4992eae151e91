/*
 * Picasso callback for the fragment's main event image. On success it loads the blurred version of
 * the same URL. On failure it retries with fallbackUrl, sized to the screen width, and shows a
 * random default background if that also fails.
 */
package com.renvidex.home;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import android.util.DisplayMetrics;

import com.renvidex.R;
import com.renvidex.utils.AppUtils;

class ImageLoadCallback implements Callback{
    final EventDetailsFrag frag;
    final String imageUrl;
    final String fallbackUrl;

    ImageLoadCallback(EventDetailsFrag frag, String imageUrl, String fallbackUrl) {
        this.frag = frag;
        this.imageUrl = imageUrl;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onError() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // The display's pixel width sets the resize target; on a 1080-pixel screen the
            // fallback is fitted inside 1080 by 320 by centerInside, keeping its aspect ratio.
            frag.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width=metrics.widthPixels;
            RequestCreator i=Picasso.with(frag.context).load(fallbackUrl);
            // The retry has no callback of its own, so its result never comes back into this
            // class.
            i.error(AppUtils.randomDefaultBackground());
            i.placeholder(R.drawable.event_default_bg);
            i.resize(width, 320);
            i.centerInside();
            i.into(frag.parallaxImage);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess() {
        // imageUrl is passed so the blur uses the image that just loaded, not the fallback.
        frag.loadBlurImage(frag.parallaxImage,imageUrl);
    }
}
