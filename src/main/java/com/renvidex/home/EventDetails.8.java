package com.renvidex.home;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.adapters.DateAdapter;
import com.renvidex.network.JsonCallback;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventTab;
import com.renvidex.model.FilterItem;
import com.renvidex.model.KeyValueHolder;
import com.renvidex.model.TicketItem;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SquareImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventDetails extends AppCompatActivity implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.OnRefreshListener,
        JsonCallback, AppBarLayout.OnOffsetChangedListener, com.google.android.gms.maps.e_2,
        com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {
    private TextView cityView, ageView, totalText, discountLabelView, couponText2;
    private TextView amountPayableLabel, amountPayableView, titleView;
    private LinearLayout detailsLayout, extraChargesLayout, discountLayout, contentLayout;
    LinearLayout couponLayout;
    private String eventKey;

    private com.google.android.gms.maps.c_2 googleMap;
    private Calendar[] selectedDates;

    private int selectedIndex2 = -1;
    private ImageView clearCouponIcon;
    private Button applyCouponButton;

    private CircularProgressView progressView;

    private View ticketView, headerView, contentView;

    private boolean hasDiscount = false, hasPastDate = false;
    String searchText = "";
    private String selectedDate = "", showAll = "";

    private int dayCount = 0;
    private int sectionCount = 0, donationCount = 0, selectedYear, eventCount, selectedDay, defaultBottomPadding, couponBottomPadding;
    ArrayList<EventInfo> events = new ArrayList<>();
    private ArrayList<String> dateStrings = new ArrayList<>();

    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
    private ArrayList<KeyValueHolder> appliedCoupons = new ArrayList<>();
    private ArrayList<TextView> ticketLabels = new ArrayList<>();
    private ArrayList<TextView> otherTextViews = new ArrayList<>();

    ArrayList<Integer> selectedQuantities = new ArrayList<>();
    ArrayList<Spinner> quantitySpinners = new ArrayList<>();

    TextView tv_view_cal;
    TextView tv_txt_select_date, showDetailsText, couponHintText;
    Button actionButton;
    AppBarLayout appBarLayout;
    RelativeLayout bottomLayout;
    NestedScrollView nested_scrollview;
    CoordinatorLayout mainLayout;
    View schedule_main_view;
    SquareImageView event_img_blur;
    WebView overview_webView;
    LinearLayout ticket_sub_layout, ticket_main_layout;

    TextView tv_overview_name, tv_click_overview;
    TextInputEditText couponInput;
    private Context context;
    TextView donateAmountView;
    EditText couponEditText;

    private RecyclerView dateList;
    private LinearLayoutManager dateLayoutManager;
    private DateAdapter dateAdapter;

    // Scrolls the date list to the picked date and loads the shows for it.
    @Override
    public void onItemSelected(String item, int position) {
        dateList.getLayoutManager().i(position);
        loadShowsForDate(item);
    }

    enum RequestType {
        EVENT_DETAILS,
        EVENTS_LISTING,
        EVENT_VIEW_COUNTER,
        CAL_AMOUNT,
        GET_SHOWS_LIST,
        EVENT_TICKET_TYPE,
        GOOGLE_SHARE_COUNT,
        FACEBOOK_SHARE_COUNT,
        PINTEREST_SHARE_COUNT,
        LINKEDIN_SHARE_COUNT
    }

    private void animateSlideUp(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_from_bottom));
    }

    // Collapses the app bar by the given amount through its behavior.
    private void scrollAppBar(int position) {
        // The cast requires appBarLayout to be a direct child of a CoordinatorLayout. A positive
        // amount collapses the bar, and the consumed array is a throwaway.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.onNestedPreScroll(mainLayout, appBarLayout, null, 0, position, new int[]{0, 0}, 0);
        }
    }

    public void setupOverview(ArrayList<EventTab> eventTab) {
        tv_overview_name.setText(eventTab.get(0).getTitle().trim());
        WebSettings settings = overview_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Only the first tab is shown, so the list must not be empty. The asset base URL lets
        // relative references in the wrapped HTML resolve against the app's assets.
        overview_webView.loadDataWithBaseURL("file:///android_asset/styles.css", wrapHtml(eventTab.get(0).getContent()), "text/html", "UTF-8", null);
        overview_webView.setWebViewClient(new EventWebViewClient(this));
        tv_click_overview.setOnClickListener(new OverviewTabsClickListener(this, eventTab));
    }

    private void delayLoad(boolean isAnimation, String scheduleInfo) {
        try {
            // The Handler binds to the calling thread's looper, so this must run on a thread that
            // has one. The update runs after 500 ms, and any failure is only printed.
            new Handler().postDelayed(new EventStatusUpdater(this, isAnimation, scheduleInfo), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tintFromPalette(b.p.a.e_2 palette, ImageView view) {
        view.setBackgroundColor(palette.a(0));
    }

    private void loadBlurredImage(final ImageView imageView, String imageUrl) {
        try {
            // The height is compared in raw pixels. A taller image hides the blur and collapses
            // the app bar by the excess: a 900 px image collapses it by 300. Otherwise the image
            // is loaded through the blur transformation.
            if (imageView.getHeight() > 600) {
                event_img_blur.setVisibility(View.GONE);
                scrollAppBar(imageView.getHeight() - 600);
            } else {
                event_img_blur.setVisibility(View.VISIBLE);
                d.d.a.J request = d.d.a.C.a(this).a(imageUrl);
                request.a(ImageUtils.getTransformation(this));
                request.a(event_img_blur, new EventDetailsImageCallback(this, imageView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTicketSection(final EventInfo currentEvent) {
        ticket_sub_layout = findViewById(R.id.ticket_sub_layout);
        // Clearing first keeps repeated calls from stacking ticket views, because a new one is
        // added at the end of this method.
        if (ticket_sub_layout.getChildCount() > 0) ticket_sub_layout.removeAllViews();
        Calendar calendar = Calendar.getInstance();

        selectedYear = calendar.get(Calendar.YEAR);
        eventCount = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence the +1. Single-digit parts come out unpadded: month
        // index 2 and day 5 give "...-3-5".
        eventKey = selectedYear + "-" + (eventCount + 1) + "-" + selectedDay;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing and formatting again pads the key to yyyy-MM-dd, so "...-3-5" becomes
            // "...-03-05". If parsing fails, the unpadded key is kept.
            eventKey = format.format(format.parse(eventKey));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty or null date on the event leaves any earlier selectedDate in place.
        if(currentEvent.getSelectedDate()!=null && currentEvent.getSelectedDate().length()>0)
        {
            selectedDate = currentEvent.getSelectedDate();

        }

        // With a null parent, the layout_* attributes on the inflated root are ignored.
        ticketView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_details_ticket_layout, null);

        cityView = ticketView.findViewById(R.id.tv_txt_select_shows);
        headerView = ticketView.findViewById(R.id.tv_txt_select_shows_view);
        HorizontalScrollView horizontalScrollView = ticketView.findViewById(R.id.hzscrollview);
        horizontalScrollView.setVisibility(View.GONE);
        cityView.setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);


        tv_view_cal.setOnClickListener(this);

        contentLayout = ticketView.findViewById(R.id.ticket_list_bottom_layout);
        titleView = ticketView.findViewById(R.id.tv_txt_select_tickets);
        contentView = ticketView.findViewById(R.id.ticket_list_view);
        contentLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        totalText = ticketView.findViewById(R.id.tvTotal);
        discountLayout = ticketView.findViewById(R.id.discountLayout);
        discountLabelView = ticketView.findViewById(R.id.tvDiscount);
        ageView = ticketView.findViewById(R.id.tvDiscountPrice);
        couponText2 = ticketView.findViewById(R.id.tvDirectDiscount);
        extraChargesLayout = ticketView.findViewById(R.id.sub_layout_anim);
        detailsLayout = ticketView.findViewById(R.id.sub_tax_layout_anim);
        showDetailsText = ticketView.findViewById(R.id.tvshowDetails);
        hideSections();
        showDetailsText.setVisibility(View.GONE);
        showDetailsText.setOnClickListener(new ShowDetailsClickListener(this));


        couponHintText = ticketView.findViewById(R.id.tv_hav_discount);
        couponLayout = ticketView.findViewById(R.id.couponCodeLayout);
        couponEditText = ticketView.findViewById(R.id.et_couponCode);
        clearCouponIcon = ticketView.findViewById(R.id.img_clear_coupon);
        progressView = ticketView.findViewById(R.id.couponProgress);
        applyCouponButton = ticketView.findViewById(R.id.btn_apply_coupon);
        amountPayableLabel = ticketView.findViewById(R.id.calPrice);
        amountPayableView = ticketView.findViewById(R.id.tvEventPrice);
        actionButton = ticketView.findViewById(R.id.btn_proceed);


        couponLayout.setVisibility(View.GONE);
        clearCouponIcon.setVisibility(View.GONE);
        applyCouponButton.setOnClickListener(this);
        clearCouponIcon.setOnClickListener(this);
        actionButton.setText(currentEvent.getButtonText());
        actionButton.setOnClickListener(this);
        couponEditText.addTextChangedListener(this);
        couponEditText.setOnEditorActionListener(this);
        couponEditText.setOnFocusChangeListener(this);


        // The match on "Yes" ignores case. A null value counts as no discount.
        if (currentEvent.getHasDiscount() != null && currentEvent.getHasDiscount().equalsIgnoreCase("Yes")) {
            couponHintText.setVisibility(View.VISIBLE);
             hasDiscount = true;
        } else {
            couponHintText.setVisibility(View.GONE);
             hasDiscount = false;
        }

        couponHintText.setOnClickListener(new SearchFocusListener(this));
        // This reads the first entry of events rather than currentEvent, so events must hold at
        // least one entry here. Any flag other than "no" hides the action button and schedules the
        // delayed status update.
        if (!events.get(0).getBookingFlag().equalsIgnoreCase("no")) {

            actionButton.setVisibility(View.GONE);

            nested_scrollview.setPadding(0, 0, 0, couponBottomPadding);
            delayLoad(false, events.get(0).getScheduleInfo());
        } else {
            actionButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            nested_scrollview.setPadding(0, 0, 0, defaultBottomPadding);
        }


        // getDateType() must not be null here. Any value other than "multipledates" builds the
        // ticket type list directly.
        if (!currentEvent.getDateType().isEmpty() && currentEvent.getDateType().equalsIgnoreCase("multipledates")) {
            if (!currentEvent.getDates().isEmpty() && currentEvent.getDates().size() > 0) {

                try {

                    // Each entry must be a yyyy-MM-dd string. A parse failure stops the loop,
                    // leaves the remaining slots null and keeps today's key, while the date list
                    // below is still built.
                    selectedDates = new Calendar[currentEvent.getDates().size()];
                    DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                    for (int i = 0; i < currentEvent.getDates().size(); i++) {
                        String date = currentEvent.getDates().get(i);
                        Date singleDate = fmt.parse(date);
                        Calendar singleCalendar = Calendar.getInstance();
                        singleCalendar.setTime(singleDate);
                        selectedDates[i] = singleCalendar;
                    }
                    selectedYear = selectedDates[0].get(Calendar.YEAR);
                    eventCount = selectedDates[0].get(Calendar.MONTH);
                    selectedDay = selectedDates[0].get(Calendar.DAY_OF_MONTH);
                    // A previously chosen date takes priority over the first listed date. The
                    // fallback key here is not passed through the padding round trip used above.
                    if (selectedDate != null && selectedDate.length() > 0) {
                        eventKey = selectedDate;
                    } else
                        eventKey = selectedYear + "-" + (eventCount + 1) + "-" + selectedDay;

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                tv_txt_select_date.setText("Select Date");

                dateStrings = currentEvent.getDates();
                setupDateList(ticketView);

            } else {
                // With an empty date list, tickets are populated only when hasPastDate is set.
                if (hasPastDate) {

                    if (currentEvent.getTicketTypes() != null && currentEvent.getTicketTypes().size() > 0)
                        populateTickets(currentEvent.getButtonText(), currentEvent.getTicketTypeLabel(), currentEvent.getTillLabel(), currentEvent.getAvailableLabel(), currentEvent.getHasDiscount(), currentEvent.getTicketTypes(), hasPastDate);

                }

            }

        } else {
            contentLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            // The heading is chosen from the button text, ignoring case. Any other text leaves the
            // heading unchanged.
            if (currentEvent.getButtonText().equalsIgnoreCase("buy tickets") ||
                    currentEvent.getButtonText().equalsIgnoreCase("buy ticket") ||
                    currentEvent.getButtonText().equalsIgnoreCase("buy now")) {
                tv_txt_select_date.setText("Select Tickets");
            } else if (currentEvent.getButtonText().equalsIgnoreCase("register")) {
                tv_txt_select_date.setText("Select Registration Type");
            } else if (currentEvent.getButtonText().equalsIgnoreCase("donation")) {
                tv_txt_select_date.setText("Select Donation Type");
            }
            LinearLayout ticketLayout = ticketView.findViewById(R.id.ticket_list_layout);
            if (ticketLayout.getChildCount() > 0) ticketLayout.removeAllViews();
            // This map is created fresh on every rebuild and shared by every spinner's selection
            // listener. Earlier selections therefore do not carry over into a new ticket list.
            Map<Integer, Integer> selectedIndicesMap = new HashMap<>();
            // These lists are cleared together so they stay aligned with the rows built below.
            // Each spinner's position in quantitySpinners equals its ticket type index.
            selectedQuantities.clear();
            quantitySpinners.clear();
            selectedTickets.clear();
            appliedCoupons.clear();
            if (currentEvent.getTicketTypes() != null && currentEvent.getTicketTypes().size() > 0) {
                for (int index = 0; index < currentEvent.getTicketTypes().size(); index++) {
                    View typeItemView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_ticket_type_list_items, null);
                    typeItemView.setTag(index);
                    ticketLayout.addView(typeItemView);
                    TextView typeNameText = typeItemView.findViewById(R.id.tvTypeName);
                    TextView typeDescText = typeItemView.findViewById(R.id.tv_event_desc);
                    TextView typePriceText = typeItemView.findViewById(R.id.tvTypePrice);
                    TextView quantityText = typeItemView.findViewById(R.id.tvQty);
                    TextView remainingTicketsText = typeItemView.findViewById(R.id.tvTypeRem);
                    TextView tillNumberText = typeItemView.findViewById(R.id.tvTypeTill);
                    Spinner quantitySpinner = typeItemView.findViewById(R.id.sp_quantity);
                    EditText donationAmountInput = typeItemView.findViewById(R.id.et_donation);
                    TextView donateText = typeItemView.findViewById(R.id.tv_donation);
                    View donateDivider = typeItemView.findViewById(R.id.view_donate);

                    // The literal currency text "null" marks a donation row. Such a row gets the
                    // donate control and a fixed "Qty 1" label with the price in bold, instead of
                    // a price and quantity spinner.
                    if (currentEvent.getTicketTypes().get(index).getCurrency().equalsIgnoreCase("null")) {
                        donateText.setVisibility(View.VISIBLE);
                        donateDivider.setVisibility(View.VISIBLE);
                        quantityText.setVisibility(View.VISIBLE);
                        typePriceText.setVisibility(View.GONE);
                        quantitySpinner.setVisibility(View.GONE);
                        // The flag-taking fromHtml exists only from API 24, so older devices use
                        // the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            quantityText.setText(Html.fromHtml("Qty 1" + "<br><br>" + "<b>" + currentEvent.getTicketTypes().get(index).getPrice() + "</b>", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            quantityText.setText(Html.fromHtml("Qty 1" + "<br><br>" + "<b>" + currentEvent.getTicketTypes().get(index).getPrice() + "</b>"));
                        }
                    } else {
                        donateText.setVisibility(View.GONE);
                        donateDivider.setVisibility(View.GONE);
                        quantitySpinner.setVisibility(View.VISIBLE);
                        quantityText.setVisibility(View.INVISIBLE);
                        typePriceText.setVisibility(View.VISIBLE);
                        typePriceText.setText(AppUtils.priceSpannable(EventDetails.this, currentEvent.getTicketTypes().get(index).getPrice() + " " + currentEvent.getTicketTypes().get(index).getCurrency()));
                    }

                    // Only the exact status text "avilable" keeps the quantity controls. Every
                    // other status hides the spinner and donate controls and shows the status
                    // instead, with "Ticket Booking Closed" shortened to "Closed".
                    if (!currentEvent.getTicketTypes().get(index).getStatus().equalsIgnoreCase("avilable")) {
                        quantityText.setVisibility(View.VISIBLE);
                        if (currentEvent.getTicketTypes().get(index).getStatus().toString().equalsIgnoreCase("Ticket Booking Closed")) {
                            quantityText.setText(AppUtils.errorText(EventDetails.this, "Closed"));
                        } else {
                            quantityText.setText(AppUtils.errorText(EventDetails.this, currentEvent.getTicketTypes().get(index).getStatus().toString()));
                        }
                        donateText.setVisibility(View.GONE);
                        donateDivider.setVisibility(View.GONE);
                        quantitySpinner.setVisibility(View.GONE);
                    }
                    tillNumberText.setText(currentEvent.getTillLabel() + " : ");
                    // The till date is shown only when the donate control is hidden, so an
                    // available donation row never shows it.
                    if (currentEvent.getTicketTypes().get(index).getTillDate() != null && currentEvent.getTicketTypes().get(index).getTillDate().length() > 0 && donateText.getVisibility() == View.GONE) {
                        tillNumberText.append(currentEvent.getTicketTypes().get(index).getTillDate());
                        tillNumberText.setVisibility(View.VISIBLE);
                    } else {
                        tillNumberText.setVisibility(View.GONE);
                    }
                    if (currentEvent.getTicketTypes().get(index).getDescription() != null && currentEvent.getTicketTypes().get(index).getDescription().toString().length() > 0) {
                        typeDescText.setText(currentEvent.getTicketTypes().get(index).getDescription());
                        typeDescText.setVisibility(View.VISIBLE);
                    } else {
                        typeDescText.setVisibility(View.GONE);
                    }
                    typeNameText.setText(currentEvent.getTicketTypes().get(index).getName());
                    remainingTicketsText.setText("Remaining" + "  ");
                    remainingTicketsText.append("" + currentEvent.getTicketTypes().get(index).getRemaining());
                    // Remaining counts are shown only when the event's flag is exactly "1".
                    if (currentEvent.getShowRemaining() != null && currentEvent.getShowRemaining().length() > 0 && currentEvent.getShowRemaining().equalsIgnoreCase("1")) {
                        remainingTicketsText.setVisibility(View.VISIBLE);
                    } else {
                        remainingTicketsText.setVisibility(View.GONE);
                    }

                    // Quantity choices always start with "0" for none, followed by every value
                    // from the minimum to the maximum. For example, min 2 and max 4 give
                    // ["0","2","3","4"], so position 1 means 2 tickets, not 1. If min exceeds max,
                    // only "0" is offered.
                    ArrayList<String> quantityList = new ArrayList<>();
                    quantityList.add("0");
                    for (int i = currentEvent.getTicketTypes().get(index).getMinQuantity(); i <= currentEvent.getTicketTypes().get(index).getMaxQuantity(); i++) {
                        quantityList.add(String.valueOf(i));
                    }
                    ArrayAdapter<String> quantityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, quantityList);
                    quantitySpinner.setAdapter(quantityAdapter);
                    // The tag holds the ticket type index, which the listeners use to find the
                    // matching ticket type.
                    quantitySpinner.setTag(index);
                    quantitySpinners.add(quantitySpinner);
                    if (selectedIndicesMap.containsKey(index)) {
                        quantitySpinner.setSelection(selectedIndicesMap.get(index), false);
                        quantitySpinner.setEnabled(true);
                    }
                    quantitySpinner.setOnTouchListener(new CurrencyTouchListener(this, currentEvent, quantitySpinner));
                    quantitySpinner.setOnItemSelectedListener(new CurrencySpinnerListener(this, selectedIndicesMap, currentEvent, quantitySpinner));

                    donateText.setTag(index);
                    donateText.setOnClickListener(new CurrencyClickListener2(this, currentEvent, donateText));

                }
            } else {
                // With no ticket types, the whole ticket and schedule sections are hidden.
                ticket_main_layout.setVisibility(View.GONE);
                schedule_main_view.setVisibility(View.GONE);
            }

        }

        ticket_sub_layout.addView(ticketView);
    }

    /**
     * Records a labelled amount in appliedCoupons and recalculates the total. An empty value
     * removes every entry whose key matches the label, ignoring case. A non-empty value always
     * appends, leaving any earlier entry with the same label in place. An empty value with no
     * match appends an entry with an empty value.
     */
    private void updateSelection(String label, String value, TextView price) {
        price.setText(value.trim());
        boolean isInserted = false;
        if (appliedCoupons.size() > 0) {
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited.
            for (int i = appliedCoupons.size() - 1; i >= 0; i--) {
                if (appliedCoupons.get(i).getKey().equalsIgnoreCase(label) && value.isEmpty()) {
                    appliedCoupons.remove(i);
                    isInserted = true;
                }
            }
        }
        if (!isInserted) {
            KeyValueHolder entry = new KeyValueHolder();
            entry.setKey(label);
            entry.setValue(value);
            appliedCoupons.add(entry);
        }

        calculateAmount(selectedTickets, appliedCoupons, false);

    }

    /**
     * The dialog is pre-filled with any amount already shown in raiseText, and that prior state is
     * handed to the confirm listener. Both couponInput and donateAmountView are set before the
     * dialog is shown, so its listeners act on this dialog's input and this row's text.
     */
    private void showDonateDialog(int index, TextView raiseText, int donationAmount) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View donateView = inflater.inflate(R.layout.donate_dialog_layout, null);
        dialog.setContentView(donateView);

        donateAmountView = raiseText;
        Button okButton = dialog.findViewById(R.id.btn_donate_ok);
        couponInput = dialog.findViewById(R.id.et_donate);
        TextInputLayout donateLayout = dialog.findViewById(R.id.loginDonateLayout);

        boolean isDonatedBefore = false;
        if (!raiseText.getText().toString().isEmpty()) {
            couponInput.setText(raiseText.getText().toString());
            couponInput.setSelection(raiseText.getText().toString().length());
            isDonatedBefore = true;
        } else {
            isDonatedBefore = false;
        }
        boolean finalIsDonatedBefore = isDonatedBefore;
        okButton.setOnClickListener(new DialogConfirmListener(this, finalIsDonatedBefore, donateLayout, index, dialog));

        dialog.setOnDismissListener(new EventDetailsDismissListener(this));

        dialog.show();
    }

    /**
     * The list and calendar link are shown only when there are dates. The adapter receives the
     * current selectedIndex2, which starts at -1. Any failure here is printed and leaves the views
     * as they were.
     */
    private void setupDateList(View rootView) {
        try {
           dateList = rootView.findViewById(R.id.rv_date_list);
            if (dateStrings != null && !dateStrings.isEmpty()) {
                tv_view_cal.setVisibility(View.VISIBLE);
                dateList.setVisibility(View.VISIBLE);
                dateLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                dateList.setLayoutManager(dateLayoutManager);
                dateList.setHasFixedSize(true);
                dateAdapter = new DateAdapter(this, dateStrings,selectedIndex2,this);
                dateList.setAdapter(dateAdapter);
            } else {
                dateList.setVisibility(View.GONE);
                tv_view_cal.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
