/*
 * Shows one order's buyer, quantity and amount, and lets the user check its attendees in either
 * all at once or partly, by ticket type. The order comes from a parcelable list in the intent; if
 * there is none, it is fetched by order id. Both paths end in bindOrderDetails, which fills the
 * views and builds the partial list. Replies come back through onObjectResponse, where the shared
 * requestType field, set just before each request, decides whether a reply is parsed as order
 * detail or as a check-in result.
 */
package com.renvidex.checkIn;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.CheckInSummaryAdapter;
import com.renvidex.model.CheckInCountModel;
import com.renvidex.model.OrderDetail;
import com.renvidex.model.TicketType;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.home.Renvidex;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.DialogListener;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckInSummaryActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, JsonCallback, DialogListener {

    CoordinatorLayout mCoordinatorLayout;

    Toolbar mToolbar;

    MultiStateView multiStateView;

    TextView tvOrderId;

    TextView tvName;

    TextView tvMobile;

    TextView tvEmail;

    TextView tvQuantity;

    TextView tvAmount;

    Button btnCheckIn;

    Button btnGoBack;

    TextView tvPartialCheckIn;

    CheckBox partialCb;

    LinearLayout subPartialLayout;

    RecyclerView partialCheckInRecyclerView;

    ImageView imgSuccess;

    private Toast toast;
    private String orderId;
    private CheckInSummaryAdapter adapter;
    /**
     * Holds the kind of the most recent request only; a reply is read as belonging to whatever
     * request was sent last.
     */
    private CheckInSummaryActivity.RequestType requestType;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced with a new list for each parsed order, so after parsing it holds the last order's
     * summary, which is also stored on that order.
     */
    private ArrayList<CheckInCountModel> summaryList = new ArrayList<>();
    /**
     * Filled from the intent or from a parsed reply; only its first element is ever shown or
     * checked in.
     */
    private ArrayList<OrderDetail> detailList = new ArrayList<>();
    private ArrayList<TicketType> ticketList = new ArrayList<>();
    /**
     * Result of the adapter's buildCheckInTickets on the last partial check-in tap.
     */
    private ArrayList<CheckInCountModel> selectedTickets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_check_in_success);
        // Must run before setSupportActionBar and initialize, which both read the view fields.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        initialize();
    }

    private void initialize() {
        btnCheckIn.setOnClickListener(this);
        btnGoBack.setOnClickListener(this);
        tvPartialCheckIn.setOnClickListener(this);
        // Unchecked before the listener is attached, so this setChecked does not reach
        // onCheckedChanged.
        partialCb.setChecked(false);
        partialCb.setOnCheckedChangeListener(this);

        if (getIntent() != null) {
            // A missing or empty list skips binding here and leaves the fetch below to load the
            // order.
            if (getIntent().getParcelableArrayListExtra("checkInDetailList") != null && getIntent().getParcelableArrayListExtra("checkInDetailList").size() > 0) {
                detailList = getIntent().getParcelableArrayListExtra("checkInDetailList");
                bindOrderDetails(detailList);
            }
            if (getIntent().getStringExtra("orderId") != null) {
                orderId = getIntent().getStringExtra("orderId");
                // The fetch happens only when the intent gave no details, so intent data wins; the
                // id is stored either way.
                if (detailList == null || detailList.size() == 0) {
                    fetchOrderDetail(orderId);
                }
            }
        }
    }

    private void finishAfterDelay() {
        // The Handler uses the calling thread's looper, so the runnable runs on that thread about
        // 1000 ms later.
        new Handler().postDelayed(new BackPressRunnable(this), 1000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onConfirm() {
        // Every dialog shown with this activity as listener leads here, so confirming a dialog,
        // error dialogs included, leaves the screen.
        onBackPressed();
    }

    public void fetchOrderDetail(String orderId) {
        try {
            ApiClient api = new ApiClient(this, this, mCoordinatorLayout);
            if (AppUtils.checkInternetConnection(this, false, mCoordinatorLayout)) {
                // Set before the request goes out, so the reply is parsed as order detail.
                requestType = CheckInSummaryActivity.RequestType.GET_ORDER_DETAIL;
                multiStateView.setState(ViewState.LOADING);
                api.getJsonRefreshRequest("https://www.ticketing.example/api/order/checkinreportbasedorder?order_id=" + orderId, false, multiStateView, null);
            } else {
                // Offline, no request is sent and the state view shows the network error.
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Does nothing until bindOrderDetails has built an adapter; after that, each toggle
        // rebuilds the list for the first order with the new checked state.
        if (adapter != null) {
            if (detailList.get(0).getTickets() != null && detailList.get(0).getTickets().size() > 0) {
                setupPartialList(detailList.get(0).getTickets(), detailList.get(0).getCheckInSummary(), b);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_back:
                onBackPressed();
                break;
            case R.id.tv_partial_check_in:
                // Toggling the checkbox here fires onCheckedChanged, which rebuilds the partial
                // list.
                if (partialCb.isChecked()) {
                    partialCb.setChecked(false);
                } else {
                    partialCb.setChecked(true);
                }
                break;
            case R.id.btn_check_in:
                if (partialCb.isChecked()) {
                    // With no adapter the list is empty, which leads to the prompt below.
                    selectedTickets = adapter != null ? adapter.buildCheckInTickets() : new ArrayList<CheckInCountModel>();
                    // The first entry must have a non-empty name; otherwise the user is asked to
                    // choose counts and nothing is sent.
                    if (selectedTickets.size() > 0 && !selectedTickets.get(0).getName().isEmpty()) {
                        submitCheckIn(selectedTickets);
                    } else {
                        AppUtils.showCustomDialog(this, "Please select no. of people for check-in", R.drawable.ic_error_white, false, this);
                    }
                } else {
                    // Null selects the "all" check-in type in submitCheckIn.
                    submitCheckIn(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The action bar is set up again on every start; without an action bar this is skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Order Summary");
        }
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        // requestType must be set before any reply arrives; switching on a null enum throws
        // NullPointerException.
        switch (requestType) {
            case GET_ORDER_DETAIL:
                try {
                    // reportData maps each order id to its order object; the id key becomes the
                    // order's id.
                    JSONObject reportObject = response.optJSONObject("reportData");
                    if (reportObject != null && reportObject.length() > 0) {
                        // Old details are cleared only when the reply has at least one order.
                        detailList.clear();
                        Iterator iterator = reportObject.keys();
                        while (iterator.hasNext()) {
                            OrderDetail orderDetail = new OrderDetail();
                            String currentKey = (String) iterator.next();
                            Object object = reportObject.get(currentKey);
                            // Re-parsing the value's text accepts both a nested object and a
                            // string holding JSON.
                            JSONObject orderObject = new JSONObject(object.toString());
                            orderDetail.setOrderId(currentKey);
                            orderDetail.setBuyerName(orderObject.optString("buyername"));
                            orderDetail.setBuyerEmail(orderObject.optString("buyeremail"));
                            orderDetail.setBuyerMobile(orderObject.optString("buyermobile"));
                            orderDetail.setOrderDate(orderObject.optString("orderdate"));
                            orderDetail.setQuantity(orderObject.optString("quantity"));
                            orderDetail.setTitle(orderObject.optString("title"));
                            orderDetail.setAmountText(orderObject.optString("amount"));
                            // Unlike the optString reads, getString throws when currency is
                            // missing, and the catch below then shows the server error state.
                            orderDetail.setCurrency(orderObject.getString("currency"));
                            JSONObject ticketObject = orderObject.optJSONObject("ticketarray");
                            // An order without ticketarray gets no ticket list set.
                            if (ticketObject != null && ticketObject.length() > 0) {
                                // ticketList gets a new list for each order, and that list is
                                // stored on the order.
                                ticketList = new ArrayList<>();
                                Iterator ticketIterator = ticketObject.keys();
                                while (ticketIterator.hasNext()) {
                                    TicketType tickets = new TicketType();
                                    String currentTicket = (String) ticketIterator.next();
                                    Object ticketValue = ticketObject.get(currentTicket);
                                    JSONObject ticketJson = new JSONObject(ticketValue.toString());
                                    tickets.setId(currentTicket);
                                    tickets.setName(ticketJson.optString("name"));
                                    tickets.setSelectedQuantity(ticketJson.optString("selectedQuantity"));
                                    tickets.setPrice(ticketJson.optString("price"));
                                    tickets.setType(ticketJson.optString("type"));
                                    tickets.setFormRequired(ticketJson.optString("formRequired"));
                                    tickets.setCurrencyId(ticketJson.optString("currencyId"));
                                    // The key is read as "coupen", exactly as the reply spells it.
                                    tickets.setCoupon(ticketJson.optString("coupen"));
                                    tickets.setDiscount(ticketJson.optString("discount"));
                                    tickets.setDiscountQuantity(ticketJson.optString("discountquantity"));
                                    tickets.setDirectDiscount(ticketJson.optString("directdiscount"));
                                    ticketList.add(tickets);
                                }
                                orderDetail.setTickets(ticketList);
                            }
                            // Each key in check_insummary becomes a name and its value a count,
                            // e.g. {"VIP": 2} gives name "VIP" and count 2.
                            JSONObject summaryObject = orderObject.optJSONObject("check_insummary");
                            if (summaryObject != null && summaryObject.length() > 0) {
                                // summaryList works like ticketList: a new list per order, stored
                                // on that order.
                                summaryList = new ArrayList<>();
                                Iterator summaryIterator = summaryObject.keys();
                                while (summaryIterator.hasNext()) {
                                    CheckInCountModel checkInCountModel = new CheckInCountModel();
                                    String currentTicket = (String) summaryIterator.next();
                                    Object ticketValue = summaryObject.get(currentTicket);
                                    checkInCountModel.setName(currentTicket);
                                    // A non-integer count makes parseInt throw, so the whole reply
                                    // ends in the server error state.
                                    checkInCountModel.setCount(Integer.parseInt(ticketValue.toString()));
                                    summaryList.add(checkInCountModel);
                                }
                                orderDetail.setCheckInSummary(summaryList);
                            }
                            // bindOrderDetails later reads "0" here as no check-ins yet.
                            orderDetail.setTotalCheckin(orderObject.optString("totalCheckin"));
                            detailList.add(orderDetail);
                        }
                        if (detailList != null && detailList.size() > 0) {
                            bindOrderDetails(detailList);
                        } else {
                            multiStateView.setState(ViewState.EMPTY);
                        }
                    } else {
                        multiStateView.setState(ViewState.EMPTY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    multiStateView.setState(ViewState.ERROR_SERVER);
                }
                break;
            case CHECK_IN:
                try {
                    // A null or empty reply falls to the generic dialog below.
                    if (response != null && response.length() > 0) {
                        if (response.optString("status").equalsIgnoreCase("success")) {
                            // On success the check-in controls are hidden and the success image is
                            // shown and bounced.
                            btnCheckIn.setVisibility(View.GONE);
                            imgSuccess.setVisibility(View.VISIBLE);
                            tvPartialCheckIn.setVisibility(View.GONE);
                            partialCb.setVisibility(View.GONE);
                            if (partialCb.getVisibility() == View.GONE) {
                                playBounceAnimation(imgSuccess);
                            }
                        } else if (response.optString("status").equalsIgnoreCase("error")) {
                            // The code "notallowed" is shown as "Not Allowed"; any other
                            // mgs_display text is shown as received. Statuses other than success
                            // or error show nothing.
                            if (response.optString("mgs_display").equalsIgnoreCase("notallowed")) {
                                AppUtils.showCustomDialog(this, "Not Allowed", R.drawable.ic_error_white, false, this);
                            } else {
                                AppUtils.showCustomDialog(this, response.optString("mgs_display"), R.drawable.ic_error_white, false, this);
                            }
                        }
                    } else {
                        AppUtils.showCustomDialog(this, "Something went wrong. Try again", R.drawable.ic_error_white, false, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the first order only, so the list must not be empty. The currency is followed by the
     * amount as a two-decimal number in the default locale, e.g. "INR" and "1500" give
     * "INR 1500.00". A non-numeric amount makes BigDecimal throw.
     */
    public void bindOrderDetails(ArrayList<OrderDetail> detailList) {
        // The content state is set first, so the views are visible even if a later step throws.
        multiStateView.setState(ViewState.CONTENT);
        tvOrderId.setText(detailList.get(0).getOrderId());
        tvName.setText(detailList.get(0).getBuyerName());
        tvMobile.setText(detailList.get(0).getBuyerMobile());
        tvEmail.setText(detailList.get(0).getBuyerEmail());
        tvQuantity.setText(detailList.get(0).getQuantity());
        tvAmount.setText(detailList.get(0).getCurrency());
        tvAmount.append(" ");
        tvAmount.append(String.format(Locale.getDefault(), "%.2f", new BigDecimal(detailList.get(0).getAmountText())));

        // Picks the default mode: "0" leaves partial unchecked; any other value checks it, e.g.
        // "3", or "" when the key was missing.
        if (detailList.get(0).getTotalCheckin().equalsIgnoreCase("0")) {
            partialCb.setChecked(false);
        } else {
            partialCb.setChecked(true);
        }

        if (detailList.get(0).getTickets() != null && detailList.get(0).getTickets().size() > 0) {
            // The adapter is built with the checkbox state just set.
            setupPartialList(detailList.get(0).getTickets(), detailList.get(0).getCheckInSummary(), partialCb.isChecked());
        }
    }

    final void showSuccessToast() {
        // The toast and its custom layout use the application context; the text goes into the
        // android.R.id.text1 view inside that layout.
        toast = new Toast(Renvidex.getAppContext());
        toast.setView(View.inflate(Renvidex.getAppContext(), R.layout.toast_success_layout, null));
        TextView mTextView = toast.getView().findViewById(android.R.id.text1);
        mTextView.setText("Success! you have checked in");
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
        // Showing the toast also schedules the delayed runnable.
        finishAfterDelay();
    }

    private void submitCheckIn(ArrayList<CheckInCountModel> selectedTickets) {
        try {
            // Offline, nothing is sent and the state view shows the network error.
            ApiClient api = new ApiClient(this, this, mCoordinatorLayout);
            if (AppUtils.checkInternetConnection(this, false, mCoordinatorLayout)) {
                // CHECK_IN makes onObjectResponse read the reply as a check-in result.
                requestType = CheckInSummaryActivity.RequestType.CHECK_IN;
                HashMap<String, String> params = new HashMap<>();
                // The id is read from the shown text view, not from the orderId field, so
                // bindOrderDetails must have run first.
                params.put("order_id", tvOrderId.getText().toString().trim());
                params.put("callfromapi", "api");
                // Guest sessions send no userid.
                if (!SessionUtils.isGuest()) {
                    params.put("userid", SessionUtils.getUserId());
                }
                if (partialCb.isChecked() && selectedTickets != null) {
                    params.put("checkintype", "partial");
                    for (int i = 0; i < selectedTickets.size(); i++) {
                        // One parameter per selected entry, e.g. name "VIP" with count 2 gives
                        // "peyterm[VIP]" = "2".
                        params.put("peyterm[" + selectedTickets.get(i).getName() + "]", String.valueOf(selectedTickets.get(i).getCount()));
                    }
                } else {
                    params.put("checkintype", "all");
                }
                api.postStringRequest("https://www.ticketing.example/api/event/setcheckin", params, true);
            } else {
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lists are sorted in place, which also reorders the lists stored on the order. Each call
     * makes a new adapter; the divider decoration is added only once.
     */
    private void setupPartialList(ArrayList<TicketType> tickets, ArrayList<CheckInCountModel> checkInSummary, boolean isChecked) {
        // With no tickets nothing changes, and any earlier adapter stays in place.
        if (tickets != null && tickets.size() > 0) {
            Collections.sort(tickets, new TicketNameComparator(this));
            Collections.sort(checkInSummary, new CheckInDetailComparator(this));
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setAutoMeasureEnabled(true);
            partialCheckInRecyclerView.setLayoutManager(layoutManager);
            adapter = new CheckInSummaryAdapter(this, tickets, checkInSummary, isChecked);
            partialCheckInRecyclerView.setAdapter(adapter);
            // A divider is created on every call but added only when the list has no decoration
            // yet, so repeated calls don't stack dividers.
            DividerItemDecoration divider = new DividerItemDecoration(partialCheckInRecyclerView.getContext(), layoutManager.getOrientation());
            if (partialCheckInRecyclerView.getItemDecorationCount() == 0) {
                partialCheckInRecyclerView.addItemDecoration(divider);
            }
        }
    }

    private void playBounceAnimation(View view) {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
            view.startAnimation(animation);
            // Loading or starting failures are only logged.
            animation.setAnimationListener(new SummaryAnimationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public void onError(String error) {
    }

    /**
     * Tells onObjectResponse which request the current reply answers.
     */
    enum RequestType {
        GET_ORDER_DETAIL,
        CHECK_IN
    }
}
