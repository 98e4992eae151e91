/*
 * Maps tab positions 0 to 4 to the home, category, attractions, flight and profile screens, and
 * asks the fragment to add a new instance into container_main under a fixed tag. Positions outside
 * 0 to 4 do nothing.
 */
package com.renvidex.destinations;

import com.renvidex.R;
import com.renvidex.flights.FlightScreenFrag;
import com.renvidex.home.CategoryFragment;
import com.renvidex.home.HomeScreenFrag;
import com.renvidex.home.MyProfileFrag;
import com.google.android.material.tabs.TabLayout;

/**
 * Only onTabSelected reacts; onTabUnselected and onTabReselected are intentionally empty.
 */
class DestinationTabSelectedListener implements TabLayout.OnTabSelectedListener {

    /**
     * Host whose addFragment carries out the fragment change for each tab.
     */
    final AttractionsFragment fragment;

    DestinationTabSelectedListener(AttractionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each selection builds a new fragment instance; position 2 creates another
        // AttractionsFragment rather than reusing this one.
        if (tab.getPosition() == 0) {
            this.fragment.addFragment(R.id.container_main, new HomeScreenFrag(), "home_frag");
        } else if (tab.getPosition() == 1) {
            this.fragment.addFragment(R.id.container_main, new CategoryFragment(), "category_frag");
        } else if (tab.getPosition() == 2) {
            this.fragment.addFragment(R.id.container_main, new AttractionsFragment(), "destination_frag");
        } else if (tab.getPosition() == 3) {
            this.fragment.addFragment(R.id.container_main, new FlightScreenFrag(), "flight_frag");
        } else if (tab.getPosition() == 4) {
            this.fragment.addFragment(R.id.container_main, new MyProfileFrag(), "my_profile_frag");
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
