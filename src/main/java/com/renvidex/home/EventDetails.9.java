package com.renvidex.home;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.model.EventInfo;
import com.renvidex.model.FilterItem;
import com.renvidex.model.KeyValueHolder;
import com.renvidex.model.MediaItem;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.ShowItem;
import com.renvidex.model.TicketItem;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.CircularProgressView;
import com.google.android.material.appbar.AppBarLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Event detail screen: lists an event's shows and ticket types, collects quantities and donations,
 * and asks the server for the payable amount.
 */
public class EventDetails extends AppCompatActivity implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3,
        SwipeRefreshLayout.OnRefreshListener, JsonCallback, AppBarLayout.OnOffsetChangedListener,
        com.google.android.gms.maps.e_2, DatePickerDialog.OnDateSetListener, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {
    private com.google.android.gms.maps.c_2 googleMap;
    private LinearLayout detailsLayout;
    private TextView titleView, cityView, showDetailsText, totalText, amountPayableView,
            amountPayableLabel;
    TextView couponHintText;
    RelativeLayout bottomLayout;
    CoordinatorLayout mainLayout;
    EditText couponEditText;
    private int couponBottomPadding;
    private int defaultBottomPadding;
    private boolean couponApplied = false;
    NestedScrollView nested_scrollview;
    LinearLayout ticket_main_layout;

    LinearLayout couponLayout;
    Button actionButton;
    View schedule_main_view;
    private LinearLayout contentLayout;
    private View contentView;
    private View ticketView;
    private View headerView;
    private CircularProgressView progressView;
    private Button applyCouponButton;
    boolean hasTickets = false;
    private Calendar[] selectedDates;
    /**
     * Label of the selected show; see selectShow.
     */
    private String couponCode2 = "";
    enum RequestType {
        EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST, EVENT_TICKET_TYPE, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT
    }

    private RequestType requestType;
    /**
     * Date as "yyyy-MM-dd", sent as "eventdate".
     */
    private String selectedDate = "";
    /**
     * Id of the selected show, sent as "eventshowid".
     */
    private String pendingText = "";
    ArrayList<EventInfo> events = new ArrayList<EventInfo>();
    private ArrayList<MediaItem2> eventDateItems = new ArrayList<MediaItem2>();
    private ArrayList<MediaItem> showItems = new ArrayList<MediaItem>();
    private ArrayList<ShowItem> discounts = new ArrayList<ShowItem>();
    private ArrayList<FilterItem> selectedTickets = new ArrayList<FilterItem>();
    private ArrayList<KeyValueHolder> appliedCoupons = new ArrayList<KeyValueHolder>();
    private String eventKey;

    @SuppressLint("InflateParams")
    public void populateShowList(final ArrayList<ShowItem> showlist, View calendar) {
        try {
            final HorizontalScrollView scrollview = (HorizontalScrollView) calendar.findViewById(R.id.hzscrollview);
            final LinearLayout s_cal_itemNameLL = (LinearLayout) calendar.findViewById(R.id.hzsc_show_list);
            s_cal_itemNameLL.setVisibility(View.VISIBLE);
            final ArrayList<TextView> timeArr = new ArrayList<TextView>();
            final ArrayList<TextView> timeArr1 = new ArrayList<TextView>();
            final ArrayList<RelativeLayout> layoutArr = new ArrayList<RelativeLayout>();


            if (s_cal_itemNameLL.getChildCount() > 0) {
                s_cal_itemNameLL.removeAllViews();
            }

            if (showlist != null && showlist.size() > 0) {
                cityView.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                scrollview.setVisibility(View.VISIBLE);

                View lastView = null;
                for (int i = 0; i < showlist.size(); i++) {
                    LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View vew = vi.inflate(R.layout.show_list_layout, null, false);
                    TextView timeShow = (TextView) vew.findViewById(R.id.tv_show_list_name);
                    TextView timeShow1 = (TextView) vew.findViewById(R.id.tv_show_list_time);
                    RelativeLayout layout = (RelativeLayout) vew.findViewById(R.id.childLayout);
                    timeShow.setText(showlist.get(i).getName());
                    timeShow1.setText(showlist.get(i).getStartTime() + " - " + showlist.get(i).getEndTime());
                    timeArr.add(timeShow);
                    timeArr1.add(timeShow1);
                    layoutArr.add(layout);
                    vew.setTag(i);
                    // The listener gets the shared lists, which hold every show once the loop
                    // ends, so one click can restyle all items.
                    vew.setOnClickListener(new EventDetailsTabClickListener(this, vew, scrollview, timeArr, timeArr1, layoutArr, showlist));
                    s_cal_itemNameLL.addView(vew, i);
                    lastView = vew;
                }
                s_cal_itemNameLL.setLayoutTransition(new LayoutTransition());

                // cityView was made visible just above, so this effectively depends on titleView.
                // When it is hidden, no show is preselected and no tickets load until a show is
                // tapped.
                if (cityView.getVisibility() == View.VISIBLE && titleView.getVisibility() == View.VISIBLE) {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    // centre the last show item in the horizontal list
                    scrollview.smoothScrollTo(lastView.getLeft() - width / 2 + lastView.getWidth() / 2, 0);
                    // Selecting show 0 also fills couponCode2 and pendingText and loads that
                    // show's tickets.
                    selectShow(0, timeArr, timeArr1, layoutArr, showlist);
                }
            } else {
                // With no shows, the show label and id are cleared before loading tickets, so
                // calculateAmount sends an empty eventshowid.
                s_cal_itemNameLL.removeAllViews();
                scrollview.setVisibility(View.GONE);
                cityView.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
                couponCode2 = "";
                pendingText = "";

                loadTicketList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three view lists and showlist must share indices. A selectedPosition outside the range
     * restyles every item as unselected and loads no tickets.
     */
    private void selectShow(int selectedPosition, ArrayList<TextView> timeArray, ArrayList<TextView> timeArray1, ArrayList<RelativeLayout> layoutArray, ArrayList<ShowItem> showlist) {
        try {
            for (int i = 0; i < timeArray.size(); i++) {
                if (selectedPosition == i) {
                    timeArray.get(i).setTextColor(ContextCompat.getColor(this, R.color.date_list_select_color));
                    timeArray1.get(i).setTextColor(ContextCompat.getColor(this, R.color.date_list_select_color));
                    // couponCode2 gets a display label like "Name ( start to end )". pendingText
                    // gets the show id that calculateAmount sends.
                    couponCode2 = showlist.get(i).getName() + " ( " + showlist.get(i).getStartTime() + " to " + showlist.get(i).getEndTime() + " )";
                    pendingText = showlist.get(i).getShowId();

                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) // API 16
                    {
                        // setBackground does not exist below API 16, so older devices use the
                        // deprecated setter.
                        layoutArray.get(i).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shows_list_selected_bg));

                    } else {
                        layoutArray.get(i).setBackground(ContextCompat.getDrawable(this, R.drawable.shows_list_selected_bg));
                    }

                    loadTicketList();
                } else {

                    timeArray.get(i).setTextColor(ContextCompat.getColor(this, R.color.edit_text_color));
                    timeArray1.get(i).setTextColor(ContextCompat.getColor(this, R.color.edit_text_color));

                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) // API 16
                    {
                        layoutArray.get(i).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shows_list_bg));

                    } else {
                        layoutArray.get(i).setBackground(ContextCompat.getDrawable(this, R.drawable.shows_list_bg));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lists are cleared whenever the ticket rows are rebuilt.
     */
    ArrayList<Integer> selectedQuantities = new ArrayList<Integer>();
    ArrayList<Spinner> quantitySpinners = new ArrayList<Spinner>();

    /**
     * Rows are built only when tickets is non-empty and ticketView exists. updateBottomSheet at
     * the end runs in every case.
     */
    private void populateTickets(String typeactionnmae, final String comment, final String ticketlabel, String disclaimer,
                                 String iscoupon, final ArrayList<TicketItem> tickets, boolean removeMarkers) {
        if (tickets != null && tickets.size() > 0) {
            ticket_main_layout.setVisibility(View.VISIBLE);
            schedule_main_view.setVisibility(View.VISIBLE);

            if (ticketView != null) {

                if (removeMarkers) {
                    titleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    // Labels other than these leave the title text it already had.
                    if (typeactionnmae.equalsIgnoreCase("buy tickets") || typeactionnmae.equalsIgnoreCase("buy ticket") || typeactionnmae.equalsIgnoreCase("buy now"))
                        titleView.setText("Select Tickets");
                    else if(typeactionnmae.equalsIgnoreCase("register"))
                        titleView.setText("Select Registration Type");
                    else if (typeactionnmae.equalsIgnoreCase("donation"))
                        titleView.setText("Select Donation Type");
                }

                contentLayout.setVisibility(View.VISIBLE);

                couponHintText = (TextView) ticketView.findViewById(R.id.tv_hav_discount);

                LinearLayout childLL = (LinearLayout) ticketView.findViewById(R.id.ticket_list_layout);

                if (childLL.getChildCount() > 0) {
                    childLL.removeAllViews();
                }

                final Map<Integer, Integer> quantityIntegerHashMap = new HashMap<>();

                // Quantities, spinners, selected tickets and applied coupons belong to the
                // previous rows and are reset before the new rows are built.
                selectedQuantities.clear();
                quantitySpinners.clear();
                selectedTickets.clear();
                appliedCoupons.clear();


                if (tickets != null) {
                    if (tickets.size() > 0) {
                        for (int i = 0; i < tickets.size(); i++) {

                            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View vew = vi.inflate(R.layout.event_ticket_type_list_items, null);

                            vew.setTag(i);
                            childLL.addView(vew, i);
                            childLL.setLayoutTransition(new LayoutTransition());


                            TextView edType = (TextView) vew.findViewById(R.id.tvTypeName);
                            TextView edDesc = (TextView) vew.findViewById(R.id.tv_event_desc);
                            TextView tvTypePrice = (TextView) vew.findViewById(R.id.tvTypePrice);
                            TextView tvQty = (TextView) vew.findViewById(R.id.tvQty);
                            TextView tvTypeRem = (TextView) vew.findViewById(R.id.tvTypeRem);
                            TextView tvTypeTill = (TextView) vew.findViewById(R.id.tvTypeTill);
                            final Spinner spinTicket = (Spinner) vew.findViewById(R.id.sp_quantity);
                            EditText donatePrice = (EditText) vew.findViewById(R.id.et_donation);
                            TextView tvDonate = (TextView) vew.findViewById(R.id.tv_donation);
                            View viewDonate = (View) vew.findViewById(R.id.view_donate);

                            // a "null" currency marks a donation ticket
                            if (tickets.get(i).getCurrency().equalsIgnoreCase("null")) {
                                tvDonate.setVisibility(View.VISIBLE);
                                viewDonate.setVisibility(View.VISIBLE);
                                tvQty.setVisibility(View.VISIBLE);
                                tvTypePrice.setVisibility(View.GONE);
                                spinTicket.setVisibility(View.GONE);

                                // The two-argument fromHtml exists only from API 24. Older devices
                                // use the one-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" + (tickets.get(i).getPrice()) + "</b>", Html.FROM_HTML_MODE_LEGACY));
                                else
                                    tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" + (tickets.get(i).getPrice()) + "</b>"));
                            } else {
                                tvDonate.setVisibility(View.GONE);
                                viewDonate.setVisibility(View.GONE);
                                spinTicket.setVisibility(View.VISIBLE);
                                tvQty.setVisibility(View.INVISIBLE);
                                tvTypePrice.setVisibility(View.VISIBLE);
                                tvTypePrice.setText(AppUtils.priceSpannable(this, tickets.get(i).getPrice() + " " + tickets.get(i).getCurrency()));
                            }

                            // Runs after the currency branch on purpose: any status other than
                            // "avilable" overrides the donation or price layout, hides the spinner
                            // and donate link, and shows the status in tvQty instead, with "Ticket
                            // Booking Closed" shortened to "Closed".
                            if (!tickets.get(i).getStatus().equalsIgnoreCase("avilable")) {
                                tvQty.setVisibility(View.VISIBLE);
                                if (tickets.get(i).getStatus().toString().equalsIgnoreCase("Ticket Booking Closed"))
                                    tvQty.setText(AppUtils.errorText(this, "Closed"));
                                else
                                    tvQty.setText(AppUtils.errorText(this, tickets.get(i).getStatus().toString()));


                                tvDonate.setVisibility(View.GONE);
                                viewDonate.setVisibility(View.GONE);
                                spinTicket.setVisibility(View.GONE);
                            }


                            tvTypeTill.setText(ticketlabel + "  ");
                            // tvDonate is checked after the status block, so a donation row that
                            // is not available has its donate link hidden already and can still
                            // show its validity date.
                            if (tickets.get(i).getValidTill() == null || tickets.get(i).getValidTill().length() <= 0 || tvDonate.getVisibility() == View.VISIBLE) {
                                tvTypeTill.setVisibility(View.GONE);
                            } else {
                                tvTypeTill.append(tickets.get(i).getValidTill());
                                tvTypeTill.setVisibility(View.VISIBLE);
                            }


                            if (tickets.get(i).getDescription() == null || tickets.get(i).getDescription().toString().length() <= 0) {
                                edDesc.setVisibility(View.GONE);
                            } else {
                                edDesc.setText(tickets.get(i).getDescription());
                                edDesc.setVisibility(View.VISIBLE);
                            }

                            edType.setText(tickets.get(i).getName());

                            tvTypeRem.setText("Remaining  ");
                            tvTypeRem.append("" + tickets.get(i).getRemaining());
                            // Remaining counts appear only when the event's flag is exactly "1".
                            // The check reads events.get(0), so events must hold the loaded event.
                            if (events.get(0).getShowRemainingTickets() != null && events.get(0).getShowRemainingTickets().length() > 0 && events.get(0).getShowRemainingTickets().equalsIgnoreCase("1") ) {
                                tvTypeRem.setVisibility(View.VISIBLE);
                            }else {
                                tvTypeRem.setVisibility(View.GONE);
                            }


                            final ArrayList<String> spinnerItems = new ArrayList<>();
                            // The bound is inclusive, so the spinner position equals the quantity:
                            // a maxQuantity of 4 gives the five items "0" to "4". A negative
                            // maxQuantity leaves the spinner empty.
                            for (int j = 0; j <= tickets.get(i).getMaxQuantity(); j++) {
                                spinnerItems.add(String.valueOf(j));
                            }

                            // Creating adapter for spinner
                            ArrayAdapter<String> quantityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinnerItems);

                            // attaching data adapter to spinner
                            spinTicket.setAdapter(quantityAdapter);
                            // The tag is the ticket index, and quantitySpinners is filled in the
                            // same order, so both map a spinner back to tickets.get(i).
                            spinTicket.setTag(i);
                            quantitySpinners.add(spinTicket);

                            if (quantityIntegerHashMap.containsKey(i)) {
                                // false skips the selection animation.
                                spinTicket.setSelection(quantityIntegerHashMap.get(i), false);
                                spinTicket.setEnabled(true);
                            }

                            spinTicket.setOnTouchListener(new CurrencyTouchListener2(this, tickets, spinTicket));
                            spinTicket.setOnItemSelectedListener(new EventDetailsSpinnerListener(this, quantityIntegerHashMap, tickets, spinTicket));
                            tvDonate.setTag(i);
                            tvDonate.setOnClickListener(new CurrencyClickListener3(this, tickets, tvDonate));

                        }


                        // The button shows the server's action label as given, and the totals
                        // restart at "0" for the new rows.
                        actionButton.setText(typeactionnmae);
                        amountPayableView.setText("0");
                        totalText.setText("0");
                        showDetailsText.setText("Show Details");
                        showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
                        showDetailsText.setVisibility(View.GONE);
                        hideSections();
                        couponLayout.setVisibility(View.GONE);

                        // The coupon hint appears only for "Yes", compared without regard to case.
                        if (iscoupon.equalsIgnoreCase("Yes")) {
                            couponHintText.setVisibility(View.VISIBLE);
                        } else {
                            couponHintText.setVisibility(View.GONE);
                        }

                        couponHintText.setOnClickListener(new SearchFocusClickListener(this));

                        // Any value except "no" uses the booking bar: the action button is hidden
                        // and the scroll view gets couponBottomPadding. "no" shows the button,
                        // hides bottomLayout and uses defaultBottomPadding.
                        if (!events.get(0).getShowBookingBar().equalsIgnoreCase("no")) {
                            actionButton.setVisibility(View.GONE);
                            nested_scrollview.setPadding(0, 0, 0, couponBottomPadding);
                            delayLoad(false, typeactionnmae);
                        } else {
                            actionButton.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                            nested_scrollview.setPadding(0, 0, 0, defaultBottomPadding);
                        }

                    }

                }
            }
        }
        updateBottomSheet(null, true);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, hence the +1. Parsing and formatting again pads the
        // parts, so month 2 and day 5 become "-03-05" rather than "-3-5".
        String dateTime = year + "-" + (month+1) + "-" + dayOfMonth;
        try {
            selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateTime));
            selectCategory(selectedDate);
        } catch (ParseException e) {
            // On a parse failure selectedDate keeps its previous value and no category is
            // selected.
            e.printStackTrace();
        }

    }

    private void calculateAmount(ArrayList<FilterItem> filterList, ArrayList<KeyValueHolder> selectedTickets, boolean isBooking) {

        ApiClient apiClient = new ApiClient(this, this, mainLayout);
        // Set before the request so the shared JsonCallback can tell which kind of response
        // arrives.
        requestType = RequestType.CAL_AMOUNT;

        final HashMap<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("eventId", events.get(0).getEventId());
        nameValuePairs.put("eventdate", selectedDate);
        // pendingText is the show id chosen in selectShow. It is empty when the event has no
        // shows.
        nameValuePairs.put("eventshowid", pendingText);

        // Only "multipledates" and "multiplace" are mapped, to "1" and "2". Any other create type
        // is sent as an empty value.
        if (events.get(0).getEventCreateType().equalsIgnoreCase("multipledates"))
            nameValuePairs.put("eventcreatetype", "1");
        else if (events.get(0).getEventCreateType().equalsIgnoreCase("multiplace"))
            nameValuePairs.put("eventcreatetype", "2");
        else
            nameValuePairs.put("eventcreatetype", "");

        nameValuePairs.put("bookfrom", "2");

        if (isBooking)
            nameValuePairs.put("book", "1");
        else
            nameValuePairs.put("book", "");

        // The coupon key is always present and is empty when nothing is typed.
        if (!couponEditText.getText().toString().isEmpty())
            nameValuePairs.put("coupencode", couponEditText.getText().toString());
        else
            nameValuePairs.put("coupencode","");

        if (filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                // Each ticket becomes its own key, such as ticketArray[id]. Two items with the
                // same ticket id share one key in the HashMap, so only the last quantity is sent.
                nameValuePairs.put("ticketArray[" + filterList.get(i).getTicketId() + "]", filterList.get(i).getQuantity());
            }
        }

        if (selectedTickets.size() > 0) {
            for (int i = 0; i < selectedTickets.size(); i++) {
                nameValuePairs.put("donateTicketArray[" + selectedTickets.get(i).getTicketId() + "]", selectedTickets.get(i).getAmount());
            }
        }

        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            // While a coupon is applied and one is typed, the Apply button gives way to the
            // progress view.
            if (couponApplied) {
                if (!couponEditText.getText().toString().isEmpty()) {
                    applyCouponButton.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.VISIBLE);

                    amountPayableLabel.setText("Calculating...");
                } else
                    progressView.setVisibility(View.GONE);
            }
            // The last request argument is true only for a plain recalculation, with no booking
            // and no coupon applied.
            if (!isBooking && !couponApplied) {
                apiClient.postStringRequest("https://www.events.example/api/event/calculateAmount", nameValuePairs, true);

                amountPayableLabel.setText("Calculating...");
            }else {
                apiClient.postStringRequest("https://www.events.example/api/event/calculateAmount", nameValuePairs, false);
            }
        }else {
            // With no connection, the Apply button is restored only if the coupon spinner was
            // showing, so the user can retry.
            if (progressView.getVisibility() == View.VISIBLE) {
                applyCouponButton.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                applyCouponButton.setText("Apply");
                applyCouponButton.setEnabled(true);
                applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);

            }
        }

    }

}
