/*
 * Forwards a view click to the order screen's proceed step. Any exception it throws is printed and
 * swallowed, so the click cannot crash the app.
 */
package com.renvidex.order;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final OrderDetails details;

    ActionClickListener(OrderDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        try {
            details.proceed();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
