/*
 * Shows event search results for a keyword and location, fetching pages of JSON from the event
 * list service and switching to a broader "more events" list when a search page reports it is past
 * the last page. onCreate reads the keyword and location from the intent extras and stores derived
 * location and date values in SessionUtils and SearchFilterState before calling loadSearchPage.
 * loadSearchPage and loadMoreEventsPage reset page to 1, loadNextPage advances it, and each of
 * them sets searchType before sending so that onObjectResponse knows whether to fill
 * searchedEvents or moreEvents. On page 1 a response clears its list and closes the filter menu;
 * later pages append. onResume reloads page 1 once for each booked or online flag it finds set in
 * SearchFilterState, clearing the flag first, and refreshes the filter-count badge from the
 * selected categories and dates.
 */
package com.renvidex.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.SearchedEventsAdapter;
import com.renvidex.model.Event;
import com.renvidex.model.EventSummary;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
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
 * Implements JsonCallback and passes itself to each ApiClient it builds, so replies to search
 * pages and to more-events pages both come back to this activity, where onObjectResponse parses
 * them. It also handles clicks on the search field and on the back-to-top card.
 */
public class SearchEventsList extends AppCompatActivity implements JsonCallback, View.OnClickListener {
    /**
     * Location string from the intent, or a fixed default country when none is given. It may look
     * like "A--B", "A, B" or a single name. The reload paths rewrite a single name that contains
     * spaces and no comma in place with hyphens, e.g. "New Delhi" becomes "New-Delhi".
     */
    String location = "";
    /**
     * Sent as the sortby parameter of every request. onCreate sets it to trending, and no other
     * code in this class assigns it.
     */
    String sortOrder = "";
    AutoCompleteTextView searchInput;
    FloatingActionMenu filterMenu;
    FloatingActionButton fabFilter1;
    private FloatingActionButton fabFilter2;
    private FloatingActionButton fabFilter3;
    private FloatingActionButton fabFilter4;
    TextView filterCountText;
    private MultiStateView multiStateView;
    private RecyclerView eventsRecycler;
    /**
     * Reassigned to a new SearchedEventsAdapter whenever a first page must show a different list,
     * and each reassignment is followed by setAdapter. Later calls through this field therefore
     * reach the adapter the recycler is showing.
     */
    private RecyclerView.Adapter eventsAdapter;
    SwipeRefreshLayout swipeRefresh;

    LinearLayoutManager layoutManager;
    int pendingCount;
    int pendingOffset;
    int pendingIndex;
    CardView backToTopCard;
    private CoordinatorLayout mainLayout;

    /**
     * Page number of the last request. loadSearchPage and loadMoreEventsPage set it to 1,
     * loadNextPage adds 1 before building its URL, and onObjectResponse treats 1 as the start of a
     * fresh list. It stays 0 until the first load.
     */
    private int page = 0;

    /**
     * Number shown on the filter badge: selected categories plus selected dates. For example, 2
     * categories and 1 date give 3.
     */
    int selectedCount = 0;
    /**
     * Rows of keyword results. They are cleared when page 1 of a SEARCHED reply arrives and
     * appended to on later pages.
     */
    ArrayList<Event> searchedEvents = new ArrayList<>();
    /**
     * Rows of the fallback list. They are handled the same way for MORE_EVENTS replies.
     */
    ArrayList<EventSummary> moreEvents = new ArrayList<>();
    /**
     * Assigned before each request and read when the reply arrives, so it must be set before
     * sending, or a reply would be parsed as the wrong kind of list.
     */
    private SearchType searchType;
    /**
     * Set true whenever a non-empty page is parsed. Set false when an empty page reports
     * current_page equal to last_page. loadNextPage also sets it true when there is no connection.
     */
    boolean hasMore = false;
    /**
     * True once a more-events reply has been parsed, and cleared by the next keyword reply.
     * loadNextPage reads it to decide which query the next page belongs to.
     */
    boolean moreMode = false;

    /**
     * These three fields hold the category, sort and date parameters of the last first-page
     * request. They are written by loadSearchPage and loadMoreEventsPage but not by loadNextPage.
     */
    String categories = "";
    String lastSortBy = "";
    String eventDates = "";

