/*
 * Lists an organiser's past events page by page, starting from a list passed in the fragment
 * arguments and fetching further pages from the event list endpoint. The page field holds the page
 * last requested: loadNextPage raises it, reloadFirstPage sets it to 1, and onObjectResponse reads
 * it to decide whether a reply replaces the list or is appended to it. hasMore is set by the
 * response handler and the offline path, and it is read when a later page arrives. The events list
 * is the data given to EventsAdapter2, so each change to it is followed by an adapter
 * notification.
 */
package com.renvidex.eventOrganiser;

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

public class PastEventsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, JsonCallback, View.OnClickListener{

    private MultiStateView stateView;
    private RecyclerView recyclerView;
    private CoordinatorLayout coordinatorLayout;
    RecyclerView.Adapter adapter;
    private String userId;
    private ApiClient apiRequest;
    LinearLayoutManager layoutManager;
    int itemCount;
    int visibleCount;
    int lastPosition;
    CardView backToTopCard;
    ArrayList<OrganiserEvent> events = new ArrayList<>();
    private int page = 1;
    boolean hasMore = false;
    private View.OnClickListener retryListener = new PagedListRetryClickListener(this);

    /**
     * Requests the page after the current one; the reply is handled in onObjectResponse.
     */
    final void loadNextPage() {
        apiRequest = new ApiClient(PastEventsFragment.this, getActivity(), coordinatorLayout);
        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            // The counter goes up before the request, e.g. from 1 to 2, so the reply is treated as
            // a later page and appended; it is not rolled back if the request fails.
            page++;
            try {
                if (events != null && events.size() > 0) {
                    // A LoadMorePlaceholderRunnable is queued on the RecyclerView only when rows
                    // already exist, and it runs after the current message, not inside this call.
                    recyclerView.post(new LoadMorePlaceholderRunnable(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            apiRequest.getJsonRefreshRequest("https://api.example/api/event/eventlist?pastevent=1&requestfrom=android&page=" + page + "&userid=" + userId, false, stateView, null);
        } else {
            // Offline, the page number stays unchanged and hasMore is set back to true.
            hasMore = true;
        }
    }


    /**
     * Used for pull-to-refresh and the retry tap (through PagedListRetryClickListener) to start
     * again from the first page.
     */
    final void reloadFirstPage() {
        page = 0;
        apiRequest = new ApiClient(this, getActivity(), coordinatorLayout);
        if (AppUtils.checkInternetConnection(getActivity(), true, coordinatorLayout)) {
            stateView.setState(ViewState.LOADING);
            // page is first set to 0 and then pre-incremented, so the request asks for page 1 and
            // page already equals 1 when the reply arrives, which makes onObjectResponse clear the
            // list.
            apiRequest.getJsonRefreshRequest("https://api.example/api/event/eventlist?pastevent=1&requestfrom=android&page=" + (++page) + "&userid=" + userId, false, stateView, null);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public void onResume() {
        ((EventsAdapter2)adapter).setListener(new EventItemClickListener(this));
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_to_top_card_view) {
            // Jumps straight to the first row without smooth scrolling and hides the card until
            // something shows it again.
            this.recyclerView.scrollToPosition(0);
            this.backToTopCard.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = getActivity().getLayoutInflater().inflate(R.layout.organiser_upcoming_event_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_upcoming_events);
        stateView = (MultiStateView) view.findViewById(R.id.msv_container);
        stateView.setOnTapToRetryClickListener(retryListener);
        backToTopCard = (CardView) view.findViewById(R.id.back_to_top_card_view);
        backToTopCard.setOnClickListener(this);
        // A non-empty list from the arguments is shown at once, and hasMore true marks that more
        // pages may follow.
        if (getArguments() != null && getArguments().<OrganiserEvent>getParcelableArrayList("pastEventList") != null && getArguments().getParcelableArrayList("pastEventList").size() > 0) {
            events = getArguments().<OrganiserEvent>getParcelableArrayList("pastEventList");
            hasMore = true;
        }
        if (getArguments().getString("id") != null && getArguments().getString("id").length() > 0) {
            userId = getArguments().getString("id");
        }
        // "mainLayout" is a view id in the host activity; that CoordinatorLayout hosts snackbars
        // and connection messages.
        coordinatorLayout = (CoordinatorLayout) getActivity().findViewById(getArguments().getInt("mainLayout"));
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EventsAdapter2(getActivity(), events, coordinatorLayout);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // PagedListScrollListener receives this fragment and works from its paging fields such as
        // hasMore and the layout manager.
        recyclerView.addOnScrollListener(new PagedListScrollListener(this));
        return view;
    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            // On page 1 the old rows are cleared first, so a refresh replaces the list instead of
            // appending to it.
            if (this.page == 1) {
                this.events.clear();
                this.adapter.notifyDataSetChanged();
            }
            ArrayList<OrganiserEvent> newEvents = new ArrayList<>();
            JSONArray eventListJsonArray = response.optJSONArray("eventlist");
            // Each JSON key is stored through the setter paired with it here, e.g. eventvenue into
            // status and eventcity into region; code reading OrganiserEvent must use the same
            // pairing.
            if (eventListJsonArray != null && eventListJsonArray.length() > 0) {
                for (int i = 0; i < eventListJsonArray.length(); i++) {
                    OrganiserEvent eventInfo = new OrganiserEvent();
                    JSONObject singleEventJson = eventListJsonArray.optJSONObject(i);
                    eventInfo.setCode(singleEventJson.optString("eventid"));
                    // Spaces in the image URL become %20, as in the other event parsers.
                    eventInfo.setTitle(singleEventJson.optString("eventname"));
                    eventInfo.setCategory(singleEventJson.optString("eventimage").replaceAll(" ", "%20"));
                    eventInfo.setStatus(singleEventJson.optString("eventvenue"));
                    eventInfo.setSummary(singleEventJson.optString("eventtype"));
                    eventInfo.setRegion(singleEventJson.optString("eventcity"));
                    eventInfo.setStreet(singleEventJson.optString("eventcountry"));
                    eventInfo.setWebsite(singleEventJson.optString("eventstartdate"));
                    eventInfo.setNotes(singleEventJson.optString("eventenddate"));
                    eventInfo.setTag(singleEventJson.optString("ticketcurrencyname"));
                    eventInfo.setOwner(singleEventJson.optString("min_ticket_price"));
                    eventInfo.setReference(singleEventJson.optString("max_ticket_price"));
                    eventInfo.setEmail(singleEventJson.optString("timezonename"));
                    eventInfo.setFooter(singleEventJson.optString("eventurl"));
                    eventInfo.setZip(singleEventJson.optString("eventcategory"));
                    eventInfo.setPhone(singleEventJson.optString("favroute"));
                    eventInfo.setHeader(singleEventJson.optString("buttontext"));
                    eventInfo.setBadge(singleEventJson.optString("eventmapurl"));
                    newEvents.add(eventInfo);
                }
                // On a later page with hasMore false, the last row is removed before the new
                // events are added.
                if (!hasMore && page > 1) {
                    this.events.remove(this.events.size() - 1);
                    // After the removal, size() equals the removed index: with 21 rows, index 20
                    // is removed, size becomes 20, and notifyItemRemoved(20) is sent.
                    this.adapter.notifyItemRemoved(this.events.size());
                }
                this.events.addAll(newEvents);
                this.adapter.notifyDataSetChanged();
                this.stateView.setState(ViewState.CONTENT);
                // hasMore goes back to true after every non-empty page.
                this.hasMore = true;
            } else {
                // An empty or missing "eventlist" ends paging: page 1 shows the EMPTY state, and a
                // later page drops the last row and shows a snackbar.
                hasMore = false;
                if (this.page == 1) {
                    this.stateView.setState(ViewState.EMPTY);
                } else {
                    this.events.remove(this.events.size() - 1);
                    this.adapter.notifyItemRemoved(this.events.size());
                    AppUtils.showAndDismissSnackbar("No more events available", coordinatorLayout, getActivity());
                }
            }
        } catch (Exception e) {
            // Fallback after a parsing failure: if "eventlist" is missing, length() throws and the
            // second catch shows ERROR_SERVER; otherwise the state is set to CONTENT with whatever
            // rows were added before the failure.
            try {
                JSONArray eventListJsonArray = response.optJSONArray("eventlist");
                this.stateView.setState(ViewState.CONTENT);
                if (eventListJsonArray.length() == 0 && this.page == 1) {
                    this.stateView.setState(ViewState.EMPTY);
                } else if (eventListJsonArray.length() == 0 && this.page != 1) {
                    this.hasMore = false;
                    this.events.remove(this.events.size() - 1);
                    this.adapter.notifyItemRemoved(this.events.size());
                    AppUtils.showAndDismissSnackbar("No more events available", coordinatorLayout, getActivity());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                this.stateView.setState(ViewState.ERROR_SERVER);
            }
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public void onError(String message) {

    }
}
