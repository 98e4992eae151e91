/*
 * Lowers the selected count of one ticket row by one when its minus control is tapped, and stops
 * at zero. The row index comes from the tapped view's tag, and only that row is redrawn.
 */
package com.renvidex.adapters;

import android.view.View;

import com.renvidex.model.CheckInCountModel;

class CheckInDecrementListener implements View.OnClickListener {
    final CheckInSummaryAdapter adapter;

    CheckInDecrementListener(CheckInSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer row index; unboxing any other tag fails.
        int pos = (int) v.getTag();
        if (adapter.selectedTickets.get(pos).getCount() != 0) {
            int count = adapter.selectedTickets.get(pos).getCount();
            String ticketId = adapter.selectedTickets.get(pos).getTicketId();

            CheckInCountModel countItem = new CheckInCountModel();
            countItem.setCount(count - 1);
            countItem.setTicketId(ticketId);

            // Puts in a new model rather than changing the old one, so a count of 2 becomes a
            // fresh item with count 1 and the same ticket id.
            adapter.selectedTickets.set(pos, countItem);

            adapter.notifyItemChanged(pos);
        }
    }
}