    /**
     * Tells onObjectResponse which list to fill. Keyword results become Event rows and the
     * fallback list becomes EventSummary rows.
     */
    enum SearchType {
        SEARCHED,
        MORE_EVENTS
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through its inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        // Marks the shared filter state as verified and sets a fade transition before leaving. A
        // failure here is only printed, so the super call below still runs and the screen still
        // closes.
        try {
            SearchFilterState.getInstance().setVerified(true);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the search field in the action bar goes back through onBackPressed instead
            // of editing the query on this screen.
            case R.id.atv_events_searched:
                onBackPressed();
                break;
            // Jumps the list to its first row and hides the card.
            case R.id.back_to_top_card_view:
                eventsRecycler.scrollToPosition(0);
                backToTopCard.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_events_list_layout);
        // All setup runs inside one try. Any exception, such as one caused by missing intent
        // extras, is printed and every remaining step is skipped.
        try {
            mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);
            multiStateView = (MultiStateView) findViewById(R.id.msv_container);
            // Retry taps on the state view go to retryListener. That field is created when the
            // activity is constructed, so it already exists at this point.
            multiStateView.setOnTapToRetryClickListener(retryListener);
            swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent,
                    R.color.colorPrimary,
                    R.color.gplus_color_2,
                    R.color.colorPrimaryDark);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayOptions(22);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The search field belongs to a separate action-bar layout inflated without a parent.
            // It is therefore looked up on v rather than on the activity, and v becomes the action
            // bar's custom view once the buttons are wired.
            View v = inflater.inflate(R.layout.search_list_actionbar_layout, null);
            searchInput = (AutoCompleteTextView) v.findViewById(R.id.atv_events_searched);
            filterMenu = (FloatingActionMenu) findViewById(R.id.menu_filter);
            backToTopCard = (CardView) findViewById(R.id.back_to_top_card_view);
            fabFilter1 = (FloatingActionButton) findViewById(R.id.fab1);
            fabFilter2 = (FloatingActionButton) findViewById(R.id.fab2);
            fabFilter3 = (FloatingActionButton) findViewById(R.id.fab3);
            fabFilter4 = (FloatingActionButton) findViewById(R.id.fab4);
            filterCountText = (TextView) findViewById(R.id.tv_filter_no);
            // All four filter buttons share the same filterClickListener instance.
            fabFilter1.setOnClickListener(filterClickListener);
            fabFilter2.setOnClickListener(filterClickListener);
            fabFilter3.setOnClickListener(filterClickListener);
            fabFilter4.setOnClickListener(filterClickListener);
            backToTopCard.setOnClickListener(this);
            // Installs the icon shrink-and-grow animation before the menu can be toggled. Touches
            // outside an open menu close it.
            setupFilterAnimation();
            filterMenu.setClosedOnTouchOutside(true);
            getSupportActionBar().setCustomView(v);

            // Prefills the search field from the searched extra and puts the cursor after its last
            // character. An empty or missing value leaves the field blank.
            if (getIntent().getExtras().getString("searched") != null &&
                    getIntent().getExtras().getString("searched").length() > 0) {
                searchInput.setText(getIntent().getExtras().getString("searched"));
                searchInput.setSelection(getIntent().getExtras().getString("searched").length());
            }
            // With no location extra, a fixed default country is used and the category filter in
            // the shared state is cleared.
            if (getIntent().getExtras().getString("location") != null &&
                    getIntent().getExtras().getString("location").length() > 0) {
                location = getIntent().getExtras().getString("location");
            } else {
                location = "India";
                SearchFilterState.getInstance().setCategoryFilter("");
            }
            eventsRecycler = (RecyclerView) findViewById(R.id.rv_searched_events);
            layoutManager = new LinearLayoutManager(this);
            eventsRecycler.setLayoutManager(layoutManager);
            // Each new screen starts in trending order, and that order is copied into the shared
            // filter state.
            sortOrder = "trending";
            SearchFilterState.getInstance().setSortType("trending");
            // The adapter is built over this list. Later replies clear and fill the list and then
            // call notifyDataSetChanged.
            searchedEvents = new ArrayList<>();
            eventsAdapter = new SearchedEventsAdapter(this, searchedEvents,
                    mainLayout,
                    searchInput.getText().toString(),
                    location, sortOrder);
            eventsRecycler.setAdapter(eventsAdapter);

