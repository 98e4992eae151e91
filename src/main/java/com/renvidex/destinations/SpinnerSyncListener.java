/*
 * Mirrors one spinner's choice onto a list of spinners by setting each of them to the same index.
 */
package com.renvidex.destinations;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.ArrayList;

class SpinnerSyncListener implements AdapterView.OnItemSelectedListener {
    final TravellersInfoScreen screen;
    final ArrayList spinners;

    SpinnerSyncListener(TravellersInfoScreen screen, ArrayList spinners) {
        this.screen = screen;
        this.spinners = spinners;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty list does nothing; every item is cast to Spinner, so an item of another
        // type throws ClassCastException.
        if (spinners != null && !spinners.isEmpty()) {
            for(int index = 0; index < spinners.size(); ++index) {
                ((Spinner)spinners.get(index)).setSelection(position);
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
