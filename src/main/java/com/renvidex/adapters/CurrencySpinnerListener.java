/*
 * Handles a quantity choice on a ticket row while keeping the adapter's one-currency rule. A
 * selection counts only after the touch listener has set couponStatus, and the flag is cleared at
 * once, so a later selection with no fresh touch is skipped. The chosen index is stored per row in
 * quantitySelections. The row's ticket id and the selected item's text are then passed to
 * updateTicketSelection.
 */
package com.renvidex.adapters;

import android.view.View;
import android.widget.AdapterView;

class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {
    final TicketListAdapter adapter;
    final TicketListAdapter.ViewHolder holder;

    CurrencySpinnerListener(TicketListAdapter adapter, TicketListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int parentPosition = (int) parent.getTag();

        if (adapter.couponStatus) {
            adapter.couponStatus = false;

            adapter.quantitySelections.put(parentPosition, position);
            // Any non-zero index locks the currency to this row's currency id and replaces any
            // earlier lock.
            if (position != 0) {
                adapter.spinnerPositions.clear();
                adapter.spinnerPositions.add(adapter.eventTypes.get(parentPosition).getCurrencyId());
            } else if (!adapter.donationStatus && !hasOtherQuantity(parentPosition)) {
                adapter.spinnerPositions.clear();
                for (int i = 0; i < adapter.quantitySpinners.size(); i++) {
                    adapter.quantitySpinners.get(i).setEnabled(true);
                }
            }
            adapter.updateTicketSelection(String.valueOf(adapter.eventTypes.get(parentPosition).getTicketId()), holder.spQty.getSelectedItem().toString());
        }
    }

    /**
     * For example, with selections {0:0, 2:3} and parentPosition 0, index 2 makes this return
     * true; rows never recorded read as null and are ignored.
     */
    private boolean hasOtherQuantity(int parentPosition) {
        for (int i = 0; i < adapter.eventTypes.size(); i++) {
            Integer quantity = adapter.quantitySelections.get(i);
            if (i != parentPosition && quantity != null && quantity != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