            // The location arrives either as "a--b", as "a, b" or as a single name
            if (location != null && location.contains("--")) {
                // For "A--B", SessionUtils.setLocation receives A and then B, and the second part
                // B becomes both the start date and the check-in date in the shared state.
                String [] dates = location.split("--");
                SessionUtils.setLocation(dates[0].trim(), dates[1].trim());
                SessionUtils.setLocationSearch(true);
                SearchFilterState.getInstance().setStartDate(dates[1].trim());
                SearchFilterState.getInstance().setCheckInDate(dates[1].trim());
            }
            else if (location != null && location.contains(",")) {
                // For "A, B", split gives [A, B]: setLocation receives B and then A, and A becomes
                // the start and check-in date. If the split gives one piece, e.g. "A," with no
                // space, dates[1] throws and both values fall back to that piece.
                String [] dates = location.split(", ");
                String checkOut = "", checkIn = "";
                try {
                    checkOut = dates[1].trim();
                    checkIn = dates[0].trim();
                }
                catch (IndexOutOfBoundsException ie) {
                    checkOut = dates[0].trim();
                    checkIn = dates[0].trim();
                }
                SessionUtils.setLocation(checkOut, checkIn);
                SessionUtils.setLocationSearch(true);
                SearchFilterState.getInstance().setStartDate(dates[0].trim());
                SearchFilterState.getInstance().setCheckInDate(dates[0].trim());
            }
            else {
                // A single name is passed as both setLocation values and as both dates, and
                // location search is switched on as in the other branches.
                SessionUtils.setLocationSearch(true);
                SessionUtils.setLocation(location, location);
                SearchFilterState.getInstance().setStartDate(location);
                SearchFilterState.getInstance().setCheckInDate(location);
            }

