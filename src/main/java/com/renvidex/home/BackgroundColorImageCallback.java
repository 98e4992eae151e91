package com.renvidex.home;

import android.widget.ImageView;

import com.renvidex.R;

class BackgroundColorImageCallback implements d.d.a.l{
    final EventDetailsFrag frag;
    final ImageView view;

    BackgroundColorImageCallback(EventDetailsFrag frag, ImageView view) {
        this.frag = frag;
        this.view = view;
    }

    @Override
    public void a() {
        if(frag.context!=null)
            view.setBackgroundColor(b.h.a.a_2.a(frag.context,R.color.transparent) );
    }

    @Override
    public void onSuccess() {
        if(frag.context!=null)
            view.setBackgroundColor(b.h.a.a_2.a(frag.context,R.color.transparent) );
    }
}
