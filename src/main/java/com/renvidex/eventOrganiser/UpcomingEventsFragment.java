/*
 * Shows an organiser's upcoming events in a paged RecyclerView, starting from a list passed in the
 * arguments and fetching later pages from the event-list API. UpcomingScrollListener calls
 * loadNextPage near the end of the list; loadNextPage posts a null footer through
 * LoadMoreFooterRunnable and requests the next page. onObjectResponse parses the reply into
 * OrganiserEvent objects, removes the footer and appends the new events. The events, page,
 * hasMoreEvents and layoutManager fields are package-visible so these helper classes can share
 * them. hasMoreEvents gates paging: it is cleared before a request and set again when a page
 * arrives with items.
 */
package com.renvidex.eventOrganiser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.adapters.EventsAdapter2;
import com.renvidex.model.OrganiserEvent;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpcomingEventsFragment extends androidx.fragment.app.Fragment implements JsonCallback,
        View.OnClickListener {

    private RecyclerView recyclerView;
    private String userId;
    /**
     * Declared as a plain adapter, but onResume casts it to EventsAdapter2, so it must always hold
     * one.
     */
    RecyclerView.Adapter eventAdapter;
    LinearLayoutManager layoutManager;
    private ApiClient eventFetcher;
    private CoordinatorLayout coordinatorLayout;
    /**
     * While a page is loading, the last element may be a null that stands for the footer.
     */
    ArrayList<OrganiserEvent> events = new ArrayList<>();
    private MultiStateView multiStateView;
    CardView backToTopCard;

    /**
     * The number of the last page requested; because it starts at 1, the first loadNextPage asks
     * for page 2.
     */
    private int page = 1;

    /**
     * True only while another page may be requested; the scroll listener clears it before calling
     * loadNextPage, so a second request cannot start until a response arrives.
     */
    boolean hasMoreEvents = false;
    /**
     * Written by UpcomingScrollListener: firstVisibleItem receives the child count,
     * visibleItemCount receives the first visible position, and totalItemCount receives the
     * adapter item count.
     */
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    /**
     * Created when the field is initialised, so it is ready before onCreateView attaches it to the
     * retry view.
     */
    private View.OnClickListener retryListener = new UpcomingRetryClickListener(this);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_to_top_card_view) {
            recyclerView.scrollToPosition(0);
            backToTopCard.setVisibility(View.GONE);
        }

    }

    /**
     * Each call creates a new ApiClient with this fragment as the callback, so the response comes
     * back to onObjectResponse.
     */
    final void loadNextPage() {
        eventFetcher = new ApiClient(this, getActivity(), coordinatorLayout);

        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            // The pre-increment happens while the URL is built: with page at 2, the request asks
            // for page 3 and page stays 3.
            String url = "https://www.ticketing-site.example/api/event/eventlist?requestfrom=android&page="
                    + ++page + "&userid=" + userId;
            try {
                // The footer is added only when the list already has rows; it is posted so it is
                // inserted on the RecyclerView's own queue.
                if (events != null && events.size() > 0) {
                    recyclerView.post(new LoadMoreFooterRunnable(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            eventFetcher.getJsonRefreshRequest(url, false, multiStateView, null);
        } else {
            // Without a connection, the flag is restored so the next downward scroll can try
            // again.
            hasMoreEvents = true;
        }

    }

    /**
     * Setting page to 0 and then pre-incrementing gives page 1, which makes onObjectResponse clear
     * the list before refilling it.
     */
    final void reloadFirstPage() {
        page = 0;
        eventFetcher = new ApiClient(this, getActivity(), coordinatorLayout);

        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            // A full-screen loading state is shown here, unlike loadNextPage, which relies on the
            // footer row.
            multiStateView.setState(ViewState.LOADING);
            String url = "https://www.ticketing-site.example/api/event/eventlist?requestfrom=android&page=" + ++page + "&userid=" + userId;

            eventFetcher.getJsonRefreshRequest(url, false, multiStateView, null);
        } else {
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    /**
     * The item click listener is attached again on every resume, before super.onResume runs.
     */
    @Override
    public void onResume() {
        ((EventsAdapter2) eventAdapter).setListener(new UpcomingEventItemClickListener(this));
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = getActivity().getLayoutInflater().inflate(R.layout
                .organiser_upcoming_event_layout, container, false);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.rv_upcoming_events);
        multiStateView = (MultiStateView) convertView.findViewById(R.id.msv_container);
        multiStateView.setOnTapToRetryClickListener(retryListener);
        backToTopCard = (CardView) convertView.findViewById(R.id.back_to_top_card_view);
        backToTopCard.setOnClickListener(this);

        // Without arguments, the events list stays empty, userId and coordinatorLayout stay null,
        // and paging stays off.
        if (getArguments() != null) {
            if (getArguments().getParcelableArrayList("upcomingEventList") != null &&
                    getArguments().getParcelableArrayList("upcomingEventList").size() > 0) {

                // The list from the arguments replaces the field before the adapter is built, so
                // the adapter receives it.
                events = getArguments().getParcelableArrayList("upcomingEventList");
                // A non-empty initial list turns paging on; an empty or missing one leaves the
                // scroll listener idle.
                hasMoreEvents = true;
            }
            if (getArguments().getString("id") != null && getArguments().getString("id").length() > 0) {
                userId = getArguments().getString("id");
            }
            // The snackbar host is looked up in the parent activity, using the layout id passed in
            // the "mainLayout" argument.
            coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(getArguments()
                    .getInt("mainLayout"));
        }
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created only after events has been chosen, so it is handed the final list
        // object.
        eventAdapter = new EventsAdapter2(getActivity(), events, coordinatorLayout);
        recyclerView.setAdapter(eventAdapter);

        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new UpcomingScrollListener(this));
        return convertView;
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            // A first-page response replaces the list instead of appending to it.
            if (page == 1) {
                events.clear();
                eventAdapter.notifyDataSetChanged();
            }
            ArrayList<OrganiserEvent> eventInfoList = new ArrayList<OrganiserEvent>();
            JSONArray jsonArray = response.optJSONArray("eventlist");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    OrganiserEvent eventInfo = new OrganiserEvent();

                    JSONObject eventObject = jsonArray.getJSONObject(i);

                    // An event without eventid is skipped so the rest of the page still loads.
                    // Other fields use optString and default to "".
                    if (!eventObject.has("eventid")) {
                        continue;
                    }
                    // The JSON keys are stored in setters with unrelated names;
                    // UpcomingEventItemClickListener and the adapter must read the same setters
                    // back.
                    eventInfo.setCode(eventObject.getString("eventid"));
                    eventInfo.setTitle(eventObject.optString("eventname"));
                    // Spaces in the image URL become %20, so "my event.jpg" becomes
                    // "my%20event.jpg".
                    eventInfo.setCategory(eventObject.optString("eventimage").replaceAll(" ", "%20"));
                    eventInfo.setStatus(eventObject.optString("eventvenue"));
                    eventInfo.setSummary(eventObject.optString("eventtype"));
                    eventInfo.setRegion(eventObject.optString("eventcity"));
                    eventInfo.setStreet(eventObject.optString("eventcountry"));
                    eventInfo.setCity(eventObject.optString("recurring_type"));
                    eventInfo.setWebsite(eventObject.optString("eventstartdate"));
                    eventInfo.setNotes(eventObject.optString("eventenddate"));
                    eventInfo.setTag(eventObject.optString("ticketcurrencyname"));
                    eventInfo.setOwner(eventObject.optString("min_ticket_price"));
                    eventInfo.setReference(eventObject.optString("max_ticket_price"));
                    eventInfo.setEmail(eventObject.optString("timezonename"));
                    eventInfo.setFooter(eventObject.optString("eventurl"));
                    eventInfo.setZip(eventObject.optString("eventcategory"));
                    eventInfo.setPhone(eventObject.optString("favroute"));
                    eventInfo.setHeader(eventObject.optString("buttontext"));
                    eventInfo.setBadge(eventObject.optString("eventmapurl"));


                    eventInfoList.add(eventInfo);
                }
                // Remove the loading footer before appending the next page
                if (!hasMoreEvents && page > 1) {
                    // Only a page after the first, requested while hasMoreEvents was cleared, has
                    // a footer; after the removal, events.size() is the old footer index, for
                    // example 11 rows become 10 and index 10 is reported as removed.
                    events.remove(events.size() - 1);
                    eventAdapter.notifyItemRemoved(events.size());
                }
                events.addAll(eventInfoList);
                eventAdapter.notifyDataSetChanged();
                multiStateView.setState(ViewState.CONTENT);
                // A page with items turns paging back on.
                hasMoreEvents = true;
            } else {
                // An empty or missing array ends paging: page 1 shows the empty state, and later
                // pages drop the footer and show a snackbar.
                hasMoreEvents = false;
                if (page == 1) {
                    multiStateView.setState(ViewState.EMPTY);
                } else {
                    events.remove(events.size() - 1);
                    eventAdapter.notifyItemRemoved(events.size());
                    AppUtils.showAndDismissSnackbar
                            ("No more events available", coordinatorLayout, getActivity());
                }

            }
        } catch (Exception e) {
            // When parsing fails, the array is read again; if "eventlist" is absent, the length
            // call throws and the server-error state is shown.
            try {
                JSONArray errJsonArray = response.optJSONArray("eventlist");
                // A failed parse that still has items leaves the content state shown with whatever
                // rows were already added.
                multiStateView.setState(ViewState.CONTENT);
                if (errJsonArray.length() == 0 && page == 1) {
                    multiStateView.setState(ViewState.EMPTY);
                } else if (errJsonArray.length() == 0 && page != 1) {
                    hasMoreEvents = false;
                    events.remove(events.size() - 1);
                    eventAdapter.notifyItemRemoved(events.size());
                    AppUtils.showAndDismissSnackbar
                            ("No more events available", coordinatorLayout, getActivity());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                multiStateView.setState(ViewState.ERROR_SERVER);
            }
        }
    }

    @Override
    public void onError(String error) {
    }
}
