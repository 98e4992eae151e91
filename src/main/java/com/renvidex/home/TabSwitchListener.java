package com.renvidex.home;

import com.renvidex.R;
import com.renvidex.flights.FlightScreenFrag;
import com.google.android.material.tabs.TabLayout;

/**
 * Replaces the content of container_main each time onTabSelected runs, building a fresh fragment instance on
 * every call.
 */
class TabSwitchListener implements TabLayout.OnTabSelectedListener {
    final CategoryFragment mainFrag;

    TabSwitchListener(CategoryFragment mainFrag) {
        this.mainFrag = mainFrag;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Values 0 to 4 of tab.getPosition() each map to one fragment and tag. Any other value leaves the
        // container unchanged.
        if (tab.getPosition() == 0) {
            mainFrag.showFragment(R.id.container_main, new HomeScreenFrag(), "home_frag");
        } else if (tab.getPosition() == 1) {
            mainFrag.showFragment(R.id.container_main, new CategoryFragment(), "category_frag");
        } else if (tab.getPosition() == 2) {
            mainFrag.showFragment(R.id.container_main, new com.renvidex.destinations.AttractionsFragment(), "destination_frag");
        } else if (tab.getPosition() == 3) {
            mainFrag.showFragment(R.id.container_main, new FlightScreenFrag(), "flight_frag");
        } else if (tab.getPosition() == 4) {
            mainFrag.showFragment(R.id.container_main, new MyProfileFrag(), "my_profile_frag");
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
