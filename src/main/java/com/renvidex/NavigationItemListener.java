/*
 * Bottom-navigation callback for MainActivity that maps each of five menu ids to a new fragment
 * and a tag string, both passed to activity.addFragment for the container_main slot. The boolean
 * it returns tells the navigation view whether the tap was handled.
 */
package com.renvidex;

import android.view.MenuItem;

import com.renvidex.destinations.AttractionsFragment;
import com.renvidex.flights.FlightScreenFrag;
import com.renvidex.home.CategoryFragment;
import com.renvidex.home.HomeScreenFrag;
import com.renvidex.home.MyProfileFrag;

/**
 * Replaces the main container's fragment with the one for the selected navigation item.
 */
class NavigationItemListener implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean result;
        // Each handled case builds a fresh fragment instance on every call; how the tag is used is
        // decided inside addFragment.
        switch (menuItem.getItemId()) {
            case R.id.action_home:
                activity.addFragment(R.id.container_main, new HomeScreenFrag(), "home_frag");
                result = true;
                break;

            case R.id.action_events:
                activity.addFragment(R.id.container_main, new CategoryFragment(), "category_frag");
                result = true;
                break;

            case R.id.action_travels:
                activity.addFragment(R.id.container_main, new AttractionsFragment(), "destination_frag");
                result = true;
                break;

            case R.id.action_flight:
                activity.addFragment(R.id.container_main, new FlightScreenFrag(), "flight_frag");
                result = true;
                break;

            case R.id.action_profile:
                activity.addFragment(R.id.container_main, new MyProfileFrag(), "my_profile_frag");

                result = true;
                break;

            // Any id without a case here returns false, so the navigation view does not mark that
            // item as selected.
            default:
                result = false;
                break;
        }
        return result;
    }
}
