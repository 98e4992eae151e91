/*
 * Click listener that flips the held container between shown and removed from layout.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.LinearLayout;

class ToggleClickListener implements View.OnClickListener {
    final EventDetails frag;
    final LinearLayout ll_container;

    ToggleClickListener(com.renvidex.home.EventDetails frag, LinearLayout ll_container) {
        this.frag = frag;
        this.ll_container = ll_container;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE, so INVISIBLE also counts as hidden and becomes
        // visible.
        if (this.ll_container.getVisibility() == 0) {
            this.ll_container.setVisibility(8);
        } else {
            this.ll_container.setVisibility(0);
        }
    }
}
