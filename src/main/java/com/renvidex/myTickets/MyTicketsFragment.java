/*
 * Lists the signed-in user's tickets in a RecyclerView inside a swipe-refresh layout. A
 * MultiStateView around the list switches between loading, content, empty and error states.
 * onCreateView wires the views, an adapter over the shared tickets list and the helper listeners
 * in this package, then loads data if a user is logged in. loadTickets sends a JSON request with
 * this fragment as the callback. onObjectResponse then parses the "live" and "past" arrays into
 * tickets and notifies the adapter. The helpers reach back into the package-private fields and
 * loadTickets, so those members must keep their access.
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
import com.renvidex.adapters.TicketsAdapter2;
import com.renvidex.model.MyTicketModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CustomLayoutManager;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTicketsFragment extends Fragment implements JsonCallback, View.OnClickListener {

    /**
     * Declared as the base adapter type but only ever assigned a TicketsAdapter2 in onCreateView,
     * which is why onResume can cast it back.
     */
    RecyclerView.Adapter adapter;
    /**
     * Read by MyTicketsScrollListener for the last visible position that the counter shows.
     */
    CustomLayoutManager layoutManager;
    SwipeRefreshLayout refreshLayout;
    private MultiStateView msvContainer;
    private RecyclerView ticketsList;
    /**
     * The scroll listener sets and shows this counter and HideMyTicketCountRunnable hides it
     * again. Tapping it jumps the list to the top.
     */
    TextView ticketNoText;
    /**
     * The adapter and the item click listener are given this same list instance. Rows are
     * therefore replaced in place and followed by notifyDataSetChanged.
     */
    ArrayList<MyTicketModel> tickets = new ArrayList<>();
    /**
     * Set in onCreateView only when the session reports a logged-in user, then appended to the
     * request query.
     */
    private String userId;
    private View.OnClickListener retryListener = new MyTicketsRetryListener(this);

    final void loadTickets() {
        // Stops the swipe spinner first, because refreshes started by MyTicketsRefreshListener
        // also arrive here.
        refreshLayout.setRefreshing(false);
        ApiClient client = new ApiClient(this, this.getActivity(), null);
        // With a connection, the container shows LOADING until onObjectResponse sets a final
        // state. Without one it shows ERROR_NETWORK and no request is sent.
        if (AppUtils.checkInternetConnection(this.getActivity(), true, msvContainer)) {
            msvContainer.setState(ViewState.LOADING);
            String url = "https://www.ticketing.example/api/order/myticketsapi?user_id=" + userId;
            client.getJsonRefreshRequest(url, false, msvContainer, refreshLayout);
        } else {
            msvContainer.setState(ViewState.ERROR_NETWORK);
        }
    }

    public MyTicketsFragment() {
    }

    @Override
    public void onResume() {
        // The fragment lifecycle runs onCreateView before onResume, so the adapter exists here. A
        // fresh click listener is set on each resume.
        TicketsAdapter2 adapter = (TicketsAdapter2) this.adapter;
        adapter.setOnItemClickListener(new MyTicketItemClickListener(this));
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Tapping the counter text scrolls the list back to the first ticket.
        if (v.getId() == R.id.tv_ticket_no) {
            ticketsList.scrollToPosition(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.current_my_tickets, container, false);
        ticketsList = rootView.findViewById(R.id.rv_current_tickets);
        msvContainer = rootView.findViewById(R.id.msv_container);
        msvContainer.setOnTapToRetryClickListener(retryListener);
        ticketNoText = rootView.findViewById(R.id.tv_ticket_no);
        ticketNoText.setOnClickListener(this);
        // Stays hidden until the first scroll event shows it.
        ticketNoText.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.swipe_container);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);
        layoutManager = new CustomLayoutManager(this.getActivity());
        ticketsList.setLayoutManager(layoutManager);
        adapter = new TicketsAdapter2(this.getActivity(), tickets);
        ticketsList.setAdapter(adapter);
        ticketsList.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(new MyTicketsRefreshListener(this));
        ticketsList.addOnScrollListener(new MyTicketsScrollListener(this));
        // Tickets load only for a logged-in user. Otherwise no request is made from here.
        if (!SessionUtils.isUserLoggedOut()) {
            userId = SessionUtils.getUserId();
            loadTickets();
        }
        return rootView;
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            // The key is read as "myticktes", matching the response. A missing or empty object
            // ends in the EMPTY state and leaves tickets as they were.
            JSONObject myTicketsObj = response.optJSONObject("myticktes");
            if (myTicketsObj != null && myTicketsObj.length() > 0) {
                // Live tickets are added before past ones, so live rows come first in the adapter
                // positions and in the click listener's lookups.
                JSONArray liveArray = myTicketsObj.optJSONArray("live");
                int i;
                // The list is cleared first, so a reload replaces the rows of the last one.
                tickets.clear();
                if (liveArray != null && liveArray.length() > 0) {
                    for (i = 0; i < liveArray.length(); ++i) {
                        MyTicketModel myTicketModel = new MyTicketModel();
                        JSONObject myTicketObj = liveArray.optJSONObject(i);
                        // optString returns an empty string for a missing key, so absent fields
                        // become empty text rather than errors.
                        myTicketModel.setTitle(myTicketObj.optString("title"));
                        myTicketModel.setVenueName(myTicketObj.optString("venue_name"));
                        myTicketModel.setCity(myTicketObj.optString("city"));
                        myTicketModel.setState(myTicketObj.optString("state"));
                        myTicketModel.setCountry(myTicketObj.optString("country"));
                        myTicketModel.setEmail(myTicketObj.optString("email"));
                        myTicketModel.setOrderId(myTicketObj.optString("order_id"));
                        myTicketModel.setOrderNumber(myTicketObj.optString("order_number"));
                        myTicketModel.setOrderTime(myTicketObj.optString("order_time"));
                        myTicketModel.setIsFormRequired(myTicketObj.optString("is_form_required"));
                        myTicketModel.setStartDateTime(myTicketObj.optString("startdatetime"));
                        tickets.add(myTicketModel);
                    }
                }
                JSONArray pastArray = myTicketsObj.optJSONArray("past");
                if (pastArray != null && pastArray.length() > 0) {
                    for (i = 0; i < pastArray.length(); ++i) {
                        MyTicketModel myTicketModel1 = new MyTicketModel();
                        // getJSONObject throws a JSONException for an entry that is not an object,
                        // and the catch below turns that into ERROR_SERVER.
                        JSONObject pastObject = pastArray.getJSONObject(i);
                        myTicketModel1.setTitle(pastObject.optString("title"));
                        myTicketModel1.setVenueName(pastObject.optString("venue_name"));
                        myTicketModel1.setCity(pastObject.optString("city"));
                        myTicketModel1.setState(pastObject.optString("state"));
                        myTicketModel1.setCountry(pastObject.optString("country"));
                        myTicketModel1.setEmail(pastObject.optString("email"));
                        myTicketModel1.setOrderId(pastObject.optString("order_id"));
                        myTicketModel1.setOrderNumber(pastObject.optString("order_number"));
                        myTicketModel1.setOrderTime(pastObject.optString("order_time"));
                        myTicketModel1.setIsFormRequired(pastObject.optString("is_form_required"));
                        myTicketModel1.setStartDateTime(pastObject.optString("startdatetime"));
                        tickets.add(myTicketModel1);
                    }
                }
                // Called once after both arrays are read, so the adapter sees the whole rebuilt
                // list at once.
                adapter.notifyDataSetChanged();
                msvContainer.setState(ViewState.CONTENT);
            } else {
                msvContainer.setState(ViewState.EMPTY);
            }
        } catch (Exception ex) {
            // Any exception while parsing shows ERROR_SERVER instead of content.
            ex.printStackTrace();
            msvContainer.setState(ViewState.ERROR_SERVER);
        }
    }

    /**
     * Only object responses feed this screen; array responses are ignored.
     */
    @Override
    public void onArrayResponse(JSONArray response) {
    }

    @Override
    public void onError(String errorMessage) {
    }
}
