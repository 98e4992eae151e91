/*
 * Click handler that flips a linear layout between shown and collapsed each time the clicked view
 * is tapped.
 */
package com.renvidex.order;

import android.view.View;
import android.widget.LinearLayout;

class LayoutToggleListener implements View.OnClickListener {

    final OrderSuccess orderSuccess;
    final LinearLayout layout;

    LayoutToggleListener(OrderSuccess ordersuccess, LinearLayout linearlayout) {
        orderSuccess = ordersuccess;
        layout = linearlayout;
    }

    @Override
    public void onClick(View view) {
        // Visibility 0 is VISIBLE and 8 is GONE, so a visible layout collapses and any other
        // state, including INVISIBLE, becomes visible.
        if (layout.getVisibility() == 0)
            layout.setVisibility(8);
        else
            layout.setVisibility(0);
    }
}
