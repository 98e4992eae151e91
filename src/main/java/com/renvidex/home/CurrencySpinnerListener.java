/*
 * Reacts to a ticket spinner choice on the event details page and keeps the selection to one
 * currency. The spinner's tag gives the ticket index, map records each ticket's chosen position,
 * details.selectedQuantities holds the pinned currency id, and toggleFilter receives the ticket id
 * with the chosen item's text.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.renvidex.model.EventInfo;

import java.util.Map;

class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {

    final EventDetails details;
    final Map map;
    final EventInfo event;
    final Spinner spinner;

    CurrencySpinnerListener(EventDetails details, Map map, EventInfo event, Spinner spinner) {
        this.details = details;
        this.map = map;
        this.event = event;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            int index = (Integer) adapterView.getTag();
            // hasTickets is raised by CurrencyTouchListener's touch and lowered here, so each
            // raise lets exactly one selection through.
            if (details.hasTickets) {
                details.hasTickets = false;
                map.put(index, position);
                // A nonzero choice pins the selection to this ticket's currency; choosing entry 0
                // without hasEvent, while no other row holds a quantity, clears it and re-enables
                // every quantity spinner.
                if (position != 0) {
                    details.selectedQuantities.clear();
                    details.selectedQuantities.add(this.event.getTickets().get(index).getCurrencyId());
                } else if (!details.hasEvent && !hasOtherQuantity(index)) {
                    details.selectedQuantities.clear();
                    for (int i = 0; i < details.quantitySpinners.size(); i++) {
                        details.quantitySpinners.get(i).setEnabled(true);
                    }
                }
                details.toggleFilter(String.valueOf(this.event.getTickets().get(index).getTicketId()),
                        (spinner.getSelectedItem().toString()));
            }
        } catch (Exception e) {
            // Any failure, such as a missing tag or a ticket index out of range, is printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    /**
     * True when any ticket other than index has a recorded position other than 0, e.g. map {0=2,
     * 1=0} gives true for index 1 and false for index 0.
     */
    private boolean hasOtherQuantity(int index) {
        for (Object key : map.keySet()) {
            Object quantity = map.get(key);
            if (!key.equals(index) && quantity != null && !quantity.equals(0)) return true;
        }
        return false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
