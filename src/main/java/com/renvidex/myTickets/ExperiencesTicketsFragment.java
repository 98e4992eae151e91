/*
 * Shows the user's experience bookings in a RecyclerView, with a MultiStateView switching among
 * loading, content, empty and error views. onCreateView wires the views and listeners and, when a
 * session exists, calls loadBookings, which sends a GET whose JSON reply arrives in
 * onObjectResponse. That callback clears and refills the tickets list given to the adapter, then
 * notifies the adapter. Refresh, scroll, retry and item clicks go to helper listener classes that
 * are constructed with this fragment.
 */
package com.renvidex.myTickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.R;
import com.renvidex.adapters.TicketsAdapter;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.model.destinationsModel.ExperiencesTicketModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CustomLayoutManager;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperiencesTicketsFragment extends Fragment
        implements JsonCallback, View.OnClickListener {

    private RecyclerView recyclerView;
    private MultiStateView stateView;
    RecyclerView.Adapter adapter;
    /**
     * The adapter is constructed with this list object, and responses clear and refill it in place
     * instead of assigning a new list.
     */
    ArrayList<ExperiencesTicketModel> tickets = new ArrayList<>();
    CustomLayoutManager layoutManager;
    SwipeRefreshLayout refreshLayout;
    TextView ticketNoText;
    /**
     * Left null when no session exists; loadBookings appends it to the request URL as the user_id
     * query value.
     */
    private String userId;

    private View.OnClickListener retryListener = new TicketsRetryListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.current_my_tickets, container, false);

        recyclerView = (RecyclerView) root.findViewById(R.id.rv_current_tickets);
        stateView = (MultiStateView) root.findViewById(R.id.msv_container);
        ticketNoText = (TextView) root.findViewById(R.id.tv_ticket_no);
        ticketNoText.setOnClickListener(this);
        ticketNoText.setVisibility(View.GONE);
        stateView.setOnTapToRetryClickListener(retryListener);
        refreshLayout = (SwipeRefreshLayout)root.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);
        layoutManager = new CustomLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TicketsAdapter(getActivity(), tickets);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // The refresh and scroll listeners receive this fragment, so they can reach loadBookings
        // and the other package-visible fields.
        refreshLayout.setOnRefreshListener(new TicketsRefreshListener(this));
        recyclerView.addOnScrollListener(new TicketsScrollListener(this));

        // A logged-out user gets no request, so the state view keeps the state it had after
        // inflation.
        if (!SessionUtils.isLoggedOut()) {
            userId = SessionUtils.getUserId();
            loadBookings();
        }

        return root;
    }

    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        try {
            String status = jsonObject.optString("status");
            if (status.equalsIgnoreCase("success")) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // A successful reply with missing or empty data shows EMPTY and returns before
                // clearing, so tickets already loaded stay in the list.
                if (dataObject == null || dataObject.length() == 0) {
                    stateView.setState(ViewState.EMPTY);
                    return;
                }
                tickets.clear();
                // Every entry of "data" is one order; each of its item summaries becomes one ticket
                Iterator<String> iterator = dataObject.keys();
                while (iterator.hasNext()) {
                    Object dataObj = dataObject.get(iterator.next());
                    // Each value is parsed again from its string form, so an entry that is not a
                    // JSON object, or has no itemSummaries array, throws and ends in ERROR_SERVER.
                    JSONObject ticketObject = new JSONObject(dataObj.toString());
                    JSONArray eventArray = ticketObject.getJSONArray("itemSummaries");
                    for (int i =0; i < eventArray.length(); i++) {
                        JSONObject eventObject = eventArray.getJSONObject(i);
                        ExperiencesTicketModel model = new ExperiencesTicketModel();
                        // Order-level fields are copied into each model, so an order with three
                        // item summaries yields three tickets sharing order_id, created_at and
                        // total_amount.
                        model.setOrderId(ticketObject.optString("order_id"));
                        model.setOrderCreatedDate(ticketObject.optString("created_at"));
                        model.setTotalAmt(ticketObject.optString("total_amount"));
                        model.setVoucherKey(eventObject.optString("voucherKey"));
                        model.setVoucherUrl(eventObject.optString("voucherURL"));
                        model.setProductTitle(eventObject.optString("productTitle"));
                        model.setTravelDate(eventObject.optString("travelDate"));
                        model.setDepartLocation(eventObject.optString("departsFrom"));

                        tickets.add(model);
                    }
                }
                adapter.notifyDataSetChanged();
                stateView.setState(ViewState.CONTENT);
            } else {
                stateView.setState(ViewState.EMPTY);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stateView.setState(ViewState.ERROR_SERVER);
        }
    }

    @Override
    public void onArrayResponse(JSONArray jsonArray) {

    }

    @Override
    public void onError(String error) {

    }

    final void loadBookings() {
        // Stops any visible pull-to-refresh spinner before the new request; the refresh layout is
        // also handed to the request call.
        refreshLayout.setRefreshing(false);
        ApiClient apiClient = new ApiClient(this, getActivity(), null);
        if (AppUtils.checkInternetConnection(getActivity(), true, stateView)) {
            stateView.setState(ViewState.LOADING);
            apiClient.getJsonRefreshRequest("https://www.bookings.example/api/tripstour/mybookings?user_id=" + userId, false, stateView, refreshLayout);
        } else
            stateView.setState(ViewState.ERROR_NETWORK);
    }

    @Override
    public void onResume() {
        ((TicketsAdapter)adapter).setOnItemClickListener(new TicketItemClickListener(this));
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Tapping the ticket-number text, which starts hidden, scrolls the list back to its first
        // item.
        if (viewId == R.id.tv_ticket_no) {
            recyclerView.scrollToPosition(0);
        }
    }

}
