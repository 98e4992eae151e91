/*
 * Click handler that shows or hides the ticket screen's tax breakdown section.
 */
package com.renvidex.order;

import android.view.View;

class ViewTicketToggleListener implements View.OnClickListener {

    final ViewTicket viewTicket;

    ViewTicketToggleListener(ViewTicket viewticket) {
        viewTicket = viewticket;
    }

    @Override
    public void onClick(View view) {
        // A visible section (0) becomes gone (8), and any other state becomes visible.
        if(viewTicket.subTaxLayout.getVisibility() == 0)
            viewTicket.subTaxLayout.setVisibility(8);
        else
            viewTicket.subTaxLayout.setVisibility(0);
    }
}
