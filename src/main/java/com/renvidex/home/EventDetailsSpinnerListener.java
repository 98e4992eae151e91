/*
 * Handles a pick in a ticket's quantity spinner and updates the screen's shared selection state.
 * It acts only when the touch listener has set hasTickets, and clears it at once, so one allowed
 * touch handles at most one pick. A non-zero position makes this ticket the only entry in
 * selectedQuantities. Position zero, unless hasEvent is set, releases the selection and enables
 * every spinner. The ticket id and the chosen text then go to toggleFilter.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.renvidex.model.TicketItem;

import java.util.ArrayList;
import java.util.Map;

class EventDetailsSpinnerListener implements AdapterView.OnItemSelectedListener{
    final EventDetails details;
    final Map selections;
    final ArrayList items;
    final Spinner spinner;

    EventDetailsSpinnerListener(EventDetails details, Map selections, ArrayList items, Spinner spinner) {
        this.details = details;
        this.selections = selections;
        this.items = items;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The parent's tag is this ticket's index in items and its key in selections.
            int tag=(Integer) parent.getTag();
            if(details.hasTickets) {
                // The flag is reset first so selection events with no allowed touch before them,
                // such as the one a Spinner fires when first laid out, are ignored.
                details.hasTickets = false;
                selections.put(tag,position);
                // For example, picking position 2 stores 2 under this tag and leaves only this
                // ticket's id selected; position 0 clears the stored ids.
                if(position!=0) {
                    details.selectedQuantities.clear();
                    details.selectedQuantities.add(((TicketItem) items.get(tag)).getId());
                }else {
                    if (!details.hasEvent) {
                        details.selectedQuantities.clear();
                        for (int k = 0; k < details.quantitySpinners.size(); k++) {
                            details.quantitySpinners.get(k).setEnabled(true);
                        }
                    }
                }

                // The filter gets the selected item's display text, not its position.
                details.toggleFilter(String.valueOf(((TicketItem) items.get(tag)).getTicketId()),spinner.getSelectedItem().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
