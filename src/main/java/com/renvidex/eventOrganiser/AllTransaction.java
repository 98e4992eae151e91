/*
 * Shows the signed-in user's event transactions as a paged, sortable list and can export them to
 * an .xls sheet in external storage. Filter and sort state lives in fields (sortColumn, sortOrder,
 * startOffset, dateSelect, orderStatus, currencyId, searchText). Header taps, the date-range
 * dropdown, the date pickers and the filter dialog change these fields and then call
 * fetchTransactions, which posts them as JSON and asks for 20 rows at a time. The list request and
 * the export request both report back through the one onSuccess callback, which picks its parsing
 * branch from requestType, so requestType must be set before each request is sent. Paging runs
 * through onPageSelected: reaching the last loaded row calls loadMore, which moves startOffset on
 * by 20 and appends the next page to the list the adapter shares.
 */
package com.renvidex.eventOrganiser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.dashboard.TransactionAdapter;
import com.renvidex.model.dashboard.AllTransactionModelNew;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.FixedGridLayoutManager;
import com.renvidex.utils.SessionUtils;
import com.renvidex.utils.ViewActionListener;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AllTransaction extends AppCompatActivity implements StringCallback, DatePickerDialog.OnDateSetListener, View.OnClickListener, ViewActionListener {
    /**
     * Set back to 0 whenever a refreshed response arrives, together with scrolling the header row
     * back to its left edge.
     */
    int scrollPosition = 0;
    /**
     * Backing list handed to TransactionAdapter in initViews, so the adapter sees every change to
     * it. It is cleared before each fresh query, and each successful page is appended to it, which
     * is why notifyDataSetChanged follows every change.
     */
    ArrayList<AllTransactionModelNew.Data> transactions = new ArrayList<>();
    /**
     * Sent as "orderby"; the header cases only ever set "asc" or "desc".
     */
    String sortOrder = "asc";
    String initialOffset = "0";
    /**
     * Row offset kept as a string because it goes straight into the request JSON. loadMore parses
     * it and adds 20, and every sort or date-range change resets it to "0" so the next response
     * starts the list again.
     */
    String startOffset = "0";
    /**
     * Column index sent as "column". The header cases map date time to "0", order id to "1", event
     * id to "2", quantity to "3", currency to "4" and amount to "5".
     */
    String sortColumn = "0";
    /**
     * Sent as "draw"; nothing in this class changes it from "1".
     */
    String drawCounter = "1";
    /**
     * Read once, when the activity object is created, so it holds the user id SessionUtils
     * returned at that moment.
     */
    String userId = SessionUtils.getUserId();
    /**
     * Sent as "order_status". Empty means the "all transactions" radio; the other radios store
     * "refunded", "settled", "completed" or "hold".
     */
    String orderStatus = "";
    String pageNumber = "";
    String perPage = "";
    /**
     * Date filter sent as "dateselect". It is either "from,to" in yyyy-MM-dd, a single date for
     * "Today", or empty for "All".
     */
    String dateSelect = "";
    String reportSource = "android";
    String searchText = "";
    /**
     * Sent as "currencyid". Empty selects the "all currencies" radio; the USD radio stores "3" and
     * the INR radio stores "1".
     */
    String currencyId = "";
    boolean loading = false;
    /**
     * Starts true to match the default sort (column "0", "asc"), so the first tap on the date
     * header switches to descending.
     */
    boolean dateAscending = true;
    /**
     * These flags start false, so the first tap on each of these headers sorts ascending and the
     * next tap sorts descending.
     */
    boolean orderIdAscending = false;
    boolean eventIdAscending = false;
    boolean quantityAscending = false;
    boolean amountAscending = false;
    boolean currencyAscending = false;
    boolean unusedFlag3 = false;
    /**
     * Guards onPageSelected against starting a second loadMore while a page is in flight.
     * onSuccess and onError2 clear it.
     */
    boolean loadingMore = false;
    int unusedCounter = 1;
    int lastPosition = 0;
    /**
     * Rows parsed from the export response; cleared and refilled on each non-empty export before
     * writeExcelFile reads them.
     */
    private ArrayList<TransactionRecord> transactionRecords = new ArrayList<>();
    private boolean unusedFlag = false;
    private boolean unusedFlag2 = false;
    private int unusedCounter2 = 0;
    private int unusedCounter3 = 0;
    private int unusedCounter4 = 0;
    /**
     * When true, the next list response scrolls the header row back to the left and resets
     * scrollPosition. fetchTransactions overwrites it with its refresh argument.
     */
    boolean refreshRequested = false;

    /**
     * recordsFiltered from the last list response. onPageSelected compares it with the loaded row
     * count to tell when every row is already loaded.
     */
    int totalRecords = 0;
    FixedGridLayoutManager layoutManager;
    HorizontalScrollView headerScroll;
    TransactionAdapter adapter;
    RecyclerView recyclerView;
    Toolbar mToolbar;

    /**
     * Date-range dropdown entries in "label::tag" form. The tag (1 to 6) is what
     * DateRangeItemClickListener switches on.
     */
    String[] dateOptions;
    public PopupWindow statusPopup;
    private com.google.gson.Gson gson;
    /**
     * Set just before each request so that onSuccess knows which response it is parsing.
     */
    private ApiRequestType requestType;

    Spinner transactionSpinner;
    ImageView CalenderIcon;
    ImageView FilterImageView;
    /**
     * Reassigned from each newly inflated filter dialog, so they always point at the radios of the
     * most recently built dialog.
     */
    RadioButton allCurrencyRadio;
    RadioButton usdCurrencyRadio;
    RadioButton inrCurrencyRadio;
    RadioButton allTransactionRadio;
    RadioButton refundedRadio;
    RadioButton settledRadio;
    RadioButton onlineRadio;
    RadioButton holdRadio;
    TextView btLoadmore;

    Spinner SelectTransactionType;
    EditText Search;
    TextView tvDeptDate;
    TextView tvReturnDate;
    RelativeLayout FromDate;
    RelativeLayout ToDate;
    TextView TvDate;
    ImageView fileDownload;
    ImageView searchbtn;

    TextView currencyHeader;
    TextView amountHeader;
    TextView DateTimeHeader;
    TextView OrderHeader;
    TextView EventIdHeader;
    TextView QuantityHeader;

    /**
     * Loaded in initViews. The clicked header gets the up or down arrow and every other header
     * gets the neutral icon.
     */
    Drawable sortDownIcon;
    Drawable sortUpIcon;
    Drawable sortNeutralIcon;
    private MultiStateView multiStateView;
    private CardView backToTopCard;
    /**
     * yyyy-MM-dd strings chosen in the custom date pickers. fromDate must be set before
     * showToDatePicker can use it as the minimum date.
     */
    private String fromDate, toDate;
    private AllTransactionModelNew response;

    /**
     * Tells onSuccess which of the two requests the response belongs to.
     */
    enum ApiRequestType {
        DownloadExcelCase, GetTransactionApi
    }

    /**
     * Single click handler for the back-to-top card, the filter dialog radios and the six sortable
     * column headers. Radio clicks only update the checked state and currencyId or orderStatus and
     * send no request themselves; header clicks start a fresh sorted query.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Jumps to the first row and hides the card that offered the jump.
            case R.id.back_to_top_home:
                recyclerView.scrollToPosition(0);
                backToTopCard.setVisibility(View.GONE);
                break;
            case R.id.radio_all_currency:
                // Each radio case unchecks the other radios of its group by hand and stores the
                // value that fetchTransactions will send.
                allCurrencyRadio.setChecked(true);
                usdCurrencyRadio.setChecked(false);
                inrCurrencyRadio.setChecked(false);
                currencyId = "";
                break;
            case R.id.radio_usd_currency:
                allCurrencyRadio.setChecked(false);
                usdCurrencyRadio.setChecked(true);
                inrCurrencyRadio.setChecked(false);
                currencyId = "3";
                break;
            case R.id.radio_inr_currency:
                allCurrencyRadio.setChecked(false);
                usdCurrencyRadio.setChecked(false);
                inrCurrencyRadio.setChecked(true);
                currencyId = "1";
                break;
            case R.id.radio_all_transaction:
                // Status radios map to orderStatus: all to "", refunded to "refunded", settled to
                // "settled", online to "completed", hold to "hold".
                allTransactionRadio.setChecked(true);
                refundedRadio.setChecked(false);
                settledRadio.setChecked(false);
                onlineRadio.setChecked(false);
                holdRadio.setChecked(false);
                orderStatus = "";
                break;
            case R.id.radio_refunded:
                allTransactionRadio.setChecked(false);
                refundedRadio.setChecked(true);
                settledRadio.setChecked(false);
                onlineRadio.setChecked(false);
                holdRadio.setChecked(false);
                orderStatus = "refunded";
                break;
            case R.id.radio_settled:
                allTransactionRadio.setChecked(false);
                refundedRadio.setChecked(false);
                settledRadio.setChecked(true);
                onlineRadio.setChecked(false);
                holdRadio.setChecked(false);
                orderStatus = "settled";
                break;
            case R.id.radio_online:
                allTransactionRadio.setChecked(false);
                refundedRadio.setChecked(false);
                settledRadio.setChecked(false);
                onlineRadio.setChecked(true);
                holdRadio.setChecked(false);
                orderStatus = "completed";
                break;
            case R.id.radio_hold:
                allTransactionRadio.setChecked(false);
                refundedRadio.setChecked(false);
                settledRadio.setChecked(false);
                onlineRadio.setChecked(false);
                holdRadio.setChecked(true);
                orderStatus = "hold";
                break;
            case R.id.currency_header:
                // Every header case follows the same pattern. If the header's flag is true the
                // column goes descending and the flag is cleared; otherwise it goes ascending and
                // the flag is set. Clearing transactions and resetting startOffset to "0" before
                // fetching makes the new sorted page replace the rows instead of being appended
                // after them.
                if (currencyAscending) {
                    currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDownIcon, null);
                    currencyAscending = false;
                    sortColumn = "4";
                    sortOrder = "desc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                } else {
                    currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortUpIcon, null);
                    currencyAscending = true;
                    sortColumn = "4";
                    sortOrder = "asc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                }
                // Only the other headers' icons are reset, not their flags. For example, tap
                // amount (ascending), then date, then amount again: amount now sorts descending
                // because amountAscending kept its value.
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                break;
            case R.id.amt_header:
                if (amountAscending) {
                    amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDownIcon, null);
                    amountAscending = false;
                    sortColumn = "5";
                    sortOrder = "desc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                } else {
                    amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortUpIcon, null);
                    amountAscending = true;
                    sortColumn = "5";
                    sortOrder = "asc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                break;
            case R.id.datetime__header:
                // The date flag starts true, so on the first tap this case takes the descending
                // branch.
                if (dateAscending) {
                    DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDownIcon, null);
                    dateAscending = false;
                    sortColumn = "0";
                    sortOrder = "desc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                } else {
                    DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortUpIcon, null);
                    dateAscending = true;
                    sortColumn = "0";
                    sortOrder = "asc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                }
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                break;
            case R.id.order_id_header:
                if (orderIdAscending) {
                    OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDownIcon, null);
                    orderIdAscending = false;
                    sortColumn = "1";
                    sortOrder = "desc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                } else {
                    OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortUpIcon, null);
                    orderIdAscending = true;
                    sortColumn = "1";
                    sortOrder = "asc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                break;
            case R.id.event_id_header:
                if (eventIdAscending) {
                    EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDownIcon, null);
                    eventIdAscending = false;
                    sortColumn = "2";
                    sortOrder = "desc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                } else {
                    EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortUpIcon, null);
                    eventIdAscending = true;
                    sortColumn = "2";
                    sortOrder = "asc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                break;
            case R.id.quantity_header:
                if (quantityAscending) {
                    QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortDownIcon, null);
                    quantityAscending = false;
                    sortColumn = "3";
                    sortOrder = "desc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                } else {
                    QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortUpIcon, null);
                    quantityAscending = true;
                    sortColumn = "3";
                    sortOrder = "asc";
                    startOffset = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    refreshRequested = true;
                    fetchTransactions(true, true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, sortNeutralIcon, null);
                break;
            default:
                break;
        }

    }

    /**
     * Builds the screen, wires every listener, and through initViews fills in the default date
     * range before any request is made.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_transaction);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        initViews();

        // Header row taps and drags are swallowed; it moves only when onSuccess calls fullScroll.
        headerScroll.setOnTouchListener(new NoTouchListener());
        // Each listener is a separate class that receives this activity and calls back into its
        // package-private methods such as showFilterDialog, loadMore and the date pickers.
        recyclerView.addOnScrollListener(new AllTransactionScrollListener(this));
        SelectTransactionType.setOnItemSelectedListener(new AllTransactionStatusListener(this));
        FromDate.setOnClickListener(new AllTransactionRefreshClickListener(this));
        ToDate.setOnClickListener(new AllTransactionReloadClickListener(this));
        CalenderIcon.setOnClickListener(new AllTransactionFilterClickListener(this));
        FilterImageView.setOnClickListener(new AllTransactionImageClickListener(this));
        fileDownload.setOnClickListener(new AllTransactionDownloadClickListener(this));
        Search.addTextChangedListener(new AllTransactionSearchTextWatcher(this));
        searchbtn.setOnClickListener(new AllTransactionSearchClickListener(this));
        btLoadmore.setOnClickListener(new AllTransactionClickListener(this));

        // The first load (40-day default range that initViews set through setDefaultDateRange)
        // comes from the status spinner's initial selection; a second call here listed every row
        // twice.
    }

    /**
     * Builds a new filter dialog on every call, rebinds the radio fields to its views and routes
     * their clicks to onClick. The radios are preselected from the current currencyId and
     * orderStatus, so reopening the dialog shows the filter that is in effect.
     */
    final void showFilterDialog() {
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.custome_filter_dialog_layout, root, false);
        ImageView closePopUp = promptView.findViewById(R.id.iv_close_button);
        Button apply = promptView.findViewById(R.id.bt_filter_apply);

        allCurrencyRadio = promptView.findViewById(R.id.radio_all_currency);
        usdCurrencyRadio = promptView.findViewById(R.id.radio_usd_currency);
        inrCurrencyRadio = promptView.findViewById(R.id.radio_inr_currency);
        allTransactionRadio = promptView.findViewById(R.id.radio_all_transaction);
        refundedRadio = promptView.findViewById(R.id.radio_refunded);
        settledRadio = promptView.findViewById(R.id.radio_settled);
        onlineRadio = promptView.findViewById(R.id.radio_online);
        holdRadio = promptView.findViewById(R.id.radio_hold);


        allCurrencyRadio.setOnClickListener(this);
        usdCurrencyRadio.setOnClickListener(this);
        inrCurrencyRadio.setOnClickListener(this);
        allTransactionRadio.setOnClickListener(this);
        refundedRadio.setOnClickListener(this);
        settledRadio.setOnClickListener(this);
        onlineRadio.setOnClickListener(this);
        holdRadio.setOnClickListener(this);

        // A value matching none of these branches leaves every radio in that group unchecked.
        if (currencyId.equalsIgnoreCase("")) {
            allCurrencyRadio.setChecked(true);
        } else if (currencyId.equalsIgnoreCase("3")) {
            usdCurrencyRadio.setChecked(true);
        } else if (currencyId.equalsIgnoreCase("1")) {
            inrCurrencyRadio.setChecked(true);
        }

        if (orderStatus.equalsIgnoreCase("")) {
            allTransactionRadio.setChecked(true);
        } else if (orderStatus.equalsIgnoreCase("refunded")) {
            refundedRadio.setChecked(true);
        } else if (orderStatus.equalsIgnoreCase("settled")) {
            settledRadio.setChecked(true);
        } else if (orderStatus.equalsIgnoreCase("completed")) {
            onlineRadio.setChecked(true);
        } else if (orderStatus.equalsIgnoreCase("hold")) {
            holdRadio.setChecked(true);
        }

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);
        android.app.AlertDialog alertD = alertDialogBuilder.create();
        // The close and apply buttons get the dialog so that their listeners can dismiss it.
        closePopUp.setOnClickListener(new AllTransactionDialogCancelListener(this, alertD));
        apply.setOnClickListener(new AllTransactionResetClickListener(this, alertD));
        // Only the close or apply buttons can close the dialog; a tap outside it does not.
        alertD.setCanceledOnTouchOutside(false);
        // The dialog was created a moment ago and has not been shown, so this always takes the
        // show branch.
        if (alertD.isShowing()) {
            alertD.dismiss();
        } else {
            alertD.show();
        }
    }

    /**
     * Opens the "from" date picker on the date parsed from tvDeptDate when that text is non-empty
     * and parses, otherwise on today. The tag "FromDatePickerDialog" is what onDateSet checks to
     * know which date was picked.
     */
    final void showFromDatePicker() {
        try {
            Calendar now = Calendar.getInstance();
            if (!(tvDeptDate.getText().toString().isEmpty() || AppUtils.parseCalendar(tvDeptDate.getText().toString().trim()) == null)) {
                now = AppUtils.parseCalendar(tvDeptDate.getText().toString().trim());
            }
            if (now != null) {
                // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, as the picker expects)
                // and DAY_OF_MONTH.
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(1), now.get(2), now.get(5));
                dpd.setVersion(DatePickerDialog.Version.VERSION_1);
                dpd.setAccentColor(androidx.core.content.ContextCompat.getColor(this, R.color.price_color));
                dpd.show(getSupportFragmentManager(), "FromDatePickerDialog");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the "to" picker after a "from" date has been chosen. It parses fromDate into a
     * Calendar and uses it as the minimum date, so the range cannot end before it starts.
     */
    final void showToDatePicker() {
        try {
            String str = "yyy-MM-dd";
            // A year pattern of other than two letters is read literally, so the four-digit year
            // that onDateSet stored parses as written.
            Date date = new SimpleDateFormat(str, Locale.getDefault()).parse(fromDate);
            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.setTime(date);
            Calendar now = Calendar.getInstance();
            // The initial selection uses the same tvDeptDate-or-today rule as the "from" picker,
            // not fromDate.
            if (!(tvDeptDate.getText().toString().isEmpty() || AppUtils.parseCalendar(tvDeptDate.getText().toString().trim()) == null)) {
                now = AppUtils.parseCalendar(tvDeptDate.getText().toString().trim());
            }
            if (now != null) {
                DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(1), now.get(2), now.get(5));
                dpd.setVersion(DatePickerDialog.Version.VERSION_1);
                dpd.setAccentColor(androidx.core.content.ContextCompat.getColor(this, R.color.price_color));
                dpd.setMinDate(fromCalendar);
                dpd.show(getSupportFragmentManager(), "ToDatePickerDialog");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ParseException e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Looks up the list views, attaches the transaction adapter, fills the date-range options and
     * the sort icons, and sets the default date range. The order matters: dateOptions must be
     * filled before createStatusDropdown reads it.
     */
    private void initViews() {
        recyclerView = findViewById(R.id.rvClub);
        headerScroll = findViewById(R.id.headerScroll);
        backToTopCard = findViewById(R.id.back_to_top_home);
        // The back-to-top card stays hidden until something makes it visible; clicking it goes
        // through onClick.
        backToTopCard.setVisibility(View.GONE);
        backToTopCard.setOnClickListener(this);
        multiStateView = findViewById(R.id.msv_container);
        layoutManager = new FixedGridLayoutManager();
        // A single column, so each row of the list is one transaction.
        layoutManager.setTotalColumnCount(1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same transactions list object that onSuccess appends to, and
        // this activity as its ViewActionListener, which is how onPageSelected and onItemClick2
        // are reached.
        adapter = new TransactionAdapter(this, transactions, this);
        recyclerView.setAdapter(adapter);
        Spinner spTransaction = findViewById(R.id.sp_transaction);
        transactionSpinner = spTransaction;
        // This local adapter feeds the transaction-type spinner and hides the field of the same
        // name inside this method; the field still holds the TransactionAdapter.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.array_transaction_type, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        transactionSpinner.setAdapter(adapter);
        // Entries are "label::tag"; the list adapter splits them
        List<String> status_list = new ArrayList<>();
        status_list.add("Today::1");
        status_list.add("Last 7 days::2");
        status_list.add("Last 14 days::3");
        status_list.add("Last 30 days::4");
        status_list.add("Custom::5");
        status_list.add("All::6");
        dateOptions = new String[status_list.size()];
        status_list.toArray(dateOptions);
        // Needs dateOptions filled by the lines above, because the popup's list adapter is built
        // from it.
        statusPopup = createStatusDropdown();

        sortUpIcon = getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp);
        sortDownIcon = getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp);
        sortNeutralIcon = getResources().getDrawable(R.drawable.ic_up_down_24dp);
        DateTimeHeader.setOnClickListener(this);
        OrderHeader.setOnClickListener(this);
        EventIdHeader.setOnClickListener(this);
        QuantityHeader.setOnClickListener(this);
        currencyHeader.setOnClickListener(this);
        amountHeader.setOnClickListener(this);

        // Created here so that it exists before the first response reaches onSuccess.
        gson = new com.google.gson.GsonBuilder().create();
        // Sets dateSelect to the last 40 days and writes the matching range into TvDate.
        setDefaultDateRange();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Storage permission requested for the excel export
            case 1400:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // refusal and shows the snackbar.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    downloadExcel(true);
                } else {
                    AppUtils.showAndDismissSnackbar("please allow Storage permission", recyclerView, this);
                }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Asks for the next page of 20. For example, startOffset "20" becomes "40". refresh is false,
     * so the rows are appended and the header row keeps its scroll. It also sets the curated flag
     * on the shared SearchFilterState.
     */
    final void loadMore() {
        SearchFilterState.getInstance().setCurated(true);
        startOffset = String.valueOf(Integer.parseInt(startOffset) + 20);
        Log.e("Length ", "" + startOffset);
        fetchTransactions(false, true);
    }

    @Override
    public void onSuccess(String response) {
        switch (requestType) {
            case GetTransactionApi:
                // Cleared first so that a reply which then fails to parse still allows the next
                // loadMore.
                loadingMore = false;
                try {
                    com.google.gson.stream.JsonReader tReader = new com.google.gson.stream.JsonReader(new StringReader(response));
                    // Lenient parsing lets Gson accept response text that strict JSON rules would
                    // reject.
                    tReader.setLenient(true);
                    this.response = gson.fromJson(tReader, AllTransactionModelNew.class);
                    // Rows are appended. Callers that want a fresh list have already cleared
                    // transactions before sending the request.
                    transactions.addAll(this.response.getData());
                    if (refreshRequested) {
                        headerScroll.fullScroll(View.FOCUS_LEFT);
                        scrollPosition = 0;
                        refreshRequested = false;
                    }
                    adapter.notifyDataSetChanged();
                    // Stored after the rows are added; onPageSelected compares it with
                    // transactions.size().
                    totalRecords = this.response.getRecordsFiltered();
                    break;
                } catch (Exception ex) {
                    // On a parse failure the list keeps its earlier rows and totalRecords keeps
                    // its previous value.
                    Log.e("Exception :", ex.toString());
                    return;
                }
            case DownloadExcelCase:
                // The export response is parsed with Gson and then rebuilt as an org.json object.
                // Its "finalArrary" object holds one entry per row, and each entry is an object
                // keyed by display column names. A missing value becomes "" through optString and
                // 0 through optInt.
                try {
                    JSONObject json;
                    com.google.gson.JsonObject jsonElement = new com.google.gson.JsonParser().parse(response).getAsJsonObject();
                    json = new JSONObject(String.valueOf(jsonElement));
                    JSONObject mJsonResponseFinalArray = json.optJSONObject("finalArrary");
                    // A missing or empty "finalArrary" ends the case without writing a file or
                    // showing any message.
                    if (mJsonResponseFinalArray != null) {
                        if (mJsonResponseFinalArray.length() > 0) {
                            transactionRecords.clear();
                            Iterator<String> iterator = mJsonResponseFinalArray.keys();
                            while (iterator.hasNext()) {
                                TransactionRecord models = new TransactionRecord();
                                String key = iterator.next();
                                Object object = mJsonResponseFinalArray.get(key);
                                json = new JSONObject(object.toString());
                                models.setDateTime(json.optString("Date Time"));
                                models.setOrderId(json.optString("order_id"));
                                models.setEventId(json.optInt("event_id"));
                                models.setTotalQuantity(json.optInt("total_quantity"));
                                models.setCurrency(json.optString("Currency"));
                                models.setAmount(json.optString("Amt"));
                                models.setInBaseCurrency(json.optString("In Base Currency"));
                                models.setPaymentGatewayFee(json.optString("Payment Gateway Fee"));
                                models.setRenvidexFee(json.optString("Renvidex Fee"));
                                models.setSharedPromotionFee(json.optString("Shared Promotion Fee"));
                                models.setTaxes(json.optString("Taxes"));
                                models.setDiscount(json.optString("Discount"));
                                models.setFee(json.optString("Fee"));
                                models.setPayableAmount(json.optString("Payble Amount"));
                                models.setEventName(json.optString("Event Name"));
                                models.setDiscountCode(json.optString("Discount Code"));
                                models.setSource(json.optString("Source"));
                                models.setMedium(json.optString("Medium"));
                                models.setAccountManager(json.optString("Account manager"));
                                models.setTransactionStatus(json.optString("Transaction Status"));
                                models.setCity(json.optString("City"));
                                transactionRecords.add(models);
                            }
                            // The file is written only when permission is already held. Otherwise
                            // checkStoragePermission shows a rationale or asks for permission, and
                            // a grant reissues the export request through
                            // onRequestPermissionsResult.
                            if (transactionRecords != null && checkStoragePermission(this)) {
                                writeExcelFile();
                                break;
                            }
                        }
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                } catch (com.google.gson.JsonParseException | IllegalStateException e) {
                    e.printStackTrace();
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Sets dateSelect to "today minus 40 days,today" in yyyy-MM-dd and shows the same range in
     * TvDate as dd-MM-yyy. Calendar field 5 is DAY_OF_MONTH, so add(5, -40) moves the calendar
     * back 40 days.
     */
    public void setDefaultDateRange() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault());
        String formattedToDate = df.format(c.getTime());
        c.add(5, -40);
        String formattedFromDate = df.format(c.getTime());
        // The format pattern ends in a space, so the two formatted strings carry a trailing space
        // that trim removes before they go into the request.
        dateSelect = formattedFromDate.trim() + "," + formattedToDate.trim();
        String date = null;
        String date1 = null;
        try {
            // parse(String) only needs the text to begin with a date, so the trailing space does
            // not make it fail. A year pattern other than two letters is not shortened, so the
            // output keeps all four digits.
            date1 = new SimpleDateFormat("dd-MM-yyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formattedFromDate));
            date = new SimpleDateFormat("dd-MM-yyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formattedToDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, the text shows "null" for the part that could not be built.
        TvDate.setText(date1 + "," + date);

    }

    @Override
    public void onError2(String error) {
        loadingMore = false;
    }

    /**
     * Popup listing the date-range options. Clicks go to DateRangeItemClickListener, which
     * dismisses it through the statusPopup field. The width of 350 is in pixels.
     */
    public PopupWindow createStatusDropdown() {
        PopupWindow popupWindow = new PopupWindow(this);
        ListView listViewSort = new ListView(this);
        listViewSort.setAdapter(createDropdownAdapter(dateOptions));
        listViewSort.setOnItemClickListener(new DateRangeItemClickListener());
        popupWindow.setFocusable(true);
        popupWindow.setWidth(350);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listViewSort);
        return popupWindow;
    }

    @Override
    public void onItemClick2(View parent, String selectedData) {
        Log.e("Event Id , status :", parent + "/" + selectedData);
    }


    @Override
    public void onPageSelected(int curPosition) {
        Log.e("LastPosition :", "" + curPosition);
        lastPosition = curPosition;

        if (transactions.size() <= 9) {
            btLoadmore.setVisibility(View.GONE);
        } else if (totalRecords == transactions.size()) {
            btLoadmore.setVisibility(View.GONE);
        } else if (curPosition == transactions.size() - 1 && !loadingMore) {
            btLoadmore.setVisibility(View.GONE);
            loadMore();
            loadingMore = true;
        } else {
            btLoadmore.setVisibility(View.GONE);
        }
    }

    // Consumes all touches so the header row cannot be scrolled by hand
    private class NoTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * The list adapter receives the raw "label::tag" strings.
     */
    private ArrayAdapter<String> createDropdownAdapter(String[] options) {
        return new AllTransactionListAdapter(this, this, android.R.layout.simple_list_item_1, options);
    }

    /**
     * Handles a pick in the date-range dropdown. It dismisses the popup, shows the picked label in
     * TvDate, resets the offset and the list, then sets dateSelect for the picked range and
     * fetches. The tag set on the clicked TextView chooses the range.
     */
    public class DateRangeItemClickListener implements AdapterView.OnItemClickListener {
        String sourceName = "StatusDropdownOnItemClickListener.java";

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracting from this calendar gives the start of each range. For example, tag 2
            // sends "today minus 7 days,today" and tag 4 sends "today minus 30 days,today".
            Calendar toDate = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault());
            String todayDate = dateFormat.format(toDate.getTime());
            AllTransaction activity = (AllTransaction) view.getContext();
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), 17432576);
            anim.setDuration(10);
            view.startAnimation(anim);
            activity.statusPopup.dismiss();
            String selectedDate = ((TextView) view).getText().toString();
            activity.TvDate.setText(selectedDate);
            String selectedId = ((TextView) view).getTag().toString();
            // The list is cleared for every option, including Custom, which fetches only after
            // both custom dates have been picked in onDateSet.
            AllTransaction.this.startOffset = "0";
            AllTransaction.this.transactions.clear();
            AllTransaction.this.adapter.notifyDataSetChanged();
            if (selectedId.equalsIgnoreCase("1")) {
                AllTransaction.this.dateSelect = todayDate.trim();
                AllTransaction.this.fetchTransactions(true, true);
            } else if (selectedId.equalsIgnoreCase("2")) {
                toDate.add(5, -7);
                String ThisWeek = dateFormat.format(toDate.getTime());
                AllTransaction.this.dateSelect = ThisWeek.trim() + "," + todayDate.trim();
                AllTransaction.this.fetchTransactions(true, true);
            } else if (selectedId.equalsIgnoreCase("3")) {
                toDate.add(5, -14);
                String ThisMonth = dateFormat.format(toDate.getTime());
                AllTransaction.this.dateSelect = ThisMonth.trim() + "," + todayDate.trim();
                AllTransaction.this.fetchTransactions(true, true);
            } else if (selectedId.equalsIgnoreCase("4")) {
                toDate.add(5, -30);
                String ThisYear = dateFormat.format(toDate.getTime());
                AllTransaction.this.dateSelect = ThisYear.trim() + "," + todayDate.trim();
                AllTransaction.this.fetchTransactions(true, true);
            } else if (selectedId.equalsIgnoreCase("5")) {
                AllTransaction.this.showFromDatePicker();
                Toast.makeText(AllTransaction.this, "Select From Date", Toast.LENGTH_LONG).show();
            } else if (selectedId.equalsIgnoreCase("6")) {
                // An empty dateSelect means the "All" option.
                AllTransaction.this.dateSelect = "";
                AllTransaction.this.fetchTransactions(true, true);
            }
        }
    }

    /**
     * Writes transactionRecords into one sheet of a new .xls file in a folder under the external
     * storage root. Row 0 is a title merged across columns 0 to 2, row 1 holds 21 column headers,
     * and data starts at row 2. On a cell error the workbook is closed and the partial file is
     * deleted.
     */
    private void writeExcelFile() {
        // The name is built from the current date and time with path-unsafe characters replaced,
        // so a time such as "10:30:00" becomes "10-30-00". Two exports within the same second
        // produce the same name.
        String exportFileName = DateFormat.getDateTimeInstance().format(new Date()).replaceAll("[\\\\/:*?\"<>|]", "-") + ".xls";
        String fileDownloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        File folder = new File(fileDownloadPath + "FestivioFiles" + File.separator);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, exportFileName);
        jxl.WorkbookSettings setup = new jxl.WorkbookSettings();
        // Locale used for the workbook's settings.
        setup.setLocale(new Locale("en", "EN"));
        try {
            jxl.write.WritableWorkbook wb = jxl.Workbook.createWorkbook(file, setup);
            jxl.write.WritableSheet sheet = wb.createSheet("First Sheet", 0);
            jxl.write.WritableFont UserEVents = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 14);
            UserEVents.setBoldStyle(jxl.write.WritableFont.BOLD);
            jxl.write.WritableFont UserEVentsHeader = new jxl.write.WritableFont(jxl.write.WritableFont.TIMES, 12);
            UserEVentsHeader.setBoldStyle(jxl.write.WritableFont.BOLD);
            jxl.write.WritableCellFormat UserEventsFormat = new jxl.write.WritableCellFormat(UserEVents);
            UserEventsFormat.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);
            jxl.write.WritableCellFormat UserEventsHeaderFormat = new jxl.write.WritableCellFormat(UserEVentsHeader);
            jxl.write.Label label = new jxl.write.Label(0, 0, "Users event transaction", UserEventsFormat);
            jxl.write.Label labelDateTime = new jxl.write.Label(0, 1, "Date Time", UserEventsHeaderFormat);
            jxl.write.Label labelOrderID = new jxl.write.Label(1, 1, "Order ID", UserEventsHeaderFormat);
            jxl.write.Label labelEventID = new jxl.write.Label(2, 1, "EventID", UserEventsHeaderFormat);
            jxl.write.Label labelQuantity = new jxl.write.Label(3, 1, "Q", UserEventsHeaderFormat);
            jxl.write.Label labelCurrency = new jxl.write.Label(4, 1, "Cur", UserEventsHeaderFormat);
            jxl.write.Label labelAmount = new jxl.write.Label(5, 1, "Amt", UserEventsHeaderFormat);
            jxl.write.Label labelInBaseCurrency = new jxl.write.Label(6, 1, "In Base Cur", UserEventsHeaderFormat);
            jxl.write.Label labelPaymentGatewayFee = new jxl.write.Label(7, 1, "PG Fee", UserEventsHeaderFormat);
            jxl.write.Label labelRenvidexFee = new jxl.write.Label(8, 1, "Festivio Fee", UserEventsHeaderFormat);
            jxl.write.Label labelSharedPromotionFee = new jxl.write.Label(9, 1, "S P Fee", UserEventsHeaderFormat);
            jxl.write.Label labelTaxes = new jxl.write.Label(10, 1, "Taxes", UserEventsHeaderFormat);
            jxl.write.Label labelDiscount = new jxl.write.Label(11, 1, "Discount", UserEventsHeaderFormat);
            jxl.write.Label labelFee = new jxl.write.Label(12, 1, "Fee", UserEventsHeaderFormat);
            jxl.write.Label labelPaybleAmount = new jxl.write.Label(13, 1, "Payble Amount", UserEventsHeaderFormat);
            jxl.write.Label labelEventName = new jxl.write.Label(14, 1, "Event Name", UserEventsHeaderFormat);
            jxl.write.Label labelDiscountCode = new jxl.write.Label(15, 1, "Discount Code", UserEventsHeaderFormat);
            jxl.write.Label labelSource = new jxl.write.Label(16, 1, "Source", UserEventsHeaderFormat);
            jxl.write.Label labelMedium = new jxl.write.Label(17, 1, "Medium", UserEventsHeaderFormat);
            jxl.write.Label labelAccountmanager = new jxl.write.Label(18, 1, "Account manager", UserEventsHeaderFormat);
            jxl.write.Label labelTrxStatus = new jxl.write.Label(19, 1, "Trx Status", UserEventsHeaderFormat);
            jxl.write.Label labelCity = new jxl.write.Label(20, 1, "City", UserEventsHeaderFormat);
            try {
                sheet.addCell(label);
                sheet.addCell(labelDateTime);
                sheet.addCell(labelOrderID);
                sheet.addCell(labelEventID);
                sheet.addCell(labelQuantity);
                sheet.addCell(labelCurrency);
                sheet.addCell(labelAmount);
                sheet.addCell(labelInBaseCurrency);
                sheet.addCell(labelPaymentGatewayFee);
                sheet.addCell(labelRenvidexFee);
                sheet.addCell(labelSharedPromotionFee);
                sheet.addCell(labelTaxes);
                sheet.addCell(labelDiscount);
                sheet.addCell(labelFee);
                sheet.addCell(labelPaybleAmount);
                sheet.addCell(labelEventName);
                sheet.addCell(labelDiscountCode);
                sheet.addCell(labelSource);
                sheet.addCell(labelMedium);
                sheet.addCell(labelAccountmanager);
                sheet.addCell(labelTrxStatus);
                sheet.addCell(labelCity);
                int row = 2;
                // Column order must match the header labels above. Event id and quantity are
                // written as text through String.valueOf, so a value missing from the response
                // shows as "0".
                for (int i = 0; i < transactionRecords.size(); i++) {
                    Log.e("Sheet", String.valueOf(transactionRecords.get(i).getDateTime()));
                    sheet.addCell(new jxl.write.Label(0, row, transactionRecords.get(i).getDateTime()));
                    sheet.addCell(new jxl.write.Label(1, row, transactionRecords.get(i).getOrderId()));
                    sheet.addCell(new jxl.write.Label(2, row, String.valueOf(transactionRecords.get(i).getEventId())));
                    sheet.addCell(new jxl.write.Label(3, row, String.valueOf(transactionRecords.get(i).getTotalQuantity())));
                    sheet.addCell(new jxl.write.Label(4, row, transactionRecords.get(i).getCurrency()));
                    sheet.addCell(new jxl.write.Label(5, row, transactionRecords.get(i).getAmount()));
                    sheet.addCell(new jxl.write.Label(6, row, transactionRecords.get(i).getInBaseCurrency()));
                    sheet.addCell(new jxl.write.Label(7, row, transactionRecords.get(i).getPaymentGatewayFee()));
                    sheet.addCell(new jxl.write.Label(8, row, transactionRecords.get(i).getRenvidexFee()));
                    sheet.addCell(new jxl.write.Label(9, row, transactionRecords.get(i).getSharedPromotionFee()));
                    sheet.addCell(new jxl.write.Label(10, row, transactionRecords.get(i).getTaxes()));
                    sheet.addCell(new jxl.write.Label(11, row, transactionRecords.get(i).getDiscount()));
                    sheet.addCell(new jxl.write.Label(12, row, transactionRecords.get(i).getFee()));
                    sheet.addCell(new jxl.write.Label(13, row, transactionRecords.get(i).getPayableAmount()));
                    sheet.addCell(new jxl.write.Label(14, row, transactionRecords.get(i).getEventName()));
                    sheet.addCell(new jxl.write.Label(15, row, transactionRecords.get(i).getDiscountCode()));
                    sheet.addCell(new jxl.write.Label(16, row, transactionRecords.get(i).getSource()));
                    sheet.addCell(new jxl.write.Label(17, row, transactionRecords.get(i).getMedium()));
                    sheet.addCell(new jxl.write.Label(18, row, transactionRecords.get(i).getAccountManager()));
                    sheet.addCell(new jxl.write.Label(19, row, transactionRecords.get(i).getTransactionStatus()));
                    sheet.addCell(new jxl.write.Label(20, row, transactionRecords.get(i).getCity()));
                    row+=1;
                }
                // The title in row 0 spans columns 0 to 2. The widths below are set per column,
                // indexed from 0 to 20.
                sheet.mergeCells(0, 0, 2, 0);
                sheet.setColumnView(0, 20);
                sheet.setColumnView(1, 15);
                sheet.setColumnView(2, 15);
                sheet.setColumnView(3, 8);
                sheet.setColumnView(4, 8);
                sheet.setColumnView(5, 13);
                sheet.setColumnView(6, 16);
                sheet.setColumnView(7, 16);
                sheet.setColumnView(8, 18);
                sheet.setColumnView(9, 13);
                sheet.setColumnView(10, 13);
                sheet.setColumnView(11, 13);
                sheet.setColumnView(12, 13);
                sheet.setColumnView(13, 15);
                sheet.setColumnView(14, 18);
                sheet.setColumnView(15, 15);
                sheet.setColumnView(16, 13);
                sheet.setColumnView(17, 13);
                sheet.setColumnView(18, 18);
                sheet.setColumnView(19, 13);
                sheet.setColumnView(20, 13);
            } catch (jxl.write.biff.RowsExceededException e) {
                e.printStackTrace();
                wb.close();
                file.delete();
                return;
            } catch (jxl.write.WriteException e2) {
                e2.printStackTrace();
                wb.close();
                file.delete();
                return;
            }
            // The workbook is written only after every cell was added; the success dialog appears
            // only after it closes without error.
            wb.write();
            try {
                wb.close();
                showDownloadSuccess("Successfully download to path: " + file.getPath());
            } catch (jxl.write.WriteException e3) {
                e3.printStackTrace();
            }
        } catch (IOException e5) {
            e5.printStackTrace();
        } catch (jxl.write.WriteException e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Confirms the export with the saved file path; the OK button's listener receives this
     * activity.
     */
    private void showDownloadSuccess(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("Download Success");
        builder.setPositiveButton("OK", new AllTransactionDialogDismissListener(this));
        builder.create().show();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        try {
            String tag = view.getTag();
            // The "from" step only stores fromDate and opens the "to" picker; no request is sent
            // yet.
            if (tag.equals("FromDatePickerDialog")) {
                this.fromDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
                Toast.makeText(this, "Select To Date", Toast.LENGTH_LONG).show();
                showToDatePicker();
            } else if (tag.equals("ToDatePickerDialog")) {
                this.toDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
                // The list and offset were already reset when Custom was chosen in the dropdown,
                // so this fetch starts a fresh list.
                this.dateSelect = this.fromDate + "," + this.toDate;
                fetchTransactions(true, true);
                String createndFromdate = new SimpleDateFormat("dd-MM-yyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(fromDate));
                String createndTodate = new SimpleDateFormat("dd-MM-yyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(toDate));

                // TvDate shows the custom range as dd-MM-yyy, the same style setDefaultDateRange
                // uses.
                TvDate.setText(createndFromdate + "," + createndTodate);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends one list request with the current filter and sort fields. It marks the request type
     * for onSuccess, and refresh decides whether the response resets the header scroll. Without a
     * connection it shows the network error state and sends nothing.
     */
    void fetchTransactions(boolean refresh, boolean progress) {
        requestType = ApiRequestType.GetTransactionApi;
        loading = true;
        refreshRequested = refresh;
        ApiClient apiClient = new ApiClient(this, this);

        if (AppUtils.checkInternetConnection(this, refresh, null)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("orderby", sortOrder);
                jsonObject.put("start", startOffset);
                // The page size of 20 matches the step loadMore adds to startOffset.
                jsonObject.put("length", "20");
                jsonObject.put("column", sortColumn);
                jsonObject.put("draw", drawCounter);
                jsonObject.put("id", userId);
                jsonObject.put("order_status", orderStatus);
                jsonObject.put("pagenumber", pageNumber);
                jsonObject.put("perpage", perPage);
                jsonObject.put("dateselect", dateSelect);
                jsonObject.put("reportfroadmin", reportSource);
                jsonObject.put("search", searchText);
                jsonObject.put("currencyid", currencyId);

            } catch (JSONException e) {
                // A failed put leaves the key out, and the request is still sent with the
                // remaining keys.
                e.printStackTrace();
            }

            apiClient.postJsonRequest(1, "https://api.festivio.example/api/event/useralleventstrx", jsonObject, progress, false);
        } else {
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }

    }

    /**
     * Requests export data for the current user, status and date range only. The sort, currency
     * and search settings are not sent. The response is handled by the DownloadExcelCase branch of
     * onSuccess.
     */
    void downloadExcel(boolean progress) {
        requestType = ApiRequestType.DownloadExcelCase;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SessionUtils.getUserId());
            jsonObject.put("order_status", orderStatus);
            jsonObject.put("dateselect", dateSelect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient(this, this, true).postExcelRequest(1, "https://api.festivio.example/api/report/dashboardexcelapi", jsonObject, progress, false);
    }

    /**
     * Returns true when writing to external storage is allowed: below API 23, where runtime
     * permissions do not exist, or when the permission is granted. Otherwise it shows a rationale
     * dialog or requests the permission with code 1400 and returns false. context must be an
     * Activity for the cast below.
     */
    public boolean checkStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < 23 || androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        Activity activity = (Activity) context;
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("External storage permission is necessary");
            builder.setPositiveButton(android.R.string.yes, new AllTransactionStoragePermissionListener(this, context));
            builder.create().show();
            return false;
        }
        // The result comes back in onRequestPermissionsResult under code 1400, which on grant
        // reissues the export request.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1400);
        return false;
    }
}
