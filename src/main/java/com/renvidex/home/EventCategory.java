/*
 * Shows the events for one location as a ViewPager with one CategoryEventsFragment per category,
 * and lets the user change the location or filters. onCreate reads the location, date and category
 * extras from the launching intent and builds the pager. When the user returns from the filter or
 * location screens, onResume reads the SearchFilterState singleton: the featured-only flag
 * rebuilds the pager from the stored lists, and a changed location clears the filters and calls
 * loadCategories. The JSON reply arrives in onObjectResponse, which refills categoryList and
 * rebuilds the pager, so currentRequest must be set before each request.
 */
package com.renvidex.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renvidex.IntroScreens;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.Event;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.search.SearchEvents;
import com.renvidex.search.SearchLocation;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the toolbar title, subtitle and filter FAB, and as the
 * JsonCallback for ApiClient, though only onObjectResponse does any work.
 */
public class EventCategory extends AppCompatActivity implements View.OnClickListener, JsonCallback {
    private ViewPager viewPager;
    private FloatingActionButton fab;
    private TabLayout tabLayout;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Set in loadCategories before the request goes out, so onObjectResponse can tell which reply
     * it is handling; only GET_CATEGORIES is ever assigned here.
     */
    private EventCategory.RequestType currentRequest;
    /**
     * Shown in the subtitle and passed to every page as country_name; it falls back to "India"
     * when the intent has no location, and onResume replaces it after a location change.
     */
    String location = "";
    private TextView title,subTitle;
    /**
     * An empty string means no date filter; the value is handed to each fragment and, when
     * allowed, to MoreFilters.
     */
    private String filteredDate = "";

    /**
     * Each entry becomes one tab, titled with the entry. onCreate may swap this reference for the
     * intent's list, and onObjectResponse clears and refills it.
     */
    private ArrayList<String> categoryList = new ArrayList<>();
    /**
     * Together with isReset, this decides whether the FAB forwards the current filters; it becomes
     * true once onResume has applied a new location.
     */
    private boolean isLocationSearch = false;
    /**
     * True after the featured-only flow found both filter lists null, meaning the user cleared the
     * filters; it is also passed to each fragment.
     */
    private boolean isReset = false;
    private Toolbar toolbar;
    private MultiStateView multiStateView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation in this activity goes
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        try {
            // SearchFilterState is a singleton that outlives this activity, so the filter lists
            // are cleared here; otherwise they would still be set when another screen reads them.
            SearchFilterState.getInstance().setAirportList(null);
            SearchFilterState.getInstance().setCurrencyList(null);

            super.onBackPressed();
            // Plays the left-to-right exit animation after the activity finishes.
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title and subtitle both open SearchLocation with isEventAgain. A location chosen
            // there is picked up in onResume through SearchFilterState.getStartDate.
            case R.id.toolbar_title:
                Intent searchIntent = new Intent(EventCategory.this, SearchLocation.class);
                searchIntent.putExtra("isEventAgain", true);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            case R.id.toolbar_subTitle:
                Intent searchIntent1 = new Intent(EventCategory.this, SearchLocation.class);
                searchIntent1.putExtra("isEventAgain", true);
                startActivity(searchIntent1);
                overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            case R.id.fab_filtered:
                // Spaces become hyphens, so "New Delhi" is sent as "New-Delhi". The value is
                // trimmed only when an inner space exists, so " Goa " passes through untrimmed.
                String _filteredCity = location;
                if (_filteredCity != null && _filteredCity.trim().contains(" ")) {
                    _filteredCity = _filteredCity.trim().replace(" ", "-");
                }
                Intent filter = new Intent(this, MoreFilters.class);
                filter.putExtra("city", _filteredCity);
                filter.putExtra("is_filtered", true);

                // The current categories and date are forwarded only when there has been neither a
                // location change nor a reset, so MoreFilters opens with the active selection
                // filled in; otherwise it opens empty.
                if (!isLocationSearch && !isReset) {
                    filter.putStringArrayListExtra("filtered_category_list", categoryList);
                    filter.putExtra("filtered_date_list", filteredDate);
                }


                startActivity(filter);
                overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.filter_event_layout);

            toolbar = findViewById(R.id.filter_toolbar);
            setSupportActionBar(toolbar);
            coordinatorLayout = findViewById(R.id.filtered_main_layout);
            multiStateView =  findViewById(R.id.filtered_category_container);
            multiStateView.setOnTapToRetryClickListener(retryListener);

            title = findViewById(R.id.toolbar_title);
            subTitle = findViewById(R.id.toolbar_subTitle);
            viewPager = findViewById(R.id.filtered__viewpager);
            tabLayout = findViewById(R.id.filtered_category_tabs);
            fab = findViewById(R.id.fab_filtered);

