/*
 * Shows a paged list of events for one city, narrowed by an optional category, sort mode and
 * session filters, fetched as JSON from a remote event-list endpoint. onCreate reads the launching
 * intent's extras into cityName, categoryFilter, homeCategory, sortBy and filteredCategories,
 * wires the views and listeners, then calls loadEvents for the first page. loadEvents resets
 * pageNumber to 1 and loadNextPage advances it; both build the query from the session's category
 * and date filters and hand it to a fresh ApiClient, which reports back through onObjectResponse
 * or onError on this activity. onObjectResponse clears eventList on page 1, appends the parsed
 * Event objects and switches the MultiStateView between loading, content, empty and error.
 * onResume watches flags that other screens leave in SearchFilterState, recounts filters and
 * reloads when one is set.
 */
package com.renvidex.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.IntroScreens;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.EventsAdapter3;
import com.renvidex.model.Event;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.search.SearchEvents;
import com.renvidex.search.SearchLocation;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.floatingAction.FloatingActionButton;
import com.renvidex.views.floatingAction.FloatingActionMenu;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the JsonCallback for every ApiClient it creates and as the click listener for the
 * back-to-top card and the sort/location label; the other listener objects are built with a
 * reference to this activity.
 */
public class EventListAgain extends AppCompatActivity implements JsonCallback, View.OnClickListener {

