/*
 * Main host screen: a drawer, a bottom navigation bar and one fragment container whose back stack
 * holds the screens. A fresh onCreate adds the home screen, or the attractions screen in travel
 * mode when showTravelHome is set; onCreate may then stack another screen named by the "page"
 * extra and subscribes to a messaging topic. All three add methods share one rule: a tag already
 * in the manager pops back to its entry; otherwise the fragment replaces the container under that
 * tag. Back pops screens and re-checks the bottom item, and at the last entry it either restarts
 * or goes to the launcher.
 */
package com.renvidex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.view.ViewCompat;

import com.renvidex.destinations.AttractionsFragment;
import com.renvidex.flights.FlightScreenFrag;
import com.renvidex.home.CategoryFragment;
import com.renvidex.home.Renvidex;
import com.renvidex.home.HomeScreenFrag;
import com.renvidex.home.ProfileEditFragment;
import com.renvidex.utils.NavigationHost;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.razorpay.Checkout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationHost {
    /**
     * Static and reassigned by each onCreate, so it refers to the drawer of the most recently
     * created instance.
     */
    public static DrawerLayout drawerLayout;
    private FragmentManager fragmentManager;
    private ActionBarDrawerToggle drawerToggle;
    private BottomNavigationView bottomNavigationView;
    /**
     * travelMode decides what back does at the last entry (restart instead of going to the
     * launcher); homeBackPending makes the next up tap act as back instead of toggling the drawer,
     * and is cleared when used.
     */
    private boolean travelMode = false, homeBackPending = false;
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new NavigationItemListener(this);
    private int threshold;
    private boolean categoryScreenOpen = false;

    /**
     * Plays up_from_bottom on the view; failures are printed, not thrown.
     */
    private void animateUp(View view) {
        try {
            Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.up_from_bottom);
            view.startAnimation(bottomUp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the bottom item that matches the type of the visible fragment. A fragment of another
     * type leaves the current check as it is, and no visible fragment checks home.
     */
    private void selectCurrentNavItem() {
        try {
            Fragment fragment = getCurrentFragment();
            if (fragment != null) {
                if (fragment instanceof HomeScreenFrag)
                    checkNavItem(R.id.action_home);
                else if (fragment instanceof CategoryFragment)
                    checkNavItem(R.id.action_events);
                else if (fragment instanceof AttractionsFragment)
                    checkNavItem(R.id.action_travels);
                else if (fragment instanceof ProfileEditFragment)
                    checkNavItem(R.id.action_profile);
                else if (fragment instanceof FlightScreenFrag)
                    checkNavItem(R.id.action_flight);
            } else {
                checkNavItem(R.id.action_home);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Travel mode is set before the screen is added, so back at this single entry restarts the
     * activity instead of leaving the app.
     */
    private void showTravelDestinations() {
        setTravelMode(true);
        checkNavItem(R.id.action_travels);
        addFragment(R.id.container_main, new AttractionsFragment(), "destination_frag");
    }

    /**
     * Builds a new drawer toggle for each toolbar and removes the previous toggle's listener
     * first, so listeners do not pile up across calls. With isHomeIcon the drawer is locked
     * closed, an up arrow replaces the hamburger and its clicks go to BackClickListener; without
     * it the drawer is unlocked and the hamburger is shown. drawerLayout must already be set by
     * onCreate.
     */
    public void setupToolbar(Toolbar toolbar, String title, boolean isHomeIcon) {
        if (toolbar != null)
            try {
                setSupportActionBar(toolbar);
                if (drawerToggle != null)
                    drawerLayout.removeDrawerListener(drawerToggle);
                drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.appName, R.string.appName);
                if (isHomeIcon) {
                    drawerToggle.setDrawerIndicatorEnabled(false);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                    getSupportActionBar().setTitle(title);
                    drawerToggle.setToolbarNavigationClickListener(new BackClickListener(this));
                } else {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    drawerToggle.setDrawerIndicatorEnabled(true);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    getSupportActionBar().setDisplayShowHomeEnabled(false);
                    getSupportActionBar().setTitle(title);
                }
                drawerLayout.addDrawerListener(drawerToggle);
                // Aligns the indicator with the drawer's current open or closed state.
                drawerToggle.syncState();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Relaunches MainActivity in a cleared task with no animation, which leaves normal
     * (non-travel) mode with a fresh home screen.
     */
    public void restart() {
        try {
            setTravelMode(false);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility changes only from GONE to VISIBLE or back, so repeated calls do not replay the
     * animation; a bar that is INVISIBLE is left unchanged either way.
     */
    public void setBottomNavVisible(boolean visible) {
        try {
            if (bottomNavigationView != null) {
                if (visible) {
                    if (bottomNavigationView.getVisibility() == View.GONE) {
                        bottomNavigationView.setVisibility(View.VISIBLE);
                        animateUp(bottomNavigationView);
                    }
                } else {
                    if (bottomNavigationView.getVisibility() == View.VISIBLE) {
                        bottomNavigationView.setVisibility(View.GONE);
                        animateDown(bottomNavigationView);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first attached fragment for which isVisible() is true. Returns null if there is none or
     * if the manager is not set yet.
     */
    public Fragment getCurrentFragment() {
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                // Fragments are checked in the manager's list order, so with several visible
                // fragments the earliest in the list wins.
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment.isVisible())
                        return fragment;
                }
            }
        }
        return null;
    }

    public boolean isHomeBackPending() {
        return homeBackPending;
    }

    public boolean isTravelMode() {
        return travelMode;
    }

    public boolean isBottomNavVisible() {
        return bottomNavigationView != null && bottomNavigationView.getVisibility() == View.VISIBLE;
    }

    /**
     * Uses the static drawerLayout, so it acts on the newest instance's drawer.
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawers();
        else
            drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Every attached fragment receives every result and must filter by requestCode itself.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            // Priority order: an open drawer is closed first. At one entry the last screen is
            // never popped, so the container is not left empty; travel mode restarts, and
            // otherwise the home launcher comes to the front while this activity and its stack
            // stay in place. Deeper stacks pop one screen.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else if (fragmentManager.getBackStackEntryCount() == 1) {
                if (isTravelMode()) {
                    restart();
                } else {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            } else {
                super.onBackPressed();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                // Runs after the pop so it reads the screen that is now showing.
                selectCurrentNavItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
        // The listener is attached before any fragment is added.
        bottomNavigationView.setOnNavigationItemSelectedListener(bottomNavListener);
        fragmentManager = getSupportFragmentManager();

        try {
            Checkout.preload(Renvidex.getAppContext());

            // Only on a fresh start; after recreation the manager restores the existing back
            // stack.
            if (savedInstanceState == null) {
                if (getIntent().getBooleanExtra("showTravelHome", false))
                    showTravelDestinations();
                else
                    addFragment(R.id.container_main, new HomeScreenFrag(), "home_frag");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These extras are read outside the savedInstanceState check. Names match without regard
        // to case: "Events" with category "Music" stacks a CategoryFragment with
        // home_category_name "Music" above home, "Events" with a missing or empty category adds
        // nothing, and "Expreiences" and "Flights" add their screens.
        String category = getIntent().getStringExtra("category");
        String str = getIntent().getStringExtra("page");
        Log.e("Category", str + " ");
        if (str != null) {
            if (str.equalsIgnoreCase("Events")) {
                if (category != null && !category.equalsIgnoreCase("")) {
                    Fragment frg = new CategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("home_category_name", category);
                    frg.setArguments(bundle);
                    addFragment(R.id.container_main, frg, "category_frag");
                }
            } else if (str.equalsIgnoreCase("Expreiences"))
                addFragment(R.id.container_main, new AttractionsFragment(), "destination_frag");
            else if (str.equalsIgnoreCase("Flights"))
                addFragment(R.id.container_main, new FlightScreenFrag(), "flight_frag");
        }
        float scale = getResources().getDisplayMetrics().density;
        System.out.println("display size" + scale);
        // 16 dp in pixels, rounded by adding 0.5 before truncating: density 2.75 gives 44 + 0.5 =
        // 44.5, stored as 44.
        threshold = (int) (16 * scale + 0.5f);
        System.out.println("display Threshold" + threshold);
        // Subscribes to the "renvidex" messaging topic on every create, and TopicSubscribeListener
        // receives the outcome.
        FirebaseMessaging.getInstance().subscribeToTopic("renvidex").addOnCompleteListener(new TopicSubscribeListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled here. A pending home-back is used once and then
        // cleared; otherwise the tap toggles the drawer. The home branch always returns true.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        if (isHomeBackPending()) {
            setHomeBackPending(false);
            onBackPressed();
            return true;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides every menu item while the drawer is open and shows them all again the next time
        // the menu is prepared.
        boolean drawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
        int len = menu.size();
        for (int i = 0; i < len; i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(!drawerOpen);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Has no effect while the bar is hidden; an id not in the menu makes findItem return null, and
     * the resulting exception is printed.
     */
    public void checkNavItem(int itemId) {
        try {
            if (bottomNavigationView != null && bottomNavigationView.getVisibility() == View.VISIBLE) {
                bottomNavigationView.getMenu().findItem(itemId).setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCategoryScreenOpen(boolean open) {
        categoryScreenOpen = open;
    }

    public void setTravelMode(boolean b) {
        travelMode = b;
    }

    public void setHomeBackPending(boolean b) {
        homeBackPending = b;
    }

    public BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    /**
     * Same effect as setHomeBackPending.
     */
    public void setHomePending(boolean pending) {
        setHomeBackPending(pending);
    }

    /**
     * Plays bottom_from_up on the view when the bar is hidden; failures are printed.
     */
    private void animateDown(View view) {
        try {
            Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_from_up);
            view.startAnimation(bottomUp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag doubles as the back-stack name. With home_frag, category_frag, flight_frag on the
     * stack, calling this with "category_frag" pops flight_frag and shows the category screen
     * again instead of adding a copy.
     */
    public void addFragment(int containerId, Fragment fragment, String tag) {
        try {
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.replace(containerId, fragment, tag);
                fragmentTransaction.commit();
            } else
                fragmentManager.popBackStack(tag, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same tag rule as addFragment, plus a shared-element transition using the transition name
     * already set on element.
     */
    public void addFragmentWithTransition(int containerId, Fragment fragment, String tag, View element) {
        try {
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                String transName = ViewCompat.getTransitionName(element);
                fragmentTransaction.addSharedElement(element, transName);
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.replace(containerId, fragment, tag);
                fragmentTransaction.commit();
            } else
                fragmentManager.popBackStack(tag, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same tag rule as addFragment; anim 0 uses the left-hand enter and pop-exit pair, any other
     * value the right-hand pair, with no exit or pop-enter animation.
     */
    public void addFragmentWithAnim(int containerId, Fragment fragment, String tag, int anim) {
        try {
            if (fragmentManager.findFragmentByTag(tag) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if(anim==0)
                    fragmentTransaction.setCustomAnimations(R.anim.pull_in_left, 0, 0, R.anim.push_out_left);
                else
                    fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, 0, 0, R.anim.push_out_right);
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.replace(containerId, fragment, tag);
                fragmentTransaction.commit();
            } else
                fragmentManager.popBackStack(tag, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
