/*
 * Shows one event's transactions as a paged, sortable table, narrows it by date range, order
 * status, currency and search text, exports the filtered list to an .xls spreadsheet, and looks up
 * check-in data for an order. Sort and filter choices live in string fields that fetchTransactions
 * copies into a JSON request for 20 rows starting at startIndex. Each sort or filter change resets
 * the offset and clears transactions before fetching, while loadNextPage advances the offset by 20
 * so the next result is appended. String results handed to onSuccess are parsed according to
 * requestType, so that field has to be set before each request goes out. Export runs
 * downloadExcel, and onSuccess then fills reportRows and calls exportExcel once
 * checkStoragePermission passes; check-in lookups start in checkInByOrderId and are handled in
 * onObjectResponse.
 */
package com.renvidex.eventOrganiser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.checkIn.CheckInSummaryActivity;
import com.renvidex.model.CheckInCountModel;
import com.renvidex.model.OrderDetail;
import com.renvidex.model.TicketType;
import com.renvidex.model.dashboard.AllTransactionModelNew;
import com.renvidex.model.dashboard.DownloadExcelReportModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.network.StringCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.FixedGridLayoutManager;
import com.renvidex.utils.ViewActionListener;
import com.renvidex.views.multiStateView.MultiStateView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URLEncoder;
import java.text.DateFormat;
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
 * Acts as its own listener for the date picker, view clicks, the order-id result callback, row
 * actions from the adapter and both JSON and string network callbacks. All of these share the same
 * fields, so any callback can change what the next fetch sends.
 */
public class EventTransaction extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener, View.OnClickListener, ResultCallback, ViewActionListener, JsonCallback, StringCallback {
    /**
     * Right-hand drawables for the sortable headers: ascArrow marks an ascending sort, descArrow a
     * descending one, and neutralArrow every header that is not the active sort column. They are
     * loaded in initViews, so onClick must not run before it.
     */
    Drawable ascArrow;
    Drawable descArrow;
    Drawable neutralArrow;

    RelativeLayout FromDate;
    RelativeLayout ToDate;
    ImageView CalenderIcon,fileDownload,FilterImageView;
    TextView TvDate;

    private String fromDateValue;
    private String toDateValue;

    /**
     * resetScroll is set by every header sort and read once in onSuccess, which then scrolls the
     * header strip back to its left edge and zeroes scrollPosition, so a new sort always starts at
     * the first column.
     */
    int scrollPosition = 0, scrollDepth = 0;
    boolean resetScroll = false;

    FixedGridLayoutManager layoutManager;

    //*******************Header tag Start Here************************************************
    TextView DateTimeHeader;
    TextView OrderHeader;
    TextView EventIdHeader;
    TextView QuantityHeader;
    TextView currencyHeader;
    TextView amountHeader;
    TextView btLoadmore;
    Spinner typeSpinner;
    Spinner SelectTransactionType;
    //***************Filter Dialoge Box view start here******************************************
    RadioButton allCurrencyRadio;
    RadioButton usdCurrencyRadio;
    RadioButton inrCurrencyRadio;
    RadioButton allTransactionRadio;
    RadioButton refundedRadio;
    RadioButton settledRadio;
    RadioButton onlineRadio;
    RadioButton holdRadio;
    //******************Recycler View & Scroll view Start here*************************************

    ConstraintLayout mCoordinatorLayout;

    RecyclerView recyclerView;
    HorizontalScrollView headerScrollView;
    private MultiStateView multiStateView;
    TransactionListAdapter2 adapter;

    private CardView backToTopCard;
    //**********************Sort value declare here*************************************************
    String sortOrder = "asc";
    String initialStart = "0";
    /**
     * Row offset sent as "start". It is kept as a string, so loadNextPage parses it, adds 20 and
     * stores it back; sorts and date choices reset it to "0".
     */
    String startIndex = "0";
    /**
     * Column code sent as "column": 0 date/time, 1 order id, 2 event id, 3 quantity, 4 currency, 5
     * amount, matching the six header cases in onClick.
     */
    String sortColumn = "0";
    /**
     * Sent unchanged as "draw" with every list request; nothing here changes it.
     */
    String drawCount = "1";
    String eventId = "";
    String orderStatus = "";
    String pageNumber = "";
    String perPage = "";
    /**
     * Date filter sent as "dateselect": empty for all dates, one yyyy-MM-dd date for today, or
     * "from,to" with two yyyy-MM-dd dates for a range. The same value goes into the export query.
     */
    String dateSelect = "";
    /**
     * Sent as "reportfroadmin" with every list request and never changed.
     */
    String reportSource = "android";

    //*****************Search Dialoge Start here****************************************************
    ImageView searchbtn;
    EditText Search;
    TextView tvDeptDate, tvReturnDate;

    /**
     * Labels for the date popup, filled in initViews before createDatePopup reads them; each entry
     * joins a label and a code 1 to 6 with "::".
     */
    String[] dateOptions;
    public PopupWindow datePopup;

    /**
     * Set true by fetchTransactions; nothing here sets it back.
     */
    boolean loading = false;
    //****************Toolbar Start here************************************************************
    Toolbar mToolbar;
    //****************Sort True False Start here*****************************************************
    boolean dateTimeAscending = true;
    /**
     * Only dateTimeAscending starts true, so the first tap on the date header sorts descending
     * while the first tap on any other header sorts ascending. Each flag belongs to its own column
     * and is not reset when another column is sorted, so going back to a column continues from its
     * last direction.
     */
    boolean orderIdAscending = false;
    boolean eventIdAscending = false;
    boolean quantityAscending = false;
    boolean amountAscending = false;
    boolean currencyAscending = false;

    boolean unusedSortFlag = false;

    /**
     * Decides how onSuccess parses the next string result. fetchTransactions and downloadExcel
     * each overwrite it, so if a list fetch and an export overlap, the one set last decides the
     * parsing.
     */
    private ApiRequestType requestType;
    String searchText = "";
    /**
     * Currency filter sent as "currencyid": empty for all currencies, "3" for the USD radio and
     * "1" for the INR radio.
     */
    String currencyId = "";

    /**
     * Last parsed list page; only its data and its filtered record count are used.
     */
    private AllTransactionModelNew response;
    private ArrayList<OrderDetail> checkInDetails = new ArrayList<>();
    private ArrayList<TicketType> ticketList = new ArrayList<>();
    private ArrayList<CheckInCountModel> summaryList = new ArrayList<>();
    String eventName = "";
    /**
     * Rows for the spreadsheet, rebuilt from scratch by each export result in onSuccess and read
     * by exportExcel.
     */
    private ArrayList<DownloadExcelReportModel> reportRows = new ArrayList<>();
    /**
     * Table rows. The list is passed to the adapter when it is created, and the activity changes
     * it in place (clear or addAll) and then calls notifyDataSetChanged instead of giving the
     * adapter a new list.
     */
    ArrayList<AllTransactionModelNew.Data> transactions = new ArrayList<>();
    /**
     * Guards onPageSelected against asking for the same next page twice. It is set once a page
     * request has been issued and cleared by onSuccess for a list result, onError and onError2, so
     * a failed request lets paging try again.
     */
    boolean loadingMore = false;
    int currentPage = 1;
    int currentPosition = 0;
    /**
     * Server's filtered row count from the last list response; when transactions reaches this
     * size, onPageSelected stops asking for more.
     */
    int totalRecords = 0;