    /**
     * Its text also serves as state: loadEvents picks the sortby value by searching this text for
     * "Trending Events", "Upcoming Events" or "Recently Added Events", so changing the label
     * wording changes the request.
     */
    TextView popularLabel;
    TextView filterCountView;
    /**
     * City sent to the server, taken from the location extras, set to "India" when a category
     * arrives without a home location, or replaced in onResume from SearchFilterState.
     */
    String cityName;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    private Toolbar toolbar;
    CardView backToTopCard;
    private FloatingActionButton fabTwo, fabThree, fabFour;
    FloatingActionButton fabOne;
    private CoordinatorLayout mainLayout;
    private MultiStateView stateView;
    private RecyclerView eventsRecycler;
    LinearLayoutManager layoutManager;
    /**
     * Declared as the base adapter type; onResume casts it to EventsAdapter3 to set the item click
     * listener.
     */
    RecyclerView.Adapter eventsAdapter;
    /**
     * The same list instance is handed to EventsAdapter3, so every change here must be followed by
     * a notify call on eventsAdapter, and the field must not be reassigned.
     */
    ArrayList<Event> eventList = new ArrayList<>();
    /**
     * pageNumber is 1 after loadEvents and grows by one per connected loadNextPage call;
     * onObjectResponse clears the list only when it is 1. filterCount is the number of session
     * category filters plus date filters.
     */
    private int pageNumber = 0, filterCount = 0;
    /**
     * Set true after a page with events, false after an empty page, and true again when
     * loadNextPage finds no connection.
     */
    boolean hasMoreEvents = false;
    /**
     * categoryFilter, when non-empty, is sent as the single category instead of the joined session
     * filters; homeCategory comes from the home screen; sortBy is shown on the label.
     */
    private String categoryFilter = "", homeCategory = "", sortBy = "";
    SwipeRefreshLayout swipeRefresh;
    private String homeLocation, selectedCity;
    /**
     * Only the first element, the text before the first comma, is used as the city.
     */
    private String[] locationParts;
    /**
     * When non-empty, its joined values replace the session category filters in the category
     * parameter.
     */
    private ArrayList<String> filteredCategories = new ArrayList<>();
    /**
     * Replaced by a new ApiClient on every page request.
     */
    private ApiClient eventLoader;
    private View.OnClickListener retryClickListener = new EventListAgainRetryListener(this);
    private View.OnClickListener filterClickListener = new FilterFabClickListener(this);
    FloatingActionMenu filterMenu;
    /**
     * Record the category, sort type and date values of the most recent loadEvents request.
     */
    String encodedCategory = "", sortType = "", eventDates = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed so the custom slide animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Jumps straight to the first row and hides the card that offered the jump.
            case R.id.back_to_top:
                eventsRecycler.scrollToPosition(0);
                backToTopCard.setVisibility(View.GONE);
                break;
            case R.id.tv_popular:
                Intent intent = new Intent(EventListAgain.this, SearchLocation.class);
                intent.putExtra("isEventAgain", true);
                // Animates popularLabel into the location screen as a shared element named
                // "location"; the target layout must use the same transition name for the
                // animation to line up.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(EventListAgain.this, popularLabel, "location");
                // The options bundle is passed only on API 16 and above; older devices get a plain
                // start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    startActivity(intent, options.toBundle());
                else
                    startActivity(intent);
                // Applies the popup animation on top of the activity start for both API paths.
                overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_list_again);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        stateView = findViewById(R.id.msv_container);
        // Tapping the retry area of the state view is routed to EventListAgainRetryListener.
        stateView.setOnTapToRetryClickListener(retryClickListener);

        // getExtras() is dereferenced directly, so this activity must be started with an extras
        // bundle. A home location of "Pune, Maharashtra" gives homeLocation "Pune", while the
        // title keeps the full string.
        if (getIntent().getExtras().getString("home_screen_location") != null && getIntent().getExtras().getString("home_screen_location").length() > 0) {
            if (getIntent().getExtras().getString("home_screen_location").contains(",")) {
                locationParts = getIntent().getExtras().getString("home_screen_location").split(",");
                homeLocation = locationParts[0];
            } else homeLocation = getIntent().getExtras().getString("home_screen_location");
            if (getIntent().getExtras().getString("home_screen_category") != null && getIntent().getExtras().getString("home_screen_category").length() > 0) {
                // Arriving with a home category wipes any saved category and date filters, so the
                // list is not narrowed by choices made on another screen.
                if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                    SessionUtils.clearCategoryFilters();
                    SessionUtils.clearDateFilters();
                }
                homeCategory = getIntent().getExtras().getString("home_screen_category");
            }

            // The home category reaches the request as categoryFilter only when a sort is also
            // given; without one, categoryFilter is emptied and the home category only shows on
            // the label.
            if (getIntent().getStringExtra("event_detail_sort_by") != null && getIntent().getStringExtra("event_detail_sort_by").length() > 0) {
                sortBy = getIntent().getStringExtra("event_detail_sort_by");
                categoryFilter = homeCategory;
            } else categoryFilter = "";

            cityName = homeLocation;
            setTitle(getIntent().getExtras().getString("home_screen_location"));
        }

        // Runs after the home-location block, so a "location" extra overrides both the city and
        // the title set there.
        if (getIntent().getExtras().getString("location") != null && getIntent().getExtras().getString("location").length() > 0) {
            if (getIntent().getExtras().getString("location").contains(",")) {
                locationParts = getIntent().getExtras().getString("location").split(",");
                homeLocation = locationParts[0];
            } else homeLocation = getIntent().getExtras().getString("location");

            cityName = homeLocation;
            setTitle(getIntent().getExtras().getString("location"));
        }

        // A "category" extra clears saved filters and becomes the request's single category; its
        // title replaces any title set above, and the city falls back to "India" when no home
        // location was passed.
        if (getIntent().getExtras().getString("category") != null && getIntent().getExtras().getString("category").length() > 0) {
            if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                SessionUtils.clearCategoryFilters();
                SessionUtils.clearDateFilters();
            }
            categoryFilter = getIntent().getExtras().getString("category");
            if (getIntent().getExtras().getString("home_screen_location") != null && getIntent().getExtras().getString("home_screen_location").length() > 0) {

                if (getIntent().getExtras().getString("home_screen_location").contains(",")) {
                    locationParts = getIntent().getExtras().getString("home_screen_location").split(",");
                    homeLocation = locationParts[0];
                } else homeLocation = getIntent().getExtras().getString("home_screen_location");

                cityName = homeLocation;
            } else cityName = "India";
            setTitle(getIntent().getExtras().getString("category"));
        }

        // A non-empty category list from the intent also clears saved filters and is joined into
        // the category parameter by the loaders.
        if (getIntent().getExtras().getStringArrayList("filtered_category_list") != null && getIntent().getExtras().getStringArrayList("filtered_category_list").size() > 0) {
            if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                SessionUtils.clearCategoryFilters();
                SessionUtils.clearDateFilters();
            }
            filteredCategories = getIntent().getExtras().getStringArrayList("filtered_category_list");
        }

        eventsRecycler = findViewById(R.id.rv_events_list);
        mainLayout = findViewById(R.id.main_layout);
        filterMenu = findViewById(R.id.menu_filter);

        fabOne = findViewById(R.id.fab1);
        fabTwo = findViewById(R.id.fab2);
        fabThree = findViewById(R.id.fab3);
        fabFour = findViewById(R.id.fab4);
        backToTopCard = findViewById(R.id.back_to_top);

        // Lets a tap outside the expanded filter menu close it.
        filterMenu.setClosedOnTouchOutside(true);
        // All four filter buttons share one listener, which tells them apart itself.
        fabOne.setOnClickListener(filterClickListener);
        fabTwo.setOnClickListener(filterClickListener);
        fabThree.setOnClickListener(filterClickListener);
        fabFour.setOnClickListener(filterClickListener);
        // Must run after filterMenu is found, because the animators target its menu icon view.
        setupFilterMenuAnimation();

        popularLabel = findViewById(R.id.tv_popular);
        filterCountView = findViewById(R.id.tv_filter_no);
        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);

        layoutManager = new LinearLayoutManager(this);
        eventsRecycler.setLayoutManager(layoutManager);
        // The adapter gets the title as it is at this point, so every setTitle call above has to
        // run before this line.
        eventsAdapter = new EventsAdapter3(this, eventList, mainLayout, getTitle().toString());
        eventsRecycler.setAdapter(eventsAdapter);
        // Scrolling and pull-to-refresh are delegated to helper listeners that call back into this
        // activity.
        eventsRecycler.addOnScrollListener(new EventListScrollListener(this));
        swipeRefresh.setOnRefreshListener(new EventListRefreshListener(this));

        // Label precedence is sortBy, then homeCategory followed by ", ", then "Trending Events,
        // ". With homeCategory " Music " and city "Pune" the label reads "Music, Pune", which
        // matches no sort keyword, so loadEvents sends an empty sortby.
        if (sortBy != null && !sortBy.isEmpty())
            popularLabel.setText(sortBy);
        else if (homeCategory != null && !homeCategory.isEmpty())
            popularLabel.setText(homeCategory.trim() + ", ");
        else
            popularLabel.setText("Trending Events, ");

        // The city is appended in the app's primary text styling after the prefix chosen above.
        popularLabel.append(AppUtils.primaryText(this, cityName));
        popularLabel.setOnClickListener(this);
        backToTopCard.setOnClickListener(this);

        // The badge counts category plus date filters: two categories and one date give 3. With no
        // filters it is reset to 0 and hidden.
        if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
            if (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)
                filterCount = SessionUtils.getCategoryFilters().size() + SessionUtils.getDateFilters().size();
            else
                filterCount = SessionUtils.getCategoryFilters().size();
            filterCountView.setText(String.valueOf(filterCount));
            filterCountView.setVisibility(View.VISIBLE);
        } else {
            filterCount = 0;
            filterCountView.setText(String.valueOf(filterCount));
            filterCountView.setVisibility(View.GONE);
        }
        // false asks for the full-screen loading state rather than the pull-to-refresh spinner.
        loadEvents(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.event_list_again_menu, menu);
        // The login item is kept only for guests; signed-in users never see it.
        if (!SessionUtils.isGuest()) menu.removeItem(R.id.login_menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onError(String error) {
        try {
            // Only an error text equal to the no_connection string maps to the network error
            // state; any other message is shown as a server error.
            if (!error.equalsIgnoreCase(getResources().getString(R.string.no_connection)))
                stateView.setState(ViewState.ERROR_SERVER);
            else
                stateView.setState(ViewState.ERROR_NETWORK);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search_menu:
                Intent searchIntent = new Intent(EventListAgain.this, SearchEvents.class);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                return true;
            case R.id.home_menu:
                Intent intent = new Intent(this, MainActivity.class);
                // These flags clear the whole task, so MainActivity starts as the only activity
                // and back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
            case R.id.login_menu:
                Intent loginIntent = new Intent(this, IntroScreens.class);
                // Tells the intro screens that the login started from "search".
                loginIntent.putExtra("from", "search");
                startActivity(loginIntent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                return true;
            case android.R.id.home:
                // The toolbar up arrow behaves exactly like the back button, including its exit
                // animation.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        // Three independent checks on SearchFilterState follow; each can call loadEvents, so one
        // resume may issue more than one reload.
        super.onResume();
        try {
            // The booked flag is reset first so it is handled once; the login item is hidden
            // before the list is reloaded.
            if (SearchFilterState.getInstance().getBooked()) {
                SearchFilterState.getInstance().setBooked(false);
                if (toolbar.getMenu().findItem(R.id.login_menu) != null)
                    toolbar.getMenu().findItem(R.id.login_menu).setVisible(false);
                loadEvents(false);
            }

            // A non-empty start date value from SearchFilterState is used as the city when
            // SessionUtils reports a location selection; otherwise the city reverts to
            // homeLocation. The label goes back to "Trending Events", the badge is zeroed and the
            // value is blanked so this runs once.
            if (SearchFilterState.getInstance().getStartDate() != null && SearchFilterState.getInstance().getStartDate().length() > 0) {
                if (SessionUtils.isLocationSelected()) {
                    cityName = SearchFilterState.getInstance().getStartDate();
                    selectedCity = SearchFilterState.getInstance().getStartDate();
                } else
                    cityName = homeLocation;

                popularLabel.setText("Trending Events, ");
                popularLabel.append(AppUtils.primaryText(EventListAgain.this, cityName));
                setTitle(cityName);
                filterCount = 0;
                filterCountView.setText(String.valueOf(filterCount));
                filterCountView.setVisibility(View.GONE);
                SearchFilterState.getInstance().setStartDate("");
                loadEvents(false);
            }

            // Recounts the badge the same way as onCreate, but shows it only while the filter menu
            // button is not hidden; the flag is reset before reloading.
            if (SearchFilterState.getInstance().getOnline()) {
                if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                    if (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)
                        filterCount = SessionUtils.getCategoryFilters().size() + SessionUtils.getDateFilters().size();
                    else
                        filterCount = SessionUtils.getCategoryFilters().size();
                    filterCountView.setText(String.valueOf(filterCount));
                    if (!filterMenu.isMenuHidden())
                        filterCountView.setVisibility(View.VISIBLE);
                } else {
                    filterCount = 0;
                    filterCountView.setText(String.valueOf(filterCount));
                    filterCountView.setVisibility(View.GONE);
                }
                SearchFilterState.getInstance().setOnline(false);
                loadEvents(false);
            }

            ((EventsAdapter3) eventsAdapter).setItemClickListener(new EventItemClickListener(this));
        } catch (Exception e) {
            // Any exception aborts the remaining resume steps and is only logged.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Builds the filter icon toggle: the icon shrinks from full size to 0.2 in 50 ms, then grows
     * back to 1.0 in 150 ms, about 200 ms in all.
     */
    private void setupFilterMenuAnimation() {

        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // Only the grow-back X animator carries the listener, so it fires at the second phase of
        // the toggle.
        scaleInX.addListener(new FilterAnimatorListener(this));

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) makes the grow phase wait until the shrink phase ends.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // Overshoot with tension 2 makes the icon briefly exceed full size before settling.
        set.setInterpolator(new OvershootInterpolator(2));

        filterMenu.setIconToggleAnimatorSet(set);
    }

    /**
     * Fetches the next page with the given sort type and the current filters; the response appends
     * to eventList in onObjectResponse because pageNumber is then above 1.
     */
    final void loadNextPage(String sortType) {
        eventLoader = new ApiClient(this, this, mainLayout);
        if (AppUtils.checkInternetConnection(EventListAgain.this, true, mainLayout)) {
            // Advanced only when connected; after the first page the next call sends page=2.
            pageNumber += 1;
            // Posted to the recycler so AddLoadingItemTask runs on a later UI-thread pass, and
            // only when rows already exist.
            if (eventList != null && eventList.size() > 0)
                eventsRecycler.post(new AddLoadingItemTask(this));

            String loginId = "";
            if (!SessionUtils.isGuest()) loginId = SessionUtils.getLoginId();
            else loginId = "";

            // Each saved category is URL-encoded and joined with "-" and the trailing dash is cut
            // off: ["Music", "Food & Drink"] becomes "Music-Food+%26+Drink".
            String categories = "";
            if (SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) {
                StringBuilder filterBuilder = new StringBuilder();
                for (int i = 0; i < SessionUtils.getCategoryFilters().size(); i++) {
                    filterBuilder.append(URLEncoder.encode((String) SessionUtils.getCategoryFilters().get(i)));
                    filterBuilder.append("-");
                }
                categories = filterBuilder.substring(0, filterBuilder.length() - 1);
            } else categories = "";

            // Intent-supplied categories take precedence, overwriting the session-derived string.
            if (filteredCategories != null && filteredCategories.size() > 0) {
                StringBuilder filterBuilder = new StringBuilder();
                for (int i = 0; i < filteredCategories.size(); i++) {
                    filterBuilder.append(URLEncoder.encode(filteredCategories.get(i)));
                    filterBuilder.append("-");
                }
                categories = filterBuilder.substring(0, filterBuilder.length() - 1);
            }

            // Only the last selected date filter is sent
            String eventDateFilter = "";
            if (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)
                for (int j = 0; j < SessionUtils.getDateFilters().size(); j++) {
                    eventDateFilter = (String) SessionUtils.getDateFilters().get(j);
                }

            // Spaces become hyphens here, so "New Delhi" is sent as "New-Delhi", whereas
            // loadEvents URL-encodes the city as "New+Delhi".
            String city = cityName;
            if (city != null && city.trim().contains(" ")) {
                city = city.trim().replace(" ", "-");
            }

            // A single categoryFilter is encoded and sent alone with stateView; otherwise the
            // joined categories are sent and null is passed in place of the state view.
            if (categoryFilter != null && categoryFilter.length() > 0)
                eventLoader.getJsonRefreshRequest("https://www.eventhub.example/api/event/eventlist?requestfrom=android&page=" + pageNumber + "&cityname=" + city.trim() + "&android_login_id=" + loginId + "&sortby=" + sortType + "&category=" + URLEncoder.encode(categoryFilter) + "&eventdates=" + eventDateFilter, false, stateView, swipeRefresh);
            else
                eventLoader.getJsonRefreshRequest("https://www.eventhub.example/api/event/eventlist?requestfrom=android&page=" + pageNumber + "&cityname=" + city.trim() + "&android_login_id=" + loginId + "&sortby=" + sortType + "&category=" + categories + "&eventdates=" + eventDateFilter, false, null, swipeRefresh);
        } else {
            // Without a connection the page number stays put and hasMoreEvents is set to true.
            hasMoreEvents = true;
        }
    }

    /**
     * Restarts from page 1; isPullLoading true skips the full-screen loading state so the
     * pull-to-refresh spinner stays in charge.
     */
    void loadEvents(boolean isPullLoading) {
        pageNumber = 1;
        eventLoader = new ApiClient(this, this, mainLayout);
        if (AppUtils.checkInternetConnection(EventListAgain.this, true, mainLayout)) {
            if (!isPullLoading) {
                stateView.setState(ViewState.LOADING);
                swipeRefresh.setRefreshing(false);
            }
            // The filter menu and badge stay hidden until onObjectResponse decides whether to show
            // them again.
            filterMenu.hideMenuButton(true);
            filterCountView.setVisibility(View.GONE);
            String sortType = "";
            // Maps the label text to the sortby value: "Upcoming Events, Pune" gives "upcoming"; a
            // category label matches nothing and gives an empty value.
            if (popularLabel.getText().toString().contains("Trending Events"))
                sortType = "trending";
            else if (popularLabel.getText().toString().contains("Upcoming Events"))
                sortType = "upcoming";
            else if (popularLabel.getText().toString().contains("Recently Added Events"))
                sortType = "recently-added";

            String loginId = "";
            if (!SessionUtils.isGuest())
                loginId = SessionUtils.getLoginId();
            else
                loginId = "";

            String categories = "";
            // Saved category filters take priority over a single category: categoryFilter is
            // emptied and the title reset to the city, so this and every later request use the
            // joined filters.
            if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0)) {
                if (categoryFilter != null && categoryFilter.length() > 0) {
                    categoryFilter = "";
                    setTitle(cityName);
                }
                StringBuilder filterBuilder = new StringBuilder();
                for (int i = 0; i < SessionUtils.getCategoryFilters().size(); i++) {
                    filterBuilder.append(URLEncoder.encode((String) SessionUtils.getCategoryFilters().get(i)));
                    filterBuilder.append("-");
                }
                categories = filterBuilder.substring(0, filterBuilder.length() - 1);
            } else categories = "";

            // Intent-supplied categories still override the session filters joined above.
            if (filteredCategories != null && filteredCategories.size() > 0) {
                StringBuilder filterBuilder = new StringBuilder();
                for (int i = 0; i < filteredCategories.size(); i++) {
                    filterBuilder.append(URLEncoder.encode(filteredCategories.get(i)));
                    filterBuilder.append("-");
                }
                categories = filterBuilder.substring(0, filterBuilder.length() - 1);
            }

            // Only the last selected date filter is sent
            String eventDateFilter = "";
            if (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)
                for (int j = 0; j < SessionUtils.getDateFilters().size(); j++) {
                    eventDateFilter = (String) SessionUtils.getDateFilters().get(j);
                }

            // Unlike loadNextPage, the whole city is URL-encoded.
            String city = cityName;
            // Both branches store the request's category, dates and sort type in fields before
            // sending, and both pass stateView to the client.
            if (categoryFilter != null && categoryFilter.length() > 0) {
                encodedCategory = URLEncoder.encode(categoryFilter);
                eventDates = eventDateFilter;
                this.sortType = sortType;
                eventLoader.getJsonRefreshRequest("https://www.eventhub.example/api/event/eventlist?requestfrom=android&page=" + pageNumber + "&cityname=" + URLEncoder.encode(city) + "&android_login_id=" + loginId + "&sortby=" + sortType + "&category=" + URLEncoder.encode(categoryFilter) + "&eventdates=" + eventDateFilter, false, stateView, swipeRefresh);
            } else {
                encodedCategory = categories;
                eventDates = eventDateFilter;
                this.sortType = sortType;
                eventLoader.getJsonRefreshRequest("https://www.eventhub.example/api/event/eventlist?requestfrom=android&page=" + pageNumber + "&cityname=" + URLEncoder.encode(city) + "&android_login_id=" + loginId + "&sortby=" + sortType + "&category=" + categories + "&eventdates=" + eventDateFilter, false, stateView, swipeRefresh);
            }
        } else {
            // Without a connection the spinner is stopped and the network error state is shown;
            // pageNumber stays at 1.
            swipeRefresh.setRefreshing(false);
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            // Stops the pull-to-refresh spinner whichever path the response takes.
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
            // A first-page response replaces the list, and the filter menu hidden by loadEvents is
            // shown again.
            if (pageNumber == 1) {
                eventList.clear();
                filterMenu.showMenuButton(true);
            }
            final ArrayList<Event> events = new ArrayList<>();
            // optJSONArray gives null when the key is absent or not an array; that case and an
            // empty array both take the no-events branch.
            JSONArray eventListArray = response.optJSONArray("eventlist");
            if (eventListArray != null && eventListArray.length() > 0) {
                for (int i = 0; i < eventListArray.length(); i++) {
                    Event event = new Event();
                    JSONObject object = eventListArray.optJSONObject(i);
                    // optString yields an empty string for a missing key, so absent fields become
                    // "" rather than failing.
                    event.setEventId(object.optString("eventid"));
                    event.setEventName(object.optString("eventname"));
                    // Trims the image URL and escapes inner spaces: " a b.jpg" becomes
                    // "a%20b.jpg".
                    event.setEventImage(object.optString("eventimage").trim().replaceAll(" ", "%20"));
                    event.setEventVenue(object.optString("eventvenue"));
                    event.setEventType(object.optString("eventtype"));
                    event.setEventCity(object.optString("eventcity"));
                    event.setEventCountry(object.optString("eventcountry"));
                    event.setRecurringType(object.optString("recurring_type"));
                    event.setEventStartDate(object.optString("eventstartdate"));
                    event.setTimezoneName(object.optString("timezonename"));
                    event.setEventEndDate(object.optString("eventenddate"));
                    event.setMinTicketPrice(object.optString("min_ticket_price"));
                    event.setMaxTicketPrice(object.optString("max_ticket_price"));
                    event.setTicketCurrencyName(object.optString("ticketcurrencyname"));
                    event.setEventUrl(object.optString("eventurl"));
                    event.setEventCategory(object.optString("eventcategory"));
                    event.setFavRoute(object.optString("favroute"));
                    event.setButtonText(object.optString("buttontext"));
                    event.setEventMapUrl(object.optString("eventmapurl"));
                    events.add(event);
                }

                // When hasMoreEvents is false on a later page, the last row is dropped before
                // appending; notifyItemRemoved gets the index of the removed row, which is the new
                // size (11 rows: remove index 10, notify 10).
                if (!hasMoreEvents && pageNumber > 1) {
                    eventList.remove(eventList.size() - 1);
                    eventsAdapter.notifyItemRemoved(eventList.size());
                }

                // Appends the page and redraws the whole list, then marks that more pages may
                // follow.
                eventList.addAll(events);
                eventsAdapter.notifyDataSetChanged();
                stateView.setState(ViewState.CONTENT);
                hasMoreEvents = true;

                // The badge and filter menu come back only when saved category or date filters
                // exist.
                if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                    filterCountView.setVisibility(View.VISIBLE);
                    if (filterMenu.isMenuHidden()) filterMenu.showMenuButton(true);
                }
            } else {
                // An empty page means no further pages. On page 1 the empty state is shown and the
                // filter menu stays hidden unless filters exist, so the user can still loosen
                // them.
                hasMoreEvents = false;
                if (pageNumber == 1) {
                    stateView.setState(ViewState.EMPTY);

                    if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                        filterCountView.setVisibility(View.VISIBLE);
                        if (filterMenu.isMenuHidden()) filterMenu.showMenuButton(true);
                    } else filterMenu.hideMenuButton(true);
                } else {
                    // On a later page the last row is removed and the user is told there are no
                    // more events.
                    eventList.remove(eventList.size() - 1);
                    eventsAdapter.notifyItemRemoved(eventList.size());
                    AppUtils.showAndDismissSnackbar("No more events available", mainLayout, EventListAgain.this);
                    if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                        filterCountView.setVisibility(View.VISIBLE);
                        if (filterMenu.isMenuHidden()) filterMenu.showMenuButton(true);
                    }
                }
            }
        } catch (Exception e) {
            // Fallback after any exception in parsing: rechecks the array and shows the content
            // state first, then switches to empty when page 1 has no events.
            try {
                JSONArray eventListArray = response.optJSONArray("eventlist");
                swipeRefresh.setRefreshing(false);
                stateView.setState(ViewState.CONTENT);
                // If eventlist is missing, the array is null, length() throws and the inner catch
                // shows the server error state.
                if (eventListArray.length() == 0 && pageNumber == 1) {
                    stateView.setState(ViewState.EMPTY);
                    if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                        filterCountView.setVisibility(View.VISIBLE);
                        if (filterMenu.isMenuHidden()) filterMenu.showMenuButton(true);
                    } else filterMenu.hideMenuButton(true);
                } else if (eventListArray.length() == 0 && pageNumber != 1) {
                    hasMoreEvents = false;
                    eventList.remove(eventList.size() - 1);
                    eventsAdapter.notifyItemRemoved(eventList.size());
                    AppUtils.showAndDismissSnackbar("No more events available", mainLayout, EventListAgain.this);
                    if ((SessionUtils.getCategoryFilters() != null && SessionUtils.getCategoryFilters().size() > 0) || (SessionUtils.getDateFilters() != null && SessionUtils.getDateFilters().size() > 0)) {
                        filterCountView.setVisibility(View.VISIBLE);
                        if (filterMenu.isMenuHidden()) filterMenu.showMenuButton(true);
                    }
                }
            } catch (Exception ex) {
                // When even the fallback fails, the spinner stops and the server error state is
                // shown.
                ex.printStackTrace();
                swipeRefresh.setRefreshing(false);
                stateView.setState(ViewState.ERROR_SERVER);
            }
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {
    }
}
