/*
 * Switches a layout between shown and hidden on each click.
 */
package com.renvidex.order;

import android.view.View;
import android.widget.LinearLayout;

class ToggleVisibilityClickListener implements View.OnClickListener {

    final OrderDetails details;
    final LinearLayout layout;

    ToggleVisibilityClickListener(OrderDetails details, LinearLayout layout) {
        this.details = details;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. Hiding uses GONE, so
        // the layout also gives up its space.
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
