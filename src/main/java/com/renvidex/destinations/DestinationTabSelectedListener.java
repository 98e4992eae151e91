package com.renvidex.destinations;

import com.renvidex.R;
import com.renvidex.flights.FlightScreenFrag;
import com.renvidex.home.CategoryFragment;
import com.renvidex.home.HomeScreenFrag;
import com.renvidex.home.MyProfileFrag;
import com.google.android.material.tabs.TabLayout;

/**
 * Only b() reacts; a() and c() are intentionally empty.
 */
class DestinationTabSelectedListener implements TabLayout.c_2 {

    final AttractionsFragment fragment;

    DestinationTabSelectedListener(AttractionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // Indexes 0 to 4 add home, category, destinations, flights and profile into
        // container_main, each with its own tag. Other indexes do nothing.
        if (tab.c() == 0) {
            this.fragment.addFragment(R.id.container_main, new HomeScreenFrag(), "home_frag");
        } else if (tab.c() == 1) {
            this.fragment.addFragment(R.id.container_main, new CategoryFragment(), "category_frag");
        } else if (tab.c() == 2) {
            // Adds a new AttractionsFragment, not the one holding this listener.
            this.fragment.addFragment(R.id.container_main, new AttractionsFragment(), "destination_frag");
        } else if (tab.c() == 3) {
            this.fragment.addFragment(R.id.container_main, new FlightScreenFrag(), "flight_frag");
        } else if (tab.c() == 4) {
            this.fragment.addFragment(R.id.container_main, new MyProfileFrag(), "my_profile_frag");
        }

    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