            searchInput.setOnClickListener(this);
            // Scroll handling and pull-to-refresh are delegated to listener objects that are given
            // this activity.
            eventsRecycler.addOnScrollListener(new SearchListScrollListener(this));
            swipeRefresh.setOnRefreshListener(new SearchListRefreshListener(this));
            // Builds the region for the first search. "A, B" becomes "B--A"; a one-piece split
            // such as "A," is sent as it is; a spaced name like "New Delhi" is rewritten in
            // location as "New-Delhi" and sent that way; anything else, including "A--B", is sent
            // unchanged.
            if (location.contains(",")) {
                String [] dates = location.split(", ");
                try {
                    loadSearchPage(searchInput.getText().toString(), (dates[1] + "--" + dates[0]));
                }
                catch (IndexOutOfBoundsException ie) {
                    loadSearchPage(searchInput.getText().toString(), dates[0]);
                }
            }
            else if (location.trim().contains(" ")) {
                location = location.trim().replace(" ", "-");
                loadSearchPage(searchInput.getText().toString(), location);
            }
            else {
                loadSearchPage(searchInput.getText().toString(), location);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.home_menu:
                // The home item starts MainActivity with NEW_TASK and CLEAR_TASK, which clear the
                // task it launches into before it starts, and then plays a slide transition.
                Intent intent = new Intent(SearchEventsList.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
            // The toolbar's up arrow goes through onBackPressed, so the verified flag is set the
            // same way as for the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onResume () {
        super.onResume();
        try {
            // Shows the enabled search icon when the field has text. When it is empty, the
            // disabled icon is shown on a transparent background.
            if (searchInput!= null &&
                    searchInput.getText().toString().length() > 0) {
                searchInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
            } else {
                searchInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_disable, 0, 0, 0);
                searchInput.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            // A set booked flag causes one reload of page 1 with the same region rules as
            // onCreate. The flag is cleared first so that later resumes do not reload again.
            if (SearchFilterState.getInstance().getBooked()) {
                SearchFilterState.getInstance().setBooked(false);
                if (location.contains(",")) {
                    String [] dates = location.split(", ");
                    try {
                        loadSearchPage(searchInput.getText().toString(), (dates[1] + "--" + dates[0]));
                    }
                    catch (IndexOutOfBoundsException ie) {
                        loadSearchPage(searchInput.getText().toString(), dates[0]);
                    }
                }
                else if (location.trim().contains(" ")) {
                    location = location.trim().replace(" ", "-");
                    loadSearchPage(searchInput.getText().toString(), location);
                }
                else {
                    loadSearchPage(searchInput.getText().toString(), location);
                }

            }
            // The online flag is cleared the same way. It first recomputes the filter badge and
            // then reloads page 1 with the same region rules.
            if (SearchFilterState.getInstance().getOnline()) {
                SearchFilterState.getInstance().setOnline(false);
                if ((SessionUtils.getSelectedCategories()!= null && SessionUtils.getSelectedCategories().size() > 0) ||
                        (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0)) {
                    // The badge count adds the number of dates to the number of categories when
                    // dates exist, e.g. 2 categories and 1 date show 3. Otherwise it counts
                    // categories only.
                    if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                        selectedCount = SessionUtils.getSelectedCategories().size() + SessionUtils.getSelectedDates().size();
                    }
                    else {
                        selectedCount = SessionUtils.getSelectedCategories().size();
                    }
                    filterCountText.setText(String.valueOf(selectedCount));
                    // The badge stays hidden while the filter menu is open.
                    if (!filterMenu.isOpened()) {
                        filterCountText.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // With no categories or dates selected, the badge reads 0 and is hidden.
                    selectedCount = 0;
                    filterCountText.setText(String.valueOf(selectedCount));
                    filterCountText.setVisibility(View.GONE);
                }
                if (location.contains(",")) {
                    String [] dates = location.split(", ");
                    try {
                        loadSearchPage(searchInput.getText().toString(), (dates[1] + "--" + dates[0]));
                    }
                    catch (IndexOutOfBoundsException ie) {
                        loadSearchPage(searchInput.getText().toString(), dates[0]);
                    }
                }
                else if (location.trim().contains(" ")) {
                    location = location.trim().replace(" ", "-");
                    loadSearchPage(searchInput.getText().toString(), location);
                }
                else {
                    loadSearchPage(searchInput.getText().toString(), location);
                }

            }
            ((SearchedEventsAdapter)eventsAdapter).setItemClickListener(new SearchResultClickListener(this));
            searchInput.clearFocus();

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onObjectResponse(JSONObject jObject) {
        // Parses one page of the eventlist array according to the searchType recorded at request
        // time. Non-empty pages are appended to the matching list, and empty pages are judged by
        // their pagination object. Any exception stops the refresh spinner and shows the empty
        // state.
        switch (searchType) {
            case SEARCHED:
                try {
                    // wasMore records whether the more-events list was on screen before this
                    // reply. In that case the recycler still holds the more-events adapter, so
                    // page 1 must install an adapter over searchedEvents.
                    boolean wasMore = moreMode;
                    moreMode = false;
                    // Page 1 is a fresh query, so earlier rows are discarded and the filter menu
                    // is closed.
                    if (page == 1 ) {
                        searchedEvents.clear();
                        filterMenu.close(true);
                    }
                    ArrayList<Event> events = new ArrayList<>();
                    // optJSONArray returns null for a missing or non-array eventlist, so that case
                    // takes the same branch as an empty page.
                    JSONArray eventJsonArray = jObject.optJSONArray("eventlist");
                    if (eventJsonArray != null && eventJsonArray.length() > 0) {
                        for (int i = 0; i < eventJsonArray.length(); i++) {
                            Event event = new Event();
                            JSONObject jsonObject = eventJsonArray.optJSONObject(i);
                            // Every field is read with optString, which yields an empty string for
                            // a missing key instead of throwing.
                            event.setEventId(jsonObject.optString("eventid"));
                            event.setEventName(jsonObject.optString("eventname"));
                            // The image value is trimmed and its inner spaces are replaced with
                            // %20, e.g. " a b.jpg " becomes "a%20b.jpg".
                            event.setEventImage(jsonObject.optString("eventimage").trim().replaceAll(" ", "%20"));
                            event.setEventVenue(jsonObject.optString("eventvenue"));
                            event.setEventType(jsonObject.optString("eventtype"));
                            event.setEventCity(jsonObject.optString("eventcity"));
                            event.setEventCountry(jsonObject.optString("eventcountry"));
                            event.setRecurringType(jsonObject.optString("recurring_type"));
                            event.setEventEndDate(jsonObject.optString("eventenddate"));
                            event.setTicketCurrencyName(jsonObject.optString("ticketcurrencyname"));
                            event.setMinTicketPrice(jsonObject.optString("min_ticket_price"));
                            event.setMaxTicketPrice(jsonObject.optString("max_ticket_price"));
                            event.setEventStartDate(jsonObject.optString("eventstartdate"));
                            event.setTimezoneName(jsonObject.optString("timezonename"));
                            event.setEventUrl(jsonObject.optString("eventurl"));
                            event.setEventCategory(jsonObject.optString("eventcategory"));
                            event.setFavRoute(jsonObject.optString("favroute"));
                            event.setButtonText(jsonObject.optString("buttontext"));
                            event.setEventMapUrl(jsonObject.optString("eventmapurl"));
                            events.add(event);
                        }
                        searchedEvents.addAll(events);
                        hasMore = true;
                        // On page 1 a new adapter is installed if the previous list was
                        // more-events or the free-only flag is set. The flag is then cleared so
                        // that this reply does not trigger the rebuild again.
                        if (page == 1 && (wasMore || SearchFilterState.getInstance().getFreeOnly())) {
                            SearchFilterState.getInstance().setFreeOnly(false);
                            eventsAdapter = new SearchedEventsAdapter(this, searchedEvents,
                                    mainLayout,
                                    searchInput.getText().toString(),
                                    location, sortOrder);
                            eventsRecycler.setAdapter(eventsAdapter);
                            eventsAdapter.notifyDataSetChanged();
                            multiStateView.setState(ViewState.CONTENT);
                        }
                        else {
                            // Otherwise the recycler keeps its current adapter and is only told
                            // that its data changed.
                            eventsAdapter.notifyDataSetChanged();
                            multiStateView.setState(ViewState.CONTENT);
                        }

                    } else {
                        // An empty page is judged by its pagination object. A current_page beyond
                        // last_page, e.g. 3 of 2, triggers the fallback to more events for the
                        // location; equal values, e.g. 2 of 2, end paging with a notice. If both
                        // keys are missing, optInt gives 0 for each, which counts as the last
                        // page.
                        JSONObject pageObject = jObject.optJSONObject("pagination");
                        if (pageObject != null) {
                            if (pageObject.optInt("current_page") > pageObject.optInt("last_page")) {
                                // Nothing found for the search, fall back to more events for the location
                                SessionUtils.setLocationSearch(false);
                                // The fallback region is the second part of "A, B", the only piece
                                // of a one-piece split, or the hyphenated form of a spaced name.
                                // Otherwise the fixed default country is used and also written
                                // back to location.
                                if (location.contains(",")) {
                                    String[] dates = location.split(", ");
                                    try {
                                        loadMoreEventsPage("", dates[1]);
                                    } catch (IndexOutOfBoundsException ie) {
                                        loadMoreEventsPage("", dates[0]);
                                    }
                                } else if (location.trim().contains(" ")) {
                                    location = location.trim().replace(" ", "-");
                                    loadMoreEventsPage("", location);
                                } else {
                                    location = "India";
                                    loadMoreEventsPage("", "India");
                                }
                            } else if (pageObject.optInt("current_page") == pageObject.optInt("last_page")) {
                                hasMore = false;
                                AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                            }
                        }
                        // The state view is set to content even for an empty page, which replaces
                        // the loading state that loadSearchPage showed.
                        multiStateView.setState(ViewState.CONTENT);

                    }
                    // Whenever any category or date is selected, the badge is shown and an open
                    // filter menu is closed.
                    if ((SessionUtils.getSelectedCategories()!= null && SessionUtils.getSelectedCategories().size() > 0) ||
                            (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0)) {
                        filterCountText.setVisibility(View.VISIBLE);
                        if (filterMenu.isOpened()) {
                            filterMenu.close(true);
                        }
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                    swipeRefresh.setRefreshing(false);
                    multiStateView.setState(ViewState.EMPTY);
                }
                break;
            case MORE_EVENTS:
                try {
                    // Set before parsing, so any later loadNextPage call asks for more-events
                    // pages.
                    moreMode = true;
                    if (page == 1 ) {
                        moreEvents.clear();
                        filterMenu.close(true);
                    }
                    ArrayList<EventSummary> events = new ArrayList<>();
                    JSONArray eventJsonArray = jObject.optJSONArray("eventlist");
                    if (eventJsonArray != null && eventJsonArray.length() > 0) {
                        for (int i = 0; i < eventJsonArray.length(); i++) {
                            EventSummary event = new EventSummary();
                            JSONObject jsonObject = eventJsonArray.optJSONObject(i);
                            event.setEventId(jsonObject.optString("eventid"));
                            event.setEventName(jsonObject.optString("eventname"));
                            event.setEventImage(jsonObject.optString("eventimage").trim().replaceAll(" ", "%20"));
                            event.setEventVenue(jsonObject.optString("eventvenue"));
                            event.setEventType(jsonObject.optString("eventtype"));
                            event.setEventCity(jsonObject.optString("eventcity"));
                            event.setEventCountry(jsonObject.optString("eventcountry"));
                            event.setRecurringType(jsonObject.optString("recurring_type"));
                            event.setEventEndDate(jsonObject.optString("eventenddate"));
                            event.setMinTicketPrice(jsonObject.optString("min_ticket_price"));
                            event.setMaxTicketPrice(jsonObject.optString("max_ticket_price"));
                            event.setTicketCurrencyName(jsonObject.optString("ticketcurrencyname"));
                            event.setEventStartDate(jsonObject.optString("eventstartdate"));
                            event.setTimezoneName(jsonObject.optString("timezonename"));
                            event.setEventUrl(jsonObject.optString("eventurl"));
                            event.setEventCategory(jsonObject.optString("eventcategory"));
                            event.setFavRoute(jsonObject.optString("favroute"));
                            event.setButtonText(jsonObject.optString("buttontext"));
                            event.setEventMapUrl(jsonObject.optString("eventmapurl"));
                            events.add(event);
                        }
                        moreEvents.addAll(events);
                        hasMore = true;
                        // Page 1 always gets a new adapter over moreEvents. Its label is the
                        // second part of "A, B", the single piece of a one-piece split, or
                        // otherwise the fixed default country.
                        if (page == 1) {
                            String cityName = "";
                            if (location.contains(",")) {
                                String[] dates = location.split(", ");
                                try {
                                    cityName = dates[1];
                                } catch (IndexOutOfBoundsException ie) {
                                    cityName = dates[0];
                                }
                            }
                            else {
                                cityName = "India";
                            }
                            eventsAdapter = new SearchedEventsAdapter(this, moreEvents,
                                    mainLayout,
                                    searchInput.getText().toString(),
                                    cityName, true);
                            eventsRecycler.setAdapter(eventsAdapter);
                            eventsAdapter.notifyDataSetChanged();
                            multiStateView.setState(ViewState.CONTENT);
                        }
                        else {
                            eventsAdapter.notifyDataSetChanged();
                            multiStateView.setState(ViewState.CONTENT);
                        }

                    } else {
                        JSONObject pageObject = jObject.optJSONObject("pagination");
                        if (pageObject != null) {
                            // Unlike the keyword case, only current_page equal to last_page is
                            // acted on here: paging ends, a notice is shown, and the content state
                            // is set.
                            if (pageObject.optInt("current_page") == pageObject.optInt("last_page")) {
                                hasMore = false;
                                AppUtils.showAndDismissSnackbar("No more events available", mainLayout, this);
                                multiStateView.setState(ViewState.CONTENT);
                            }
                        }

                    }
                    // Same badge and menu rule as for keyword results.
                    if ((SessionUtils.getSelectedCategories()!= null && SessionUtils.getSelectedCategories().size() > 0) ||
                            (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0)) {
                        filterCountText.setVisibility(View.VISIBLE);
                        if (filterMenu.isOpened()) {
                            filterMenu.close(true);
                        }
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                    swipeRefresh.setRefreshing(false);
                    multiStateView.setState(ViewState.EMPTY);
                }
                break;
            default:
                break;
        }

    }
    @Override
    public void onArrayResponse(JSONArray responseArray) {

    }
    @Override
    public void onError(String errorMsg) {

    }
    /**
     * Requests page 1 of keyword results for region. With no connection it shows the network-error
     * state and sends nothing. Otherwise it shows loading, sets searchType to SEARCHED and records
     * the query fields before sending. Guests send an empty android_login_id.
     */
    final void loadSearchPage(String keywords, String region) {
        try {
            page = 1;
            swipeRefresh.setRefreshing(false);
            ApiClient apiClient = new ApiClient(this, this, mainLayout);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                multiStateView.setState(ViewState.LOADING);
                searchType = SearchType.SEARCHED;
                String loginId = "";
                if (!SessionUtils.isGuest()) {
                    loginId = SessionUtils.getLoginId();
                }
                String all_categories = "";
                String encoded_all_categories = "";
                if (SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) {
                    // Each selected category is URL-encoded and joined with "-", and the trailing
                    // "-" is cut. For example, "Music" and "Arts & Crafts" give
                    // "Music-Arts+%26+Crafts".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int cn = 0; cn < SessionUtils.getSelectedCategories().size(); cn++) {
                        encoded_all_categories = URLEncoder.encode((String) SessionUtils.getSelectedCategories().get(cn));
                        stringBuilder.append(encoded_all_categories).append("-");
                    }
                    all_categories = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
                String all_dates = "";
                // all_dates ends up as the last entry of the selected-dates list.
                if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                    for (int dn = 0; dn < SessionUtils.getSelectedDates().size(); dn++) {
                        all_dates = (String) SessionUtils.getSelectedDates().get(dn);
                    }
                }

                // The keyword is URL-encoded, with spaces sent as %20.
                String keywordString = (keywords!=null)?URLEncoder.encode(keywords).replace("+", "%20"):keywords;
                // The region is trimmed and then URL-encoded, with spaces sent as %20.
                String countryName = (region!=null)?URLEncoder.encode(region.trim()).replace("+", "%20"):region;
                // Only encoded spaces change in the keyword: a plus sign typed by the user is
                // encoded as %2B and is kept, so "rock night" is sent as "rock%20night". The
                // category, sort and date values are then kept as the last first-page query.
                categories = all_categories;
                lastSortBy = sortOrder;
                eventDates = all_dates;
                // countryName is trimmed once more and joined with the other values into the
                // query. This request is given multiStateView, where loadNextPage passes null.
                apiClient.getJsonRefreshRequest("https://www.ticketing.example/api/event/eventlist?" + "requestfrom=android&" +
                        "page=" + page + "&" +
                        "android_login_id=" + loginId + "&" +
                        "countryName=" + countryName.trim() + "&" +
                        "keyword=" + keywordString + "&" +
                        "sortby=" + sortOrder + "&" +
                        "category=" + all_categories +
                        "&eventdates=" + all_dates, false, multiStateView, swipeRefresh);
            } else {
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Shrinks the filter menu icon to 0.2 scale in 50 ms, then grows it back to 1.0 in 150 ms once
     * the shrink has started after scaleOutX. The overshoot interpolator with tension 2 is applied
     * to the whole set, so each half runs slightly past its target scale before settling. The set
     * becomes the menu's icon toggle animation.
     */
    private void setupFilterAnimation() {
        try {
            AnimatorSet s = new AnimatorSet();
            ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", 1.0f,
                    0.2f);
            ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", 1.0f,
                    0.2f);
            ObjectAnimator scaleInX = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleX", 0.2f,
                    1.0f);
            ObjectAnimator scaleInY = ObjectAnimator.ofFloat(filterMenu.getMenuIconView(), "scaleY", 0.2f,
                    1.0f);
            scaleOutX.setDuration(50);
            scaleOutY.setDuration(50);
            scaleInX.setDuration(150);
            scaleInY.setDuration(150);
            // The listener is attached only to the grow-back X animator, so it follows the second
            // half of the toggle.
            scaleInX.addListener(new FilterAnimationListener(this));
            s.play(scaleOutX).with(scaleOutY);
            s.play(scaleInX).with(scaleInY).after(scaleOutX);
            s.setInterpolator(new OvershootInterpolator(2));
            filterMenu.setIconToggleAnimatorSet(s);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Requests the next page of the list that is showing: moreMode selects the more-events query,
     * and otherwise the keyword search is used. page is incremented only when a connection exists.
     * Offline, nothing is sent and hasMore is set true. Both branches pass null where the
     * first-page loaders pass multiStateView, and neither records the query fields.
     */
    final void loadNextPage(String keywords, String region) {
        try {
            swipeRefresh.setRefreshing(false);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                page = page + 1;
                if (moreMode) {
                    {
                        String loginId = "";
                        if (!SessionUtils.isGuest()) {
                            loginId = SessionUtils.getLoginId();
                        }
                        String all_categories = "";
                        String encoded_all_categories = "";
                        if (SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int cn = 0; cn < SessionUtils.getSelectedCategories().size(); cn++) {
                                encoded_all_categories = URLEncoder.encode((String) SessionUtils.getSelectedCategories().get(cn));
                                stringBuilder.append(encoded_all_categories).append("-");
                            }
                            all_categories = stringBuilder.substring(0, stringBuilder.length() - 1);
                        }
                        String all_dates = "";
                        if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                            for (int dn = 0; dn < SessionUtils.getSelectedDates().size(); dn++) {
                                all_dates = (String) SessionUtils.getSelectedDates().get(dn);
                            }
                        }

                        // The keyword is not sent when paging through more events
                        String keywordString = (keywords != null && keywords.length() > 0 && keywords.contains(" ")) ? keywords.replace(" ", "%20") : keywords;
                        // Only spaces in the region are escaped, as %20, and only when the trimmed
                        // region contains one, e.g. "New Delhi" becomes "New%20Delhi". Other
                        // characters are sent unencoded. searchType is set just below, before the
                        // request goes out.
                        String countryName = (region != null && region.length() > 0 && region.trim().contains(" ")) ? region.replace(" ", "%20") : region;
                        searchType = SearchType.MORE_EVENTS;
                        new ApiClient(this, this, mainLayout).getJsonRefreshRequest("https://www.ticketing.example/api/event/eventlist?" + "requestfrom=android&" +
                                "page=" + page + "&" +
                                "android_login_id=" + loginId + "&" +
                                "countryName=" + countryName.trim() + "&" +
                                "keyword=" + "&" +
                                "sortby=" + sortOrder + "&" +
                                "category=" + all_categories +
                                "&eventdates=" + all_dates, false, null, swipeRefresh);
                    }
            }else {
                    {
                        // The keyword branch encodes keyword and region exactly as loadSearchPage
                        // does, so page 2 onward repeats the same query with a higher page number.
                        searchType = SearchType.SEARCHED;
                        String loginId = "";
                        if (!SessionUtils.isGuest()) {
                            loginId = SessionUtils.getLoginId();
                        }
                        String all_categories = "";
                        String encoded_all_categories = "";
                        if (SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int cn = 0; cn < SessionUtils.getSelectedCategories().size(); cn++) {
                                encoded_all_categories = URLEncoder.encode((String) SessionUtils.getSelectedCategories().get(cn));
                                stringBuilder.append(encoded_all_categories).append("-");
                            }
                            all_categories = stringBuilder.substring(0, stringBuilder.length() - 1);
                        }
                        String all_dates = "";
                        if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                            for (int dn = 0; dn < SessionUtils.getSelectedDates().size(); dn++) {
                                all_dates = (String) SessionUtils.getSelectedDates().get(dn);
                            }
                        }

                        String keywordString = (keywords != null) ? URLEncoder.encode(keywords).replace("+", "%20") : keywords;
                        String countryName = (region != null) ? URLEncoder.encode(region.trim()).replace("+", "%20") : region;
                        new ApiClient(this, this, mainLayout).getJsonRefreshRequest("https://www.ticketing.example/api/event/eventlist?" + "requestfrom=android&" +
                                "page=" + page + "&" +
                                "android_login_id=" + loginId + "&" +
                                "countryName=" + countryName.trim() + "&" +
                                "keyword=" + keywordString + "&" +
                                "sortby=" + sortOrder + "&" +
                                "category=" + all_categories +
                                "&eventdates=" + all_dates, false, null, swipeRefresh);
                    }
                }
            }
            else {
                // Without a connection, page stays unchanged and no request is made.
                hasMore = true;
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Field initializers run when the activity is constructed, before onCreate, so both listeners
     * exist by the time onCreate registers them.
     */
    private View.OnClickListener retryListener = new SearchListClickListener(this);
    private View.OnClickListener filterClickListener = new SearchFabClickListener(this);

    /**
     * Requests page 1 of the fallback list for region, called when a keyword page reports it is
     * past the last page. It follows loadSearchPage, except that searchType is MORE_EVENTS and the
     * keyword and region only have their spaces escaped.
     */
    private void loadMoreEventsPage(String keywords, String region) {
        try {
            page = 1;
            swipeRefresh.setRefreshing(false);
            ApiClient apiClient = new ApiClient(this, this, mainLayout);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                searchType = SearchType.MORE_EVENTS;
                multiStateView.setState(ViewState.LOADING);
                String loginId = "";
                if (!SessionUtils.isGuest()) {
                    loginId = SessionUtils.getLoginId();
                }
                String all_categories = "";
                String encoded_all_categories = "";
                if (SessionUtils.getSelectedCategories() != null && SessionUtils.getSelectedCategories().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int cn = 0; cn < SessionUtils.getSelectedCategories().size(); cn++) {
                        encoded_all_categories = URLEncoder.encode((String) SessionUtils.getSelectedCategories().get(cn));
                        stringBuilder.append(encoded_all_categories).append("-");
                    }
                    all_categories = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
                String all_dates = "";
                if (SessionUtils.getSelectedDates() != null && SessionUtils.getSelectedDates().size() > 0) {
                    for (int dn = 0; dn < SessionUtils.getSelectedDates().size(); dn++) {
                        all_dates = (String) SessionUtils.getSelectedDates().get(dn);
                    }
                }

                // Spaces become %20 only when present, e.g. "New Delhi" becomes "New%20Delhi". All
                // other characters are passed through as they are.
                String keywordString = (keywords!=null && keywords.length()>0 && keywords.contains(" "))?keywords.replace(" ", "%20"):keywords;
                String countryName = (region!=null && region.length()>0 && region.trim().contains(" "))?region.replace(" ", "%20"):region;
                // Records the same last-query fields as loadSearchPage, so both first-page loaders
                // leave them in step with what was sent.
                categories = all_categories;
                lastSortBy = sortOrder;
                eventDates = all_dates;
                apiClient.getJsonRefreshRequest("https://www.ticketing.example/api/event/eventlist?" + "requestfrom=android&" +
                        "page=" + page + "&" +
                        "android_login_id=" + loginId + "&" +
                        "countryName=" + countryName.trim() + "&" +
                        "keyword=" + keywordString + "&" +
                        "sortby=" + sortOrder + "&" +
                        "category=" + all_categories +
                        "&eventdates=" + all_dates, false, multiStateView, swipeRefresh);
            } else {
                // With no connection, the network-error state is shown and page stays at 1 without
                // a request.
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


}