    /**
     * Selects the onSuccess branch: DownloadExcelCase for the export report, GetTransactionApi for
     * a table page.
     */
    enum ApiRequestType {
        DownloadExcelCase, GetTransactionApi,
    }

    /**
     * Writes reportRows to a new .xls workbook with jxl: row 0 holds a title, row 1 holds 27
     * column headers (columns 0 to 26), and each report row goes on the rows from 2 down. The
     * success dialog appears only after both write and close succeed; every failure is caught and
     * printed, so a failed export shows nothing to the user.
     */
    private void exportExcel() {
        //Saving file in external storage
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = sd + "/";
        Date d = new Date();
        // File names cannot contain \ / : * ? " < > |, so each of them in the locale's date-time
        // text becomes "-"; for example, a time shown as 10:15:30 becomes 10-15-30 in the name.
        String s = DateFormat.getDateTimeInstance().format(d).replaceAll("[\\\\/:*?\"<>|]", "-");

        String fileName1 = s + ".xls";

        //create directory if not exist
        File projDir = new File(path + "EventraFiles" + File.separator);

        // The export folder is created on first use; later exports go into the existing folder,
        // each under a new time-based name.
        if (!projDir.exists()) {
            projDir.mkdirs();
        }

        File file = new File(projDir, fileName1);

        // A fixed locale is given to the workbook so its settings do not depend on the device
        // locale.
        jxl.WorkbookSettings wbSettings = new jxl.WorkbookSettings();
        wbSettings.setLocale(new Locale("en", "EN"));
        jxl.write.WritableWorkbook workbook = null;
        try {
            workbook = jxl.Workbook.createWorkbook(file, wbSettings);
            //Excel sheet name. 0 represents first sheet
            jxl.write.WritableSheet sheet = workbook.createSheet("First Sheet", 0);
            // column and row titles
            jxl.write.WritableFont wf = new jxl.write.WritableFont(jxl.write.WritableFont.ARIAL, 14);
            wf.setBoldStyle(jxl.write.WritableFont.BOLD);

            jxl.write.WritableFont wf1 = new jxl.write.WritableFont(jxl.write.WritableFont.TIMES, 12);
            wf1.setBoldStyle(jxl.write.WritableFont.BOLD);

            jxl.write.WritableCellFormat cf = new jxl.write.WritableCellFormat(wf);
            cf.setBorder(jxl.format.Border.ALL, jxl.format.BorderLineStyle.THIN);

            jxl.write.WritableCellFormat cf1 = new jxl.write.WritableCellFormat(wf1);

            // The title cell uses the bold 14-point bordered format and is later merged across
            // columns 0 to 2; the row-1 headers use the bold 12-point format with no border.
            jxl.write.Label label = new jxl.write.Label(0, 0, eventName + " Transaction List ", cf);

            // Header columns here and data columns in the loop below must keep the same indexes,
            // as the two blocks are written separately.
            jxl.write.Label date = new jxl.write.Label(0, 1, "Order Time", cf1);
            jxl.write.Label order_id = new jxl.write.Label(1, 1, "Order ID", cf1);
            jxl.write.Label event_id = new jxl.write.Label(2, 1, "Event ID", cf1);
            jxl.write.Label numberofquantity = new jxl.write.Label(3, 1, "Total Quantity", cf1);
            jxl.write.Label currency = new jxl.write.Label(4, 1, "Currency Name", cf1);
            jxl.write.Label total_amount = new jxl.write.Label(5, 1, "Total Amount", cf1);
            jxl.write.Label in_base_currency = new jxl.write.Label(6, 1, "In Base Cur", cf1);
            jxl.write.Label pg_fees = new jxl.write.Label(7, 1, "PG Fee", cf1);
            jxl.write.Label pg_charge = new jxl.write.Label(8, 1, "PG Charge", cf1);
            jxl.write.Label renvidex_fees = new jxl.write.Label(9, 1, "Eventra Fee", cf1);
            jxl.write.Label renvidex_charges = new jxl.write.Label(10, 1, "Eventra Charges", cf1);
            jxl.write.Label shared_promotion_fees = new jxl.write.Label(11, 1, "S P Fee", cf1);
            jxl.write.Label shared_promotion_rate = new jxl.write.Label(12, 1, "S P Rate", cf1);
            jxl.write.Label taxshow = new jxl.write.Label(13, 1, "Taxes", cf1);
            jxl.write.Label discount = new jxl.write.Label(14, 1, "Discount", cf1);
            jxl.write.Label Gross_revenue = new jxl.write.Label(15, 1, "Fee", cf1);
            jxl.write.Label Payble_to_sellar = new jxl.write.Label(16, 1, "Payble Amount", cf1);
            jxl.write.Label Coupon_code = new jxl.write.Label(17, 1, "Coupon Code", cf1);
            jxl.write.Label TrackSource = new jxl.write.Label(18, 1, "Source", cf1);
            jxl.write.Label TrackMedium = new jxl.write.Label(19, 1, "Medium", cf1);
            jxl.write.Label order_status = new jxl.write.Label(20, 1, "Order Status", cf1);
            jxl.write.Label refund_amount = new jxl.write.Label(21, 1, "Refund Amount", cf1);
            jxl.write.Label refund_date = new jxl.write.Label(22, 1, "Refund Date", cf1);
            jxl.write.Label settlement_date = new jxl.write.Label(23, 1, "Settlement Time", cf1);
            jxl.write.Label name = new jxl.write.Label(24, 1, "Name", cf1);
            jxl.write.Label email = new jxl.write.Label(25, 1, "Email", cf1);
            jxl.write.Label mobile = new jxl.write.Label(26, 1, "Mobile", cf1);

            try {
                sheet.addCell(label);
                sheet.addCell(date);
                sheet.addCell(order_id);
                sheet.addCell(event_id);
                sheet.addCell(numberofquantity);
                sheet.addCell(currency);
                sheet.addCell(total_amount);
                sheet.addCell(in_base_currency);
                sheet.addCell(pg_fees);
                sheet.addCell(pg_charge);
                sheet.addCell(renvidex_fees);
                sheet.addCell(renvidex_charges);
                sheet.addCell(shared_promotion_fees);
                sheet.addCell(shared_promotion_rate);
                sheet.addCell(taxshow);
                sheet.addCell(discount);
                sheet.addCell(Gross_revenue);
                sheet.addCell(Payble_to_sellar);
                sheet.addCell(Coupon_code);
                sheet.addCell(TrackSource);
                sheet.addCell(TrackMedium);
                sheet.addCell(order_status);
                sheet.addCell(refund_amount);
                sheet.addCell(refund_date);
                sheet.addCell(settlement_date);
                sheet.addCell(name);
                sheet.addCell(email);
                sheet.addCell(mobile);

                // Data starts on row 2, just below the title row and the header row.
                int row = 2;
                for (int i = 0; i < reportRows.size(); i++) {
                    Log.e("Sheet", String.valueOf(i));
                    // Integer fields (order id, event id, quantity, payable amount, refund amount)
                    // go through String.valueOf, so a field missing from the response appears as
                    // "0"; missing text fields appear as empty cells.
                    sheet.addCell(new jxl.write.Label(0, row, reportRows.get(i).getDate()));
                    sheet.addCell(new jxl.write.Label(1, row, String.valueOf(reportRows.get(i).getOrderid())));
                    sheet.addCell(new jxl.write.Label(2, row, String.valueOf(reportRows.get(i).getEvent_id())));
                    sheet.addCell(new jxl.write.Label(3, row, String.valueOf(reportRows.get(i).getTotal_quantity())));
                    sheet.addCell(new jxl.write.Label(4, row, reportRows.get(i).getCurrencyname()));
                    sheet.addCell(new jxl.write.Label(5, row, reportRows.get(i).getTotal_amount()));
                    sheet.addCell(new jxl.write.Label(6, row, reportRows.get(i).getIn_base_currency()));
                    sheet.addCell(new jxl.write.Label(7, row, reportRows.get(i).getPg_fees()));
                    sheet.addCell(new jxl.write.Label(8, row, reportRows.get(i).getPg_charge()));
                    sheet.addCell(new jxl.write.Label(9, row, reportRows.get(i).getRenvidex_fees()));
                    sheet.addCell(new jxl.write.Label(10, row, reportRows.get(i).getRenvidex_charges()));
                    sheet.addCell(new jxl.write.Label(11, row, reportRows.get(i).getShared_promotion_fees()));
                    sheet.addCell(new jxl.write.Label(12, row, reportRows.get(i).getShared_promotion_rate()));
                    sheet.addCell(new jxl.write.Label(13, row, reportRows.get(i).getTaxshow()));
                    sheet.addCell(new jxl.write.Label(14, row, reportRows.get(i).getDiscount_show()));
                    sheet.addCell(new jxl.write.Label(15, row, reportRows.get(i).getGrossrevenue()));
                    sheet.addCell(new jxl.write.Label(16, row, String.valueOf(reportRows.get(i).getPayble_to_sellar())));
                    sheet.addCell(new jxl.write.Label(17, row, reportRows.get(i).getCoupon_code()));
                    sheet.addCell(new jxl.write.Label(18, row, reportRows.get(i).getTrack_source()));
                    sheet.addCell(new jxl.write.Label(19, row, reportRows.get(i).getTrack_source_medium()));
                    sheet.addCell(new jxl.write.Label(20, row, reportRows.get(i).getOrder_status()));
                    sheet.addCell(new jxl.write.Label(21, row, String.valueOf(reportRows.get(i).getRefund_amount())));
                    sheet.addCell(new jxl.write.Label(22, row, reportRows.get(i).getRefund_time()));
                    sheet.addCell(new jxl.write.Label(23, row, reportRows.get(i).getSettlement_time()));
                    sheet.addCell(new jxl.write.Label(24, row, reportRows.get(i).getName()));
                    sheet.addCell(new jxl.write.Label(25, row, reportRows.get(i).getEmail()));
                    sheet.addCell(new jxl.write.Label(26, row, reportRows.get(i).getMobile()));
                    row = row + 1;
                }

                // Runs after all cells are added; the merged title area covers columns 0 to 2 of
                // row 0.
                sheet.mergeCells(0, 0, 2, 0);

                sheet.setColumnView(0, 20);  // Column width
                sheet.setColumnView(1, 15);
                sheet.setColumnView(2, 15);
                sheet.setColumnView(3, 15);
                sheet.setColumnView(4, 13);
                sheet.setColumnView(5, 15);
                sheet.setColumnView(6, 16);
                sheet.setColumnView(7, 16);
                sheet.setColumnView(8, 20);
                sheet.setColumnView(9, 20);
                sheet.setColumnView(10, 13);
                sheet.setColumnView(11, 13);
                sheet.setColumnView(12, 13);
                sheet.setColumnView(13, 20);
                sheet.setColumnView(14, 18);
                sheet.setColumnView(15, 15);
                sheet.setColumnView(16, 13);
                sheet.setColumnView(17, 15);
                sheet.setColumnView(18, 18);
                sheet.setColumnView(19, 13);
                sheet.setColumnView(20, 13);
                sheet.setColumnView(21, 13);
                sheet.setColumnView(22, 13);
                sheet.setColumnView(23, 13);
                sheet.setColumnView(24, 15);
                sheet.setColumnView(25, 20);
                sheet.setColumnView(26, 15);

            } catch (jxl.write.biff.RowsExceededException e) {
                e.printStackTrace();
            } catch (jxl.write.WriteException e) {
                e.printStackTrace();
            }

            try {
                // If cell writing above failed part way, the error is only printed and the
                // workbook is still written and closed, so the file can hold a partly filled
                // sheet.
                workbook.write();
                try {
                    workbook.close();
                    // Reached only when close returns normally, so the message always names a
                    // complete file.
                    showDownloadSuccess("Successfully download to path: " + file.getPath());
                } catch (jxl.write.WriteException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                // After a failed write the workbook is still closed to release the file; any error
                // from that close is printed and the success dialog is not shown.
                e.printStackTrace();
                try {
                    workbook.close();
                } catch (IOException | jxl.write.WriteException closeError) {
                    closeError.printStackTrace();
                }
            }

        } catch (IOException e) {
            // Reached when the workbook itself cannot be created or the sheet cannot be set up; no
            // file is reported to the user.
            e.printStackTrace();
        } catch (jxl.write.WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the views from the content layout, so it must run after setContentView, and wires
     * the list, the transaction-type spinner, the date popup and the header listeners. It also
     * relies on the six header TextViews already being assigned, since it attaches the click
     * handler to them without looking them up.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvClub);
        headerScrollView = (HorizontalScrollView) findViewById(R.id.headerScroll);
        multiStateView = (MultiStateView) findViewById(R.id.msv_container);

        backToTopCard = (CardView) findViewById(R.id.back_to_top_home);
        backToTopCard.setVisibility(View.GONE);
        backToTopCard.setOnClickListener(this);

        // One column count is given to the grid layout manager, so each transaction occupies one
        // row.
        layoutManager = new FixedGridLayoutManager();
        layoutManager.setTotalColumnCount(1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this activity both as its view-action listener and as its click
        // listener, so its row callbacks end up in onItemClick2, onPageSelected or onClick.
        adapter = new TransactionListAdapter2(this, transactions, this, this);
        recyclerView.setAdapter(adapter);

        typeSpinner = (Spinner) findViewById(R.id.sp_transaction);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapters = ArrayAdapter.createFromResource(this,
                R.array.array_transaction_type, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        typeSpinner.setAdapter(adapters);

        // Codes 1 to 6 must match the branches in StatusDropdownOnItemClickListener.onItemClick,
        // which reads the code from the tapped view's tag.
        List<String> dateValues = new ArrayList<String>();
        String today = "Today" + "::" + "1";
        dateValues.add(today);
        String last7Days = "Last 7 days" + "::" + "2";
        dateValues.add(last7Days);
        String last14Days = "Last 14 days" + "::" + "3";
        dateValues.add(last14Days);
        String inLastMonth = "Last 30 days" + "::" + "4";
        dateValues.add(inLastMonth);
        String custom = "Custom" + "::" + "5";
        dateValues.add(custom);
        String All = "All" + "::" + "6";
        dateValues.add(All);

        // dateOptions must be filled before createDatePopup, because the popup adapter is built
        // from this array.
        dateOptions = new String[dateValues.size()];
        dateValues.toArray(dateOptions);

        datePopup = createDatePopup();
        ascArrow = getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp);
        descArrow = getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp);
        neutralArrow = getResources().getDrawable(R.drawable.ic_up_down_24dp);

        DateTimeHeader.setOnClickListener(this);
        OrderHeader.setOnClickListener(this);
        EventIdHeader.setOnClickListener(this);
        QuantityHeader.setOnClickListener(this);
        currencyHeader.setOnClickListener(this);
        amountHeader.setOnClickListener(this);

        // Starts with no date filter, so the first load covers all dates.
        resetDateFilter();
    }

    /**
     * Builds the filter dialog from a fresh layout every time and points the activity's radio
     * fields at its buttons, so after the dialog closes those fields still refer to its views.
     * Clicking a radio goes to onClick, which sets currencyId or orderStatus right away; the
     * buttons' own listeners decide what happens when the dialog closes.
     */
    final void showFilterDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custome_filter_dialog_layout, viewGroup, false);
        ImageView cancel = (ImageView) dialogView.findViewById(R.id.iv_close_button);
        Button clear = (Button) dialogView.findViewById(R.id.bt_filter_apply);

