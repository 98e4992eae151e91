/*
 * Shows a paged list of events fetched from the event-list endpoint, limited to one city, or to
 * one category passed in the launching intent, and narrowed by the categories and dates held in
 * SessionUtils. onCreate sets up the views, reads the intent extras, sets the filter badge and
 * calls reloadEvents(false). reloadEvents asks for page 1 and loadNextPage asks for the page after
 * the current one; ApiClient sends both results back through the JsonCallback methods.
 * onObjectResponse then clears or appends to the shared events list and switches the
 * MultiStateView and filter menu. onResume checks flags that other screens leave on the
 * SearchFilterState singleton, clears each flag it handles and reloads.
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
import com.renvidex.adapters.DashboardEventsAdapter;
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
 * Implements JsonCallback so each ApiClient built here with `this` reports back to
 * onObjectResponse or onError. Implements OnClickListener for the trending-location text and the
 * back-to-top card.
 */
public class EventListAgainNew extends AppCompatActivity implements JsonCallback,
        View.OnClickListener {

    private RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * This list is handed to DashboardEventsAdapter in onCreate. This class only clears it,
     * removes its last row or appends to it, and then notifies the adapter.
     */
    ArrayList<Event> events = new ArrayList<Event>();
    SwipeRefreshLayout swipeRefresh;
    private MultiStateView multiStateView;
    private ApiClient apiRequest;
    private CoordinatorLayout mainLayout;
    /**
     * Number of the last page requested, counting from 1. reloadEvents sets it to 1 and
     * loadNextPage raises it before sending. onObjectResponse clears the list only when it is 1.
     */
    private int page = 0;
    /**
     * Set true after a non-empty page, or when loadNextPage finds no connection, and set false
     * after an empty one. On a later page that returns rows, the trailing row is dropped only
     * while this is false. It is package-private, so the listener classes in this package that are
     * built with this activity can reach it.
     */
    boolean hasMorePages = false;
    /**
     * encodedCategories, sortBy and eventDates keep the category, sort and date parts of the query
     * that reloadEvents last sent.
     */
    String encodedCategories = "";
    String sortBy = "";
    String eventDates = "";
    private String location;
    private String category;
    private String[] locationParts;
    private Toolbar toolbar;
    CardView backToTop;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Count shown in the filter badge: the selected categories plus the selected dates.
     */
    private int eventCount = 0;
    FloatingActionMenu filterMenu;
    FloatingActionButton fabFirst;
    private FloatingActionButton fabSecond,
            fabThird,
            fabFourth;
    /**
     * Its text also picks the sort order, because reloadEvents matches it against "Trending
     * Events", "Upcoming Events" and "Recently Added Events".
     */
    TextView popularText;
    TextView filterCountText;
    /**
     * City sent as the cityname parameter. It is set to "India" when the screen opens for a
     * category, and replaced in onResume after a location change.
     */
    String cityName;
    private String loginCity;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this activity runs
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the left-to-right exit animation once the back navigation has been handed to the
        // superclass.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_popular:
                Intent locationIntent = new Intent(
                        EventListAgainNew.this, SearchLocation.class);
                // Marks the launch with the extra "isEventAgainNew" set to true.
                locationIntent.putExtra("isEventAgainNew", true);
                // Makes popularText the shared element of the transition, under the name
                // "location".
                ActivityOptionsCompat locationOptions = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                                EventListAgainNew.this,
                                popularText,
                                "location");
                // startActivity(Intent, Bundle) only exists from API 16, so older devices start
                // the activity without the transition bundle.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    startActivity(locationIntent, locationOptions.toBundle());
                } else {
                    startActivity(locationIntent);
                }
                overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
                break;
            // Jumps to the first row and hides the card until something shows it again.
            case R.id.back_to_top:
                recyclerView.scrollToPosition(0);
                backToTop.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.event_list_again);

            // get the Action Bar, after initializing it in Main
            // Layout
            // ++++++++++++++++++++++++++++++++++++++++++++++++++++
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            multiStateView = (MultiStateView) findViewById(R.id.msv_container);
            multiStateView.setOnTapToRetryClickListener(retryListener);

            // getExtras() must be non-null. Otherwise the exception is caught at the end of
            // onCreate and the rest of the setup is skipped. With "CityA, StateB" the split keeps
            // "CityA" as the location, but the title shows the full string.
            if (getIntent().getExtras().getString("location") != null
                    && getIntent().getExtras().getString("location").length() > 0) {
                if (getIntent().getExtras().getString("location").contains(",")) {
                    locationParts = getIntent().getExtras().getString("location")
                            .split(",");
                    location = locationParts[0];
                } else {
                    location = getIntent().getExtras().getString("location");
                }
                cityName = location;
                setTitle(getIntent().getExtras().getString("location"));
            }

            // Runs after the location block, so a category extra wins and the city becomes
            // "India". Any session categories or dates are cleared so that only this category
            // applies to the first load.
            if (getIntent().getExtras().getString("category") != null
                    && getIntent().getExtras().getString("category").length() > 0) {
                if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0)
                        || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0)) {
                    SessionUtils.clearSelectedCategories();
                    SessionUtils.clearSelectedDates();
                }
                category = getIntent().getExtras().getString("category");
                cityName = "India";
                setTitle(getIntent().getExtras().getString("category"));
            }

            recyclerView = (RecyclerView) findViewById(R.id.rv_events_list);
            mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);

            // The four filter buttons share one listener, and tapping outside closes the menu.
            filterMenu = (FloatingActionMenu) findViewById(R.id.menu_filter);
            fabFirst = (FloatingActionButton) findViewById(R.id.fab1);
            fabSecond = (FloatingActionButton) findViewById(R.id.fab2);
            fabThird = (FloatingActionButton) findViewById(R.id.fab3);
            fabFourth = (FloatingActionButton) findViewById(R.id.fab4);
            backToTop = (CardView) findViewById(R.id.back_to_top);
            filterMenu.setClosedOnTouchOutside(true);
            fabFirst.setOnClickListener(filterClickListener);
            fabSecond.setOnClickListener(filterClickListener);
            fabThird.setOnClickListener(filterClickListener);
            fabFourth.setOnClickListener(filterClickListener);
            backToTop.setOnClickListener(this);
            // Must run after filterMenu is assigned, because it animates filterMenu's icon view.
            setupMenuIconAnimation();

            popularText = (TextView) findViewById(R.id.tv_popular);
            filterCountText = (TextView) findViewById(R.id.tv_filter_no);
            swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                    R.color.colorPrimary, R.color.gplus_color_2,
                    R.color.colorPrimaryDark);

            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // The adapter receives the title as it stands now: the category or location extra set
            // above, or the activity's default title if neither was given.
            adapter = new DashboardEventsAdapter(EventListAgainNew.this,
                    events, mainLayout, getTitle().toString());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new ListScrollListener(EventListAgainNew.this));

            swipeRefresh.setOnRefreshListener(new ListRefreshListener(
                    EventListAgainNew.this));
            popularText.setText("Trending Events, ");
            popularText.append(AppUtils.primaryText(EventListAgainNew.this,
                    cityName));
            popularText.setOnClickListener(this);

            // get the number of current filters applied
            // +++++++++++++++++++++++++++++++++++++++++
            if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0)
                    || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0)) {
                if (SessionUtils.getSelectedDates() != null
                        && SessionUtils.getSelectedDates().size() > 0) {
                    eventCount = SessionUtils.getSelectedCategories().size()
                            + SessionUtils.getSelectedDates().size();
                } else {
                    eventCount = SessionUtils.getSelectedCategories().size();
                }
                filterCountText.setText(String.valueOf(eventCount));
                filterCountText.setVisibility(View.VISIBLE);
            } else {
                eventCount = 0;
                filterCountText.setText(String.valueOf(0));
                filterCountText.setVisibility(View.GONE);
            }

            // First load, shown with the full-screen loading state rather than the swipe spinner.
            reloadEvents(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        getMenuInflater().inflate(R.menu.event_list_again_menu, menu);

        // Only guests keep the login item.
        if (!SessionUtils.isGuest()) {
            menu.removeItem(R.id.login_menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Field initializer, so the retry listener exists before onCreate attaches it to the
     * MultiStateView.
     */
    private View.OnClickListener retryListener = new RetryClickListener(
            this);

    @Override
    public void onError(String error) {
        try {
            // An error text equal to the no_connection string means a network error view; any
            // other text shows the server error view.
            if (!error
                    .equalsIgnoreCase(getResources().getString(
                            R.string.no_connection))) {
                multiStateView.setState(ViewState.ERROR_SERVER);
            } else {
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Responses for this screen arrive as objects, so array results are ignored.
     */
    @Override
    public void onArrayResponse(JSONArray result) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like back, including its animation.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.search_menu:
                Intent searchIntent = new Intent(EventListAgainNew.this,
                        SearchEvents.class);
                startActivity(searchIntent);
                overridePendingTransition(R.anim.pull_in_right,
                        R.anim.push_out_left);

                return true;
            // Starts MainActivity as the root of a fresh task, clearing this activity and
            // everything above it.
            case R.id.home_menu:
                Intent mainIntent = new Intent(EventListAgainNew.this,
                        MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.pull_in_left,
                        R.anim.push_out_right);

                return true;
            case R.id.login_menu:
                Intent loginIntent = new Intent(EventListAgainNew.this,
                        IntroScreens.class);
                // Tells IntroScreens that it was opened from "search".
                loginIntent.putExtra("from", "search");
                startActivity(loginIntent);
                overridePendingTransition(R.anim.pull_in_right,
                        R.anim.push_out_left);

                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * The three checks are independent, and more than one can run on the same resume, each calling
     * reloadEvents. Each check resets its own flag so that it fires once per change coming from
     * the other screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // done booking
            // ++++++++++++
            if (SearchFilterState.getInstance().getBooked()) {
                SearchFilterState.getInstance().setBooked(false);
                if (toolbar.getMenu().findItem(R.id.login_menu) != null) {
                    toolbar.getMenu().findItem(R.id.login_menu)
                            .setVisible(false);
                }
                reloadEvents(false);
            }

            // changed location from popular search location
            // +++++++++++++++++++++++++++++++++++++++++++++
            if (SearchFilterState.getInstance().getEndDate() != null
                    && SearchFilterState.getInstance().getEndDate().length() > 0) {
                if (SessionUtils.useSelectedCity()) {
                    cityName = SearchFilterState.getInstance().getEndDate();
                    loginCity = SearchFilterState.getInstance().getEndDate();
                } else {
                    cityName = location;
                }
                // Resetting the prefix to "Trending Events, " makes the reload below sort by
                // trending again.
                popularText.setText("Trending Events, ");
                popularText.append(AppUtils.primaryText(EventListAgainNew.this,
                        cityName));
                setTitle(cityName);
                // A new city starts with the badge hidden and set to 0.
                eventCount = 0;
                filterCountText.setText(String.valueOf(0));
                filterCountText.setVisibility(View.GONE);
                SearchFilterState.getInstance().setEndDate("");
                reloadEvents(false);
            }

            // have pressed submit button in search page
            // +++++++++++++++++++++++++++++++++++++++++
            if (SearchFilterState.getInstance().getOnline()) {
                // get the number of current filters applied
                // +++++++++++++++++++++++++++++++++++++++++
                if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0)
                        || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates()
                        .size() > 0)) {
                    if (SessionUtils.getSelectedDates() != null
                            && SessionUtils.getSelectedDates().size() > 0) {
                        eventCount = SessionUtils.getSelectedCategories().size()
                                + SessionUtils.getSelectedDates().size();
                    } else {
                        eventCount = SessionUtils.getSelectedCategories().size();
                    }
                    filterCountText.setText(String.valueOf(eventCount));
                    // The badge is shown only while the menu button is visible. reloadEvents hides
                    // it again, and onObjectResponse brings it back once results arrive.
                    if (!filterMenu.isMenuButtonHidden()) {
                        filterCountText.setVisibility(View.VISIBLE);
                    }
                } else {
                    eventCount = 0;
                    filterCountText.setText(String.valueOf(0));
                    filterCountText.setVisibility(View.GONE);
                }

                // The flag is cleared before reloading so that a second resume does not fetch
                // again.
                SearchFilterState.getInstance().setOnline(false);
                reloadEvents(false);
            }
            ((DashboardEventsAdapter) adapter)
                    .setOnItemClickListener(new EventListItemClickListener(
                            EventListAgainNew.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Enables the up arrow whenever an action bar has been set from the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * One listener object handles all four filter buttons.
     */
    private View.OnClickListener filterClickListener = new EventListFilterClickListener(
            this);

    private void setupMenuIconAnimation() {
        // Set up the AnimatorSet to run the animations for the main filter
        // menu
        // "button" to shrink and grow, switching out the icons partway
        // through.
        AnimatorSet set = new AnimatorSet();
        // The icon shrinks to 20% in 50 ms, then grows back from 20% to full size in 150 ms.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(
                filterMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(
                filterMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(
                filterMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(
                filterMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);
        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The listener sits on the grow step, which starts only after the shrink has finished.
        scaleInX.addListener(new FilterAnimationListener(this));

        set.play(scaleOutX).with(scaleOutY);
        // The grow pair is chained after scaleOutX. Both shrink animators have the same duration,
        // so they end together.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // An overshoot tension of 2 lets the scale pass 1.0 briefly before it settles.
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu runs this set each time its icon is toggled.
        filterMenu.setIconToggleAnimatorSet(set);
    }

    /**
     * Unlike reloadEvents, the sort order comes from the caller. The page number advances only
     * when a connection is available. A new ApiClient is created for each call.
     */
    final void loadNextPage(String sortType) {
        try {
            String eventDate = "";
            String categories = "";

            // Stops the swipe spinner so it does not run alongside a next-page load.
            swipeRefresh.setRefreshing(false);
            apiRequest = new ApiClient(EventListAgainNew.this, this,
                    mainLayout);
            if (AppUtils.checkInternetConnection(EventListAgainNew.this, true,
                    mainLayout)) {
                page = page + 1;
                // A load-more runnable is posted only when the list already has rows, so it runs
                // after the current layout pass.
                if (events != null && events.size() > 0) {
                    recyclerView.post(new EventListLoadMoreRunnable(this));
                }

                String android_login_id = "";

                if (!SessionUtils.isGuest()) {
                    android_login_id = SessionUtils.getAndroidLoginId();
                }

                // Each selected category is URL-encoded and the results are joined with "-", then
                // the trailing "-" is cut off. For example, "Music" and "Food & Drink" become
                // "Music-Food+%26+Drink".
                if (SessionUtils.getSelectedCategories() != null
                        && SessionUtils.getSelectedCategories().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < SessionUtils.getSelectedCategories().size(); i++) {
                        stringBuilder.append(URLEncoder.encode((String) SessionUtils
                                .getSelectedCategories().get(i)));
                        stringBuilder.append("-");
                    }
                    categories = stringBuilder.substring(0,
                            stringBuilder.length() - 1);
                }

                if (SessionUtils.getSelectedDates() != null
                        && SessionUtils.getSelectedDates().size() > 0) {
                    // Each pass overwrites eventDate, so only the last selected date is sent. For
                    // ["d1","d2"] the value is "d2".
                    for (int i = 0; i < SessionUtils.getSelectedDates().size(); i++) {
                        eventDate = (String) SessionUtils.getSelectedDates().get(i);
                    }
                }
                // Spaces in the city become hyphens, so "New Delhi" is sent as "New-Delhi".
                String location = cityName;
                if (location != null) {
                    if (location != null && location.trim().contains(" ")) {
                        location = location.trim().replace(" ", "-");
                    }
                }

                // With an intent category, that single category is sent and multiStateView is
                // passed to the request. Otherwise the session categories are sent and null is
                // passed in that position.
                if (category != null && category.length() > 0) {
                    apiRequest.getJsonRefreshRequest("https://www.portal.example/api/event/eventlist"
                            + "?requestfrom=android"
                            + "&page="
                            + page
                            + "&cityname="
                            + location.trim()
                            + "&android_login_id="
                            + android_login_id
                            + "&sortby=" + sortType
                            + "&category=" + URLEncoder.encode(category)
                            + "&eventdates=" + eventDate, false,
                            multiStateView, swipeRefresh);
                } else {
                    apiRequest.getJsonRefreshRequest("https://www.portal.example/api/event/eventlist"
                            + "?requestfrom=android"
                            + "&page="
                            + page
                            + "&cityname="
                            + location.trim()
                            + "&android_login_id="
                            + android_login_id
                            + "&sortby=" + sortType
                            + "&category="
                            + categories
                            + "&eventdates=" + eventDate, false, null,
                            swipeRefresh);
                }

            } else {
                // Without a connection the page number stays unchanged and this is set true.
                hasMorePages = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isRefresh false shows the full loading state and stops the swipe spinner. isRefresh true
     * leaves the swipe spinner running. The filter menu and badge stay hidden until
     * onObjectResponse restores them.
     */
    void reloadEvents(boolean isRefresh) {
        try {
            String android_login_id = "";
            String eventDate = "";
            String categories;
            categories = "";

            String sortType = "";

            // Page 1 makes onObjectResponse replace the list instead of appending to it.
            page = 1;
            apiRequest = new ApiClient(EventListAgainNew.this, this,
                    mainLayout);

            if (AppUtils.checkInternetConnection(EventListAgainNew.this, true,
                    mainLayout)) {
                if (!isRefresh) {
                    multiStateView.setState(ViewState.LOADING);
                    swipeRefresh.setRefreshing(false);
                }
                filterMenu.hideMenuButton(true);
                filterCountText.setVisibility(View.GONE);
                // The sort order is read from popularText. If none of the three phrases matches,
                // sortby is sent empty.
                if (popularText.getText().toString()
                        .contains("Trending Events")) {
                    sortType = "trending";
                } else if (popularText.getText().toString()
                        .contains("Upcoming Events")) {
                    sortType = "upcoming";
                } else if (popularText.getText().toString()
                        .contains("Recently Added Events")) {
                    sortType = "recently-added";
                }

                if (!SessionUtils.isGuest()) {
                    android_login_id = SessionUtils.getAndroidLoginId();
                }

                // Session categories override the intent category. The category is cleared and the
                // title reverts to cityName, so every later reload uses the session filters.
                // cityName stays "India" if the screen was opened for a category.
                if (SessionUtils.getSelectedCategories() != null
                        && SessionUtils.getSelectedCategories().size() > 0) {
                    if (category != null && category.length() > 0) {
                        category = "";
                        setTitle(cityName);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < SessionUtils.getSelectedCategories().size(); i++) {
                        stringBuilder.append(URLEncoder.encode((String) SessionUtils
                                .getSelectedCategories().get(i)));
                        stringBuilder.append("-");
                    }
                    categories = stringBuilder.substring(0,
                            stringBuilder.length() - 1);
                }

                // As in loadNextPage, only the last selected date is kept.
                if (SessionUtils.getSelectedDates() != null
                        && SessionUtils.getSelectedDates().size() > 0) {
                    for (int i = 0; i < SessionUtils.getSelectedDates().size(); i++) {
                        eventDate = (String) SessionUtils.getSelectedDates().get(i);
                    }
                }

                String location = cityName;
                if (location != null) {
                    if (location.trim().contains(" ")) {
                        location = location.trim().replace(" ", "-");
                    }
                }
                // The query parts are saved in fields before each request.
                if (category != null && category.length() > 0) {
                    encodedCategories = URLEncoder.encode(category);
                    eventDates = eventDate;
                    sortBy = sortType;
                    apiRequest.getJsonRefreshRequest("https://www.portal.example/api/event/eventlist"
                            + "?requestfrom=android"
                            + "&page="
                            + page
                            + "&cityname="
                            + location.trim()
                            + "&android_login_id="
                            + android_login_id
                            + "&sortby="
                            + sortType
                            + "&category="
                            + URLEncoder.encode(category)
                            + "&eventdates=" + eventDate, false,
                            multiStateView, swipeRefresh);
                } else {
                    encodedCategories = categories;
                    eventDates = eventDate;
                    sortBy = sortType;
                    apiRequest.getJsonRefreshRequest("https://www.portal.example/api/event/eventlist"
                            + "?requestfrom=android"
                            + "&page="
                            + page
                            + "&cityname="
                            + location.trim()
                            + "&android_login_id="
                            + android_login_id
                            + "&sortby="
                            + sortType
                            + "&category="
                            + categories
                            + "&eventdates=" + eventDate, false,
                            multiStateView, swipeRefresh);
                }

            } else {
                // Offline: stops the spinner and shows the network error view instead of sending a
                // request.
                swipeRefresh.setRefreshing(false);
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onObjectResponse(JSONObject object) {
        try {
            // Any swipe spinner is stopped first, whichever path follows.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // Page 1 replaces the list, so old rows are dropped and the filter menu is shown
            // again.
            if (page == 1) {
                events.clear();
                filterMenu.showMenuButton(true);
            }
            ArrayList<Event> event = new ArrayList<Event>();

            // A missing "eventlist" gives null, which is handled the same as an empty page.
            JSONArray eventsArray = object.optJSONArray("eventlist");

            if (eventsArray != null && eventsArray.length() > 0) {
                for (int i = 0; i < eventsArray.length(); i++) {
                    Event eventObj = new Event();
                    // optString yields "" for missing keys, so absent fields become empty strings
                    // rather than errors.
                    JSONObject obj = eventsArray.optJSONObject(i);
                    eventObj.setEventId(obj.optString("eventid"));
                    eventObj.setEventName(obj.optString("eventname"));
                    // The image path is trimmed and spaces become %20, so "img/a b.jpg" becomes
                    // "img/a%20b.jpg".
                    eventObj.setEventImage(obj.optString("eventimage").trim().replaceAll(" ", "%20"));
                    eventObj.setEventVenue(obj.optString("eventvenue"));
                    eventObj.setEventType(obj.optString("eventtype"));
                    eventObj.setEventCity(obj.optString("eventcity"));
                    eventObj.setEventCountry(obj.optString("eventcountry"));
                    eventObj.setRecurringType(obj.optString("recurring_type"));
                    eventObj.setEventStartDate(obj.optString("eventstartdate"));
                    eventObj.setTimezoneName(obj.optString("timezonename"));
                    eventObj.setEventEndDate(obj.optString("eventenddate"));
                    eventObj.setTicketCurrencyName(obj
                            .optString("ticketcurrencyname"));
                    eventObj.setMinTicketPrice(obj.optString("min_ticket_price"));
                    eventObj.setMaxTicketPrice(obj.optString("max_ticket_price"));
                    eventObj.setEventUrl(obj.optString("eventurl"));
                    eventObj.setEventCategory(obj.optString("eventcategory"));
                    eventObj.setFavRoute(obj.optString("favroute"));
                    eventObj.setButtonText(obj.optString("buttontext"));
                    eventObj.setEventMapUrl(obj.optString("eventmapurl"));

                    event.add(eventObj);
                }

                // After the remove, events.size() equals the removed row's old index. For example,
                // with 11 rows the row at index 10 is removed, the size becomes 10, and
                // notifyItemRemoved(10) is called.
                if (!hasMorePages && page > 1) {
                    events.remove(events.size() - 1);
                    adapter.notifyItemRemoved(events.size());
                }
                events.addAll(event);
                adapter.notifyDataSetChanged();

                multiStateView.setState(ViewState.CONTENT);
                // A page with rows lets later pages be requested.
                hasMorePages = true;

                // With filters active, the badge and filter button come back after the hiding done
                // in reloadEvents.
                if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0)
                        || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates()
                        .size() > 0)) {
                    filterCountText.setVisibility(View.VISIBLE);
                    // bring the filter button back if it is hidden
                    // ++++++++++++++++++++++++++++++++++++++++++++++++
                    if (filterMenu.isMenuButtonHidden()) {
                        filterMenu.showMenuButton(true);
                    }
                }
            } else {
                // An empty page stops further paging. The page number stays at the page just
                // requested.
                hasMorePages = false;

                if (page == 1) {
                    // An empty first page shows the empty view. The filter button stays only when
                    // filters are active, so they can be changed.
                    multiStateView.setState(ViewState.EMPTY);

                    if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0)
                            || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates()
                            .size() > 0)) {
                        filterCountText.setVisibility(View.VISIBLE);
                        // bring the filter button back if it is hidden
                        // ++++++++++++++++++++++++++++++++++++++++++++++++
                        if (filterMenu.isMenuButtonHidden()) {
                            filterMenu.showMenuButton(true);
                        }
                    } else {
                        filterMenu.hideMenuButton(true);
                    }


                } else {
                    // An empty later page drops the last row, using the same index logic as above,
                    // and reports that no more events are available.
                    events.remove(events.size() - 1);
                    adapter.notifyItemRemoved(events.size());
                    AppUtils.showAndDismissSnackbar("No more events available", mainLayout,
                            this);
                    if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0)
                            || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates()
                            .size() > 0)) {
                        filterCountText.setVisibility(View.VISIBLE);
                        // bring the filter button back if it is hidden
                        // ++++++++++++++++++++++++++++++++++++++++++++++++
                        if (filterMenu.isMenuButtonHidden()) {
                            filterMenu.showMenuButton(true);
                        }
                    }
                }
            }
        } catch (Exception e1) {
            // Fallback for an exception thrown while handling the response. If "eventlist" is
            // missing, length() throws and the inner catch shows the server error view.
            try {
                JSONArray eventsArray = object.optJSONArray("eventlist");
                swipeRefresh.setRefreshing(false);
                // The view is set to content first. The empty view replaces it only when the first
                // page has no rows.
                multiStateView.setState(ViewState.CONTENT);

                if (eventsArray.length() == 0 && page == 1) {
                    multiStateView.setState(ViewState.EMPTY);
                    if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0)
                            || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates()
                            .size() > 0)) {
                        filterCountText.setVisibility(View.VISIBLE);
                        // bring the filter button back if it is hidden
                        // ++++++++++++++++++++++++++++++++++++++++++++++++
                        if (filterMenu.isMenuButtonHidden()) {
                            filterMenu.showMenuButton(true);
                        }
                    } else {
                        filterMenu.hideMenuButton(true);
                    }


                } else if (eventsArray.length() == 0 && page != 1) {
                    // An empty later page on this path behaves as in the main path: paging stops,
                    // the last row is dropped and the snackbar is shown.
                    hasMorePages = false;
                    events.remove(events.size() - 1);
                    adapter.notifyItemRemoved(events.size());
                    AppUtils.showAndDismissSnackbar("No more events available", mainLayout,
                            this);
                    if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0)
                            || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates()
                            .size() > 0)) {
                        filterCountText.setVisibility(View.VISIBLE);
                        // bring the filter button back if it is hidden
                        // ++++++++++++++++++++++++++++++++++++++++++++++++
                        if (filterMenu.isMenuButtonHidden()) {
                            filterMenu.showMenuButton(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // When the fallback also fails, the spinner is stopped and the server error view
                // is shown.
                swipeRefresh.setRefreshing(false);
                multiStateView.setState(ViewState.ERROR_SERVER);
            }

        }
    }
}
