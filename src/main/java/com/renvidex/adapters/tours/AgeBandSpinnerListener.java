/*
 * Handles a change in one age band's traveller-quantity spinner for an AgeBandAdapter and writes
 * the chosen quantity into the adapter's shared state. The selection is recorded in
 * selectedQuantities. When there is more than one band, it is also checked against the adapter's
 * maxQuantity total before it is stored in quantities. An accepted selection is then reported
 * through updateSelectedBand. A rejected one resets the spinner and shows a snackbar instead.
 */
package com.renvidex.adapters.tours;

import android.view.View;
import android.widget.AdapterView;

import com.renvidex.model.destinationsModel.DestinationDetailModel;
import com.renvidex.utils.AppUtils;

class AgeBandSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AgeBandAdapter adapter;
    final AgeBandAdapter.VHItem item;

    AgeBandSpinnerListener(AgeBandAdapter adapter, AgeBandAdapter.VHItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's tag must hold the band index as an Integer; a missing or non-Integer tag
        // throws here.
        int index = (int) parent.getTag();
        adapter.selectedQuantities.put(index, position);

        if ((adapter.quantities != null) && (!adapter.quantities.isEmpty())) {
            // When this band already holds maxQuantity, the new quantity is stored without the
            // limit check, since it cannot raise the total.
            if ((int) adapter.quantities.get(index) != adapter.maxQuantity) {
                if (adapter.ageBands.size() > 1) {
                    // reject a selection that would push the total above the allowed maximum
                    if ((position + adapter.sumQuantities(adapter.quantities) - adapter.quantities.get(index)) > adapter.maxQuantity) {
                        // setSelection(0) changes the spinner, which can fire this listener again
                        // with position 0, and that selection always passes the check.
                        item.sp_age_band_quantity.setSelection(0);
                        adapter.initialized = true;
                        AppUtils.showAndDismissSnackbar("Max. traveller count is " + adapter.maxQuantity, adapter.coordinatorLayout, adapter.activity);
                    } else {
                        adapter.initialized = false;
                        adapter.quantities.set(index, position);
                    }
                } else {
                        adapter.initialized = false;
                        adapter.quantities.set(index, position);
                    }
            } else {
                adapter.initialized = false;
                adapter.quantities.set(index, position);
            }
        } else {
                adapter.initialized = false;
                adapter.quantities.set(index, position);

        }

        // initialized is true only after a rejection, so only accepted quantities reach
        // updateSelectedBand, using the spinner's current text and the band's id and description.
        if (!adapter.initialized)
            adapter.updateSelectedBand(item.sp_age_band_quantity.getSelectedItem().toString(), String.valueOf(adapter.ageBands.get(index).getBandId()),
                    adapter.ageBands.get(index).getDescription());

    }

    @Override
    public void onNothingSelected(AdapterView<?> view) {

    }
}
