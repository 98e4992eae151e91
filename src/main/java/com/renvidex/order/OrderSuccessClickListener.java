/*
 * Click handler that asks the order success screen to load the order result again.
 */
package com.renvidex.order;

import android.view.View;

class OrderSuccessClickListener implements View.OnClickListener {

    final OrderSuccess orderSuccess;

    OrderSuccessClickListener(OrderSuccess ordersuccess) {
        orderSuccess = ordersuccess;
    }

    @Override
    public void onClick(View view) {
        // Any exception from the reload is printed and swallowed, so a failed retry leaves the
        // screen as it was.
        try {
            orderSuccess.loadOrderSuccess();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
