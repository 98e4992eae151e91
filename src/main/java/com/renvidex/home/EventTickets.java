/*
 * Activity screen where a user picks a date and, for some events, a show, then sees that event's
 * ticket list with a price footer and coupon controls. onCreate reads the event id, timezone,
 * create type, show date and show id from the launching intent. For the "multipledates" type it
 * also builds a header with a date strip and a horizontal row of shows; for "multiplace" it keeps
 * a slot id and slot date. Date arrows, picker choices, show tabs, refreshes and a return from the
 * order screen can all lead to loadTickets, which builds the ticket-list request from the shared
 * showId and showDate fields. The reply arrives in onObjectResponse, which parses it into
 * TicketItem objects and passes them, with the footer and coupon views, to a new TicketListAdapter
 * through bindTicketAdapter.
 */
package com.renvidex.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.ShowItem;
import com.renvidex.model.TicketItem;
import com.renvidex.adapters.TicketListAdapter;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.order.OrderDetails;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the header date controls, swipe-refresh listener, JSON
 * callback for ApiClient and date-set listener for the picker dialog, so all these events land on
 * this one instance and read and write the same date and show fields.
 */
public class EventTickets extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, JsonCallback, DatePickerDialog.OnDateSetListener {

    private TextSwitcher currentDateSwitcher;
    private ImageView nextImage;
    private ImageView prevImage;
    private TextView selectDateView;
    private TextView eventPriceView;
    private TextView totalView;
    private TextView directDiscountView;
    private TextView calPriceView;
    private TextView discountPriceView;
    private LinearLayout subLayout;
    private LinearLayout detailsLayout;
    private LinearLayout subTaxLayout;
    private LinearLayout couponCodeLayout;
    private LinearLayout discountLayout;
    ListView listView;
    private MultiStateView stateView;
    private View footerView;
    private Button proceedButton;
    private Button applyButton;
    private ImageView clearCouponImage;
    private ImageView calendarRightImage;
    private ImageView calendarLeftImage;
    private CircularProgressView couponProgress;
    LinearLayout bottomLayout;
    private EditText couponCodeEdit;
    private CoordinatorLayout mainLayout;
    SwipeRefreshLayout swipeContainer;
    private int year;
    private int month;
    private int day;
    /**
     * Calendar forms of dateList, built only for "multipledates" events with a non-empty list;
     * showDatePicker uses them as the only selectable days and opens nothing while this is null or
     * empty.
     */
    private Calendar[] availableDates;
    private String selectedDate;
    /**
     * Shows passed in the intent for "multipledates" events; when this is non-empty, onCreate
     * skips its own first load because selecting the first tab in populateShowList already calls
     * loadTickets.
     */
    private ArrayList<ShowItem> showList = new ArrayList<>();
    /**
     * Available dates as "yyyy-MM-dd" strings in intent order; the next and previous arrows step
     * through this list order, not through the calendar.
     */
    private ArrayList<String> dateList = new ArrayList<>();
    private String eventId = "";
    private String eventTimezone = "";
    /**
     * Name and time range of the highlighted show, set by highlightSelection and appended to the
     * "Currently selected" text whenever the date changes; stays null until a show tab is
     * highlighted.
     */
    private String selectedShowLabel;
    private String eventCreateType = "";
    /**
     * Date sent as showdate in every ticket request, rewritten in "yyyy-MM-dd" form after each
     * date change; bindTicketAdapter replaces it with slotDate for "multiplace" events.
     */
    private String showDate = "";
    /**
     * Show sent as showid in every ticket request; onRefresh and a return from the order screen
     * set it to an empty string, so the following request carries showid with no value.
     */
    String showId = "";
    /**
     * Slot chosen before this screen for "multiplace" events; stays empty for other types, which
     * keeps the slot substitution in bindTicketAdapter from running.
     */
    private String slotId = "";
    private String slotDate = "";
    private String showRemark = "";
    /**
     * One list reused for every response: onObjectResponse clears it before parsing, and the same
     * list object is then handed to the new adapter.
     */
    private ArrayList<TicketItem> ticketList = new ArrayList<>();
    TextView showDetailsView;
    ImageView showDetailsImage;


    /**
     * Given to stateView in onCreate, so a tap on the retry prompt of an error or empty state goes
     * to TicketsResetClick with this activity.
     */
    private View.OnClickListener tapToRetryListener = new TicketsResetClick(EventTickets.this);


