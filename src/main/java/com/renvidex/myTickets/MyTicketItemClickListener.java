/*
 * Opens ViewMyTicket for a tapped My Tickets row and slides it in from the right.
 */
package com.renvidex.myTickets;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.adapters.TicketsAdapter2;

class MyTicketItemClickListener implements TicketsAdapter2.TicketClickListener {

    final MyTicketsFragment fragment;

    @Override
    public void onItemClick(int position, View v) {
        // Does nothing while the list is empty. position indexes fragment.tickets directly, which
        // matches the rows because the adapter was built over that same list.
        if (fragment.tickets != null && fragment.tickets.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), ViewMyTicket.class);
            intent.putExtra("orderId", fragment.tickets.get(position).getOrderId());
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }

    MyTicketItemClickListener(MyTicketsFragment fragment) {
        this.fragment = fragment;
    }
}
