/*
 * Click handler for TravellersInfoScreen's pay button. With an order ID already on the screen it
 * loads checkout and then travellers; otherwise it stores a non-empty "orderID" intent extra on
 * the screen and loads checkout only.
 */
package com.renvidex.destinations;

import android.view.View;

class ProceedPayClickListener implements View.OnClickListener {
    final TravellersInfoScreen screen;

    ProceedPayClickListener(TravellersInfoScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // A null orderId throws here and lands in the catch below, which only logs.
            if (!screen.orderId.isEmpty())
            {
                screen.loadCheckout(screen.orderId);
                screen.loadTravellers();
            }
            else if (screen.getIntent().getExtras() != null && screen.getIntent().getExtras().getString("orderID") != null
                    && !screen.getIntent().getExtras().getString("orderID").isEmpty())
            {
                screen.orderId = screen.getIntent().getExtras().getString("orderID");

                if (!screen.orderId.isEmpty())
                {
                    screen.loadCheckout(screen.orderId);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