    /**
     * Add footer to the listview
     */
    private void addFooter() {
        // The footer holds the totals, discount views and the details toggle; they are looked up
        // here so bindTicketAdapter, hideDetails and showDetails can change them, which means
        // addFooter has to run before any response is bound.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.event_type_list_footer, null, false);
        showDetailsView = footerView.findViewById(R.id.tvshowDetails);
        totalView = footerView.findViewById(R.id.tvTotal);
        directDiscountView = footerView.findViewById(R.id.tvDirectDiscount);
        discountPriceView = footerView.findViewById(R.id.tvDiscountPrice);
        showDetailsImage = footerView.findViewById(R.id.imgShowDetails);
        detailsLayout = footerView.findViewById(R.id.detailsLayout);
        subLayout = footerView.findViewById(R.id.sub_layout_anim);
        discountLayout = footerView.findViewById(R.id.discountLayout);
        subTaxLayout = footerView.findViewById(R.id.sub_tax_layout_anim);
        // Starts collapsed; listView must already be assigned because hideDetails also moves the
        // list selection.
        hideDetails();

        detailsLayout.setOnClickListener(new TicketsDetailsToggleClick(this));

        // Added once from onCreate; the same footerView instance is also passed to every new
        // TicketListAdapter.
        listView.addFooterView(footerView);
    }


