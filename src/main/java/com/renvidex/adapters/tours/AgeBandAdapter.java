/*
 * Shows one row per tour age band, each with a spinner for how many travellers of that band to
 * book, and reports the nonzero choices to an AgeBandListener. Binding fills the band name, sets
 * up a shared list of quantity labels and attaches a spinner listener that receives this adapter
 * and the row holder. updateSelectedBand keeps selectedBands at one entry per band id. After each
 * change that leaves the list nonempty, or that clears a band, it pushes the list to the listener.
 */
package com.renvidex.adapters.tours;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.destinations.AgeBandListener;
import com.renvidex.model.destinationsModel.DestinationDetailModel;
import com.renvidex.model.destinationsModel.tourGradeAvailable.AgeBandModel;
import com.renvidex.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AgeBandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<DestinationDetailModel.AgeBandsBean> ageBands;
    /**
     * Highest quantity offered; the labels run from 0 up to and including this value.
     */
    int maxQuantity;
    Activity activity;
    CoordinatorLayout coordinatorLayout;
    /**
     * Maps a row index to the spinner position to restore on rebind; rows without an entry keep
     * the spinner's default.
     */
    Map<Integer, Integer> selectedQuantities = new HashMap<>();
    /**
     * Shared by every row's spinner adapter and rebuilt only when row 0 is bound.
     */
    private ArrayList<String> quantityLabels = new ArrayList<>();
    /**
     * Holds one zero per band after row 0 binds; sumQuantities adds up a list like this.
     */
    ArrayList<Integer> quantities = new ArrayList<>();
    boolean initialized = false;
    private AgeBandListener selectionListener;

    /**
     * Holds at most one entry per band id, compared case-insensitively, and never one whose
     * quantity is "0".
     */
    ArrayList<AgeBandModel> selectedBands = new ArrayList<>();

    public AgeBandAdapter(Activity activity, ArrayList<DestinationDetailModel.AgeBandsBean> ageBands, int maxQuantity, CoordinatorLayout coordinatorLayout, AgeBandListener selectionListener) {
        this.activity = activity;
        this.ageBands = ageBands;
        this.maxQuantity = maxQuantity;
        this.coordinatorLayout = coordinatorLayout;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return ageBands.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        try {
            final VHItem item = (VHItem) holder;
            item.tvAgeBandName.setText(ageBands.get(i).getDescription());
            // Appends the band's minimum age; for example, ageFrom 12 gives " (Age 12+)".
            item.tvAgeBandName.append(AppUtils.editTextSpannable(activity, " (Age " + String.valueOf(ageBands.get(i).getAgeFrom()) + "+)"));

            // Labels are rebuilt only when row 0 binds, so the other rows rely on row 0 having
            // been bound first. With maxQuantity 3 the labels become "0", "1", "2" and "3".
            if (i == 0) {
                quantityLabels.clear();
                quantities.clear();
                for (int counter = 0; counter <= maxQuantity; counter++) {
                    quantityLabels.add(String.valueOf(counter));
                }
                for (int band = 0; band < ageBands.size(); band++) {
                    quantities.add(0); // Set the initial quantities to 0
                }
            }

            ArrayAdapter ageBandAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, quantityLabels);
            item.sp_age_band_quantity.setAdapter(ageBandAdapter);
            // The row index tag lets the spinner listener tell which band changed.
            item.sp_age_band_quantity.setTag(i);

            if (selectedQuantities.containsKey(i)) {
                // Passing false skips the selection animation.
                item.sp_age_band_quantity.setSelection(selectedQuantities.get(i), false);
                item.sp_age_band_quantity.setEnabled(true);
            }

            item.sp_age_band_quantity.setOnItemSelectedListener(new AgeBandSpinnerListener(this,item));


        } catch (Exception e) {

            // Any failure while binding, such as a holder of the wrong type, is printed and leaves
            // the row partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.age_band_item_layout, viewGroup, false);
        return new VHItem(view);
    }


    /**
     * Adds up every value in the list; an empty list gives 0.
     */
    final int sumQuantities(ArrayList<Integer> integers) {
        int sum = 0;
        for (Integer integer : integers) {
            sum += integer;
        }
        return sum;
    }

    final void updateSelectedBand(String qty, String bandId, String description) {

        // Records a quantity change for one band. Any existing entry for bandId is removed first,
        // then a nonzero qty adds a fresh entry at the end, so a changed band moves to the end of
        // the list.
        try {

            boolean bandUpdated = false;

            if (selectedBands.size() > 0) {
                for (int i = 0; i < selectedBands.size(); i++) {
                    if (selectedBands.get(i).getBandId().equalsIgnoreCase(bandId)) {
                        selectedBands.remove(i);
                        // True only when the band already had an entry and the new quantity is
                        // "0", meaning the band was cleared.
                        bandUpdated = qty.equalsIgnoreCase("0");
                        break;
                    }
                }
            }

            if (!bandUpdated && !qty.equalsIgnoreCase("0")) {
                AgeBandModel band = new AgeBandModel();
                band.setQty(qty);
                band.setBandId(bandId);
                band.setDescription(description);
                selectedBands.add(band);
            }

            // Example: with only band A at 2, setting A to 0 removes it and empties the list, but
            // the listener is still told so it sees the clearing. Setting an unlisted band to 0
            // changes nothing and sends no update.
            if (selectedBands.size() > 0 || bandUpdated) {
                selectionListener.onAgeBandsReceived(selectedBands);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class VHItem extends RecyclerView.ViewHolder {
        Spinner sp_age_band_quantity;
        TextView tvAgeBandName;

        public VHItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
