/*
 * Opens the attractions view on the main screen when clicked.
 */
package com.renvidex.adapters;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.destinations.AttractionsFragment;

class TravelsNavigationClickListener implements View.OnClickListener {
    final HomeAdapter adapter;

    TravelsNavigationClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The casts need adapter.activity to be a MainActivity. The bottom bar is shown with travels
     * checked, and then each click adds a new AttractionsFragment to container_main as
     * "destination_frag".
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) (adapter.activity)).setBottomNavVisible(true);
        ((MainActivity) (adapter.activity)).checkNavItem(R.id.action_travels);
        Fragment mFragment = new AttractionsFragment();
        ((MainActivity) (adapter.activity)).addFragment(R.id.container_main, mFragment, "destination_frag");
    }
}
