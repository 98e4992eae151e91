/*
 * Opens the attraction screen for one list row: the click listener keeps the adapter and the row
 * position it was built with, and on a click it shows a new AttractionsFragment in the main
 * container of the adapter's activity.
 */
package com.renvidex.adapters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.destinations.AttractionsFragment;

class AttractionClickListener implements View.OnClickListener {
    final AttractionsAdapter adapter;
    final int position;

    AttractionClickListener(AttractionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = new AttractionsFragment();
        Bundle bundle = new Bundle();
        // The row's title is passed as the "attraction_location" argument, so the fragment
        // receives a title, not a coordinate.
        bundle.putString("attraction_location", adapter.attractions.get(position).getTitle());
        fragment.setArguments(bundle);
        ((MainActivity) adapter.activity).addFragment(R.id.container_main, fragment, "destination_frag");
    }
}
