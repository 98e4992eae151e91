/*
 * Opens the order screen's calendar with the text view given at construction, not with the clicked
 * view.
 */
package com.renvidex.order;

import android.view.View;
import android.widget.TextView;

class OrderDetailsTextClickListener implements View.OnClickListener {

    final OrderDetails details;
    final TextView textView;

    OrderDetailsTextClickListener(OrderDetails details, TextView textView) {
        this.details = details;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        details.openCalender(textView);
    }
}