            fab.setOnClickListener(this);
            subTitle.setOnClickListener(this);
            title.setOnClickListener(this);
            title.setText("Events in");
            // Both flags start false on every creation, and the free-only filter in the shared
            // state is switched off.
            isLocationSearch = false;
            isReset = false;
            if (getIntent() != null) {
                SearchFilterState.getInstance().setFreeOnly(false);
                // A missing or empty extra gives "India", and a missing date extra gives "", which
                // means no date filter.
                if (getIntent().getStringExtra("location") != null && getIntent().getStringExtra("location").length() > 0) {
                    location = getIntent().getStringExtra("location");
                } else {
                    location = "India";
                }

                if (getIntent().getStringExtra("filtered_date") != null && getIntent().getStringExtra("filtered_date").length() > 0) {
                    filteredDate = getIntent().getStringExtra("filtered_date");

                } else {
                    filteredDate = "";
                }

                // A non-empty category list shows the tabs and tints the FAB gplus_color_3 to mark
                // an active filter; otherwise the list is cleared and the FAB gets colorPrimary1.
                // The icon is the same in both branches, so only the tint shows the difference.
                if (getIntent().getStringArrayListExtra("filtered_category_list") != null && getIntent().getStringArrayListExtra("filtered_category_list").size() > 0) {
                    categoryList = getIntent().getStringArrayListExtra("filtered_category_list");
                    tabLayout.setVisibility(View.VISIBLE);
                    fab.setBackgroundTintList(ContextCompat.getColorStateList(EventCategory.this, R.color.gplus_color_3));
                    fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter));

                } else {
                    categoryList.clear();
                    tabLayout.setVisibility(View.GONE);
                    fab.setBackgroundTintList(ContextCompat.getColorStateList(EventCategory.this, R.color.colorPrimary1));
                    fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter));

                }
                subTitle.setText(location);

            }
            // Runs even without an intent; with an empty list the pager gets a single untitled
            // page.
            setupPager(viewPager, categoryList,null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.event_list_again_menu, menu);
        // The login item is removed right after inflation, so this screen's menu does not show it.
        menu.removeItem(R.id.login_menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.home_menu:
                Intent intent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it
                // are finished instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
            case R.id.search_menu:
                startActivity(new Intent(this, SearchEvents.class));
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                return true;
            case R.id.login_menu:
                Intent login = new Intent(this, IntroScreens.class);
                login.putExtra("from", "search");
                startActivity(login);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();


        try {
            // In the featured-only flow, the airport list is used as the category list and the
            // first entry of the currency list as the date string. The cast assumes that list
            // holds Strings.
            if (SearchFilterState.getInstance().getFeaturedOnly()) {
                isLocationSearch = false;
                tabLayout.setVisibility(View.GONE);

                if (SearchFilterState.getInstance().getCurrencyList() != null && SearchFilterState.getInstance().getCurrencyList().size() > 0) {
                    filteredDate = (String) SearchFilterState.getInstance().getCurrencyList().get(0);
                } else {
                    filteredDate = "";
                }

                // Both lists being null means the filters were cleared: the FAB goes back to the
                // default tint and isReset stops the FAB from forwarding stale filters.
                if (SearchFilterState.getInstance().getCurrencyList() == null && SearchFilterState.getInstance().getAirportList() == null) {
                    fab.setBackgroundTintList(ContextCompat.getColorStateList(EventCategory.this, R.color.colorPrimary1));
                    fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter));
                    isReset = true;

                } else {
                    fab.setBackgroundTintList(ContextCompat.getColorStateList(EventCategory.this, R.color.gplus_color_3));
                    fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter));
                    isReset = false;
                }

                // If the airport list is null, setupPager falls back to a single untitled page.
                setupPager(viewPager, SearchFilterState.getInstance().getAirportList(),null);
            }


            // Runs after the featured block, so a location change overrides it. It applies only
            // when a non-empty start date is stored and SessionUtils reports the location as
            // updated.
            if (SearchFilterState.getInstance().getStartDate() != null &&
                    SearchFilterState.getInstance().getStartDate().length() > 0 && SessionUtils.isLocationUpdated()) {
                isLocationSearch = true;
                isReset = false;
                location = SearchFilterState.getInstance().getStartDate();
                subTitle.setText(location);
                tabLayout.setVisibility(View.GONE);
                // The start date is cleared so that later onResume calls don't reload, and the
                // lists and date are cleared so the new location starts unfiltered. The pager is
                // rebuilt later, when the categories response arrives.
                SearchFilterState.getInstance().setStartDate("");
                SearchFilterState.getInstance().setAirportList(null);
                SearchFilterState.getInstance().setCurrencyList(null);
                filteredDate = "";
                loadCategories(location);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onStart() {
        super.onStart();


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }


    }

    /**
     * Builds a new adapter on every call, replacing all earlier pages. Each fragment gets the
     * location, category, date, reset flag, featured list and the resource ids of the coordinator
     * layout and FAB, so it can find those views in this activity. For example, ["Music",
     * "Sports"] gives two tabs titled Music and Sports.
     */
    private void setupPager(ViewPager viewPager, ArrayList<String> categoryList, ArrayList<Event> featured) {
        try {
            CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager());

            if (categoryList != null && categoryList.size() > 0) {
                for (int i = 0; i < categoryList.size(); i++) {
                    Fragment _tempFragment = new CategoryEventsFragment();
                    Bundle _tempBundle = new Bundle();
                    _tempBundle.putString("from", "EventCategoryScreen");
                    _tempBundle.putString("country_name", location);
                    _tempBundle.putString("category_name", categoryList.get(i));
                    _tempBundle.putString("filtered_date", filteredDate);
                    _tempBundle.putBoolean("isReset", isReset);
                    _tempBundle.putParcelableArrayList("featuredList",featured);
                    _tempBundle.putInt("coordinatorLayoutResourceId", R.id.filtered_main_layout);
                    _tempBundle.putInt("mainFabResourceID", R.id.fab_filtered);
                    _tempFragment.setArguments(_tempBundle);
                    adapter.addFragment(_tempFragment, categoryList.get(i));

                }
                viewPager.setAdapter(adapter);
                // setupWithViewPager takes the tab labels from the adapter's getPageTitle.
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                // The fallback page has an empty category and no "from" key, and the tab
                // visibility is left to the callers.
                Fragment _tempFragment = new CategoryEventsFragment();
                Bundle _tempBundle = new Bundle();
                _tempBundle.putString("country_name", location);
                _tempBundle.putString("category_name", "");
                _tempBundle.putString("filtered_date", filteredDate);
                _tempBundle.putBoolean("isReset", isReset);
                _tempBundle.putParcelableArrayList("featuredList",featured);
                _tempBundle.putInt("coordinatorLayoutResourceId", R.id.filtered_main_layout);
                _tempBundle.putInt("mainFabResourceID", R.id.fab_filtered);
                _tempFragment.setArguments(_tempBundle);
                adapter.addFragment(_tempFragment, "");
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onObjectResponse(JSONObject response) {
        // The response is routed by the request type recorded in loadCategories; other types fall
        // through to default and are ignored.
        switch (currentRequest) {
            case GET_CATEGORIES:
                try {
                    // Expects a "categorylist" array of objects with a "category" string. For
                    // example, {"categorylist":[{"category":"Music"}]} gives one Music tab, while
                    // a missing or empty array clears the list and leaves a single untitled page.
                    // An element that is not an object makes optJSONObject return null, and the
                    // resulting exception switches the view to ERROR_SERVER.
                    JSONArray _filteredArr = response.optJSONArray("categorylist");
                    if (_filteredArr != null && _filteredArr.length() > 0) {
                        categoryList.clear();
                        for (int k = 0; k < _filteredArr.length(); k++) {
                            categoryList.add(_filteredArr.optJSONObject(k).optString("category"));
                        }
                    } else {
                        categoryList.clear();
                    }

                    // A freshly loaded location has no active filter, so the FAB always gets the
                    // default tint here.
                    fab.setBackgroundTintList(ContextCompat.getColorStateList(EventCategory.this, R.color.colorPrimary1));

                    fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_filter));



                    setupPager(viewPager, categoryList,null);

                    if (categoryList != null && categoryList.size() > 0) {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                    // The content state is shown only after the pager is rebuilt; any exception
                    // above shows the server-error state instead.
                    multiStateView.setState(ViewState.CONTENT);

                } catch (Exception e){
                    e.printStackTrace();
                    multiStateView.setState(ViewState.ERROR_SERVER);

                }


                break;


            default:
                break;
        }
    }

    /**
     * Left empty: this screen does nothing with array responses.
     */
    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * Does nothing in this class, so the view keeps whatever state it was last given.
     */
    @Override
    public void onError(String errorMessage) {
    }

    /**
     * Keeps two parallel lists in which index i holds a page and its title; addFragment appends to
     * both so they stay aligned. All pages are created up front and kept in the list.
     */
    class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Instance field initializers run during construction, so this listener already exists when
     * onCreate registers it with the MultiStateView.
     */
    private View.OnClickListener retryListener = new RetryClickListener3(this);

    /**
     * Without a connection, the view shows ERROR_NETWORK and no request is made. Otherwise
     * currentRequest is recorded, LOADING is shown and ApiClient is asked for the filters, with
     * this activity receiving the reply.
     */
    final void loadCategories(String _tempCityName){
        try {
        ApiClient _tempApiHandler = new ApiClient(this, this,coordinatorLayout);

        if (AppUtils.checkInternetConnection(this,true,coordinatorLayout)){
            currentRequest = RequestType.GET_CATEGORIES;
            multiStateView.setState(ViewState.LOADING);

                // URL-encode the trimmed city name
                if (_tempCityName != null && _tempCityName.length() > 0) {
                    // The name is trimmed and URL-encoded before it goes into the query, so "New
                    // Delhi" becomes "New%20Delhi".
                    _tempCityName = Uri.encode(_tempCityName.trim());
                }

            _tempApiHandler.getJsonRefreshRequest("https://www.events-app.example/getfilters?from_android=&city=" +
                    _tempCityName.trim(), false, multiStateView,null);

        } else {
            multiStateView.setState(ViewState.ERROR_NETWORK);

        }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Of these values, this class only assigns and handles GET_CATEGORIES.
     */
    enum RequestType {
        GET_CATEGORIES,FEATURED_EVENTS_LIST,CHECK_FEATURED_LOCATION
    }

}