        allCurrencyRadio = (RadioButton) dialogView.findViewById(R.id.radio_all_currency);
        usdCurrencyRadio = (RadioButton) dialogView.findViewById(R.id.radio_usd_currency);
        inrCurrencyRadio = (RadioButton) dialogView.findViewById(R.id.radio_inr_currency);
        allTransactionRadio = (RadioButton) dialogView.findViewById(R.id.radio_all_transaction);
        refundedRadio = (RadioButton) dialogView.findViewById(R.id.radio_refunded);
        settledRadio = (RadioButton) dialogView.findViewById(R.id.radio_settled);
        onlineRadio = (RadioButton) dialogView.findViewById(R.id.radio_online);
        holdRadio = (RadioButton) dialogView.findViewById(R.id.radio_hold);

        allCurrencyRadio.setOnClickListener(this);
        usdCurrencyRadio.setOnClickListener(this);
        inrCurrencyRadio.setOnClickListener(this);
        allTransactionRadio.setOnClickListener(this);
        refundedRadio.setOnClickListener(this);
        settledRadio.setOnClickListener(this);
        onlineRadio.setOnClickListener(this);
        holdRadio.setOnClickListener(this);

        // The radios show the current currencyId; a value other than "", "3" or "1" leaves all
        // three unchecked.
        if (currencyId.equalsIgnoreCase("")) {
            allCurrencyRadio.setChecked(true);
        } else if (currencyId.equalsIgnoreCase("3")) {
            usdCurrencyRadio.setChecked(true);
        } else if (currencyId.equalsIgnoreCase("1")) {
            inrCurrencyRadio.setChecked(true);
        }

