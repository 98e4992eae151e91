/*
 * Shows an organiser's events in a one-column list that is loaded page by page from a remote list
 * endpoint, and lets the user filter by status, pick date ranges and change one event's status.
 * loadEvents starts a fresh query, and loadMoreEvents asks for the next page when onPageSelected
 * reports the last row. Both replies arrive in onObjectResponse, which appends each entry of the
 * "eventlist" object to the shared events list that eventAdapter displays. Status and action
 * choices clear that list before requesting again, so a reload replaces rows instead of adding to
 * them. A status change goes through updateEventStatus, and its string reply in onSuccess or
 * onError2 triggers a reload. The date pickers run in pairs, a from date and then a to date, and
 * onDateSet joins the two into a range for whichever filter was being edited.
 */
package com.renvidex.eventOrganiser;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.dashboard.ManageEventAdapter;
import com.renvidex.model.dashboard.ManageEventModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.network.StringCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.FixedGridLayoutManager;
import com.renvidex.utils.SessionUtils;
import com.renvidex.utils.ViewActionListener;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own callback for JSON list replies, string replies to status updates, date
 * picks and adapter row actions, so every network reply and picker result lands in one of its
 * methods.
 */
public class EventManagmentActivity extends AppCompatActivity implements JsonCallback, View.OnClickListener, DatePickerDialog.OnDateSetListener,ViewActionListener,StringCallback {

    RecyclerView eventRecyclerView;
    Toolbar mToolbar;
    HorizontalScrollView headerScroll;
    ImageView CalenderIcon;
    ImageView FilterImageView;
    TextView TvDate;
    TextView createdDateText;
    TextView startDateText;
    public PopupWindow filterPopup;
    public PopupWindow actionPopup;
    ManageEventAdapter eventAdapter;
    /**
     * Backing list shared with eventAdapter: onObjectResponse appends to it and the filter and
     * action listeners clear it, so the adapter has to be notified after each change.
     */
    ArrayList<ManageEventModel> events = new ArrayList<>();
    /**
     * Reset to 0 by each loadEvents call.
     */
    int loadOffset = 0;
    /**
     * Sent as-is by loadEvents, incremented before every loadMoreEvents request, set to 1 by each
     * filter or action selection and by an empty load-more reply.
     */
    int page = 1;
    String sortOrder = "asc";
    String unusedZero = "0";
    /**
     * Set to "0" by each filter or action choice.
     */
    String lastEventId = "10";
    String startIndex = "0";
    String initialPage = "1";
    /**
     * Read from the session once, when the activity object is built; the requests call
     * SessionUtils.getUserId() again each time.
     */
    String userId = SessionUtils.getUserId();
    String keyword = "";
    String pendingQuery = "";
    String paginateSize = "10";
    /**
     * Range text of the form "from - to", with both dates in "MMM dd, yyyy" form, set by
     * onDateSet, or empty when there is no filter; its spaces are sent as %20 in the query.
     */
    String startDateFilter = "";
    String createdDateFilter = "";
    String[] filterStatusItems;
    String[] actionItems;
    String requestSource = "android";
    /**
     * Sent as the commonfeild query value.
     */
    String commonFilter = "";
    String searchKeyword = "";
    EditText Search;
    private String fromDate;
    private String toDate;
    /**
     * Status name sent as the eventstatus query value; FilterItemClickListener sets it from the
     * chosen row's tag.
     */
    private String eventStatusFilter = "all";
    /**
     * Tells onDateSet which filter to fill once the to date is picked: true means the created-date
     * range, false the start-date range.
     */
    boolean pickingCreatedDate = false;
    private MultiStateView stateView;
    TextView btLoadmore;
    /**
     * True only while the latest request came from onPageSelected; onObjectResponse uses it to
     * tell an empty first page, which shows the EMPTY state, from the end of the list.
     */
    boolean loadMoreRequested = false;
    /**
     * Cleared when a load-more reply is empty; onPageSelected then stops asking for pages until
     * loadEvents sets it again.
     */
    boolean hasMorePages = true;
    /**
     * Set by onItemClick2 for the row whose action popup is open, and read when an action is
     * chosen.
     */
    String selectedEventStatus;
    String statusNote;


