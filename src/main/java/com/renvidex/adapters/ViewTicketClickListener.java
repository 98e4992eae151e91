/*
 * Opens ViewMyTicket for the ticket at the position held in the tapped view's tag and passes its
 * order id as "orderId". It then applies a slide transition, which requires the adapter's context
 * to be an Activity.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.myTickets.ViewMyTicket;

class ViewTicketClickListener implements View.OnClickListener{
    final TicketsAdapter2 adapter;

    ViewTicketClickListener(TicketsAdapter2 adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();

        Intent i = new Intent(adapter.context, ViewMyTicket.class);
        i.putExtra("orderId", adapter.tickets.get(position).getOrderId());
        adapter.context.startActivity(i);
        ((Activity) adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
