/*
 * Lists events for one category and city, paging through a remote event-list endpoint. fetchEvents
 * restarts at page 1 and requestEvents asks for the next page; both build the same query and send
 * it through ApiClient, whose reply lands in onObjectResponse or onError. onObjectResponse
 * replaces or extends the shared events list, sets hasMore and switches the MultiStateView between
 * loading, content, empty and error. onResume consumes one-shot flags left in the
 * SearchFilterState singleton and refetches from page 1 for each. onCreateView must run before any
 * fetch, because it creates the views and the adapter the other methods use.
 */
package com.renvidex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.UpdateActivity;
import com.renvidex.adapters.EventsAdapter;
import com.renvidex.model.Event;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryEventsFragment extends Fragment implements View.OnClickListener, JsonCallback {

    private CoordinatorLayout coordinatorLayout;
    int columnCount, sectionCount, sectionIndex;
    /**
     * Whether another page can be requested; each response updates it, and it is mirrored into
     * SearchFilterState through setTopRated.
     */
    boolean hasMore = false;
    FloatingActionButton fab;
    LinearLayoutManager layoutManager;
    CardView backToTopCard;
    SwipeRefreshLayout swipeRefresh;
    private RecyclerView eventsList;
    String countryName;
    String categoryName = "";
    private EventsAdapter adapter;
    private boolean isReset = false;
    String eventDates = "";
    String sortBy = "";
    private ApiClient request;
    /**
     * pageNumber is the last page requested: 0 before the first fetch, set to 1 by fetchEvents,
     * raised by requestEvents and lowered again by onError. pageItemCount holds the size of the
     * last appended page and is reset to 0 on page 1.
     */
    private int pageNumber = 0, pageItemCount = 0;
    private MultiStateView stateView;
    private boolean showOrganiser = false;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged, never reassigned.
     */
    ArrayList<Event> events = new ArrayList<>();
    /**
     * Selects which branch handles a reply; EVENT_LISTING is its only value, and it is set just
     * before each request is sent.
     */
    private RequestMode loadMode;
    enum RequestMode {EVENT_LISTING};
    /**
     * One-shot flag from the "check_outdated" argument; it is cleared after the first successful
     * response is checked.
     */
    private boolean checkOutdated = false;
    boolean fromEventCategory = false;
    boolean refreshPending = false;

    /**
     * Retry handler shown by the state view's error screens.
     */
    private View.OnClickListener tapToRetryListener = new ReloadClickListener2(this);

    /**
     * Places the snackbar above the bottom navigation bar when that bar is visible, so it is not
     * covered. If the activity lookup throws NullPointerException, it falls back to a plain
     * snackbar.
     */
    private void showNoMoreEvents() {
        try {
            if (((MainActivity) getActivity()).isBottomNavVisible()) {
                AppUtils.showSnackbarAboveView("No more events available", coordinatorLayout, ((MainActivity) getActivity()).getBottomNavigationView(), getActivity());
            } else {
                AppUtils.showAndDismissSnackbar("No more events available", coordinatorLayout, getActivity());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            AppUtils.showAndDismissSnackbar("No more events available", coordinatorLayout, getActivity());
        }
    }

    /**
     * Each block consumes a flag in SearchFilterState and refetches from page 1. More than one
     * block can fire in a single resume, and each one sends its own request. The adapter is
     * created in onCreateView, which runs before the first resume.
     */
    @Override
    public void onResume() {
        // The booked flag is cleared first, so the refresh happens only once per booking.
        if (SearchFilterState.getInstance().getBooked()) {
            SearchFilterState.getInstance().setBooked(false);
            fetchEvents(false, categoryName, sortBy, eventDates);
        }

        // A non-empty value here replaces countryName, but only when a city is selected. It is
        // then cleared to "" so later resumes skip this block.
        if (SearchFilterState.getInstance().getEndDate() != null && SearchFilterState.getInstance().getEndDate().length() > 0) {
            if (SessionUtils.hasSelectedCity()) {
                countryName = SearchFilterState.getInstance().getEndDate();
            }
            SearchFilterState.getInstance().setEndDate("");
            fetchEvents(false, categoryName, sortBy, eventDates);
        }

        // The featured flag takes eventDates from the first entry of the currency list, or "" when
        // that list is empty or null.
        if (SearchFilterState.getInstance().getFeaturedOnly()) {
            SearchFilterState.getInstance().setFeaturedOnly(false);
            if (SearchFilterState.getInstance().getCurrencyList() != null && SearchFilterState.getInstance().getCurrencyList().size() > 0) {
                eventDates = SearchFilterState.getInstance().getCurrencyList().get(0);
            } else {
                eventDates = "";
            }
            fetchEvents(false, categoryName, sortBy, eventDates);
        } else if (SearchFilterState.getInstance().getFreeOnly() && SearchFilterState.getInstance().getSearchQuery().equalsIgnoreCase(categoryName)) {
            SearchFilterState.getInstance().setFreeOnly(false);
            if (SearchFilterState.getInstance().getRegionList() != null && SearchFilterState.getInstance().getRegionList().size() > 0) {
                // The loop leaves the last entry in eventDates; for example ["a", "b", "c"] ends
                // with "c".
                for (int i = 0; i < SearchFilterState.getInstance().getRegionList().size(); i++) {
                    eventDates = SearchFilterState.getInstance().getRegionList().get(i);
                }
            } else {
                eventDates = "";
            }
            fetchEvents(false, categoryName, sortBy, eventDates);
        }
        // The item click listener is installed again on every resume.
        adapter.setOnItemClickListener(new DetailsItemClickListener(this));
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Jumps instantly to the first row and hides the back-to-top card until something shows it
        // again.
        if (id == R.id.back_to_top_category) {
            eventsList.scrollToPosition(0);
            backToTopCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        try {
            // Rolls back the page raise from requestEvents, so the next call asks for the same
            // page again. Example: page 3 fails, pageNumber drops to 2, and the next requestEvents
            // asks for 3. Page 1 is never lowered.
            if (pageNumber > 1) {
                pageNumber = pageNumber - 1;
            }
            // Only the no-connection message switches to the network error state. Other errors
            // stop the spinner and show the list, or the network error state when it is empty.
            if (error.equalsIgnoreCase(getResources().getString(R.string.no_connection))) {
                stateView.setState(ViewState.ERROR_NETWORK);
            } else {
                swipeRefresh.setRefreshing(false);
                stateView.setState(events.isEmpty() ? ViewState.ERROR_SERVER : ViewState.CONTENT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onObjectResponse(JSONObject obj) {
        // Only EVENT_LISTING replies are handled; loadMode is set before each request.
        switch (loadMode) {
            case EVENT_LISTING:
                try {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // A first-page reply replaces the list, and any later page is appended.
                    if (pageNumber == 1) {
                        events.clear();
                    }
                    ArrayList<Event> eventList = new ArrayList<>();
                    JSONArray eventArray = obj.optJSONArray("eventlist");
                    if (eventArray != null && eventArray.length() > 0) {
                        for (int i = 0; i < eventArray.length(); i++) {
                            Event eventObj = new Event();
                            JSONObject eventData = eventArray.optJSONObject(i);
                            eventObj.setEventId(eventData.optString("eventid"));
                            eventObj.setEventName(eventData.optString("eventname"));
                            eventObj.setEventImage(eventData.optString("eventimage"));
                            eventObj.setEventOptimizedImage(eventData.optString("eventoptimizeimage"));
                            eventObj.setEventVenue(eventData.optString("eventvenue"));
                            eventObj.setEventType(eventData.optString("eventtype"));
                            eventObj.setEventCity(eventData.optString("eventcity"));
                            eventObj.setEventCountry(eventData.optString("eventcountry"));
                            eventObj.setRecurringType(eventData.optString("recurring_type"));
                            eventObj.setEventStartDate(eventData.optString("eventstartdate"));
                            eventObj.setTimezoneName(eventData.optString("timezonename"));
                            eventObj.setEventEndDate(eventData.optString("eventenddate"));
                            eventObj.setTicketCurrencyName(eventData.optString("ticketcurrencyname"));
                            eventObj.setMinTicketPrice(eventData.optString("min_ticket_price"));
                            eventObj.setMaxTicketPrice(eventData.optString("max_ticket_price"));
                            eventObj.setEventUrl(eventData.optString("eventurl"));
                            eventObj.setEventCategory(eventData.optString("eventcategory"));
                            eventObj.setFavRoute(eventData.optString("favroute"));
                            eventObj.setButtonText(eventData.optString("buttontext"));
                            eventObj.setEventMapUrl(eventData.optString("eventmapurl"));
                            eventList.add(eventObj);
                        }
                        // Any non-empty page sets hasMore to true. For page 1 only, the pagination
                        // object can turn it off: current_page 1 with last_page 1 gives false.
                        // Without pagination it stays true.
                        hasMore = true;
                        if (pageNumber == 1) {
                            pageItemCount = 0;
                            JSONObject pageInfo = obj.optJSONObject("pagination");
                            if (pageInfo != null && pageInfo.length() > 0) {
                                if(pageInfo.optInt("current_page") == pageInfo.optInt("last_page")){
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                            }
                        } else {
                            // For later pages this records how many items arrived; page 1 resets
                            // it to 0 above.
                            pageItemCount = eventList.size();
                        }
                        SearchFilterState.getInstance().setTopRated(hasMore);
                        events.addAll(eventList);
                        adapter.notifyDataSetChanged();
                        // The floating button is shown for a first page, or when the list holds
                        // exactly one event, and hidden after later pages.
                        if (events.size() == 1 || pageNumber == 1) {
                            if (fab != null) fab.show();
                        } else {
                            if (fab != null) fab.hide();
                        }
                        stateView.setState(ViewState.CONTENT);
                    } else {
                        // An empty reply ends paging. On page 1 it shows the empty state; on a
                        // later page it keeps the list and shows a "No more events" snackbar.
                        hasMore = false;
                        if(pageNumber == 1){
                            if (fab != null) fab.show();
                            stateView.setState(ViewState.EMPTY);
                        } else {
                            SearchFilterState.getInstance().setTopRated(hasMore);
                            adapter.notifyDataSetChanged();
                            showNoMoreEvents();
                            if (fab != null) fab.hide();
                        }
                    }
                    // The outdated check runs at most once. An "outdated" value of "1", ignoring
                    // case and spaces, opens UpdateActivity unless the exclusive flag in
                    // SearchFilterState is set.
                    if (checkOutdated) {
                        checkOutdated = false;
                        String updateObj = obj.optString("outdated");
                        if (updateObj != null && updateObj.length() > 0 && updateObj.trim().equalsIgnoreCase("1")) {
                            if (!SearchFilterState.getInstance().getExclusive()) {
                                startActivity(new Intent(getActivity(), UpdateActivity.class));
                            }
                        }
                    }
                } catch (Exception e) {
                    // If parsing threw, it falls back to deciding by array length alone. If the
                    // array is absent, the inner catch just stops the spinner and shows the
                    // button.
                    try {
                        JSONArray array = obj.optJSONArray("eventlist");
                        swipeRefresh.setRefreshing(false);
                        stateView.setState(ViewState.CONTENT);
                        if (array.length() == 0 && pageNumber == 1) {
                            if (fab != null) fab.show();
                            stateView.setState(ViewState.EMPTY);
                        } else if (array.length() == 0 && pageNumber != 1){
                            hasMore = false;
                            SearchFilterState.getInstance().setTopRated(hasMore);
                            adapter.notifyDataSetChanged();
                            showNoMoreEvents();
                            if (fab != null) fab.hide();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        swipeRefresh.setRefreshing(false);
                        if (fab != null) fab.show();
                    }
                }
                break;
        }
    }

    /**
     * Requests the page after pageNumber, using the stored categoryName and eventDates rather than
     * parameters.
     */
    void requestEvents(String sortOption) {
        try {
            swipeRefresh.setRefreshing(false);
            request = new ApiClient(this, getActivity(), null);
            // When offline, the page counter is not raised, so a later call asks for the same page
            // again.
            if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
                loadMode = RequestMode.EVENT_LISTING;
                // The page number is raised before sending; onError lowers it again if the request
                // fails.
                pageNumber = pageNumber + 1;
                String requestUrl = "";
                // An empty or null sort falls back to "trending", which is also stored in sortBy.
                if (sortOption == null || sortOption.isEmpty()) {
                    sortOption = "trending";
                    sortBy = sortOption;
                }
                String loginId = "";
                if (!SessionUtils.isGuestUser()) {
                    loginId =  SessionUtils.getLoginId();
                }
                // Uses countryName as it is, without the "India" fallback that fetchEvents
                // applies.
                String cityName = countryName;

                // Spaces in the city are replaced by hyphens, e.g. "New Delhi" becomes
                // "New-Delhi".
                if (cityName != null && cityName != null && cityName.trim().contains(" ")) {
                    cityName = cityName.trim().replace(" ", "-");
                }
                // Only the category is URL-encoded; the city, sort and dates go into the query as
                // they are.
                requestUrl = "https://www.events.example/api/event/eventlist?requestfrom="
                        + String.valueOf(Renvidex.getRequestSource())
                        + "&page=" + String.valueOf(pageNumber)
                        + "&cityname=" + cityName.trim()
                        + "&android_login_id=" + loginId
                        + "&sortby=" + sortOption
                        + "&category=" + URLEncoder.encode(categoryName)
                        + "&eventdates=" + eventDates;

                request.getJsonRefreshRequest(requestUrl, false, null, swipeRefresh);
            } else {
                // Offline paging marks more pages as available locally while publishing false
                // through setTopRated.
                hasMore = true;
                SearchFilterState.getInstance().setTopRated(false);
                adapter.notifyDataSetChanged();
                if (fab != null) fab.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads arguments, builds the list, and starts the first fetch. The coordinator layout and the
     * floating button are looked up in the host activity by resource ids passed in the arguments,
     * so without arguments they stay null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.event_category_layout, container, false);
        stateView = (MultiStateView) view.findViewById(R.id.msv_category_container);
        stateView.setOnTapToRetryClickListener(tapToRetryListener);
        if (getArguments() != null) {
            if (getArguments().getString("category_name") != null && getArguments().getString("category_name").length() > 0) {
                categoryName = getArguments().getString("category_name");
            }

            if (getArguments().getString("country_name") != null && getArguments().getString("country_name").length() > 0) {
                countryName = getArguments().getString("country_name");
            }

            // Boolean arguments are copied only when true, so the false defaults stand otherwise.
            if (getArguments().getBoolean("isReset", false)) {
                isReset = getArguments().getBoolean("isReset");
            }

            if (getArguments().getBoolean("check_outdated", false)) {
                checkOutdated = getArguments().getBoolean("check_outdated");
            }

            if (getArguments().getBoolean("show_organiser", false)) {
                showOrganiser = getArguments().getBoolean("show_organiser");
            }

            // Records whether the screen was opened from EventCategoryScreen, which decides below
            // whether MainActivity is told that the category screen is open.
            if (getArguments().getString("from") != null && getArguments().getString("from").length() > 0) {
                if (getArguments().getString("from").equalsIgnoreCase("EventCategoryScreen")) {
                    fromEventCategory = true;
                } else {
                    fromEventCategory = false;
                }
            }

            coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(getArguments().getInt("coordinatorLayoutResourceId"));
            fab = (FloatingActionButton) getActivity().findViewById(getArguments().getInt("mainFabResourceID"));
        }
        eventsList = (RecyclerView) view.findViewById(R.id.rv_events_list_category);
        backToTopCard = (CardView) view.findViewById(R.id.back_to_top_category);
        backToTopCard.setOnClickListener(this);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_category_container);
        swipeRefresh.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary,
                R.color.gplus_color_2,
                R.color.colorPrimaryDark);

        layoutManager =  new LinearLayoutManager(getContext());
        eventsList.setLayoutManager(layoutManager);
        // The adapter receives the events list by reference, along with the filters as they are
        // now; sortBy is still "" at this point.
        adapter = new EventsAdapter(getActivity(), events, coordinatorLayout, countryName, categoryName, sortBy, isReset, showOrganiser, getChildFragmentManager() ,new LocationSelectedListener(this));
        eventsList.setAdapter(adapter);

        eventsList.addOnScrollListener(new HomeScrollListener2(this));
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener2(this));
        // A "filtered_date" argument becomes the initial eventDates filter for the first fetch.
        if (getArguments() != null && getArguments().getString("filtered_date") != null && getArguments().getString("filtered_date").length() > 0) {
            eventDates = getArguments().getString("filtered_date");
            fetchEvents(false, categoryName, "", eventDates);
        } else {
            fetchEvents(false, categoryName, "", "");
        }
        if (!fromEventCategory) {
            ((MainActivity) getActivity()).setCategoryScreenOpen(true);
        }
        return view;
    }

    /**
     * Restarts the listing at page 1. isLoading true skips the loading state, so the current list
     * stays visible. The eventDates parameter shadows the field, and the field is not updated
     * here.
     */
    public void fetchEvents(boolean isLoading, String searchQuery, String optionSort, String eventDates) {
        try {
            // The reset happens before the connectivity check, so even an offline attempt leaves
            // paging at page 1.
            pageNumber = 1;
            request = new ApiClient(this, getActivity(), null);
            if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
                loadMode = RequestMode.EVENT_LISTING;
                if (!isLoading) {
                    stateView.setState(ViewState.LOADING);
                    swipeRefresh.setRefreshing(false);
                }
                String requestUrl = "";
                String sortOption = optionSort;
                if (sortOption == null || sortOption.isEmpty()) {
                    sortOption = "trending";
                    sortBy = sortOption;
                }
                String loginId = "";
                if (!SessionUtils.isGuestUser()) {
                    loginId = SessionUtils.getLoginId();
                }
                String cityName = "";
                // A missing or empty countryName falls back to "India".
                if (countryName == null || countryName.isEmpty()) {
                    cityName = "India";
                } else {
                    cityName = countryName;
                }
                // Spaces become hyphens, e.g. "New Delhi" becomes "New-Delhi".
                if (cityName != null && cityName != null && cityName.trim().contains(" ")) {
                    cityName = cityName.trim().replace(" ", "-");
                }
                // searchQuery is sent as the category and URL-encoded; the other values go in as
                // they are.
                requestUrl = "https://www.events.example/api/event/eventlist?requestfrom="
                        + String.valueOf(Renvidex.getRequestSource())
                        + "&page=" + String.valueOf(pageNumber)
                        + "&cityname=" + cityName.trim()
                        + "&android_login_id=" + loginId
                        + "&sortby=" + sortOption
                        + "&category=" + URLEncoder.encode(searchQuery)
                        + "&eventdates=" + eventDates;

                request.getJsonRefreshRequest(requestUrl, false, null, swipeRefresh);
            } else {
                // When offline, the spinner stops, the network error screen with retry appears,
                // and the button is shown.
                swipeRefresh.setRefreshing(false);
                stateView.setState(ViewState.ERROR_NETWORK);
                if (fab != null) fab.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray result) { }
}