    /**
     * Must run after setContentView and before anything uses filterPopup, actionPopup or
     * eventAdapter, because it builds both popups and attaches the adapter to the shared events
     * list.
     */
    private void initViews() {
        eventRecyclerView = (RecyclerView) findViewById(R.id.rvClub_manage);
        headerScroll = (HorizontalScrollView) findViewById(R.id.headerScroll_manage);
        stateView = (MultiStateView) findViewById(R.id.msv_container);

        List<String> updateFilterList = new ArrayList<>();
        // Entries are "label::number"; FilterItemClickListener maps tags "1" to "7" to status
        // names in this same order.
        updateFilterList.add("All::1");
        updateFilterList.add("Under Review::2");
        updateFilterList.add("Live::3");
        updateFilterList.add("Ended::4");
        updateFilterList.add("Pause::5");
        updateFilterList.add("Sold Out::6");
        updateFilterList.add("Draft::7");

        // filterStatusItems has to be filled before buildFilterPopup runs, because that method
        // hands the array to the list adapter.
        filterStatusItems = new String[updateFilterList.size()];
        updateFilterList.toArray(filterStatusItems);

        filterPopup = buildFilterPopup();

        List<String> actionList=new ArrayList<>();
        actionList.add("Live::1");
        actionList.add("Pause::2");
        actionList.add("Sold Out::3");
        // Likewise, actionItems has to be ready before buildActionPopup is called.
        actionItems=new String[actionList.size()];
        actionList.toArray(actionItems);
        actionPopup=buildActionPopup();

        eventAdapter = new ManageEventAdapter(this, events,this);
        FixedGridLayoutManager fixedGridLayoutManager = new FixedGridLayoutManager();
        // One column, so each event takes a full row.
        fixedGridLayoutManager.setTotalColumnCount(1);
        eventRecyclerView.setLayoutManager(fixedGridLayoutManager);
        eventRecyclerView.setAdapter(eventAdapter);
    }
    /**
     * Builds a new dialog on each call and points createdDateText and startDateText at its views,
     * so onDateSet writes into the dialog that is open now.
     */
    final void showFilterDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.manage_event_filter_dialog_layout, viewGroup, false);
        ImageView ivCancel = (ImageView) dialogView.findViewById(R.id.iv_close_button);
        Button filterApply = (Button) dialogView.findViewById(R.id.bt_filter_apply);
        Button filterReset = (Button) dialogView.findViewById(R.id.bt_reset_filter);

        createdDateText = (TextView) dialogView.findViewById(R.id.tv_event_creation_date);
        startDateText = (TextView) dialogView.findViewById(R.id.tv_event_start_date);

        // Shows any range already chosen; an empty filter keeps the layout's own text.
        if (!startDateFilter.equalsIgnoreCase("")) {
            startDateText.setText(startDateFilter);
        }
        if (!createdDateFilter.equalsIgnoreCase("")) {
            createdDateText.setText(createdDateFilter);
        }

        createdDateText.setOnClickListener(new ApplyFilterClickListener(this));
        startDateText.setOnClickListener(new EventManagementClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        ivCancel.setOnClickListener(new FilterCancelClickListener(this, dialog));
        filterApply.setOnClickListener(new FilterApplyClickListener(this, dialog));
        filterReset.setOnClickListener(new ClearFilterClickListener(this, dialog));
        // Touches outside the dialog do not close it; its close, apply and reset buttons are given
        // the dialog to act on.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Opens the first picker of a pair, preset to today; onDateSet matches its tag
     * "FromDatePickerDialog" and then opens the to-date picker.
     */
    final void showFromDatePicker() {
        Toast.makeText(this, "Select From Date", Toast.LENGTH_LONG).show();
        Calendar calendar;
        try {
            calendar = Calendar.getInstance();
            if (calendar != null) {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(EventManagmentActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
                datePickerDialog.setAccentColor(ContextCompat.getColor(EventManagmentActivity.this, R.color.price_color));
                datePickerDialog.show(getSupportFragmentManager(), "FromDatePickerDialog");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Second picker of the pair, opened only from onDateSet; its tag "ToDatePickerDialog" makes
     * onDateSet finish the range.
     */
    private void showToDatePicker() {
        Calendar calendar;
        try {
            calendar = Calendar.getInstance();
            if (calendar != null) {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(EventManagmentActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
                datePickerDialog.setAccentColor(ContextCompat.getColor(EventManagmentActivity.this, R.color.price_color));
                datePickerDialog.show(getSupportFragmentManager(), "ToDatePickerDialog");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays a slide-out transition as the activity closes.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_managment);
        // Binding has to come before setSupportActionBar and the listener set-up below, because
        // mToolbar, TvDate, FilterImageView, Search and btLoadmore are only set by the binder.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        initViews();
        headerScroll.setOnTouchListener(new ConsumeTouchListener());
        eventRecyclerView.addOnScrollListener(new FilterScrollListener(this));
        TvDate.setOnClickListener(new ManagementMenuClickListener(this));
        FilterImageView.setOnClickListener(new FilterClickListener(this));
        Search.addTextChangedListener(new SearchTextWatcher(this));
        btLoadmore.setOnClickListener(new PageCountClickListener(this));
        // The first load uses the defaults: page 1, status "all" and no date or text filters.
        loadEvents(true);
    }

    private ArrayAdapter<String> createFilterAdapter(String[] elements) {
        return new LargeTextArrayAdapter(this, this, android.R.layout.simple_list_item_1, elements);
    }

    /**
     * Handles the replies to both loadEvents and loadMoreEvents. Each key of the "eventlist"
     * object is an event id and its value holds that event's fields; entries are appended in the
     * order the keys are iterated.
     */
    @Override
    public void onObjectResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                JSONObject eventResponse = jsonObject.optJSONObject("eventlist");
                if (eventResponse != null && eventResponse.length() > 0) {
                    Iterator<String> iterator = eventResponse.keys();

                    while (iterator.hasNext()) {
                        String eventKey = iterator.next();
                        Object eventValue = eventResponse.get(eventKey);

                        // The value is parsed again from its string form, so a value that is not a
                        // JSON object throws and ends in the catch below with the server-error
                        // state.
                        JSONObject eventObject = new JSONObject(eventValue.toString());
                        ManageEventModel event = new ManageEventModel();
                        event.setEventId(eventKey);
                        event.setEventname(eventObject.optString("eventname"));
                        event.setCreateddate(eventObject.optString("createddate"));
                        event.setEventstartdate(eventObject.optString("eventstartdate"));
                        event.setEventenddate(eventObject.optString("eventenddate"));
                        event.setEventurl(eventObject.optString("eventurl"));
                        // optInt and optString give 0 and "" for missing keys, so an entry with
                        // fields missing still becomes a row.
                        event.setEventstatus(eventObject.optInt("eventstatus"));
                        event.setDisplaystatus(eventObject.optString("displaystatus"));
                        event.setRecurring_type(eventObject.optInt("recurring_type"));
                        event.setTotalview(eventObject.optInt("totalview"));
                        event.setTotalamount(eventObject.optString("totalamount"));
                        event.setPaybalamount(eventObject.optString("paybalamount"));
                        event.setTotalquantity(eventObject.optString("totalquantity"));
                        event.setTotaltransaction(eventObject.optInt("totaltransaction"));
                        event.setHoldtransaction(eventObject.optString("holdtransaction"));
                        event.setRefundtransaction(eventObject.optString("refundtransaction"));
                        event.setPgfee(eventObject.optString("pgfee"));
                        event.setGoevent_fee(eventObject.optString("goevent_fee"));
                        event.setService_tax(eventObject.optString("service_tax"));
                        event.setMarketing_charges(eventObject.optString("marketing_charges"));
                        event.setTotalrefund(eventObject.optString("totalrefund"));
                        event.setTotalholdamount(eventObject.optString("totalholdamount"));
                        event.setSharedtxn(eventObject.optString("sharedtxn"));
                        event.setDiytxn(eventObject.optString("diytxn"));
                        event.setSelfdiscount(eventObject.optString("selfdiscount"));
                        event.setGoeventzdiscount(eventObject.optString("goeventzdiscount"));
                        event.setAmountpaid(eventObject.optInt("amountpaid"));
                        event.setPendingamount(eventObject.optInt("pendingamount"));

                        events.add(event);

                    }
                    eventAdapter.notifyDataSetChanged();
                    stateView.setState(ViewState.CONTENT);
                    SearchFilterState.getInstance().setCurated(false);
                } else {
                    // An empty list after a load-more request means the last page has been passed:
                    // the rows already shown stay, the button is hidden and paging stops. After a
                    // fresh load it means no events match.
                    if (loadMoreRequested) {
                        stateView.setState(ViewState.CONTENT);
                        btLoadmore.setVisibility(View.GONE);
                        hasMorePages = false;
                        page = 1;
                    } else {
                        stateView.setState(ViewState.EMPTY);
                    }
                }
            }
            else {
                // Any status other than "success", including a missing one, is shown as empty.
                stateView.setState(ViewState.EMPTY);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stateView.setState(ViewState.ERROR_SERVER);
        }
    }

    @Override
    public void onArrayResponse(JSONArray jsonArray) {
        // Array replies are only logged; rows are built only from object replies.
        Log.e("json array:", jsonArray.toString());
    }

    @Override
    public void onError(String errorMessage) {
        // Only logs the message here.
        Log.e("json error:", errorMessage);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Toolbar up arrow: reports RESULT_CANCELED to the caller, then leaves with the
                // same transition as the back button.
                setResult(RESULT_CANCELED, new Intent());
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guards against the case where no action bar has been set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Handles a status choice from filterPopup: shows the label in the header, clears the list and
     * reloads from page 1 with the matching status name, so for example tag "4" gives "ended".
     */
    public class FilterItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The row's context is this activity, because the popup's list view was built with it.
            EventManagmentActivity listing = (EventManagmentActivity) view.getContext();
            Animation in = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
            in.setDuration(10);
            view.startAnimation(in);
            listing.filterPopup.dismiss();
            TextView selectedCity = (TextView) view;
            String filterText = selectedCity.getText().toString();
            listing.TvDate.setText(filterText);
            // A tag outside "1" to "7" still sets the header text and clears the list, but starts
            // no request.
            String filterValue = selectedCity.getTag().toString();
            lastEventId = "0";
            events.clear();
            eventAdapter.notifyDataSetChanged();
            if (filterValue.equalsIgnoreCase("1")) {
                page = 1;
                eventStatusFilter = "all";
                loadEvents(true);
            } else if (filterValue.equalsIgnoreCase("2")) {
                page = 1;
                eventStatusFilter = "underreview";
                loadEvents(true);
            } else if (filterValue.equalsIgnoreCase("3")) {
                page = 1;
                eventStatusFilter = "live";
                loadEvents(true);
            } else if (filterValue.equalsIgnoreCase("4")) {
                page = 1;
                eventStatusFilter = "ended";
                loadEvents(true);
            } else if (filterValue.equalsIgnoreCase("5")) {
                page = 1;
                eventStatusFilter = "pause";
                loadEvents(true);
            } else if (filterValue.equalsIgnoreCase("6")) {
                page = 1;
                eventStatusFilter = "soldout";
                loadEvents(true);
            }
            else if (filterValue.equalsIgnoreCase("7")) {
                page = 1;
                eventStatusFilter = "draft";
                loadEvents(true);
            }
        }
    }

    public PopupWindow buildFilterPopup() {
        PopupWindow popup = new PopupWindow(this);
        ListView listView = new ListView(this);
        listView.setAdapter(createFilterAdapter(filterStatusItems));
        listView.setOnItemClickListener(new FilterItemClickListener());
        popup.setFocusable(true);
        // Width is in pixels. Focusable, so the popup takes touches and key presses until it is
        // dismissed.
        popup.setWidth(350);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(listView);
        return popup;
    }

    public PopupWindow buildActionPopup() {
        PopupWindow popup = new PopupWindow(this);
        ListView listView = new ListView(this);
        listView.setAdapter(createActionAdapter(actionItems));
        listView.setOnItemClickListener(new ActionItemClickListener());
        popup.setFocusable(true);
        // Narrower than the filter popup; a touch outside closes it, and it has a rounded
        // background.
        popup.setWidth(250);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rounded_border_edittext));
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(listView);
        return popup;
    }
    private ArrayAdapter<String> createActionAdapter(String[] elements) {
        return new TextArrayAdapter(this, this, android.R.layout.simple_list_item_1, elements);
    }

    /**
     * Maps tags "1" to "3" to the status strings "live", "pause" and "sold_out". The list is
     * cleared first, and it is reloaded once the update reply or error arrives.
     */
    public class ActionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            EventManagmentActivity listing = (EventManagmentActivity) view.getContext();
            Animation in = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
            in.setDuration(10);
            view.startAnimation(in);
            buildActionPopup().dismiss();
            listing.actionPopup.dismiss();
            TextView selectedCity = (TextView) view;
            String filterText = selectedCity.getText().toString();

            String filterValue = selectedCity.getTag().toString();

            // A tag other than "1" to "3" only closes the popup and leaves the list as it is.
            if (filterValue.equalsIgnoreCase("1")) {
                page = 1;
                lastEventId = "0";
                events.clear();
                eventAdapter.notifyDataSetChanged();
                // The value stored by onItemClick2 is sent as the event id.
                updateEventStatus("live",selectedEventStatus);
            } else if (filterValue.equalsIgnoreCase("2")) {
                page = 1;
                lastEventId = "0";
                events.clear();
                eventAdapter.notifyDataSetChanged();
                updateEventStatus("pause",selectedEventStatus);
            } else if (filterValue.equalsIgnoreCase("3")) {
                page = 1;
                lastEventId = "0";
                events.clear();
                eventAdapter.notifyDataSetChanged();
                updateEventStatus("sold_out",selectedEventStatus);
            }
        }
    }

    // Consumes all touches so the header cannot be scrolled by hand
    private class ConsumeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    }

    /**
     * Requests the page after the current one with the same filters as loadEvents, and
     * onObjectResponse appends the reply. page is raised before the request is sent, so two calls
     * before a reply ask for two different pages.
     */
    void loadMoreEvents(boolean cancellable) {
        SearchFilterState.getInstance().setCurated(true);

        page = ++page;
        btLoadmore.setVisibility(View.GONE);
        ApiClient apiClient = new ApiClient(this, this, null);
        // With no connection the page counter has already moved on, and the network-error state is
        // shown instead.
        if (AppUtils.checkInternetConnection(this, cancellable, stateView))
            apiClient.getJsonRefreshRequest("https://www.events.example/api/user/userallevents?user_id=" + SessionUtils.getUserId() + "&page="
                    + page + "&eventstatus=" + eventStatusFilter + "&createddate=" + createdDateFilter.replaceAll(" ","%20") + "&startdatetime="
                    + startDateFilter.replaceAll(" ","%20") + "&commonfeild=" + commonFilter + "&searchfrom=" + SessionUtils.getUserId() + "&paginate=" + 20, cancellable, stateView, null);
        else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }

    }

    /**
     * Starts a fresh query with the current page and filters. It resets the paging flags so that
     * onObjectResponse treats an empty reply as no events rather than as the end of the list. It
     * does not clear events itself; the filter and action listeners do that before calling it.
     */
    void loadEvents(boolean cancellable) {
        Log.e("createddate",createdDateFilter);
        loadOffset = 0;
        hasMorePages = true;
        loadMoreRequested = false;
        ApiClient apiClient = new ApiClient(this, this, null);
        if (AppUtils.checkInternetConnection(this, cancellable, null)) {
            // LOADING is shown only when a connection is present.
            stateView.setState(ViewState.LOADING);
            // Whatever the argument is, this request is sent with false as its cancellable flag;
            // the argument only reaches the connection check.
            apiClient.getJsonRefreshRequest("https://www.events.example/api/user/userallevents?user_id=" + SessionUtils.getUserId() + "&page="
                    + page + "&eventstatus=" + eventStatusFilter + "&createddate=" + createdDateFilter.replaceAll(" ","%20") + "&startdatetime="
                    + startDateFilter.replaceAll(" ","%20") + "&commonfeild=" + commonFilter + "&searchfrom=" + SessionUtils.getUserId() + "&paginate=" + 20, false, stateView, null);
        } else stateView.setState(ViewState.ERROR_NETWORK);
    }

    /**
     * If building the body throws JSONException, the exception is only logged and the request is
     * still posted with the fields already set. onSuccess or onError2 receives the reply.
     */
    private void updateEventStatus(String status, final String eventId) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // The body names the field to change, its new value, the event id, the request source
            // and the user id.
            jsonObject.put("updatefor", "eventstatus");
            jsonObject.put("updatevalue", status);
            jsonObject.put("event_ID", eventId);
            jsonObject.put("requestfrom", "android");
            jsonObject.put("userid", SessionUtils.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient(this, this).postJsonRequest(1, "https://www.events.example/event/settings/updatecustformandroid", jsonObject, true, false);
    }

    /**
     * The two pickers are told apart by tag. monthOfYear counts from zero, so index 2 becomes "3"
     * in the string and "Mar" once formatted in an English locale; single-digit fields still parse
     * against yyyy-MM-dd.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        SimpleDateFormat formatInput, formatOutput;
        Date d;
        try {
            switch (view.getTag()) {
                case "FromDatePickerDialog":
                    formatInput = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    d = formatInput.parse(date);
                    formatOutput = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                    fromDate = formatOutput.format(d);
                    Toast.makeText(this, "Select To Date", Toast.LENGTH_LONG).show();
                    showToDatePicker();
                    break;
                // Only at this point is a range complete; fromDate holds the value from the
                // earlier pick.
                case "ToDatePickerDialog":
                    formatInput = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    d = formatInput.parse(date);
                    formatOutput = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                    toDate = formatOutput.format(d);

                    // The range goes to whichever filter the dialog was editing, as "from - to".
                    if (pickingCreatedDate) {
                        createdDateFilter = fromDate + " - " + toDate;
                        createdDateText.setText(createdDateFilter);
                    } else {
                        startDateFilter = fromDate + " - " + toDate;
                        startDateText.setText(startDateFilter);
                    }
                    break;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast shows whatever status came back. The list is reloaded for every reply. A reply that
     * is not valid JSON is logged.
     */
    @Override
    public void onSuccess(String responseString) {

        try {
            JSONObject res=new JSONObject(responseString);
            Toast.makeText(this, "Status update "+res.optString("status"), Toast.LENGTH_LONG).show();
            if (res.optString("status").equalsIgnoreCase("success")){
                loadEvents(false);
            } else {
                loadEvents(false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            loadEvents(false);
        }

    }

    @Override
    public void onError2(String error) {
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        // The list was cleared when the action was chosen, so it is reloaded even when the update
        // fails.
        loadEvents(false);
    }

    /**
     * Called by the adapter for a row's action button; the action popup opens under that view,
     * shifted 5 pixels left.
     */
    @Override
    public void onItemClick2(View view,String status){
        Log.e("Event Id , status :",view+"/"+status);
        selectedEventStatus=status;
        statusNote="";
        actionPopup.showAsDropDown(view,-5,0);
    }

    // Requests the next page once the last row of a full list is reached
    @Override
    public void onPageSelected(int position) {
        // Nine or fewer rows means the first page was not full, so there is nothing more to fetch.
        // With 10 rows, for example, reaching position 9 loads the next page.
        if (events.size() <= 9) {
            btLoadmore.setVisibility(View.GONE);
        } else {
            if (!hasMorePages) {
                btLoadmore.setVisibility(View.GONE);
            } else if (position == events.size() - 1) {
                loadMoreRequested = true;
                loadMoreEvents(true);
            } else {
                // Any other position only keeps the button hidden.
                btLoadmore.setVisibility(View.GONE);
            }
        }
    }
}
