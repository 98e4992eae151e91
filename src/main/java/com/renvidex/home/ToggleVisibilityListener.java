/*
 * Flips the stored layout between VISIBLE and GONE on each tap; an INVISIBLE layout becomes
 * VISIBLE, and GONE frees its space.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.LinearLayout;

class ToggleVisibilityListener implements View.OnClickListener {
    final LinearLayout layout;
    final EventDetailsFrag frag;

    ToggleVisibilityListener(EventDetailsFrag frag, LinearLayout layout) {
        this.frag = frag;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.getVisibility() == View.VISIBLE)
            layout.setVisibility(View.GONE);
        else
            layout.setVisibility(View.VISIBLE);
    }
}
