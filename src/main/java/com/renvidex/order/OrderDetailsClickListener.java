/*
 * Click handler for the order details error dialog that closes the dialog and, if built with the
 * flag set, also leaves the screen.
 */
package com.renvidex.order;

import android.view.View;

class OrderDetailsClickListener implements View.OnClickListener {

    final OrderDetails orderDetails;
    final boolean backOnDismiss;

    OrderDetailsClickListener(OrderDetails orderdetails, boolean flag) {
        orderDetails = orderdetails;
        backOnDismiss = flag;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before any back navigation, so it is not left open over a finishing
        // screen.
        orderDetails.errorDialog.dismiss();
        // Optionally leave the screen once the dialog is closed
        if (backOnDismiss)
            orderDetails.onBackPressed();
    }
}
