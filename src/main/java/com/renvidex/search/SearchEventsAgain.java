/*
 * Shows a paged list of events from an events API for a search keyword, a location and an optional
 * offers value. When a search has run past its last page, it falls back to listing events for a
 * wider location. Every request is built from the session's selected categories and dates plus the
 * current sort, sent through ApiClient, and answered in onObjectResponse. That method parses the
 * JSON into one of two lists, chosen by searchMode, which each loader sets just before its
 * request. Scrolling to the last row asks for the next page, while pull-to-refresh, tap-to-retry
 * and onResume (after a filter screen) start again at page one; pageNumber, hasMoreEvents and
 * inMoreEventsMode are shared by the loaders, the scroll listener and the response handler.
 */
package com.renvidex.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.SearchEventsAdapter;
import com.renvidex.model.Event;
import com.renvidex.model.EventSummary;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.ViewState;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own JsonCallback, so each ApiClient built here with "this, this" delivers
 * its replies to onObjectResponse. It is also the click listener for the back-to-top card.
 */
public class SearchEventsAgain extends AppCompatActivity implements JsonCallback, View.OnClickListener {

    /**
     * Root layout handed to ApiClient, to the connectivity checks and to snackbars as their
     * anchor.
     */
    private CoordinatorLayout mainLayout;

    SwipeRefreshLayout refreshLayout;
    private RecyclerView eventsList;
    private com.renvidex.views.multiStateView.MultiStateView stateView;
    /**
     * Replaced by a new SearchEventsAdapter when a first page switches between the searched list
     * and the more-events list. It is therefore read from this field on each use rather than held
     * elsewhere.
     */
    private RecyclerView.Adapter eventsAdapter;
    LinearLayoutManager layoutManager;
    String searchQuery;
    String location;
    /**
     * sortBy is set to "trending" in onCreate and goes into every request URL. categoryFilter,
     * eventDates and previousSortBy record what the most recent first-page load sent.
     */
    String sortBy = "", categoryFilter = "", previousSortBy = "", eventDates = "", offers;

    /**
     * Scratch values that the scroll listener refreshes from the layout manager on each scroll
     * event.
     */
    int totalCount, lastCount, maxCount;

    /**
     * One-based page number sent as page=. First-page loaders reset it to 1, loadNextPage adds one
     * only when a connection is available, and the response handler clears its list when it is 1.
     */
    private int pageNumber = 0;
    /**
     * Number of selected categories plus dates shown in the badge, recomputed in onResume.
     */
    private int filterCount = 0;
    com.renvidex.views.floatingAction.FloatingActionMenu filterMenu;
    com.renvidex.views.floatingAction.FloatingActionButton firstFilterFab;
    private com.renvidex.views.floatingAction.FloatingActionButton secondFilterFab, thirdFilterFab, fourthFilterFab;
    TextView filterCountView;

