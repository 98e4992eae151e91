/*
 * Records a quantity choice from a ticket spinner in EventDetailsFrag; the spinner's tag is the
 * ticket index, and selections maps that index to the chosen position. A non-zero position makes
 * this ticket the only entry in selectedIndexes. Position 0 clears the selection and re-enables
 * every quantity spinner, unless hasCustomAmount is set. Each handled event ends by passing the
 * ticket id and the selected text to updateSelectedFilters.
 */
package com.renvidex.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.renvidex.model.TicketItem;

import java.util.ArrayList;
import java.util.Map;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final EventDetailsFrag frag;
    final Map selections;
    final ArrayList items;
    final Spinner spinner;

    SpinnerItemSelectedListener(EventDetailsFrag frag, Map selections, ArrayList items, Spinner spinner) {
        this.frag = frag;
        this.selections = selections;
        this.items = items;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            int index = (int) parent.getTag();
            // canSelect is a one-shot gate: it is cleared here and never set again in this class,
            // so later events are ignored until the fragment sets it back to true.
            if (frag.canSelect) {
                frag.canSelect = false;
                selections.put(index, position);
                // For example, choosing position 2 on a ticket with id 17 leaves selectedIndexes
                // as [17].
                if (position != 0) {
                    frag.selectedIndexes.clear();
                    frag.selectedIndexes.add(((TicketItem) items
                            .get(index)).getTicketId());
                } else {
                    if (!frag.hasCustomAmount) {
                        frag.selectedIndexes.clear();
                        for (int i = 0; i < frag.quantitySpinners.size(); i++) {
                            frag.quantitySpinners.get(i).setEnabled(true);
                        }
                    }
                }
                frag.updateSelectedFilters(String.valueOf(((TicketItem) items.get(index))
                        .getTicketId()), spinner.getSelectedItem().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
