package com.renvidex.home;

import com.renvidex.R;
import com.renvidex.destinations.AttractionsFragment;
import com.renvidex.flights.FlightScreenFrag;
import com.google.android.material.tabs.TabLayout;

class HomeTabListener implements TabLayout.c_2 {

    final HomeScreenFrag frag;

    HomeTabListener(HomeScreenFrag frag) {
        this.frag = frag;
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // Tab index 0 opens home, 1 categories, 2 attractions and 3 flights; any other index does
        // nothing. Each selection creates a new fragment instance.
        if (tab.c() == 0) {
            frag.replaceFragment(R.id.container_main, new HomeScreenFrag(), "home_frag");
        } else if (tab.c() == 1) {
            frag.replaceFragment(R.id.container_main, new CategoryFragment(), "category_frag");
        } else if (tab.c() == 2) {
            frag.replaceFragment(R.id.container_main, new AttractionsFragment(), "destination_frag");
        } else if (tab.c() == 3) {
            frag.replaceFragment(R.id.container_main, new FlightScreenFrag(), "flight_frag");
        }
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
    }
}
