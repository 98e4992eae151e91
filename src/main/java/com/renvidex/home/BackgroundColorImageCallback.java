/*
 * Picasso callback that sets a given ImageView's background to the app's transparent color when a
 * load finishes; success and error run the same code.
 */
package com.renvidex.home;

import com.squareup.picasso.Callback;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import com.renvidex.R;

class BackgroundColorImageCallback implements Callback{
    final EventDetailsFrag frag;
    final ImageView view;

    BackgroundColorImageCallback(EventDetailsFrag frag, ImageView view) {
        this.frag = frag;
        this.view = view;
    }

    @Override
    public void onError() {
        // The color lookup needs the fragment's context, so a null context leaves the background
        // as it was.
        if(frag.context!=null)
            view.setBackgroundColor(ContextCompat.getColor(frag.context,R.color.transparent) );
    }

    @Override
    public void onSuccess() {
        if(frag.context!=null)
            view.setBackgroundColor(ContextCompat.getColor(frag.context,R.color.transparent) );
    }
}