        // The radios show the current orderStatus; "completed" maps to the radio named online, and
        // an unknown status leaves all five unchecked.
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

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        // The close icon and the apply button both get the dialog so their listeners can dismiss
        // it.
        cancel.setOnClickListener(new TransactionDialogCancelListener(this, alertDialog));
        clear.setOnClickListener(new TransactionResetClickListener(this, alertDialog));
        // Outside taps do not dismiss the dialog, so it closes only through its own buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Opens the first picker of the custom range on the date shown in tvDeptDate when that text
     * parses, otherwise on today. The tag "FromDatePickerDialog" is what onDateSet uses to store
     * the start date and then open the second picker.
     */
    final void showFromDatePicker() {

        try {
            Calendar now = Calendar.getInstance();

            // Parses the text twice, once to test it and once to use it; an empty or unparsable
            // text keeps today.
            if (!tvDeptDate.getText().toString().isEmpty() && AppUtils.parseCalendar(tvDeptDate.getText().toString().trim()) != null) {
                now = AppUtils.parseCalendar(tvDeptDate.getText().toString().trim());
            }

            // Guards against a null calendar; a NullPointerException anywhere in this method is
            // printed and no picker is shown.
            if (now != null) {
                DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setVersion(DatePickerDialog.Version.VERSION_1);
                dpd.setAccentColor(androidx.core.content.ContextCompat.getColor(this, R.color.price_color));
                dpd.show(getSupportFragmentManager(), "FromDatePickerDialog");
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the second picker of the custom range, starting from the same tvDeptDate text or today
     * as the first picker.
     */
    final void showToDatePicker() {

        try {

            Calendar now = Calendar.getInstance();

            if (!tvDeptDate.getText().toString().isEmpty() && AppUtils.parseCalendar(tvDeptDate.getText().toString().trim()) != null) {
                now = AppUtils.parseCalendar(tvDeptDate.getText().toString().trim());
            }

            if (now != null) {
                DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setVersion(DatePickerDialog.Version.VERSION_1);
                dpd.setAccentColor(androidx.core.content.ContextCompat.getColor(this, R.color.price_color));
                // The tag "ToDatePickerDialog" makes onDateSet build the "from,to" filter and
                // fetch the list.
                dpd.show(getSupportFragmentManager(), "ToDatePickerDialog");
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays the slide-out animation after the default back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Handles two groups of clicks: the six sortable headers and the filter dialog radios, plus
     * the back-to-top card. A header tap flips its own direction flag, sets sortColumn and
     * sortOrder, resets startIndex to "0", empties the table and fetches the first page again,
     * then resets the other headers' arrows to neutral. A radio tap checks its button, unchecks
     * the others in its group by hand and stores the matching filter value without fetching.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Date/time header: column "0". Because its flag starts true, the first tap here gives
            // "desc" with the down arrow, the next "asc" with the up arrow.
            case R.id.datetime__header:
                if (dateTimeAscending == true) {
                    DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, descArrow, null);
                    dateTimeAscending = false;
                    sortColumn = "0";
                    sortOrder = "desc";
                    startIndex = "0";
                    // The old rows are cleared before the fetch because onSuccess appends; without
                    // this the new sort would be added below the old order.
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    // Makes onSuccess scroll the header strip back to its left edge once the new
                    // first page arrives.
                    resetScroll = true;
                    fetchTransactions(true);
                } else if (dateTimeAscending == false) {
                    DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, ascArrow, null);
                    dateTimeAscending = true;
                    sortColumn = "0";
                    sortOrder = "asc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                }
                // Only the column just sorted keeps a direction arrow; the other five show the
                // neutral arrow.
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                break;

            // Order id header: column "1"; its flag starts false, so the first tap sorts
            // ascending.
            case R.id.order_id_header:

                if (orderIdAscending == true) {
                    OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, descArrow, null);
                    orderIdAscending = false;
                    sortColumn = "1";
                    sortOrder = "desc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                } else {
                    OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, ascArrow, null);
                    orderIdAscending = true;
                    sortColumn = "1";
                    sortOrder = "asc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                break;
            // Event id header: column "2", following the same toggle and reset steps as the order
            // id header.
            case R.id.event_id_header:

                if (eventIdAscending == true) {
                    EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, descArrow, null);
                    eventIdAscending = false;
                    sortColumn = "2";
                    sortOrder = "desc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                } else if (eventIdAscending == false) {
                    EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, ascArrow, null);
                    eventIdAscending = true;
                    sortColumn = "2";
                    sortOrder = "asc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                break;
            // Quantity header: column "3", following the same toggle and reset steps.
            case R.id.quantity_header:

                if (quantityAscending == true) {
                    QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, descArrow, null);
                    quantityAscending = false;
                    sortColumn = "3";
                    sortOrder = "desc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                } else if (quantityAscending == false) {
                    QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, ascArrow, null);
                    quantityAscending = true;
                    sortColumn = "3";
                    sortOrder = "asc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                break;
            // Currency header: column "4", following the same toggle and reset steps.
            case R.id.currency_header:

                if (currencyAscending == true) {
                    currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, descArrow, null);
                    currencyAscending = false;
                    sortColumn = "4";
                    sortOrder = "desc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                } else if (currencyAscending == false) {
                    currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, ascArrow, null);
                    currencyAscending = true;
                    sortColumn = "4";
                    sortOrder = "asc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                break;
            // Amount header: column "5", following the same toggle and reset steps.
            case R.id.amt_header:

                if (amountAscending == true) {
                    amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, descArrow, null);
                    amountAscending = false;
                    sortColumn = "5";
                    sortOrder = "desc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                } else if (amountAscending == false) {
                    amountHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, ascArrow, null);
                    amountAscending = true;
                    sortColumn = "5";
                    sortOrder = "asc";
                    startIndex = "0";
                    transactions.clear();
                    adapter.notifyDataSetChanged();
                    resetScroll = true;
                    fetchTransactions(true);
                }
                DateTimeHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                OrderHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                currencyHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                QuantityHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                EventIdHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralArrow, null);
                break;

            // Jumps the list to the first row and hides the card again.
            case R.id.back_to_top_home:
                recyclerView.scrollToPosition(0);
                backToTopCard.setVisibility(View.GONE);

                break;

            // Currency radios: each one checks itself and unchecks the other two, because they are
            // handled one by one here rather than as a group; all currencies clears the filter.
            case R.id.radio_all_currency:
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
            // Status radios: "" for all, then "refunded", "settled", "completed" for the radio
            // named online, and "hold"; the value is sent as order_status by both the list fetch
            // and the export.
            case R.id.radio_all_transaction:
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
        }
    }

    /**
     * Sets up the screen in a fixed order: layout, binding, toolbar, then initViews, then the
     * intent extras, then the listeners. The launching intent must carry an extras bundle; eventId
     * and eventName are taken from it only when present and non-empty, otherwise they stay empty.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_transaction);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        // Runs before the extras are read, so any use of eventId during initViews sees the empty
        // default.
        initViews();

        if (getIntent().getExtras().getString("eventId") != null && getIntent().getExtras().getString("eventId").length() > 0) {
            eventId = getIntent().getExtras().getString("eventId");
        }

        if (getIntent().getExtras().getString("eventName") != null && getIntent().getExtras().getString("eventName").length() > 0) {
            eventName = getIntent().getExtras().getString("eventName");
        }

        Log.e("Event id :", eventId + "/ " + eventName);

        // Consumes every touch on the header strip, so users cannot drag it themselves; it moves
        // only when the code scrolls it, such as fullScroll in onSuccess.
        headerScrollView.setOnTouchListener(new ConsumeTouchListener());
        // The scroll listener and the status spinner listener are given this activity so they can
        // use its state.
        recyclerView.addOnScrollListener(new TransactionScrollListener(this));
        SelectTransactionType.setOnItemSelectedListener(new EventTransactionStatusListener(this));

        //**********************Click listeners of the current layout************************
        FromDate.setOnClickListener(new EventTransactionRefreshClickListener(this));
        // Each control gets its own listener class built with this activity; what they do is
        // defined in those classes.
        ToDate.setOnClickListener(new EventTransactionReloadClickListener(this));
        CalenderIcon.setOnClickListener(new EventTransactionFilterClickListener(this));
        FilterImageView.setOnClickListener(new EventTransactionFilterDialogClickListener(this));
        fileDownload.setOnClickListener(new EventTransactionDownloadClickListener(this));
        Search.addTextChangedListener(new EventTransactionSearchTextWatcher(this));
        searchbtn.setOnClickListener(new EventTransactionSearchClickListener(this));
        btLoadmore.setOnClickListener(new EventTransactionClickListener(this));

        // The first load (ascending on column "0", offset "0", no date, status, currency or search
        // filter) comes from the status spinner's initial selection; a second call here listed
        // every row twice.
    }

    /**
     * The Up button reports RESULT_CANCELED to the caller and then leaves the same way as the back
     * key, animation included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent returnIntent = new Intent();
                setResult(Activity.RESULT_CANCELED, returnIntent);
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Handles the storage request made by checkStoragePermission with code 1400. On a grant it
     * checks again and restarts the whole export with a new download, because the report fetched
     * before the prompt was not written to a file.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1400: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The second check returns true now that access is granted, so downloadExcel
                    // runs without prompting again.
                    if (checkStoragePermission(this)) {
                        downloadExcel(true);
                    }
                } else {
                    AppUtils.showAndDismissSnackbar("please allow Storage permission", recyclerView, this);
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Shows the Up arrow each time the screen starts, if an action bar exists.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns true for every event, so the view it is set on never handles touches itself.
     */
    private class ConsumeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * Asks for the next 20 rows after the ones already shown; onSuccess appends them to
     * transactions. The shared search state is flagged curated before fetchTransactions, which
     * flags it back to false.
     */
    final void loadNextPage() {
        SearchFilterState.getInstance().setCurated(true);
        // The step of 20 matches the "length" of 20 in fetchTransactions; for example, after the
        // first page startIndex goes from "0" to "20", then "40".
        startIndex = String.valueOf(Integer.parseInt(startIndex) + 20);
        Log.e("Length ", "" + startIndex);
        fetchTransactions(true);
    }

    /**
     * Clears the date filter so the next fetch covers all dates.
     */
    public void resetDateFilter() {
        dateSelect = "";
    }

    /**
     * Builds the focusable popup that lists dateOptions; a tap on an entry goes to
     * StatusDropdownOnItemClickListener, which sets the date filter and usually fetches.
     */
    public PopupWindow createDatePopup() {
        PopupWindow popupExample = new PopupWindow(this);
        ListView dateElements = new ListView(this);
        dateElements.setAdapter(createDateAdapter(dateOptions));
        dateElements.setOnItemClickListener(new StatusDropdownOnItemClickListener());

        popupExample.setFocusable(true);
        // Width is a fixed 350 pixels; height wraps the list.
        popupExample.setWidth(350);
        popupExample.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupExample.setContentView(dateElements);

        return popupExample;
    }

    /**
     * Turns a tapped date option into dateSelect. Every option first resets startIndex and clears
     * the table; options 1 to 4 and 6 then fetch at once, while option 5 opens the pickers and
     * fetches only once both dates are chosen.
     */
    public class StatusDropdownOnItemClickListener implements AdapterView.OnItemClickListener {
        String sourceFileName = "StatusDropdownOnItemClickListener.java";

        @Override
        public void onItemClick(AdapterView<?> av, View v, int index, long id) {
            Calendar today = Calendar.getInstance();
            // The pattern ends in a space, which is why every formatted date below is trimmed
            // before use.
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault());
            String latestDate = format2.format(today.getTime());
            // The popup's ListView is built with this activity as its context, so the cast returns
            // the same activity that owns the popup.
            EventTransaction selectBookingsByDates = (EventTransaction) v.getContext();

            Animation myFadeInAnimation = AnimationUtils.loadAnimation(v.getContext(), android.R.anim.fade_in);
            myFadeInAnimation.setDuration(10);
            v.startAnimation(myFadeInAnimation);

            selectBookingsByDates.datePopup.dismiss();
            TextView tv = (TextView) v;
            String dsc = tv.getText().toString();
            selectBookingsByDates.TvDate.setText(dsc);
            // The option code is read from the row's tag, not from the position or the visible
            // text.
            String index1 = tv.getTag().toString();

            // Clearing here also covers option 5, so onDateSet can fetch later without clearing
            // again.
            startIndex = "0";
            transactions.clear();
            adapter.notifyDataSetChanged();

            // Option 1 filters to today only, as a single yyyy-MM-dd date with no comma.
            if (index1.equalsIgnoreCase("1")) {
                dateSelect = latestDate.trim();
                fetchTransactions(true);
            } else if (index1.equalsIgnoreCase("2")) {
                // Options 2 to 4 move the calendar back 7, 14 or 30 days and send "start,today";
                // for example, option 2 sends the date seven days ago, a comma, then today's date.
                today.add(Calendar.DATE, -7);
                String last7DaysDate = format2.format(today.getTime());
                dateSelect = last7DaysDate.trim() + "," + latestDate.trim();
                fetchTransactions(true);
            } else if (index1.equalsIgnoreCase("3")) {
                today.add(Calendar.DATE, -14);
                String last14DaysDate = format2.format(today.getTime());
                dateSelect = last14DaysDate.trim() + "," + latestDate.trim();
                fetchTransactions(true);
            } else if (index1.equalsIgnoreCase("4")) {
                today.add(Calendar.DATE, -30);
                String last30DaysDate = format2.format(today.getTime());
                dateSelect = last30DaysDate.trim() + "," + latestDate.trim();
                fetchTransactions(true);
            } else if (index1.equalsIgnoreCase("5")) {
                // Custom starts the two-step picker flow and does not fetch here; onDateSet
                // fetches after the second date is chosen.
                showFromDatePicker();

                Toast.makeText(EventTransaction.this, "Select From Date", Toast.LENGTH_LONG).show();
            } else if (index1.equalsIgnoreCase("6")) {
                // All sends an empty date filter.
                dateSelect = "";
                fetchTransactions(true);
            }
        }
    }

    /**
     * Sends a list request for 20 rows from startIndex with the current sort, filters and search
     * text. requestType is set first so the result is parsed as a table page. The flag is passed
     * straight through to postJsonRequest.
     */
    void fetchTransactions(boolean flag) {
        requestType = ApiRequestType.GetTransactionApi;
        loading = true;
        com.renvidex.network.ApiClient client = new com.renvidex.network.ApiClient(this, this);
        JSONObject js = new JSONObject();
        try {
            js.put("orderby", sortOrder);
            js.put("start", startIndex);
            // Page length is fixed at 20; loadNextPage steps startIndex by the same amount, so
            // pages neither overlap nor leave gaps.
            js.put("length", "20");
            js.put("column", sortColumn);
            js.put("draw", drawCount);
            js.put("event_id", eventId);
            js.put("order_status", orderStatus);
            js.put("pagenumber", pageNumber);
            js.put("perpage", perPage);
            js.put("dateselect", dateSelect);
            js.put("reportfroadmin", reportSource);
            js.put("search", searchText);
            js.put("currencyid", currencyId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // Clears the curated flag that loadNextPage sets, so it marks only the request being
        // issued for the next page.
        SearchFilterState.getInstance().setCurated(false);

        client.postJsonRequest(1, "https://www.eventra.example/api/event/useralleventstrx", js, flag, false);
    }

    /**
     * Logs the row action it receives and does nothing else.
     */
    @Override
    public void onItemClick2(View v, String m) {
        Log.e("Event Id , status :", v + "/" + m);
    }

    /**
     * Called with the row position just reached; it requests the next page only when the last
     * loaded row is reached and no page request is pending. The load-more button is hidden in
     * every branch.
     */
    @Override
    public void onPageSelected(int page) {
        currentPosition = page;

        // With 9 or fewer rows, paging never starts; for example, a filter matching 7 orders loads
        // once and stops.
        if (transactions.size() <= 9) {
            btLoadmore.setVisibility(View.GONE);
        } else if (totalRecords == transactions.size()) {
            btLoadmore.setVisibility(View.GONE);
        }  else if (page == transactions.size() - 1 && !loadingMore) {
            btLoadmore.setVisibility(View.GONE);
            loadNextPage();
            // Set once the request has been issued; onSuccess, onError and onError2 clear it so
            // the next page can load.
            loadingMore = true;
        } else {
            btLoadmore.setVisibility(View.GONE);
        }

    }

    /**
     * Parses a string result according to requestType: a table page is appended to transactions,
     * and an export report rebuilds reportRows and writes the spreadsheet.
     */
    @Override
    public void onSuccess(String result) {
        Log.e("gsonResult:", result);

        switch (requestType) {
            case GetTransactionApi:
                // Cleared before parsing, so even a page that fails to parse allows the next page
                // request.
                loadingMore = false;
                try {
                    com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                    com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(new StringReader(result));
                    // A lenient reader accepts JSON that a strict Gson parse would reject, such as
                    // unquoted names.
                    reader.setLenient(true);
                    response = (AllTransactionModelNew) gson.fromJson(reader, AllTransactionModelNew.class);

                    // Appends instead of replacing, because page loads add to the rows already
                    // shown; sorts and filters clear the list before fetching.
                    transactions.addAll(response.getData());
                    // Run after the rows are added, so the header strip is back at the first
                    // column when the new first page appears.
                    if (resetScroll) {
                        headerScrollView.fullScroll(View.FOCUS_LEFT);
                        scrollPosition = 0;
                        resetScroll = false;
                    }
                    adapter.notifyDataSetChanged();
                    // Stored after the adapter is notified; onPageSelected compares it with the
                    // list size to stop paging.
                    totalRecords = response.getRecordsFiltered();
                } catch (Exception e) {
                    // Any parse or model failure is only logged, and the table keeps the rows it
                    // already had.
                    Log.e("gsonResults error", e.getMessage() + " null");
                }
                break;
            case DownloadExcelCase:
                try {
                    // The text is parsed with Gson, then turned back into a string and parsed
                    // again with org.json, so the key iteration below works on a JSONObject.
                    com.google.gson.JsonObject jsonParser = new com.google.gson.JsonParser().parse(result).getAsJsonObject();
                    System.out.println("jsonParser : " + jsonParser.toString());
                    String jsonres1 = String.valueOf(jsonParser);
                    JSONObject jsonObject = new JSONObject(jsonres1);
                    Log.e("jsonObject :", jsonObject.toString());
                    // reportData is an object keyed by entry, not an array; an empty or missing
                    // reportData leaves the old reportRows and writes no file.
                    JSONObject reportData = jsonObject.optJSONObject("reportData");

                    if (reportData != null && reportData.length() > 0) {
                        reportRows.clear();
                        Iterator<String> iter = reportData.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            Object value = reportData.get(key);

                            // Each value is printed to a string and parsed again as an object; a
                            // non-object value throws JSONException, which stops the export.
                            JSONObject jsonch = new JSONObject(value.toString());

                            DownloadExcelReportModel reportModel = new DownloadExcelReportModel();
                            reportModel.setDate(jsonch.optString("date"));
                            // optInt gives 0 and optString gives an empty string for missing
                            // fields, so absent values show as 0 or blank cells in the
                            // spreadsheet.
                            reportModel.setOrderid(jsonch.optInt("orderid"));
                            reportModel.setEvent_id(jsonch.optInt("event_id"));
                            reportModel.setTotal_quantity(jsonch.optInt("total_quantity"));
                            reportModel.setCurrencyname(jsonch.optString("currencyname"));
                            reportModel.setTotal_amount(jsonch.optString("total_amount"));
                            reportModel.setIn_base_currency(jsonch.optString("in_base_currency"));
                            reportModel.setPg_fees(jsonch.optString("pg_fees"));
                            reportModel.setPg_charge(jsonch.optString("pg_charge"));
                            reportModel.setRenvidex_fees(jsonch.optString("renvidex_fees"));
                            reportModel.setRenvidex_charges(jsonch.optString("renvidex_charges"));
                            reportModel.setShared_promotion_fees(jsonch.optString("shared_promotion_fees"));
                            reportModel.setShared_promotion_rate(jsonch.optString("shared_promotion_rate"));
                            reportModel.setTaxshow(jsonch.optString("taxshow"));
                            reportModel.setDiscount_show(jsonch.optString("discount_show"));
                            reportModel.setGrossrevenue(jsonch.optString("grossrevenue"));
                            reportModel.setPayble_to_sellar(jsonch.optInt("payble_to_sellar"));
                            reportModel.setCoupon_code(jsonch.optString("coupon_code"));
                            reportModel.setTrack_source(jsonch.optString("track_source"));
                            reportModel.setTrack_source_medium(jsonch.optString("track_source_medium"));
                            reportModel.setOrder_status(jsonch.optString("order_status"));
                            reportModel.setRefund_amount(jsonch.optInt("refund_amount"));
                            reportModel.setRefund_time(jsonch.optString("refund_time"));
                            reportModel.setSettlement_time(jsonch.optString("settlement_time"));
                            reportModel.setName(jsonch.optString("name"));
                            reportModel.setEmail(jsonch.optString("email"));
                            reportModel.setMobile(jsonch.optString("mobile"));

                            reportRows.add(reportModel);
                        }

                        // Without storage access this asks for it and returns false, so nothing is
                        // written now; after a grant, onRequestPermissionsResult downloads the
                        // report again.
                        if (reportRows != null && checkStoragePermission(this)) {
                            exportExcel();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (com.google.gson.JsonParseException | IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Logic for download Excel
     */
    void downloadExcel(boolean flag) {
        // Sets requestType before sending so the result goes to the report branch of onSuccess.
        requestType = ApiRequestType.DownloadExcelCase;

        // This client is built with an extra true argument that the list client does not use.
        com.renvidex.network.ApiClient client = new com.renvidex.network.ApiClient(this, this, true);

        JSONObject js = new JSONObject();
        try {
            js.put("id",eventId);
            js.put("order_status",orderStatus);
            js.put("dateselect",dateSelect);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // The request sends eventId, orderStatus and dateSelect as query parameters; a range
        // dateSelect puts its "from,to" comma into the query as it is.
        client.getStringRequest("https://www.eventra.example/api/event/getalltxnevent?id="+eventId+"&order_status="+orderStatus+"&dateselect="+dateSelect,false, multiStateView, null, true);
    }

    /**
     * Each date option row comes from this adapter, which gets the activity as well as the
     * strings.
     */
    private ArrayAdapter<String> createDateAdapter(String[] dateStrings) {
        ArrayAdapter<String> dateAdapter = new TransactionListAdapter(this, this, android.R.layout.simple_list_item_1, dateStrings);
        return dateAdapter;
    }

    /**
     * Builds one OrderDetail per key of reportData in a check-in response, using the key as the
     * order id and adding ticket and check-in summary lists when present, then opens the summary
     * screen. No entries gives "order id not found", and any parse error gives a generic message.
     */
    @Override
    public void onObjectResponse(JSONObject responseObj) {
        try {
            JSONObject reportData = responseObj.optJSONObject("reportData");
            if (reportData != null && reportData.length() > 0) {
                checkInDetails.clear();

                Iterator<String> iter = reportData.keys();
                while (iter.hasNext()) {
                    OrderDetail orderDetails = new OrderDetail();

                    String key = iter.next();
                    Object value = reportData.get(key);

                    JSONObject jsonch = new JSONObject(value.toString());

                    // The key of the reportData entry becomes the order id, not a field inside it.
                    orderDetails.setOrderId(key);
                    orderDetails.setBuyerName(jsonch.optString("buyername"));
                    orderDetails.setBuyerEmail(jsonch.optString("buyeremail"));
                    orderDetails.setBuyerMobile(jsonch.optString("buyermobile"));
                    orderDetails.setOrderDate(jsonch.optString("orderdate"));
                    orderDetails.setQuantity(jsonch.optString("quantity"));
                    orderDetails.setQuantity(jsonch.optString("quantity"));
                    orderDetails.setTitle(jsonch.optString("title"));
                    orderDetails.setAmount(jsonch.optString("amount"));
                    // getString, unlike the opt calls around it, throws when "currency" is
                    // missing, so one such entry makes the whole response show the generic error.
                    orderDetails.setCurrency(jsonch.getString("currency"));

                    //Getting Ticket details from the ticketArray
                    JSONObject ticketArray = jsonch.optJSONObject("ticketarray");
                    // A new ticket list is made for each order, so orders do not share ticket
                    // entries; an order without tickets keeps whatever list OrderDetail starts
                    // with.
                    if (ticketArray != null && ticketArray.length() > 0) {
                        ticketList = new ArrayList<>();

                        Iterator<String> iter1 = ticketArray.keys();
                        while (iter1.hasNext()) {
                            TicketType ticketDetails = new TicketType();

                            String key1 = iter1.next();
                            Object value1 = ticketArray.get(key1);

                            JSONObject jsonch2 = new JSONObject(value1.toString());

                            ticketDetails.setId(key1);
                            ticketDetails.setName(jsonch2.optString("name"));
                            ticketDetails.setSelectedQuantity(jsonch2.optString("selectedQuantity"));
                            ticketDetails.setPrice(jsonch2.optString("price"));
                            ticketDetails.setType(jsonch2.optString("type"));
                            ticketDetails.setFormRequired(jsonch2.optString("formRequired"));
                            ticketDetails.setCurrencyId(jsonch2.optString("currencyId"));
                            ticketDetails.setCoupon(jsonch2.optString("coupen"));
                            ticketDetails.setDiscount(jsonch2.optString("discount"));

                            ticketDetails.setDiscountQuantity(jsonch2.optString("discountquantity"));
                            ticketDetails.setDirectDiscount(jsonch2.optString("directdiscount"));

                            ticketList.add(ticketDetails);
                        }
                        orderDetails.setTicketList(ticketList);
                    }

                    //Getting summary details from the check_insummary
                    JSONObject check_insummaryObj = jsonch.optJSONObject("check_insummary");
                    // Each summary key is a name and its value a count; Integer.parseInt throws on
                    // a non-numeric value such as "3.0", which the outer catch turns into the
                    // generic error.
                    if (check_insummaryObj != null && check_insummaryObj.length() > 0) {
                        summaryList = new ArrayList<>();

                        Iterator<String> iter1 = check_insummaryObj.keys();
                        while (iter1.hasNext()) {
                            CheckInCountModel checkInCountModel = new CheckInCountModel();

                            String key1 = iter1.next();
                            Object value1 = check_insummaryObj.get(key1);

                            checkInCountModel.setName(key1);
                            checkInCountModel.setCount(Integer.parseInt(value1.toString()));

                            summaryList.add(checkInCountModel);
                        }
                        orderDetails.setCheckInSummary(summaryList);
                    }

                    orderDetails.setTotalCheckIn(jsonch.optString("totalCheckin"));

                    checkInDetails.add(orderDetails);
                }

                // Only the first order's id is sent as orderId, while all parsed orders are passed
                // as the list.
                if (checkInDetails != null && checkInDetails.size() > 0) {
                    openCheckInSummary(checkInDetails);
                } else {
                    showErrorDialog("order id not found");
                }
            } else {
                showErrorDialog("order id not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("Something went wrong. Please try again");
        }
    }

    /**
     * Clears the paging guard so the next page can be requested again after a failed request.
     */
    @Override
    public void onError2(String result) {
        loadingMore = false;
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * Clears the paging guard so the next page can be requested again after a failed request.
     */
    @Override
    public void onError(String errorMessage) {
        loadingMore = false;
    }

    /**
     * Shows a message in a dialog anchored to the bottom of the screen at full width; any failure
     * to build or show it is only printed.
     */
    private void showErrorDialog(String errorMsg) {
        try {

            View v = getLayoutInflater().inflate(R.layout.scanner_error_dialog, null);
            TextView btOk = (TextView) v.findViewById(R.id.tv_dest_cancel);
            TextView errMsg = (TextView) v.findViewById(R.id.tv_errMsg);

            //bottom Sheet
            Dialog dialog = new Dialog(this, R.style.MaterialDialogSheetDullBackGround);
            dialog.setContentView(v);
            dialog.setCancelable(true);
            // The window is set up after setContentView, which the layout, gravity and input mode
            // settings rely on.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            errMsg.setText(errorMsg);
            dialog.show();

            btOk.setOnClickListener(new TransactionDismissClickListener(this, dialog));
            dialog.setOnDismissListener(new TransactionDismissListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives an entered order id in s; an empty id shows a prompt instead of sending a request,
     * and s1 is not used.
     */
    @Override
    public void onResult(String s, String s1) {
        if (s.length() > 0) {
            checkInByOrderId(s);
        } else {
            AppUtils.showAndDismissSnackbar("Enter order id to checkin", mCoordinatorLayout, this);
        }
    }

    /**
     * Requests the check-in report for one order with the id URL-encoded; the request is sent only
     * if the connection check passes, and the answer is handled in onObjectResponse.
     */
    public void checkInByOrderId(String orderId) {
        try {
            ApiClient apiClient = new ApiClient(this, this, mCoordinatorLayout);
            if (AppUtils.checkInternetConnection(this, true, mCoordinatorLayout)) {
                apiClient.
                        getJsonRefreshRequest("https://www.eventra.example/api/order/checkinreportbasedorder" +
                                "?order_id=" + URLEncoder.encode(orderId), true, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the first order's id and the full parsed list to the summary screen, then plays the
     * slide-in animation.
     */
    private void openCheckInSummary(ArrayList<OrderDetail> checkInDetails) {
        Intent intent = new Intent(this, CheckInSummaryActivity.class);
        intent.putExtra("orderId", checkInDetails.get(0).getOrderId());
        intent.putParcelableArrayListExtra("checkInDetailList", checkInDetails);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Handles both steps of the custom range by the picker's tag: the start date is stored and the
     * end picker opened, then the end date completes dateSelect and fetches.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1; the string has no padding, so month
        // index 2 and day 5 give "-3-5", and the parse and format below turn it into "-03-05".
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        try {
            switch (view.getTag()) {
                // Stores only the start date and opens the end picker; nothing is fetched until
                // the end date is set.
                case "FromDatePickerDialog":
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Date fromDateD = dateFormat.parse(date);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    fromDateValue = outputFormat.format(fromDateD);
                    Toast.makeText(this, "Select To Date", Toast.LENGTH_LONG).show();
                    showToDatePicker();
                    break;
                case "ToDatePickerDialog":
                    Date toDateD = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
                    SimpleDateFormat formattedToDateD = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    toDateValue = formattedToDateD.format(toDateD);

                    // A range is always sent as "from,to" with both dates in yyyy-MM-dd.
                    dateSelect = fromDateValue + "," + toDateValue;
                    fetchTransactions(true);

                    // The shown range uses day-month-year; "yyy" still prints the full year,
                    // because SimpleDateFormat prints the year in full for any letter count other
                    // than 2.
                    String fssrom = new SimpleDateFormat("dd-MM-yyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(fromDateValue));
                    String tooo = new SimpleDateFormat("dd-MM-yyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(toDateValue));

                    TvDate.setText(fssrom + "," + tooo);

                    break;
                default:
                    break;
            }
        } catch (ParseException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns true when writing to external storage is allowed, always on versions before Android
     * M. Otherwise it shows a rationale dialog or asks for the permission with request code 1400
     * and returns false, so the caller must not write now; onRequestPermissionsResult restarts the
     * export after a grant.
     */
    public boolean checkStoragePermission(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The rationale dialog is used when the system says an explanation should come
                // first; its positive button gets a listener built with this activity and the
                // context.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new TransactionStoragePermissionListener(this, context));
                    androidx.appcompat.app.AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1400);
                }
                // Returned before the user has answered, whichever path was taken.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Shows the saved file's path; the OK button's listener is built with this activity.
     */
    private void showDownloadSuccess(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle("Download Success");
        builder.setPositiveButton("OK", new TransactionDialogDismissListener(this));
        builder.create().show();
    }
}
