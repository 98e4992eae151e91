/*
 * Opens the AboutUs screen for a ticket's voucher. The tapped view's tag indexes TicketsAdapter's
 * tickets, and that ticket's voucher URL is passed as "voucherUrl". A slide transition follows,
 * which needs the adapter's context to be an Activity.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvidex.AboutUs;
import com.renvidex.R;
import com.renvidex.model.destinationsModel.ExperiencesTicketModel;

class VoucherClickListener implements View.OnClickListener {
        final TicketsAdapter adapter;

        VoucherClickListener(TicketsAdapter adapter1) {
            adapter = adapter1;
        }

        @Override
        public void onClick(View expandedPosition) {
            // The tag must be an int index inside tickets, or the cast or get throws.
            int expandedPosition2 = (int) expandedPosition.getTag();
            Intent i = new Intent(adapter.context, AboutUs.class);
            i.putExtra("voucherUrl", adapter.tickets.get(expandedPosition2).getVoucherUrl());
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }
    }
