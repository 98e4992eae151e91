/*
 * Shows event categories for a chosen city as pages in a ViewPager with tabs. Once the view
 * exists, it takes the city from the saved session (or "India"), requests the popular-category
 * list and builds one CategoryEventsFragment per category. Responses come back through the
 * JsonCallback methods, which check pendingRequest to see which request finished. The category
 * names are stored in the SearchFilterState singleton, and getCategoryAt and indexOfCategory read
 * them back to map between tab positions and names. onResume reacts to values other screens left
 * in SearchFilterState: it reloads for a new city, jumps to a requested category and tints the
 * filter button.
 */
package com.renvidex.home;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.search.SearchEvents;
import com.renvidex.search.SearchLocation;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.LocationHelper;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryFragment extends Fragment implements View.OnClickListener, JsonCallback {

    /**
     * Passed to ApiClient and to the connectivity check as the layout they work against.
     */
    private CoordinatorLayout coordinatorLayout;
    /**
     * Switches between the loading, content and error layouts; its tap-to-retry runs
     * retryListener.
     */
    private MultiStateView stateView;
    private TabLayout categoryTabLayout;
    private TextView subtitleTV;
    private ViewPager viewPager;
    /**
     * City whose categories are shown. It starts empty, and updateCountryLabel replaces an empty
     * or null value with "India" before any request is sent.
     */
    private String countryName = "";
    /**
     * Retinted in onResume to show whether filters apply to the current category, and shown again
     * after a failed load.
     */
    FloatingActionButton filterFab;
    /**
     * Holds five fixed tabs built in initViews; selections go to TabSwitchListener.
     */
    TabLayout topTabLayout;
    /**
     * The activity's support manager, set in onViewCreated; only showFragment uses it.
     */
    private FragmentManager fragmentManager;
    double latitude = 0, longitude = 0;
    /**
     * Set just before a request goes out, so onObjectResponse can tell which response arrived.
     */
    private RequestType pendingRequest;
    /**
     * Kept so setupPager can remove the previous listener; otherwise each reload would stack
     * another one on categoryTabLayout.
     */
    private TabTintListener tabTintListener;

    private ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * Clears the pending marker and repeats the category request for the current countryName.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pendingRequest = null;
            loadPopularCategories(countryName);
        }
    };

    /**
     * Read from the "home_category_name" argument. setupPager selects that category's page once
     * and then empties it, so later reloads stay on the first page.
     */
    private String homeCategoryName;

    /**
     * Maps a tab position to a name in SearchFilterState's list. A null or empty list gives "".
     * Any exception, such as position -1 when no tab is selected, is printed and also gives "".
     */
    private String getCategoryAt(int position) {
        String categoryName = "";
        try {
            if (SearchFilterState.getInstance().getCountryList() != null &&
                    SearchFilterState.getInstance().getCountryList().size() > 0) {
                categoryName = SearchFilterState.getInstance().getCountryList().get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryName;
    }

    /**
     * Case-insensitive linear search that returns the first matching index, or 0 when nothing
     * matches or the list is empty. For example, with ["Music","Comedy"], "comedy" gives 1 and
     * "Sports" gives 0, so an unknown name selects the first page.
     */
    private int indexOfCategory(String categoryName) {
        int index = 0;
        try {
            if (SearchFilterState.getInstance().getCountryList() != null &&
                    SearchFilterState.getInstance().getCountryList().size() > 0) {
                for (int i = 0; i < SearchFilterState.getInstance().getCountryList().size(); i++) {
                    String category = SearchFilterState.getInstance().getCountryList().get(i);
                    if (category.equalsIgnoreCase(categoryName)) {
                        index = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Uses the saved country only when the session flags one as saved; updateCountryLabel then
     * fills the label and starts loading.
     */
    final void initCountry() {
        if (SessionUtils.isCountrySaved()) {
            countryName = SessionUtils.getSavedCountry();
        }
        updateCountryLabel();
    }

    /**
     * An empty city falls back to "India", which is saved as both values of the session location
     * and flagged as saved. The subtitle prefers the saved country. Every caller ends up sending a
     * category request through the last line.
     */
    private void updateCountryLabel() {
        if (countryName == null || countryName.isEmpty()
                || countryName.equalsIgnoreCase("")) {
            countryName = "India";
            SessionUtils.setCountrySaved(true);
            SessionUtils.saveLocation(countryName, countryName);
        }
        if (SessionUtils.isCountrySaved()) {
            subtitleTV.setText(SessionUtils.getSavedCountry());
        } else {
            subtitleTV.setText(countryName);
        }
        loadPopularCategories(countryName);
    }

    private void setTabListener() {
        topTabLayout.setOnTabSelectedListener(new TabSwitchListener(this));
    }

    /**
     * Two SearchFilterState values act as one-shot signals from other screens. A non-empty event
     * type or check-in date becomes the new city ("India" if no country is saved), the category
     * list is set to null and the tabs are hidden until new data arrives. The event-type signal is
     * reset here; the check-in date is reset in setupPager once the pages exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (SearchFilterState.getInstance().getEventType() != null &&
                    !SearchFilterState.getInstance().getEventType().isEmpty() &&
                    SearchFilterState.getInstance().getEventType().length() > 0) {
                if (SessionUtils.isCountrySaved()) {
                    countryName = SearchFilterState.getInstance().getEventType();
                } else {
                    countryName = "India";
                }
                SearchFilterState.getInstance().setEventType("");
                SearchFilterState.getInstance().setCountryList((ArrayList<String>)
                        null);
                categoryTabLayout.setVisibility(View.GONE);
                updateCountryLabel();
            } else if (SearchFilterState.getInstance().getCheckInDate() != null &&
                    SearchFilterState.getInstance().getCheckInDate().length() > 0) {
                if (SessionUtils.isCountrySaved()) {
                    countryName = SearchFilterState.getInstance().getCheckInDate();
                } else {
                    countryName = "India";
                }
                SearchFilterState.getInstance().setTagFilter(countryName);
                SearchFilterState.getInstance().setCountryList((ArrayList<String>)
                        null);
                categoryTabLayout.setVisibility(View.GONE);
                updateCountryLabel();
            }
            // With the free-only flag and a search query set, the pager moves to the query's
            // category (index 0 if the name is not found). The gplus_color_3 tint is used only
            // when the selected tab's category equals the query and a city or region list is
            // non-empty; otherwise colorPrimary1 is restored.
            if (SearchFilterState.getInstance().getFreeOnly()) {
                if (SearchFilterState.getInstance().getSearchQuery() != null &&
                        SearchFilterState.getInstance().getSearchQuery().length() > 0) {
                    viewPager.setCurrentItem(indexOfCategory(
                            SearchFilterState.getInstance().getSearchQuery()
                    ));
                    if (SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(
                            getCategoryAt(categoryTabLayout.getSelectedTabPosition())) &&
                            (
                                    (SearchFilterState.getInstance().getCityList() != null &&
                                            SearchFilterState.getInstance().getCityList().size() > 0)
                                            ||
                                            (SearchFilterState.getInstance().getRegionList() != null &&
                                                    SearchFilterState.getInstance().getRegionList().size() > 0)
                            )
                            ) {
                        filterFab.setBackgroundTintList(
                                ContextCompat.getColorStateList(getActivity(), R.color.gplus_color_3));
                    } else {
                        filterFab.setBackgroundTintList(
                                ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The filter button opens Filters for the current city and selected category; the title and
     * subtitle both open SearchLocation in event mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_filter_category:
                Intent filterIntent = new Intent(getActivity(), Filters.class);
                // URLEncoder turns spaces into "+", so "New Delhi" is sent as "New+Delhi", while
                // loadPopularCategories uses Uri.encode and sends "New%20Delhi".
                filterIntent.putExtra("city", URLEncoder.encode(countryName));
                filterIntent.putExtra("category_filter", getCategoryAt(
                        categoryTabLayout.getSelectedTabPosition()));
                getActivity().startActivity(filterIntent);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            case R.id.category_toolbar_title:
                filterIntent = new Intent(getActivity(), SearchLocation.class);
                filterIntent.putExtra("isEvent", true);
                startActivity(filterIntent);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            case R.id.category_toolbar_subTitle:
                filterIntent = new Intent(getActivity(), SearchLocation.class);
                filterIntent.putExtra("isEvent", true);
                getActivity().startActivity(filterIntent);
                getActivity().overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
        }
    }

    /**
     * Only these two messages, in any letter case, show the network error layout; any other
     * message shows the server error layout.
     */
    @Override
    public void onError(String error) {
        try {
            if (error.equalsIgnoreCase("Internet connection error") ||
                    error.equalsIgnoreCase("No Internet Connection"))
                stateView.setState(ViewState.ERROR_NETWORK);
            else
                stateView.setState(ViewState.ERROR_SERVER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: stateView, subtitleTV and categoryTabLayout must be found before initCountry,
     * because it writes the subtitle and sets stateView's state through loadPopularCategories. An
     * exception anywhere is printed and skips the rest of setup.
     */
    private void initViews(View view) {
        try {
            Toolbar toolbar = view.findViewById(R.id.category_tool_bar);
            ((MainActivity) getActivity()).setupToolbar(toolbar,"tixhub", true);

            stateView = view.findViewById(R.id.category_msv_container);
            stateView.setOnTapToRetryClickListener(retryListener);
            coordinatorLayout = view.findViewById(R.id.category_coordinator_layout);
            this.topTabLayout = view.findViewById(R.id.tabLayout);

            // The listener is attached only after all five tabs exist, so the automatic selection
            // of the first added tab is not reported to TabSwitchListener.
            TabLayout.Tab homeTab = topTabLayout.newTab();
            homeTab.setText("Home");
            topTabLayout.addTab(homeTab);
            TabLayout.Tab eventsTab = topTabLayout.newTab();
            eventsTab.setText("Events");
            topTabLayout.addTab(eventsTab);
            TabLayout.Tab experiencesTab = topTabLayout.newTab();
            experiencesTab.setText("Expreiences");
            topTabLayout.addTab(experiencesTab);
            TabLayout.Tab flightsTab = topTabLayout.newTab();
            flightsTab.setText("Flights");
            topTabLayout.addTab(flightsTab);
            TabLayout.Tab profileTab = topTabLayout.newTab();
            profileTab.setText("Profile");
            topTabLayout.addTab(profileTab);
            setTabListener(); // add tab listener

            TextView titleTV = view.findViewById(R.id.category_toolbar_title);
            subtitleTV = view.findViewById(R.id.category_toolbar_subTitle);
            viewPager = view.findViewById(R.id.category_viewpager);
            categoryTabLayout = view.findViewById(R.id.category_tabs);
            // Category tabs stay hidden until setupPager receives a non-empty category list.
            categoryTabLayout.setVisibility(View.GONE);

            filterFab = view.findViewById(R.id.fab_filter_category);
            filterFab.setOnClickListener(this);
            subtitleTV.setOnClickListener(this);
            titleTV.setOnClickListener(this);

            if (SessionUtils.isCountrySaved()) {
                subtitleTV.setText(SessionUtils.getSavedCountry());
            }
            // A missing argument bundle or key leaves homeCategoryName null, so no page jump
            // happens.
            if (getArguments() != null && getArguments().getString("home_category_name") != null) {
                homeCategoryName = getArguments().getString("home_category_name");
            }
            initCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a location fetch and asks for the options menu before the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        LocationHelper.getInstance().fetchLocation();
        setHasOptionsMenu(true);
        super.onAttach(context);
    }

    /**
     * Has a single value, which marks the outstanding request for onObjectResponse.
     */
    enum RequestType {
        GET_POPULAR_CATEGORIES
    }

    /**
     * If the connectivity check passes, marks the request pending, shows loading and sends the
     * trimmed, encoded city. The reply reaches onObjectResponse or onError through this fragment.
     * Without a connection, it shows the network error layout and the filter button instead. An
     * empty city leaves the query parameter empty.
     */
    private void loadPopularCategories(String city) {
        ApiClient apiClient = new ApiClient(this, getActivity(), coordinatorLayout);
        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            pendingRequest = RequestType.GET_POPULAR_CATEGORIES;
            stateView.setState(ViewState.LOADING);
            // The name is percent-encoded as UTF-8, e.g. "New Delhi" becomes "New%20Delhi".
            if (city != null && city.length() > 0) {
                city = Uri.encode(city.trim());
            }
            apiClient.getJsonRefreshRequest("https://www.tixhub.example/api/event/getpopularcatlist?from_android=1&cityname=" +
                    city, false, stateView, null);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
            filterFab.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return getActivity().getLayoutInflater().inflate(R.layout.category_screen_layout,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the activity, so showFragment swaps activity-level containers rather than
        // children of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        try {
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the shared event search menu but drops its home-search item on this screen.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_event_menu, menu);
        menu.removeItem(R.id.search_home_menu);
    }

    /**
     * The search item opens SearchEvents with a slide animation and returns true to consume the
     * event; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.search:
                Intent searchIntent = new Intent(getActivity(), SearchEvents.class);
                getActivity().startActivity(searchIntent);
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * A non-empty "catlist" replaces categoryNames and is stored in SearchFilterState. An empty or
     * missing array only clears categoryNames, so setupPager builds from whatever
     * SearchFilterState still holds (null after an onResume reset gives a single page). A parse
     * exception shows the server error and the filter button.
     */
    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        switch (pendingRequest) {
            case GET_POPULAR_CATEGORIES:
                try {
                    JSONArray jsonArray = jsonObject.optJSONArray("catlist");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        categoryNames.clear();
                        // "others" is only kept when it is the last entry
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // For example, ["Music","Others","Comedy","others"] becomes
                            // ["Music","Comedy","others"]; because the last entry is always kept,
                            // a non-empty array always yields at least one name.
                            if (!jsonArray.get(i).toString()
                                    .equalsIgnoreCase("others") || i == jsonArray.length() - 1)
                                categoryNames.add(jsonArray.get(i).toString());
                        }
                        if (categoryNames.size() > 0) {
                            SearchFilterState.getInstance().setCountryList(
                                    categoryNames);
                        }
                    } else {
                        categoryNames.clear();
                    }
                    // Content is shown before the pages are built, so the pager becomes visible as
                    // it fills.
                    stateView.setState(ViewState.CONTENT);
                    setupPager(viewPager, SearchFilterState.getInstance().getCountryList());
                } catch (Exception e) {
                    e.printStackTrace();
                    stateView.setState(ViewState.ERROR_SERVER);
                    filterFab.show();
                }
                break;
        }
    }

    @Override
    public void onArrayResponse(JSONArray jsonArray) {
    }

    /**
     * Holds pre-built fragments and their titles in parallel lists; getItem returns the stored
     * instance instead of creating a new one. The titles become tab labels through
     * setupWithViewPager.
     */
    class CategoryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        private CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Adds to both lists together so getPageTitle and getItem always agree on the same index.
         */
        private void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Builds a fresh adapter on the child fragment manager on each call. A non-empty list gives
     * one CategoryEventsFragment per name, and the tabs are shown. A null or empty list gives a
     * single page with an empty category name, and the tabs stay hidden.
     */
    private void setupPager(ViewPager viewPager, ArrayList<String> eventTypes) {
        try {
            CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager());
            if (eventTypes != null && eventTypes.size() > 0) {
                for (int i = 0; i < eventTypes.size(); i++) {
                    Fragment fragmentComedy = new CategoryEventsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("country_name", countryName);
                    if (i == 0) {
                        bundle.putBoolean("check_outdated", false);
                        bundle.putBoolean("show_organiser", false);
                    } else {
                        bundle.putBoolean("check_outdated", false);
                        bundle.putBoolean("show_organiser", false);
                    }
                    bundle.putString("category_name", eventTypes.get(i));
                    // Passes the ids of this layout's coordinator and filter button to each page
                    // in its arguments.
                    bundle.putInt("coordinatorLayoutResourceId", R.id.category_coordinator_layout);
                    bundle.putInt("mainFabResourceID", R.id.fab_filter_category);
                    fragmentComedy.setArguments(bundle);
                    adapter.addFragment(fragmentComedy, eventTypes.get(i));
                }
                // Keeps one page on each side of the current page alive.
                viewPager.setOffscreenPageLimit(1);
                viewPager.setAdapter(adapter);
                categoryTabLayout.setupWithViewPager(viewPager);
                categoryTabLayout.setVisibility(View.VISIBLE);
            } else {
                Fragment fragmentComedy = new CategoryEventsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("country_name", countryName);
                bundle.putBoolean("check_outdated", false);
                bundle.putString("category_name", "");
                bundle.putInt("coordinatorLayoutResourceId", R.id.category_coordinator_layout);
                bundle.putInt("mainFabResourceID", R.id.fab_filter_category);
                fragmentComedy.setArguments(bundle);
                adapter.addFragment(fragmentComedy, "");
                viewPager.setOffscreenPageLimit(1);
                viewPager.setAdapter(adapter);
                categoryTabLayout.setupWithViewPager(viewPager);
            }
            // Removes the listener from the previous build so only one tint listener stays on the
            // tabs.
            if (tabTintListener != null) {
                categoryTabLayout.removeOnTabSelectedListener(tabTintListener);
            }
            tabTintListener = new TabTintListener(this);
            categoryTabLayout.addOnTabSelectedListener(tabTintListener);
            // Consumes the check-in date signal so the next onResume does not reload for the same
            // city again.
            if (SearchFilterState.getInstance().getCheckInDate() != null &&
                    SearchFilterState.getInstance().getCheckInDate().length() > 0)
                SearchFilterState.getInstance().setCheckInDate("");
            // One-time jump to the category passed in the arguments; emptying the value stops
            // later reloads from jumping again.
            if (homeCategoryName != null && homeCategoryName.length() > 0) {
                viewPager.setCurrentItem(indexOfCategory(homeCategoryName));
                homeCategoryName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If no fragment carries the tag, replaces the container with it and records a back-stack
     * entry under that tag. Otherwise it pops back to that entry (flag 0 keeps the entry itself),
     * so an existing fragment is shown again rather than added twice.
     */
    public void showFragment(int layoutContainerId, Fragment fragment, String fragmentTag) {
        try {
            if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(fragmentTag);
                fragmentTransaction.replace(layoutContainerId, fragment, fragmentTag);
                fragmentTransaction.commit();
            } else {
                fragmentManager.popBackStack(fragmentTag, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
