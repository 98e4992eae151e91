package com.renvidex.home;

import android.view.View;

import com.renvidex.utils.SessionUtils;

class EventDetailsFragCallback extends d.b.a.r.a_2 {
    final EventDetailsFrag frag;

    EventDetailsFragCallback(EventDetailsFrag frag) {
        this.frag = frag;
    }

    @Override
    public void a(d.b.a.r dialog) {
        super.a(dialog);
        dialog.a(true);
    }

    @Override
    public void c(d.b.a.r dialog) {
        super.c(dialog);
        SessionUtils.setMapImageSeen(true);
        frag.mapImage.setVisibility(View.GONE);
    }

    @Override
    public void a(d.b.a.r baseDialog, boolean actionButton) {
        SessionUtils.setMapImageSeen(true);
        frag.mapImage.setVisibility(View.GONE);
    }
}
