/*
 * Swaps the main container's fragment when a top tab is selected. Each of positions 0 to 3 creates
 * a new fragment with its own tag, and other positions do nothing.
 */
package com.renvidex.home;

import com.renvidex.R;
import com.renvidex.destinations.AttractionsFragment;
import com.renvidex.flights.FlightScreenFrag;
import com.google.android.material.tabs.TabLayout;

class HomeTabListener implements TabLayout.OnTabSelectedListener {

    final HomeScreenFrag frag;

    HomeTabListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting position 0 still creates a fresh HomeScreenFrag and replaces the current one.
        if (tab.getPosition() == 0) {
            frag.replaceFragment(R.id.container_main, new HomeScreenFrag(), "home_frag");
        } else if (tab.getPosition() == 1) {
            frag.replaceFragment(R.id.container_main, new CategoryFragment(), "category_frag");
        } else if (tab.getPosition() == 2) {
            frag.replaceFragment(R.id.container_main, new AttractionsFragment(), "destination_frag");
        } else if (tab.getPosition() == 3) {
            frag.replaceFragment(R.id.container_main, new FlightScreenFrag(), "flight_frag");
        }
    }

    /**
     * Reselecting or unselecting a tab does nothing, so tapping the current tab again triggers no
     * reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
