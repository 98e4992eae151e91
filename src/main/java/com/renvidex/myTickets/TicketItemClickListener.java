/*
 * Opens AboutUs for a tapped ExperiencesTicketsFragment row and slides the new screen in from the
 * right.
 */
package com.renvidex.myTickets;

import android.content.Intent;
import android.view.View;

import com.renvidex.AboutUs;
import com.renvidex.R;
import com.renvidex.adapters.TicketsAdapter;

class TicketItemClickListener implements TicketsAdapter.OnTicketActionListener {

    final ExperiencesTicketsFragment fragment;

    @Override
    public void onItemClick(int position, View v) {
        // Does nothing while the list is empty. Otherwise position picks the ticket straight from
        // fragment.tickets, whose voucher URL goes into the "voucherUrl" extra.
        if (fragment.tickets != null && fragment.tickets.size() > 0) {
            Intent intent = new Intent(fragment.getActivity(), AboutUs.class);
            intent.putExtra("voucherUrl", fragment.tickets.get(position).getVoucherUrl());
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }

    TicketItemClickListener(ExperiencesTicketsFragment fragment) {
        this.fragment = fragment;
    }
}
