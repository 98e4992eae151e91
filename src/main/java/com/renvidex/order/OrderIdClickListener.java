package com.renvidex.order;

import android.view.View;

class OrderIdClickListener implements View.OnClickListener {

    final ViewTicket ticket;

    OrderIdClickListener(ViewTicket ticket) {
        this.ticket=ticket;
    }

    @Override
    public void onClick(View v) {
        // Any exception, including a null stored orderId, is only printed, so the click then does
        // nothing.
        try {
            // An orderId extra takes priority over the stored value. If there are no extras or they
            // carry no non-empty orderId, the stored ticket.orderId is used.
            if (ticket.getIntent().getExtras() != null && ticket.getIntent().getExtras().getString("orderId") != null && ticket.getIntent().getExtras().getString("orderId").length() > 0) {
                ticket.orderId = ticket.getIntent().getExtras().getString("orderId");
                ticket.loadOrder();
            } else {
                if (!ticket.orderId.isEmpty() && ticket.orderId.length() > 0) {
                    ticket.loadOrder();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