    /**
     * Add header to the listview
     */
    private void addHeader() {
        LayoutInflater headerInflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout parameters come from the ListView when the view is
        // added as a header.
        @SuppressLint("InflateParams") View headerView = headerInflater.inflate(R.layout.event_type_list_header, null, false);

        selectDateView = headerView.findViewById(R.id.tvSelectDate);
        currentDateSwitcher = headerView.findViewById(R.id.tvCurrentDate);
        prevImage = headerView.findViewById(R.id.img_prev);
        nextImage = headerView.findViewById(R.id.img_nxt);
        calendarRightImage = headerView.findViewById(R.id.img_calendar_right);
        calendarLeftImage = headerView.findViewById(R.id.img_calendar_left);

        selectDateView.setOnClickListener(EventTickets.this);
        nextImage.setOnClickListener(EventTickets.this);
        prevImage.setOnClickListener(EventTickets.this);
        calendarRightImage.setOnClickListener(EventTickets.this);
        calendarLeftImage.setOnClickListener(EventTickets.this);

        // The factory has to be set before any setText call, because a TextSwitcher needs its two
        // child views to swap between; the in and out animations play on each later text change.
        currentDateSwitcher.setFactory(new TicketTextFactory(this));
        currentDateSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                R.anim.fab_slide_in_from_left));
        currentDateSwitcher.setOutAnimation(this, R.anim.fab_slide_out_to_left);

        // selectedDate is today, the intent's show date or the first available date;
        // SimpleDateFormat parsing accepts digits without zero padding, so a value built unpadded
        // in onCreate still parses. The "E | MMM dd, yyyy" text written to selectDateView is
        // parsed back by highlightSelection, so both patterns must stay in step. On a parse
        // failure both labels keep their layout text.
        try {
            currentDateSwitcher.setText(Html.fromHtml("<b>Currently selected: </b> " +
                    new SimpleDateFormat("E MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(this.selectedDate))));
            selectDateView.setText(new SimpleDateFormat("E | MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(this.selectedDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // populate show list
        if (!showList.isEmpty() && showList.size() > 0) {
            // Builds one tab per show and highlights the first, which also issues a ticket request
            // for that show.
            populateShowList(showList, headerView);
        } else {
            // With no shows the horizontal strip is removed from the layout, leaving only the date
            // controls.
            HorizontalScrollView hzScrollView = headerView.findViewById(R.id.hzscrollview);
            hzScrollView.setVisibility(View.GONE);
        }

        // Added from onCreate before any adapter is set; on older Android versions a ListView
        // accepts header views only before setAdapter.
        listView.addHeaderView(headerView);
    }

    /**
     * Schedules a delayed action after the ticket list is bound
     */
    private void scheduleDelayedAction() {
        // A Handler created without a Looper binds to the calling thread's looper, here the main
        // thread, so ShowTicketsRunnable runs on the UI thread about 500 ms after the adapter is
        // bound.
        Handler handler = new Handler();
        handler.postDelayed(new ShowTicketsRunnable(this), 500);
    }


    private void showDatePicker() {
        // Opens on year, month and day, which onCreate sets to today or to the first available
        // date. Only events with available dates get a dialog; for other events a tap on the date
        // views does nothing. Restricting selectable days to availableDates limits which dates
        // onDateSet can receive.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(EventTickets.this, year, month, day);

        if (availableDates != null && availableDates.length > 0) {
            datePickerDialog.setSelectableDays(availableDates);
            datePickerDialog.setHighlightedDays(availableDates);
            // The tag must match the one onResume searches for when reattaching the listener.
            datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation for this activity passes through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * *****************************************************************************
     * Overridden methods
     * ********************************************************************************************
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-back transition as the activity finishes, the same pair the home menu
        // item uses.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View view) {
        // Set only when an arrow actually moves to a new date; it decides whether a request is
        // sent after the scan.
        boolean isDateChange = false;

        switch (view.getId()) {
            case R.id.tvSelectDate:
                showDatePicker();
                break;
            case R.id.img_nxt:
                try {
                    // Finds showDate in dateList by comparing parsed dates, so differently padded
                    // strings for the same day still match. Example: with dates [A, B, C] and
                    // showDate B, index 1 matches and C becomes the new showDate.
                    if (dateList != null && dateList.size() > 0) {
                        for (int i = 0; i < dateList.size(); i++) {
                            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                            if (originalFormat.parse(showDate).compareTo(originalFormat.parse(dateList.get(i))) == 0) {
                                // When showDate is already the last entry there is no next date,
                                // so the arrow gets the selected background and nothing reloads.
                                if (i + 1 < dateList.size()) {
                                    selectDateView.setText(new SimpleDateFormat("E | MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateList.get(i + 1))));
                                    // Round-trips through the parser so showDate keeps the
                                    // "yyyy-MM-dd" form the request uses.
                                    showDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateList.get(i + 1)));

                                    // Keeps the highlighted show's label under the new date when
                                    // one exists; before any show is highlighted only the date is
                                    // shown.
                                    if (getSelectedShowLabel() != null && getSelectedShowLabel().length() > 0) {
                                        currentDateSwitcher.setText(Html.fromHtml("<b>Currently selected</b> " +
                                                new SimpleDateFormat("E MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateList.get(i + 1))) + ", <br>" + getSelectedShowLabel()));
                                    } else {
                                        currentDateSwitcher.setText(Html.fromHtml("<b>Currently selected</b> " +
                                                new SimpleDateFormat("E MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateList.get(i + 1)))));
                                    }
                                    // Both arrows return to the normal background, clearing any
                                    // end-of-list marking from an earlier press.
                                    nextImage.setBackgroundResource(R.drawable.prev_nxt_bg);
                                    prevImage.setBackgroundResource(R.drawable.prev_nxt_bg);
                                    isDateChange = true;
                                    // The loop has to stop here: the new showDate equals the next
                                    // entry, so continuing would match again and step forward a
                                    // second time.
                                    break;
                                } else {
                                    nextImage.setBackgroundResource(R.drawable.prev_nxt_selected_bg);
                                }
                            }
                        }
                    }
                    // Only a real move reloads, keeping the current show id; a press at the end
                    // leaves the list as it is.
                    if (isDateChange) {
                        loadTickets(false);
                    }
                } catch (ParseException e) {
                    // An unparsable showDate or list entry ends the scan with no reload and no
                    // change to the labels.
                    e.printStackTrace();
                }
                break;
            case R.id.img_prev:
                try {
                    if (dateList != null && dateList.size() > 0) {
                        for (int i = 0; i < dateList.size(); i++) {
                            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                            // Mirror of the next arrow; with dates [A, B, C] and showDate B, A
                            // becomes the new showDate.
                            if (originalFormat.parse(showDate).compareTo(originalFormat.parse(dateList.get(i))) == 0) {
                                // At index 0 there is no earlier date, so the arrow is marked with
                                // the selected background and nothing reloads.
                                if (i - 1 >= 0) {
                                    selectDateView.setText(new SimpleDateFormat("E | MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateList.get(i - 1))));
                                    showDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateList.get(i - 1)));

                                    if (getSelectedShowLabel() != null && getSelectedShowLabel().length() > 0) {
                                        currentDateSwitcher.setText(Html.fromHtml("<b>Currently selected</b> " +
                                                new SimpleDateFormat("E MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateList.get(i - 1))) + ", <br>" + getSelectedShowLabel()));
                                    } else {
                                        currentDateSwitcher.setText(Html.fromHtml("<b>Currently selected</b> " +
                                                new SimpleDateFormat("E MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateList.get(i - 1)))));
                                    }
                                    prevImage.setBackgroundResource(R.drawable.prev_nxt_bg);
                                    nextImage.setBackgroundResource(R.drawable.prev_nxt_bg);
                                    isDateChange = true;
                                    // Stopping here only saves the remaining comparisons, since
                                    // the earlier entry lies behind the loop index.
                                    break;
                                } else {
                                    prevImage.setBackgroundResource(R.drawable.prev_nxt_selected_bg);
                                }
                            }
                        }
                    }
                    if (isDateChange) {
                        loadTickets(false);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Both calendar icons open the same picker as tapping the date text.
            case R.id.img_calendar_right:
                showDatePicker();
                break;
            case R.id.img_calendar_left:
                showDatePicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View lookups below must finish before addHeader, addFooter and loadTickets run, since
        // those read listView, stateView, swipeContainer and the coupon views.
        setContentView(R.layout.event_type_layout);

        // set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // set state view
        stateView = findViewById(R.id.list_container);
        stateView.setOnTapToRetryClickListener(tapToRetryListener);

        // set main layout
        mainLayout = findViewById(R.id.main_layout);

        // set swipe refresh layout
        swipeContainer = findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(EventTickets.this);
        swipeContainer.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.gplus_color_2, R.color.colorPrimaryDark);

        // set listview
        listView = findViewById(R.id.lv_event_type);
        bottomLayout = findViewById(R.id.bottomLayout);

        // set coupon view
        couponProgress = findViewById(R.id.couponProgress);
        couponCodeLayout = findViewById(R.id.couponCodeLayout);
        couponCodeEdit = findViewById(R.id.et_couponCode);
        clearCouponImage = findViewById(R.id.img_clear_coupon);
        // Drops focus from the coupon field so the soft keyboard does not open with the screen.
        couponCodeEdit.clearFocus();

        proceedButton = findViewById(R.id.btn_proceed);
        applyButton = findViewById(R.id.btn_apply);
        eventPriceView = findViewById(R.id.tvEventPrice);
        calPriceView = findViewById(R.id.calPrice);

        // Picker defaults and selectedDate start at today; the "multipledates" branch below
        // replaces them with the first available date.
        final Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months are zero-based, hence the +1; the parse and format pass then zero-pads
        // single-digit parts, so month 3 and day 5 come out as 03 and 05.
        selectedDate = year + "-" + (month + 1) + "-" + day;
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            selectedDate = originalFormat.format(originalFormat.parse(selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Scroll events go to TicketsScrollListener with this activity.
        listView.setOnScrollListener(new TicketsScrollListener(EventTickets.this));

        // getExtras() is dereferenced directly, so the launching intent has to carry these extras;
        // showDate and showId start as the values the launcher chose.
        eventId = getIntent().getExtras().getString("eventID");
        eventTimezone = getIntent().getExtras().getString("eventTimezone");
        eventCreateType = getIntent().getExtras().getString("eventCreateType");
        showDate = getIntent().getExtras().getString("eventDateToDisplay");
        showId = getIntent().getExtras().getString("eventShowId");
        showRemark = getIntent().getExtras().getString("showRem");

        // The null check guards only this branch; the "multiplace" test below and loadTickets call
        // methods on eventCreateType directly.
        if (eventCreateType != null && eventCreateType.equalsIgnoreCase("multipledates")) {

            dateList = getIntent().getStringArrayListExtra("eventDateList");
            showList = getIntent().getParcelableArrayListExtra("eventShowLiSt");

            // availableDates matches dateList index by index, and the first entry sets the
            // picker's opening day, so the list order decides where the picker starts.
            if (dateList != null && dateList.size() > 0) {
                try {
                    availableDates = new Calendar[dateList.size()];
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                    for (int i = 0; i < dateList.size(); i++) {
                        Date date = dateFormat.parse(dateList.get(i));
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(date);
                        availableDates[i] = ca;
                    }
                    // These overwrite today's values, so the picker opens on the first available
                    // date instead of the current day.
                    this.year = availableDates[0].get(Calendar.YEAR);
                    this.month = availableDates[0].get(Calendar.MONTH);
                    this.day = availableDates[0].get(Calendar.DAY_OF_MONTH);

                    // A show date from the intent takes priority; otherwise the first available
                    // date, built without padding, becomes selectedDate and still parses in
                    // addHeader and onDateSet.
                    if (showDate != null && showDate.length() > 0) {
                        selectedDate = showDate;
                    } else {
                        selectedDate = year + "-" + (month + 1) + "-" + day;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The header exists only for "multipledates" events; onClick, highlightSelection and
            // onDateSet write to its views.
            addHeader();
        } else if (!eventCreateType.isEmpty() && eventCreateType.equalsIgnoreCase("multiplace")) {
            // Slot id and date are stored now and swapped into showId and showDate when the first
            // response is bound.
            slotId = getIntent().getExtras().getString("selectedSlotId");
            slotDate = getIntent().getExtras().getString("selectedSlotDate");
        }

        // The footer is added for every event type, because bindTicketAdapter and the details
        // toggle use its views on each response.
        addFooter();
        // The bottom bar stays hidden at start and on every error path.
        bottomLayout.setVisibility(View.GONE);

        // Covers every event without shows; for "multipledates" events with shows, the first tab
        // selected in addHeader has already sent a request.
        if (showList.isEmpty()) {
            loadTickets(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the home menu entry handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.home_menu:
                Intent intent = new Intent(EventTickets.this, MainActivity.class);
                // These flags clear the whole task, so MainActivity starts as the only screen and
                // the back stack, including this screen, is dropped.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
            // The toolbar's up arrow behaves like the back button, including its transition.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reattach the DatePickerDialog listener
        DatePickerDialog datePickerDialog = (DatePickerDialog) getSupportFragmentManager()
                .findFragmentByTag("DatePickerDialog");
        // After a configuration change the fragment manager restores the dialog but not its
        // listener, so the listener is set again using the tag from showDatePicker.
        if (datePickerDialog != null) {
            datePickerDialog.setOnDateSetListener(this);
        }

        // OrderDetails sets this static flag; it is reset before loading so the reload runs once
        // per return, with showId cleared and the loading state shown.
        if (OrderDetails.exitingScreen) {
            OrderDetails.exitingScreen = false;
            this.showId = "";
            loadTickets(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Enables the up arrow and sets the title on each start, after onCreate has installed the
        // toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Select Tickets");
        }
    }

    /**
     * *************************************************************************
     * Get methods
     * *******************************************************************************************
     */
    private String getSelectedShowLabel() {
        return selectedShowLabel;
    }

    /**
     * ****************************************************************************
     * Show custom dialog
     * *****************************************************************************************
     */
    public void showErrorDialog(String msg, int iconId) {
        // Builds a new dialog on each call; iconId has to be a drawable resource, since it is
        // loaded directly from resources.
        final Dialog errorDialog = new Dialog(EventTickets.this);
        // The title feature has to be dropped before setContentView, or the request is refused.
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour value 0 is fully transparent, so only the inflated layout's own background shows
        // around the content.
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        errorDialog.setContentView(getLayoutInflater().inflate(R.layout.custom_dialog_layout, null));

        Button okButton = errorDialog.findViewById(R.id.btn_ok);
        TextView errorMessageView = errorDialog.findViewById(R.id.text2);
        ImageView errorIconView = errorDialog.findViewById(R.id.img_error_coupon);
        errorMessageView.setText(msg);
        errorIconView.setImageDrawable(getResources().getDrawable(iconId));

        okButton.setOnClickListener(new DismissDialogClick(EventTickets.this, errorDialog));

        errorDialog.show();
    }

    /**
     * ********************************************************************
     * Hide details
     * <p>
     * ***********************************************************************
     */
    public void hideDetails() {
        // Collapses every detail row, including subTaxLayout, which showDetails does not make
        // visible again.
        subLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        directDiscountView.setVisibility(View.GONE);
        subTaxLayout.setVisibility(View.GONE);
        // Selects the last visible position so the bottom of the list stays on screen as the
        // footer shrinks.
        listView.setSelection(listView.getLastVisiblePosition());
    }

    /**
     * *********************************************************************
     * Show details
     * ************************************************************************************************
     */
    public void showDetails() {
        subLayout.setVisibility(View.VISIBLE);
        // Discount rows appear only when they hold text, so a discount with empty text stays
        // hidden even when details are expanded.
        if (discountPriceView.getText().toString().length() > 0) {
            discountLayout.setVisibility(View.VISIBLE);
        }
        if (directDiscountView.getText().toString().length() > 0) {
            directDiscountView.setVisibility(View.VISIBLE);
        }
        listView.setSelection(listView.getLastVisiblePosition());
    }

    /**
     * ********************************************************************************************
     * populate show list
     * *************************************************************************************************
     */
    @SuppressLint("InflateParams")
    public void populateShowList(ArrayList<ShowItem> showItemsList, View parentView) {
        // Both views are looked up in parentView, the header built in addHeader.
        HorizontalScrollView hzScrollView = parentView.findViewById(R.id.hzscrollview);
        LinearLayout showListLayout = parentView.findViewById(R.id.hzsc_show_list);

        ArrayList<TextView> showListTextViews = new ArrayList<>();
        ArrayList<TextView> showListTimeViews = new ArrayList<>();

        // Clears tabs from an earlier call so repeated calls do not stack duplicates.
        if (showListLayout.getChildCount() > 0) {
            showListLayout.removeAllViews();
        }


        for (int i = 0; i < showItemsList.size(); i++) {
            View showListView;
            // Inflates with the application context and no parent, one row per show.
            LayoutInflater showListInflater = (LayoutInflater) getApplicationContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            showListView = showListInflater.inflate(R.layout.show_list_layout, null, false);

            TextView showListTextView = showListView.findViewById(R.id.tv_show_list_name);
            TextView showListTimeView = showListView.findViewById(R.id.tv_show_list_time);
            showListTextView.setText(showItemsList.get(i).getName());
            // Time text is the start and end times joined by " - ".
            showListTimeView.setText(showItemsList.get(i).getStartTime() + " - " + showItemsList.get(i).getEndTime());

            // Both lists are shared with every TicketTabClick; they keep growing through the loop,
            // so when a tab is tapped its listener holds every tab's views, not only those built
            // before it.
            showListTextViews.add(showListTextView);
            showListTimeViews.add(showListTimeView);

            // The tag stores the tab's index, matching its position in both view lists and in
            // showItemsList.
            showListView.setTag(i);

            showListView.setOnClickListener(new TicketTabClick(this, showListView, hzScrollView,
                    showListTextViews, showListTimeViews));

            showListLayout.addView(showListView);
        }

        // highlight default
        if (showListTextViews.size() > 0) {
            // Highlighting position 0 also requests that show's tickets, so a list with shows
            // always loads once here.
            highlightSelection(0, showListTextViews, showListTimeViews);
        }
    }

    /**
     * ****************************************************************************
     * highlight selection
     * *******************************************************************************************
     */
    final void highlightSelection(int selectedPos, ArrayList<TextView> showListTextViews, ArrayList<TextView> showListTimeViews) {
        // Walks every tab, colouring the one at selectedPos and resetting the others. The chosen
        // show's label, showDate and showId are set before loadTickets is called.
        try {
            for (int j = 0; j < showListTextViews.size(); j++) {
                if (selectedPos == j) {
                    showListTextViews.get(j).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccentDark));
                    showListTextViews.get(j).setTextColor(ContextCompat.getColor(this, R.color.white));

                    showListTimeViews.get(j).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                    showListTimeViews.get(j).setTextColor(ContextCompat.getColor(this, R.color.white));

                    // Label text comes from the showList field by index, not from the views, so
                    // tab order must follow showList; populateShowList is called with showList,
                    // which keeps them aligned.
                    selectedShowLabel = showList.get(j).getName() + " ( " + showList.get(j).getStartTime() + " to " + showList.get(j).getEndTime() + " )";
                    // The date is read back from selectDateView's text, parsed with the pattern
                    // addHeader and the arrow handlers use to write it.
                    currentDateSwitcher.setText(Html.fromHtml("<b>Currently selected</b>  " +
                            new SimpleDateFormat("E MMM dd, yyyy").
                                    format(new SimpleDateFormat("E | MMM dd, yyyy").parse(selectDateView.getText().toString())) +
                            ", <br>" + selectedShowLabel));

                    // showDate is also taken from that text; a ParseException is caught outside
                    // the loop, so it skips this load and leaves later tabs uncoloured.
                    showDate = new SimpleDateFormat("yyyy-MM-dd").
                            format(new SimpleDateFormat("E | MMM dd,yyyy").parse(selectDateView.getText().toString()));
                    showId = showList.get(j).getShowId();
                    // Each highlight sends a request for the chosen show on the displayed date
                    // without showing the loading state.
                    loadTickets(false);
                } else {
                    // Unselected tabs get inverted colours, so only the chosen tab has the accent
                    // background.
                    showListTextViews.get(j).setBackgroundColor(ContextCompat.getColor(this, R.color.edit_text_color));
                    showListTextViews.get(j).setTextColor(ContextCompat.getColor(this, R.color.white));

                    showListTimeViews.get(j).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    showListTimeViews.get(j).setTextColor(ContextCompat.getColor(this, R.color.edit_text_color));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * ********************************************************************************
     * Refresh tickets
     * ******************************************************************************************
     */
    @Override
    public void onRefresh() {
        // Reset showId unless a request is already loading
        if (stateView.getState() != ViewState.LOADING) {
            // showId is cleared only when no request is in progress; a refresh always sends a new
            // load with the loading state.
            showId = "";
        }
        loadTickets(true);
    }

    /**
     * ********************************************************************************
     * Send ticket request
     * **********************************************************************************************
     */
    public void loadTickets(boolean isFirstTime) {
        // Stops the pull-to-refresh spinner right away; for first-time loads progress is shown
        // through stateView instead.
        swipeContainer.setRefreshing(false);

        // This activity is passed as the JsonCallback, so a successful reply arrives in
        // onObjectResponse.
        ApiClient apiClient = new ApiClient(this, this, mainLayout);
        // With no connection no request is made, and the network error state replaces the list.
        if (AppUtils.checkInternetConnection(EventTickets.this, true, mainLayout)) {
            // First-time loads switch stateView to LOADING and pass false as the flag after the
            // query; later loads keep the current state and pass true.
            if (isFirstTime) {
                stateView.setState(ViewState.LOADING);
                // eventcreatetype is 1 for "multipledates" and 2 for "multiplace", which also
                // sends slotid; other types send it with no value. showid and showdate can be
                // empty, for example showid right after onRefresh cleared it.
                if (eventCreateType.equalsIgnoreCase("multipledates")) {
                    apiClient.getJsonRefreshRequest("https://www.tickets.example" + "/api/event/ticketlist?requestfrom=android" +
                            "&id=" + eventId +
                            "&showid=" + showId +
                            "&showdate=" + showDate +
                            "&eventcreatetype=" + 1 +
                            "&timezonename=" + eventTimezone, false, stateView, null);
                } else if (eventCreateType.equalsIgnoreCase("multiplace")) {
                    apiClient.getJsonRefreshRequest("https://www.tickets.example" + "/api/event/ticketlist?requestfrom=android" +
                            "&id=" + eventId +
                            "&showid=" + showId +
                            "&showdate=" + showDate +
                            "&eventcreatetype=" + 2 +
                            "&slotid=" + slotId +
                            "&timezonename=" + eventTimezone, false, stateView, null);
                } else {
                    apiClient.getJsonRefreshRequest("https://www.tickets.example" + "/api/event/ticketlist?requestfrom=android" +
                            "&id=" + eventId +
                            "&showid=" + showId +
                            "&showdate=" + showDate +
                            "&eventcreatetype=" +
                            "&timezonename=" + eventTimezone, false, stateView, null);
                }
            } else {
                // Same three query forms as the first-time branch; only the flag after the query
                // differs.
                if (eventCreateType.equalsIgnoreCase("multipledates")) {
                    apiClient.getJsonRefreshRequest("https://www.tickets.example" + "/api/event/ticketlist?requestfrom=android" +
                            "&id=" + eventId +
                            "&showid=" + showId +
                            "&showdate=" + showDate +
                            "&eventcreatetype=" + 1 +
                            "&timezonename=" + eventTimezone, true, stateView, null);
                } else if (eventCreateType.equalsIgnoreCase("multiplace")) {
                    apiClient.getJsonRefreshRequest("https://www.tickets.example" + "/api/event/ticketlist?requestfrom=android" +
                            "&id=" + eventId +
                            "&showid=" + showId +
                            "&showdate=" + showDate +
                            "&eventcreatetype=" + 2 +
                            "&slotid=" + slotId +
                            "&timezonename=" + eventTimezone, true, stateView, null);
                } else {
                    apiClient.getJsonRefreshRequest("https://www.tickets.example" + "/api/event/ticketlist?requestfrom=android" +
                            "&id=" + eventId +
                            "&showid=" + showId +
                            "&showdate=" + showDate +
                            "&eventcreatetype=" +
                            "&timezonename=" + eventTimezone, true, stateView, null);
                }
            }
        } else {
            // Hides the bottom bar too, so no proceed action shows over the error state.
            stateView.setState(ViewState.ERROR_NETWORK);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * *************************************************************************************************
     * Bind data
     * ********************************************************************************************
     */
    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            // Cleared first so entries from an earlier response never mix with the new ones.
            ticketList.clear();
            if (response != null) {
                // getJSONArray throws when ticketarray is missing, which leads to the server error
                // state below.
                JSONArray ticketsArray = response.getJSONArray("ticketarray");
                // An empty array still reaches bindTicketAdapter, so the screen shows the content
                // state with an empty list.
                if (ticketsArray != null && ticketsArray.length() > 0) {
                    for (int i = 0; i < ticketsArray.length(); i++) {
                        TicketItem ticketItem = new TicketItem();
                        // Every field is required: a missing key, or a non-numeric value for an
                        // int field, throws JSONException and drops the whole response.
                        JSONObject ticketObject = ticketsArray.getJSONObject(i);
                        ticketItem.setTicketId(ticketObject.getString("ticketid"));
                        ticketItem.setTicketName(ticketObject.getString("ticketname"));
                        ticketItem.setTicketDescription(ticketObject.getString("ticketdescription"));
                        ticketItem.setTicketType(ticketObject.getInt("tickettype"));
                        ticketItem.setStartFrom(ticketObject.getInt("startfrom"));
                        ticketItem.setTime(ticketObject.getString("time"));
                        ticketItem.setBuyUpTo(ticketObject.getInt("buyupto"));
                        ticketItem.setCurrencyName(ticketObject.getString("currancyName"));
                        ticketItem.setCurrencyId(ticketObject.getInt("currencyid"));
                        ticketItem.setConvertedTimeCounter(ticketObject.getString("convertedTimeCounter"));
                        ticketItem.setTicketEndDate(ticketObject.getString("ticketenddate"));
                        ticketItem.setTicketStatus(ticketObject.getString("ticketstatus"));
                        ticketItem.setTicketRemaining(ticketObject.getInt("ticketremaining"));
                        // org.json returns the text "null" for a JSON null, and the price is
                        // stored as that text.
                        if (ticketObject.getString("ticketprice").equalsIgnoreCase("null")) {
                            ticketItem.setTicketPrice("null");
                        } else {
                            ticketItem.setTicketPrice(ticketObject.getString("ticketprice"));
                        }
                        ticketList.add(ticketItem);
                    }
                }

                // The display strings and the coupuncode value are read after the tickets, so a
                // missing one discards the parsed tickets as well.
                JSONObject textObject = response.getJSONObject("textdispalyArray");
                bindTicketAdapter(textObject.getString("booknowbutton"),
                        textObject.getString("textforbox"),
                        textObject.getString("Sale_Ends"),
                        textObject.getString("ticket_text"),
                        response.getString("coupuncode"), ticketList);
            } else {
                // A null response shows the empty state instead of binding anything.
                stateView.setState(ViewState.EMPTY);
                bottomLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception, not only JSONException, ends in the server error state with the
            // bottom bar hidden.
            e.printStackTrace();
            stateView.setState(ViewState.ERROR_SERVER);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * ***********************************************************************************************
     * Bind adapter
     * **********************************************************************************************
     */
    private void bindTicketAdapter(String buttonText, String subTitleText,
                                   String saleNotice, String seatNotice,
                                   String couponMsg, ArrayList<TicketItem> ticketItems) {
        // Switches to content before the views are reset, so the list is visible as soon as the
        // adapter is set.
        stateView.setState(ViewState.CONTENT);

        proceedButton.setText(buttonText);
        // Totals restart at 0 and the details toggle and its text are hidden for each new list.
        eventPriceView.setText("0");
        totalView.setText("0");
        showDetailsImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.show_details));
        showDetailsImage.setVisibility(View.GONE);
        showDetailsView.setText("Show Details");
        showDetailsView.setVisibility(View.GONE);

        // Collapses the footer details so a previous expansion does not carry over to the new
        // tickets.
        hideDetails();

        // For "multiplace" events the slot replaces the show: showId and showDate are overwritten
        // before the adapter takes them, so later requests also send the slot as showid until a
        // refresh clears it.
        if (!slotId.isEmpty() && slotId.length() > 0 && eventCreateType.equalsIgnoreCase("multiplace")) {
            showId = slotId;
            showDate = slotDate;
        }

        // A new adapter is built per response and gets the coupon, price, footer and button views
        // along with the event, show and date values as they stand at this moment.
        listView.setAdapter(new TicketListAdapter(EventTickets.this, eventId, showDate,
                eventCreateType, showId, ticketItems, couponCodeEdit, clearCouponImage,
                eventPriceView, calPriceView, subTitleText, saleNotice, seatNotice, couponMsg,
                mainLayout, footerView, applyButton, couponProgress, proceedButton, listView,
                showDetailsImage, showDetailsView, showRemark));

        // animate listview
        listView.animate();

        // set coupon view
        if (couponMsg.equalsIgnoreCase("Yes")) {
            // The coupon area appears only when coupuncode equals "Yes", ignoring case; any other
            // value hides it.
            couponCodeLayout.setVisibility(View.VISIBLE);
        } else {
            couponCodeLayout.setVisibility(View.GONE);
        }

        // schedule delayed action
        scheduleDelayedAction();
        // Focus is cleared again after binding so the new list does not open the keyboard on the
        // coupon field.
        couponCodeEdit.clearFocus();
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * ************************************************************
     * Animation
     * ****************************************************************************************
     */
    void slideInView(View view) {
        // Loads the animation afresh on each call and starts it on the given view.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_from_bottom));
    }


    /**
     * ************************************************************************************************
     * Select date picker
     * *****************************************************************************************
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1; the string is not zero-padded, which
        // SimpleDateFormat still parses.
        String currentDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        try {
            Date selectedDate = new SimpleDateFormat("yyyy-MM-dd").parse(this.selectedDate);
            Date currDate = new SimpleDateFormat("yyyy-MM-dd").parse(currentDate);
            // A pick is accepted only when it is on or after selectedDate, which holds today, the
            // intent's show date or the first available date; an earlier pick shows the error
            // dialog and nothing reloads.
            if (currDate.compareTo(selectedDate) >= 0) {
                selectDateView.setText(new SimpleDateFormat("E | MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate)));
                // Keeps the highlighted show's label with the new date when one exists.
                if (getSelectedShowLabel() != null && getSelectedShowLabel().length() > 0) {
                    currentDateSwitcher.setText(Html.fromHtml("<b>Currently selected</b> " +
                            new SimpleDateFormat("E MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate)) + ", <br>" + getSelectedShowLabel()));
                } else {
                    currentDateSwitcher.setText(Html.fromHtml("<b>Currently selected</b> " +
                            new SimpleDateFormat("E MMM dd, yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate))));
                }

                // Stored in padded "yyyy-MM-dd" form before the request is sent with the current
                // showId.
                showDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate));
                loadTickets(false);
            } else {
                showErrorDialog("Today's date is not available", R.drawable.remove);
            }
        } catch (ParseException e) {
            // A parse failure leaves the labels, showDate and the list unchanged.
            e.printStackTrace();
        }
    }
}