    /**
     * Set by each loader immediately before its request and read by onObjectResponse to choose the
     * parser, so it names the kind of reply expected next. It stays null until a loader has run.
     */
    private SearchMode searchMode;
    /**
     * Backing list of the searched adapter, filled from "eventlist" replies and indexed with
     * position - 1 when a row is tapped.
     */
    ArrayList<Event> searchedEvents = new ArrayList<Event>();
    /**
     * Backing list of the more-events adapter, also handed whole to the event pager on a tap.
     */
    ArrayList<EventSummary> moreEvents = new ArrayList<EventSummary>();
    /**
     * Gates scroll paging; any non-empty page sets it, and each paging request and the last page
     * clear it.
     */
    boolean hasMoreEvents = false;
    /**
     * Reflects the last parsed reply: true after a MORE_EVENTS reply, false after a SEARCHED one.
     * loadNextPage and both refresh paths use it to choose which request to send.
     */
    boolean inMoreEventsMode = false;
    /**
     * Shown while a scroll step moves down by more than 10 pixels and hidden on any other step;
     * tapping it jumps to the top.
     */
    CardView backToTopCard;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated by this activity pass through
        // its inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the reversing slide applies to the transition that the back press
        // starts.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_to_top_card_view:
                // The card is hidden here directly. The scroll listener shows it again only when a
                // later scroll step moves down by more than 10 pixels.
                eventsList.scrollToPosition(0);
                backToTopCard.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Selects the parser in onObjectResponse: SEARCHED fills searchedEvents with Event objects,
     * and MORE_EVENTS fills moreEvents with EventSummary objects.
     */
    enum SearchMode {
        SEARCHED, MORE_EVENTS
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_events_list_again_layout);
        // An exception anywhere in this setup is printed, and the steps after it are not run.
        try {
            // setStatusBarColor exists from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
            // window paint the bar in that colour.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            }


            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);
            stateView = (com.renvidex.views.multiStateView.MultiStateView) findViewById(R.id.msv_container);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
            refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                    R.color.gplus_color_2, R.color.colorPrimaryDark);
            // Tap-to-retry reuses the refresh behaviour in firstFilterClickListener. That field
            // already exists here because field initializers run when the activity object is
            // constructed, before onCreate.
            stateView.setOnTapToRetryClickListener(firstFilterClickListener);

            filterMenu = (com.renvidex.views.floatingAction.FloatingActionMenu) findViewById(R.id.menu_filter);
            firstFilterFab = (com.renvidex.views.floatingAction.FloatingActionButton) findViewById(R.id.fab1);
            secondFilterFab = (com.renvidex.views.floatingAction.FloatingActionButton) findViewById(R.id.fab2);
            thirdFilterFab = (com.renvidex.views.floatingAction.FloatingActionButton) findViewById(R.id.fab3);
            fourthFilterFab = (com.renvidex.views.floatingAction.FloatingActionButton) findViewById(R.id.fab4);

            filterCountView = (TextView) findViewById(R.id.tv_filter_no);

            backToTopCard = (CardView) findViewById(R.id.back_to_top_card_view);

            // All four filter buttons share one listener, which branches on the view id.
            firstFilterFab.setOnClickListener(filterClickListener);
            secondFilterFab.setOnClickListener(filterClickListener);
            thirdFilterFab.setOnClickListener(filterClickListener);
            fourthFilterFab.setOnClickListener(filterClickListener);

            backToTopCard.setOnClickListener(this);

            // Installed once here; the menu plays this animation each time its icon toggles.
            setupFilterMenuAnimation();
            filterMenu.setClosedOnTouchOutside(true);

            // searchQuery and offers fall back to "" when their extra is missing or empty, so they
            // can be concatenated into URLs. location keeps null in that case instead.
            if (getIntent().getExtras().getString("searched") != null && getIntent().getExtras().getString("searched").length() > 0) {
                searchQuery = getIntent().getExtras().getString("searched");
            } else {
                searchQuery = "";
            }

            if (getIntent().getExtras().getString("offers") != null && getIntent().getExtras().getString("offers").length() > 0) {
                offers = getIntent().getExtras().getString("offers");
            } else {
                offers = "";
            }

            if (getIntent().getExtras().getString("location") != null && getIntent().getExtras().getString("location").length() > 0) {
                location = getIntent().getExtras().getString("location");
            }

            if (location != null && location.length() > 0) {
                // A location containing "--" is shown with its two parts reversed, e.g. "A--B"
                // becomes the title "B, A".
                if (location.contains("--")) {
                    String[] splitLocation = location.split("--");
                    getSupportActionBar().setTitle(splitLocation[1] + ", " + splitLocation[0]);
                } else {
                    getSupportActionBar().setTitle(location);
                }
            } else {
                // Every branch sets a title, because the adapter below reads it through
                // getTitle().toString().
                getSupportActionBar().setTitle("");
            }

            // The default sort goes into every request URL and is mirrored into the shared
            // SearchFilterState.
            sortBy = "trending";// default filter
            SearchFilterState.getInstance().setSortType(sortBy);


            eventsList = (RecyclerView) findViewById(R.id.rv_searched_events);
            layoutManager = new LinearLayoutManager(this);
            eventsList.setLayoutManager(layoutManager);
            // The adapter is given the searchedEvents list object itself. Replies add to that same
            // list and then notify, so the list reference is never reassigned.
            eventsAdapter = new SearchEventsAdapter(SearchEventsAgain.this, searchedEvents, mainLayout, getSupportActionBar().getTitle().toString(), sortBy);
            eventsList.setAdapter(eventsAdapter);

            eventsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy is the vertical change of this scroll step: more than 10 pixels down
                    // shows the back-to-top card, and any smaller or upward step hides it.
                    if (dy > 10) {
                        backToTopCard.setVisibility(View.VISIBLE);
                    } else {
                        backToTopCard.setVisibility(View.GONE);
                    }
                    // A downward step hides the filter menu, closing it first without animation.
                    // Any other step brings the menu back.
                    if (dy > 0) {
                        if (filterMenu != null) {
                            if (filterMenu.isOpened()) {
                                filterMenu.close(false);
                            }
                            filterMenu.setVisibility(View.GONE);
                        }

                    } else {
                        if (filterMenu != null) {
                            filterMenu.setVisibility(View.VISIBLE);
                        }

                    }
                    // Paging starts when the last row is visible, e.g. with 20 rows lastCount 19
                    // equals 20 - 1. hasMoreEvents is cleared first so that further scroll events
                    // before the reply cannot start a second request.
                    totalCount = layoutManager.getItemCount();
                    lastCount = layoutManager.findLastVisibleItemPosition();

                    if (hasMoreEvents && lastCount == totalCount - 1 && totalCount > 0) {
                        hasMoreEvents = false;
                        // Both modes call the same loader. loadNextPage chooses its request by
                        // inMoreEventsMode, not by searchMode.
                        if (searchMode == SearchMode.SEARCHED) {
                            loadNextPage(searchQuery, location, offers);
                        } else if (searchMode == SearchMode.MORE_EVENTS) {
                            loadNextPage(searchQuery, location, offers);
                        }
                    }
                }

            });
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pending free-only flag is dropped, then page one is reloaded. In
                    // more-events mode, offers is passed as "", so the keyword request is sent
                    // instead of the offers request.
                    if (SearchFilterState.getInstance().getFreeOnly()) {
                        SearchFilterState.getInstance().setFreeOnly(false);
                    }
                    if (!inMoreEventsMode) {
                        loadFirstPage(searchQuery, location, offers);
                    } else {
                        // loadFirstPage sets searchMode to SEARCHED, so this reply is parsed as
                        // searched events. The remembered more-events state then makes
                        // onObjectResponse build a fresh adapter over searchedEvents.
                        loadFirstPage(searchQuery, location, "");
                    }
                }
            });

            loadFirstPage(searchQuery, location, offers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retry action for the state view; it behaves exactly like the pull-to-refresh handler.
     */
    private View.OnClickListener firstFilterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SearchFilterState.getInstance().getFreeOnly()) {
                SearchFilterState.getInstance().setFreeOnly(false);
            }
            if (!inMoreEventsMode) {
                loadFirstPage(searchQuery, location, offers);
            } else {
                loadFirstPage(searchQuery, location, "");
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_menu:
                // NEW_TASK together with CLEAR_TASK removes this activity and every other activity
                // in the task, leaving MainActivity as the root of a fresh task.
                Intent homeIntent = new Intent(this, MainActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each filter tap closes the menu and hides the badge. onResume shows the badge again
            // if any filters remain selected.
            filterMenu.close(true);
            filterCountView.setVisibility(View.GONE);
            // isAdult holds SessionUtils.isGuestUser(), and only the fab3 branch reads it.
            boolean isAdult = SessionUtils.isGuestUser();
            switch (view.getId()) {
                case R.id.fab1: {
                    Intent categoryIntent = new Intent(SearchEventsAgain.this, com.renvidex.home.MoreFilters.class);
                    // Every branch sets the online flag. On return, onResume reads and resets that
                    // flag, recounts the filters and reloads page one.
                    SearchFilterState.getInstance().setOnline(true);
                    startActivity(categoryIntent);
                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    break;
                }
                case R.id.fab2: {
                    Intent intent = new Intent(SearchEventsAgain.this, com.renvidex.home.MoreFilters.class);
                    // Unlike fab1, this branch passes the current search text and location to the
                    // filter screen.
                    intent.putExtra("searched", searchQuery);
                    intent.putExtra("location", location);
                    SearchFilterState.getInstance().setOnline(true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    break;
                }
                case R.id.fab3: {
                    SearchFilterState.getInstance().setOnline(true);
                    // When isAdult is true, the adult-content confirmation opens; otherwise the
                    // intro screens open. Each is given an extra naming the screen it was opened
                    // from.
                    if (isAdult) {
                        Intent intent1 = new Intent(SearchEventsAgain.this, com.renvidex.search.AdultContentConfirmDialog.class);
                        intent1.putExtra("previousActivity", "SearchEvents");
                        startActivity(intent1);
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    } else {
                        Intent i = new Intent(SearchEventsAgain.this, com.renvidex.IntroScreens.class);
                        i.putExtra("previousIntent", "searchOfferActivityIntent");
                        startActivity(i);
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    }
                    break;
                }
                case R.id.fab4: {
                    // Opens the Filters screen with the "sortIntent" extra, using the same
                    // slide-in transition as the other buttons.
                    Intent sortIntent = new Intent(SearchEventsAgain.this, com.renvidex.home.Filters.class);
                    sortIntent.putExtra("sortIntent", "sortIntent");
                    SearchFilterState.getInstance().setOnline(true);
                    startActivity(sortIntent);
                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    break;
                }
            }
        }
    };

    private void setupFilterMenuAnimation() {
        try {
            // Builds the icon toggle animation. The icon shrinks to 20% in 50 ms, then grows back
            // from 20% over 150 ms with an overshoot.
            AnimatorSet set = new AnimatorSet();

            ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
            ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

            ObjectAnimator scaleInX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
            ObjectAnimator scaleInY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

            scaleOutX.setDuration(50);
            scaleOutY.setDuration(50);

            scaleInX.setDuration(150);
            scaleInY.setDuration(150);

            // The tune drawable is set when the growth starts, so the icon swap happens while the
            // icon is at its smallest.
            scaleInX.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    filterMenu.getMenuIconView().setImageResource(R.drawable.ic_tune_white_24dp);
                }
            });

            // play().with() runs the X and Y scales together, and after(scaleOutX) starts the
            // growth once the shrink ends. The OvershootInterpolator with tension 2 is set on the
            // whole set, so it applies to all four animators.
            set.play(scaleOutX).with(scaleOutY);
            set.play(scaleInX).with(scaleInY).after(scaleOutX);
            set.setInterpolator(new OvershootInterpolator(2));

            filterMenu.setIconToggleAnimatorSet(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method to load first page of event
     */
    final void loadFirstPage(String searchQuery, String location, String offers) {
        try {
            // Page one restarts paging. The pull spinner is stopped here, and refreshLayout and
            // stateView are handed to ApiClient with the request.
            pageNumber = 1;
            refreshLayout.setRefreshing(false);
            ApiClient api = new ApiClient(this, this, mainLayout);
            // Without a connection, the state view shows the network error and no request is made.
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                stateView.setState(ViewState.LOADING);
                // Set before the request, so the reply is parsed as searched events whichever mode
                // was active before.
                searchMode = SearchMode.SEARCHED;
                String sessionId = "", categoryFilterUrl = "", eventDate = "";
                boolean isAdult = SessionUtils.isGuestUser();
                // The login id is sent only when isAdult (SessionUtils.isGuestUser()) is false;
                // otherwise android_login_id goes out empty.
                if (!isAdult) {
                    sessionId = SessionUtils.getLoginId();
                }
                // Categories are URL-encoded one by one and joined with "-", and substring cuts
                // the trailing dash. For example, ["Music", "Arts & Crafts"] gives
                // "Music-Arts+%26+Crafts"; a null or empty selection sends an empty category=.
                if (SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) {
                    StringBuilder joinCategoryBuilder = new StringBuilder();
                    for (int i = 0; i < SessionUtils.getSelectedCategories().size(); i++) {
                        joinCategoryBuilder.append(URLEncoder.encode(SessionUtils.getSelectedCategories().get(i)));
                        joinCategoryBuilder.append("-");
                    }
                    categoryFilterUrl = joinCategoryBuilder.substring(0, joinCategoryBuilder.length() - 1);
                }
                // Each pass overwrites eventDate, so the request carries only the last entry of
                // the selected dates.
                if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                    for (int i = 0; i < SessionUtils.getSelectedDates().size(); i++) {
                        eventDate = SessionUtils.getSelectedDates().get(i);
                    }
                }

                // The query is URL-encoded with spaces as %20, e.g. "rock band" becomes "rock%20band".
                // This changes the parameter, not the field.
                if (searchQuery != null && searchQuery.length() > 0) {
                    searchQuery = URLEncoder.encode(searchQuery).replace("+", "%20");
                }
                // A location containing a space is trimmed and its spaces become dashes, e.g. "
                // Alpha Beta " becomes "Alpha-Beta". A location without a space is sent untrimmed.
                if (location.trim().contains(" ")) {
                    location = location.trim().replace(" ", "-");
                }

                // These fields record the filters that this first page was requested with.
                categoryFilter = categoryFilterUrl;
                eventDates = eventDate;
                previousSortBy = sortBy;
                // The offers request sends the location as cityname and sends no keyword. The
                // other request sends the location as countryName together with the encoded
                // keyword.
                if (offers != null && !offers.isEmpty() && offers.length() > 0) {
                    api.getJsonRefreshRequest("https://www.events-api.example/api/event/eventlist?" +
                            "requestfrom=android&page=" + pageNumber + "&offers=" + offers + "&cityname=" + location + "&android_login_id=" + sessionId + "&sortby=" + sortBy + "&category=" +
                            categoryFilterUrl + "&eventdates=" + eventDate, false, stateView, refreshLayout);
                } else {
                    api.getJsonRefreshRequest("https://www.events-api.example/api/event/eventlist?" +
                            "requestfrom=android&page=" + pageNumber + "&android_login_id=" + sessionId + "&countryName=" + location + "&keyword=" + searchQuery + "&sortby=" + sortBy + "&category=" +
                            categoryFilterUrl + "&eventdates=" + eventDate, false, stateView, refreshLayout);
                }

            } else {
                stateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method to load next page of event
     */
    final void loadNextPage(String searchQuery, String location, String offers) {
        try {
            // No LOADING state is set here, so the rows already shown stay on screen while the
            // next page loads.
            refreshLayout.setRefreshing(false);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                // pageNumber is incremented only when online, e.g. after page 3 a scroll to the
                // end sends page=4.
                pageNumber = pageNumber + 1;
                // inMoreEventsMode, set by the last reply, picks the request. More-events pages
                // send an empty keyword and no offers, and pass null instead of stateView.
                if (inMoreEventsMode) {
                    String sessionId = "", categoryFilterUrl = "", eventDate = "";

                    boolean isAdult = SessionUtils.isGuestUser();
                    if (!isAdult) {
                        sessionId = SessionUtils.getLoginId();
                    }
                    if (SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) {
                        StringBuilder joinCategoryBuilder = new StringBuilder();
                        for (int i = 0; i < SessionUtils.getSelectedCategories().size(); i++) {
                            joinCategoryBuilder.append(URLEncoder.encode(SessionUtils.getSelectedCategories().get(i)));
                            joinCategoryBuilder.append("-");
                        }
                        categoryFilterUrl = joinCategoryBuilder.substring(0, joinCategoryBuilder.length() - 1);
                    }
                    if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                        for (int i = 0; i < SessionUtils.getSelectedDates().size(); i++) {
                            eventDate = SessionUtils.getSelectedDates().get(i);
                        }
                    }

                    if (location.trim().contains(" ")) {
                        location = location.trim().replace(" ", "-");
                    }

                    // searchMode is kept at MORE_EVENTS, so the reply appends to moreEvents rather
                    // than to searchedEvents.
                    searchMode = SearchMode.MORE_EVENTS;
                    ApiClient apiClient = new ApiClient(this, this, mainLayout);
                    apiClient.getJsonRefreshRequest("https://www.events-api.example/api/event/eventlist?" +
                            "requestfrom=android&page=" + pageNumber + "&android_login_id=" + sessionId + "&countryName=" +
                            location.trim() + "&keyword=&sortby=" + sortBy + "&category=" + categoryFilterUrl + "&eventdates=" + eventDate, false, null, refreshLayout);
                } else {
                    // Builds the session id, categories and last selected date in the same way as
                    // loadFirstPage.
                    String sessionId = "", categoryFilterUrl = "", eventDate = "";

                    boolean isAdult = SessionUtils.isGuestUser();
                    if (!isAdult) {
                        sessionId = SessionUtils.getLoginId();
                    }
                    if (SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) {
                        StringBuilder joinCategoryBuilder = new StringBuilder();
                        for (int i = 0; i < SessionUtils.getSelectedCategories().size(); i++) {
                            joinCategoryBuilder.append(URLEncoder.encode(SessionUtils.getSelectedCategories().get(i)));
                            joinCategoryBuilder.append("-");
                        }
                        categoryFilterUrl = joinCategoryBuilder.substring(0, joinCategoryBuilder.length() - 1);
                    }
                    if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                        for (int i = 0; i < SessionUtils.getSelectedDates().size(); i++) {
                            eventDate = SessionUtils.getSelectedDates().get(i);
                        }
                    }

                    // The keyword is encoded as in loadFirstPage, with "+" turned back into %20.
                    if (searchQuery != null && searchQuery.length() > 0) {
                        searchQuery = URLEncoder.encode(searchQuery).replace("+", "%20");
                    }

                    // Both queries below send the dashed form of the location, e.g. "Alpha Beta"
                    // becomes "Alpha-Beta".
                    String countryLocation = location.trim().contains(" ") ? location.trim().replace(" ", "-") : location;

                    ApiClient api = new ApiClient(this, this, mainLayout);
                    // The reply is parsed as searched events; only a page-one reply clears the
                    // list.
                    searchMode = SearchMode.SEARCHED;
                    // Only the offers request passes stateView to ApiClient; the keyword request
                    // passes null.
                    if (offers != null && !offers.isEmpty() && offers.length() > 0) {
                        api.getJsonRefreshRequest("https://www.events-api.example/api/event/eventlist?" +
                                "requestfrom=android&page=" + pageNumber + "&offers=" + offers + "&cityname=" + countryLocation + "&android_login_id=" + sessionId + "&sortby=" + sortBy + "&category=" +
                                categoryFilterUrl + "&eventdates=" + eventDate, false, stateView, refreshLayout);
                    } else {
                        api.getJsonRefreshRequest("https://www.events-api.example/api/event/eventlist?" +
                                "requestfrom=android&page=" + pageNumber + "&android_login_id=" + sessionId + "&countryName=" +
                                countryLocation.trim() + "&keyword=" + searchQuery + "&sortby=" + sortBy + "&category=" + categoryFilterUrl + "&eventdates=" + eventDate, false, null, refreshLayout);
                    }
                }
            } else {
                // Offline: the scroll listener has already cleared the flag, so it is set back to
                // true. Reaching the end again then retries the same page, since pageNumber was
                // not incremented.
                hasMoreEvents = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method to load first page of events for a wider location, shown as more events
     */
    private void loadEventsForCity(String searchQuery, String location) {
        // Used only by onObjectResponse when a searched reply is past its last page. It starts a
        // fresh MORE_EVENTS listing at page one for the given location.
        try {
            pageNumber = 1;
            refreshLayout.setRefreshing(false);
            ApiClient api = new ApiClient(this, this, mainLayout);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                String sessionId = "", categoryFilterUrl = "", eventDate = "";
                boolean isAdult = SessionUtils.isGuestUser();
                if (!isAdult) {
                    sessionId = SessionUtils.getLoginId();
                }
                if (SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) {
                    StringBuilder joinCategoryBuilder = new StringBuilder();
                    for (int i = 0; i < SessionUtils.getSelectedCategories().size(); i++) {
                        joinCategoryBuilder.append(URLEncoder.encode(SessionUtils.getSelectedCategories().get(i)));
                        joinCategoryBuilder.append("-");
                    }
                    categoryFilterUrl = joinCategoryBuilder.substring(0, joinCategoryBuilder.length() - 1);
                }
                if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                    for (int i = 0; i < SessionUtils.getSelectedDates().size(); i++) {
                        eventDate = SessionUtils.getSelectedDates().get(i);
                    }
                }

                // Only spaces become %20 here, unlike the full URL encoding in the other loaders.
                // The callers in this class pass "".
                if (searchQuery != null && searchQuery.length() > 0 && searchQuery.contains(" ")) {
                    searchQuery = searchQuery.replace(" ", "%20");
                }

                // Dashes replace spaces as in the other loaders. The URL then uses
                // location.trim(), so a leading space such as in " Beta" is dropped.
                if (location.trim().contains(" ")) {
                    location = location.trim().replace(" ", "-");
                }
                // MORE_EVENTS makes the reply fill moreEvents and install the more-events adapter
                // on page one.
                searchMode = SearchMode.MORE_EVENTS;
                stateView.setState(ViewState.LOADING);
                // These fields record the filters used for this more-events first page, as
                // loadFirstPage does for searches.
                categoryFilter = categoryFilterUrl;
                eventDates = eventDate;
                previousSortBy = sortBy;
                api.getJsonRefreshRequest("https://www.events-api.example/api/event/eventlist?" +
                        "requestfrom=android&page=" + pageNumber + "&android_login_id=" + sessionId + "&countryName=" +
                        location.trim() + "&keyword=" + searchQuery + "&sortby=" + sortBy + "&category=" + categoryFilterUrl + "&eventdates=" + eventDate, false, stateView, refreshLayout);
            } else {
                stateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // The reload checks run before super.onResume(). On first start they follow the first-page
        // load already started in onCreate.
        try {
            // The booked flag is read but not cleared here, so every resume while it stays set
            // reloads page one.
            if (SearchFilterState.getInstance().getBooked()) {
                loadFirstPage(searchQuery, location, offers);
            }
            // Each filter button sets the online flag. Resetting it here makes the reload happen
            // once per visit to a filter screen.
            if (SearchFilterState.getInstance().getOnline()) {
                SearchFilterState.getInstance().setOnline(false);
                // The badge count is categories plus dates when dates are selected, and categories
                // alone otherwise; e.g. 2 categories and 1 date show 3.
                if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0)) {
                    if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                        filterCount = SessionUtils.getSelectedCategories().size() + SessionUtils.getSelectedDates().size();
                    } else {
                        filterCount = SessionUtils.getSelectedCategories().size();
                    }
                    filterCountView.setText(String.valueOf(filterCount));
                    // The badge stays hidden while the menu is open.
                    if (!filterMenu.isOpened()) {
                        filterCountView.setVisibility(View.VISIBLE);
                    }
                    loadFirstPage(searchQuery, location, offers);

                } else {
                    // With nothing selected, the badge is zeroed and hidden, and page one is still
                    // reloaded so that removed filters take effect.
                    filterCount = 0;
                    filterCountView.setText(String.valueOf(filterCount));
                    filterCountView.setVisibility(View.GONE);
                    loadFirstPage(searchQuery, location, offers);
                }

            }
            ((SearchEventsAdapter) eventsAdapter).setOnItemClickListener(new SearchEventsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // The adapter position counts the header row at 0, so list index = position - 1.
                    switch (searchMode) {
                        case SEARCHED:
                            // The start date is split on " ", then its first part on "-", and
                            // parts 0, 1 and 2 are taken as year, month and day. A month of "03"
                            // becomes index 2 for AppUtils.getMonthName. A row with an empty start
                            // date does nothing when tapped.
                            String startDate = searchedEvents.get(position - 1).getEventStartDate();
                            if (startDate != null && startDate.length() > 0) {
                                String[] dateTimeArray = startDate.split(" ");
                                String[] dateArray = dateTimeArray[0].split("-");
                                String year = dateArray[0];
                                String month = dateArray[1];
                                int selectedMonth = Integer.parseInt(month) - 1;
                                String date = dateArray[2];

                                String day = TimeDateUtil.getDayStringFromDate(startDate);
                                // The tapped event's fields are copied into static EventZKeys
                                // fields before the details screen starts.
                                com.renvidex.home.EventZKeys.EVENTNAME = searchedEvents.get(position - 1).getEventName();
                                com.renvidex.home.EventZKeys.YEAR = year;
                                com.renvidex.home.EventZKeys.PURELOCATION = searchedEvents.get(position - 1).getEventCity();
                                com.renvidex.home.EventZKeys.LOCATION = searchedEvents.get(position - 1).getEventVenue();
                                com.renvidex.home.EventZKeys.MONTH = AppUtils.getMonthName(selectedMonth);
                                com.renvidex.home.EventZKeys.DATE = date;
                                com.renvidex.home.EventZKeys.DAY = day;
                                com.renvidex.home.EventZKeys.IMG_URL = searchedEvents.get(position - 1).getEventImage();
                                com.renvidex.home.EventZKeys.RECURRING_STATUS = searchedEvents.get(position - 1).getRecurringType();
                                com.renvidex.home.EventZKeys.EVENTID = searchedEvents.get(position - 1).getEventId();
                                com.renvidex.home.EventZKeys.FAVROUTE = searchedEvents.get(position - 1).getFavRoute();

                                Intent categoryDetailsIntent = new Intent(SearchEventsAgain.this, com.renvidex.home.EventDetails.class);
                                categoryDetailsIntent.putExtra(com.renvidex.home.EventZKeys.EXTRAS_ITEM, searchedEvents.get(position - 1));
                                // EventDetails loads the event by these two extras.
                                categoryDetailsIntent.putExtra("eventId", searchedEvents.get(position - 1).getEventId());
                                categoryDetailsIntent.putExtra("eventUrl", searchedEvents.get(position - 1).getEventUrl());
                                startActivity(categoryDetailsIntent);
                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            }
                            break;
                        case MORE_EVENTS:
                            // The position and "<name> Events" are passed on with the list to the
                            // event pager.
                            com.renvidex.home.EventZKeys.POSITION = String.valueOf(position - 1);
                            Intent ii = new Intent(SearchEventsAgain.this, com.renvidex.home.EventDetailsViewPager.class);
                            String eventName = moreEvents.get(position - 1).getEventName() + " Events";
                            ii.putExtra("event_name", eventName);
                            // The pager swipes through the more-events list from the tapped row.
                            ii.putParcelableArrayListExtra("moreEventArrayList", moreEvents);
                            ii.putExtra("position", position - 1);
                            startActivity(ii);
                            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        // The reply is interpreted by searchMode as it stands when the reply arrives, i.e. as set
        // by the last loader called.
        switch (searchMode) {
            case SEARCHED:
                try {
                    // wasMore keeps whether the screen was in more-events mode before this reply
                    // resets the flag.
                    boolean wasMore = inMoreEventsMode;
                    inMoreEventsMode = false;
                    // A page-one reply replaces the list and closes the filter menu; later pages
                    // append to the list.
                    if (pageNumber == 1) {
                        searchedEvents.clear();
                        filterMenu.close(true);
                    }
                    ArrayList<Event> temp = new ArrayList<>();
                    JSONArray eventlistArray = jsonObject.optJSONArray("eventlist");
                    if (eventlistArray != null && eventlistArray.length() > 0) {
                        for (int i = 0; i < eventlistArray.length(); i++) {
                            Event event = new Event();
                            JSONObject object = eventlistArray.optJSONObject(i);
                            // eventid is read with getString, which throws JSONException when the
                            // key is missing, and the catch below then shows the EMPTY state. The
                            // other fields use optString, which yields "" for a missing key.
                            event.setEventId(object.getString("eventid"));
                            event.setEventName(object.optString("eventname"));
                            // The image URL is trimmed and its inner spaces escaped, e.g. "a
                            // b.jpg" becomes "a%20b.jpg".
                            event.setEventImage(object.optString("eventimage").trim().replaceAll(" ", "%20"));
                            event.setEventVenue(object.optString("eventvenue"));
                            event.setEventType(object.optString("eventtype"));
                            event.setEventCity(object.optString("eventcity"));
                            event.setEventCountry(object.optString("eventcountry"));
                            event.setEventStartDate(object.optString("eventstartdate"));
                            event.setRecurringType(object.optString("recurring_type"));
                            event.setEventEndDate(object.optString("eventenddate"));
                            event.setTicketCurrencyName(object.optString("ticketcurrencyname"));
                            event.setMinTicketPrice(object.optString("min_ticket_price"));
                            event.setMaxTicketPrice(object.optString("max_ticket_price"));
                            event.setTimezoneName(object.optString("timezonename"));
                            event.setEventUrl(object.optString("eventurl"));
                            event.setEventCategory(object.optString("eventcategory"));
                            event.setFavRoute(object.optString("favroute"));
                            event.setButtonText(object.optString("buttontext"));
                            event.setEventMapUrl(object.optString("eventmapurl"));
                            temp.add(event);
                        }
                        searchedEvents.addAll(temp);
                        // Any non-empty page turns paging back on.
                        hasMoreEvents = true;
                        if (pageNumber == 1) {
                            // A pending free-only flag is consumed here and, like a list that showed
                            // more events, forces a fresh adapter over searchedEvents instead of a
                            // plain notify.
                            if (wasMore || SearchFilterState.getInstance().getFreeOnly()) {
                                SearchFilterState.getInstance().setFreeOnly(false);
                                eventsAdapter = new SearchEventsAdapter(SearchEventsAgain.this, searchedEvents, mainLayout, getSupportActionBar().getTitle().toString(), sortBy);
                                eventsList.setAdapter(eventsAdapter);
                                eventsAdapter.notifyDataSetChanged();
                                stateView.setState(ViewState.CONTENT);
                            } else {
                                eventsAdapter.notifyDataSetChanged();
                                stateView.setState(ViewState.CONTENT);
                            }

                        } else {
                            eventsAdapter.notifyDataSetChanged();
                            stateView.setState(ViewState.CONTENT);
                        }
                    } else {
                        // For an empty reply, the pagination object decides what happens; when it
                        // is absent, only the CONTENT state is set.
                        if (jsonObject.optJSONObject("pagination") != null) {
                            // past the last page: fall back to events of the wider location
                            if (jsonObject.optJSONObject("pagination").optInt("current_page") > jsonObject.optJSONObject("pagination").optInt("last_page")) {
                                // With a comma, the text after the first comma is loaded, e.g.
                                // "Alpha, Beta" passes " Beta". Without a comma, the location
                                // field itself becomes "India", so every later load on this screen
                                // uses that value.
                                if (location.contains(",")) {
                                    String[] locationsArray = location.split(",");
                                    loadEventsForCity("", locationsArray[1]);

                                } else {
                                    location = "India";
                                    loadEventsForCity("", location);
                                }
                            } else if (jsonObject.optJSONObject("pagination").optInt("current_page") == jsonObject.optJSONObject("pagination").optInt("last_page")) {
                                // An empty reply that is exactly the last page stops paging; other
                                // empty replies leave hasMoreEvents as it was.
                                hasMoreEvents = false;
                                AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                            }
                        }
                        // CONTENT is set after every empty reply, so rows from earlier pages stay
                        // visible.
                        stateView.setState(ViewState.CONTENT);

                    }
                    // When any category or date is selected, each reply shows the badge and closes
                    // the menu if it is open.
                    if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0)) {
                        filterCountView.setVisibility(View.VISIBLE);
                        if (filterMenu.isOpened()) {
                            filterMenu.close(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parsing failure stops the spinner and shows the EMPTY state; rows already
                    // in the list are kept.
                    refreshLayout.setRefreshing(false);
                    stateView.setState(ViewState.EMPTY);
                }
                break;
            case MORE_EVENTS:
                try {
                    // Set before parsing, so later paging and refreshes use the more-events
                    // requests even when this reply is empty.
                    inMoreEventsMode = true;
                    if (pageNumber == 1) {
                        moreEvents.clear();
                        filterMenu.close(true);
                    }
                    ArrayList<EventSummary> temp = new ArrayList<>();
                    JSONArray eventlistArray = jsonObject.optJSONArray("eventlist");
                    if (eventlistArray != null && eventlistArray.length() > 0) {
                        for (int i = 0; i < eventlistArray.length(); i++) {
                            EventSummary event = new EventSummary();
                            JSONObject object = eventlistArray.optJSONObject(i);
                            // Here eventid is read with optString, so a missing id yields "" and
                            // does not abort the page.
                            event.setEventId(object.optString("eventid"));
                            event.setEventName(object.optString("eventname"));
                            event.setEventImage(object.optString("eventimage").trim().replaceAll(" ", "%20"));
                            event.setEventVenue(object.optString("eventvenue"));
                            event.setEventType(object.optString("eventtype"));
                            event.setEventCity(object.optString("eventcity"));
                            event.setEventCountry(object.optString("eventcountry"));
                            event.setEventStartDate(object.optString("eventstartdate"));
                            event.setTimezoneName(object.optString("timezonename"));
                            event.setRecurringType(object.optString("recurring_type"));
                            event.setEventEndDate(object.optString("eventenddate"));
                            event.setMinTicketPrice(object.optString("min_ticket_price"));
                            event.setMaxTicketPrice(object.optString("max_ticket_price"));
                            event.setEventUrl(object.optString("eventurl"));
                            event.setEventCategory(object.optString("eventcategory"));
                            event.setFavRoute(object.optString("favroute"));
                            event.setButtonText(object.optString("buttontext"));
                            event.setEventMapUrl(object.optString("eventmapurl"));
                            temp.add(event);
                        }
                        moreEvents.addAll(temp);
                        hasMoreEvents = true;
                        if (pageNumber == 1) {
                            // The adapter label defaults to "India", or is the text after ", " in
                            // location, e.g. "Alpha, Beta" gives "Beta".
                            String countryName = "India";
                            if (location.contains(",")) {
                                String[] locationArray = location.split(", ");
                                countryName = locationArray[1];
                            }
                            // On page one, the more-events adapter is always rebuilt over
                            // moreEvents with its boolean set to true; later pages only notify the
                            // adapter.
                            eventsAdapter = new SearchEventsAdapter(SearchEventsAgain.this, moreEvents, mainLayout, countryName, true);
                            eventsList.setAdapter(eventsAdapter);
                            eventsAdapter.notifyDataSetChanged();
                            stateView.setState(ViewState.CONTENT);
                        } else {
                            eventsAdapter.notifyDataSetChanged();
                            stateView.setState(ViewState.CONTENT);
                        }
                    } else {
                        // Only a reply whose current page equals its last page stops paging.
                        // Unlike the searched branch, an empty reply here leaves the view state as
                        // it was.
                        if (jsonObject.optJSONObject("pagination") != null) {
                            if (jsonObject.optJSONObject("pagination").optInt("current_page") == jsonObject.optJSONObject("pagination").optInt("last_page")) {
                                hasMoreEvents = false;
                                AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                            }
                        }
                    }
                    // The badge and menu are handled after each reply exactly as in the searched
                    // branch.
                    if ((SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) || (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0)) {
                        filterCountView.setVisibility(View.VISIBLE);
                        if (filterMenu.isOpened()) {
                            filterMenu.close(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parsing failure stops the spinner and shows the EMPTY state.
                    refreshLayout.setRefreshing(false);
                    stateView.setState(ViewState.EMPTY);
                }
                break;
        }
    }

    @Override
    public void onArrayResponse(JSONArray jsonArray) {

    }

    @Override
    public void onError(String errorMessage) {

    }
}
