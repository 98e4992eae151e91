/*
 * Raises the selected count of one ticket row by one when its plus control is tapped, and stops
 * once the count equals that ticket's maximum quantity. The same tag index is used in both the
 * selected list and the ticket list, so the two lists must line up by position.
 */
package com.renvidex.adapters;

import android.view.View;

import com.renvidex.model.CheckInCountModel;

class CheckInIncrementListener implements View.OnClickListener {
    final CheckInSummaryAdapter adapter;

    CheckInIncrementListener(CheckInSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();

        // The maximum is parsed from a string, so with a maximum of "4" a count of 3 becomes 4 and
        // a count of 4 stays. A maximum that is not a number makes Integer.valueOf throw.
        if (adapter.selectedTickets.get(pos).getCount() != Integer.valueOf(adapter.tickets.get(pos).getMaxQuantity())) {
            int count = adapter.selectedTickets.get(pos).getCount();
            String ticketId = adapter.selectedTickets.get(pos).getTicketId();

            CheckInCountModel countItem = new CheckInCountModel();
            countItem.setCount(count + 1);
            countItem.setTicketId(ticketId);

            adapter.selectedTickets.set(pos, countItem);

            adapter.notifyItemChanged(pos);
        }
    }
}
