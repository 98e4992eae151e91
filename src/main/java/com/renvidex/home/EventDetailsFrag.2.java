package com.renvidex.home;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;

import com.renvidex.R;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

/**
 * One instance handles the callbacks of every network request it starts, so the shared requestType
 * field is what tells their results apart.
 */
public class EventDetailsFrag extends androidx.fragment.app.i_2 implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.b_2,
        JsonCallback, AppBarLayout.c_2, com.google.android.gms.maps.e_2,
        com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, EventCallback, View.OnFocusChangeListener {

    Context context;

    Button buy_tickets;
    LinearLayout custom_tabs_layout;
    CardView bottomSheet;
    View need_help_view;
    View overview_view;
    RelativeLayout location_layout;
    RelativeLayout organiser_layout;
    RelativeLayout views_layout;
    RelativeLayout share_link_layout;
    RelativeLayout share_layout;
    CardView event_videos_cardview;
    CardView event_photos_cardview;
    LinearLayout event_location;
    ImageView mapImage;
    TextView tv_click_overview;
    Button bookButton;
    RelativeLayout bottomLayout;
    TextView tv_need_help;
    TextView tv_event_city;
    TextView tv_event_address;
    TextView tv_event_venue;
    SwipeRefreshLayout ref;
    CoordinatorLayout mainLayout;
    CardView top_layout_card_view;
    TextView couponTitle;
    FloatingActionButton fab_link;
    NestedScrollView nested_scrollview;
    RecyclerView mRecyclerView;
    AppBarLayout appBarLayout;
    RelativeLayout tax_n_amt_layout;
    TextView bottom_sheet_tvShowDetails;
    TextView bottom_sheet_tv_hav_discount;
    LinearLayout couponCodeLayout;
    MultiStateView container;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CircleImageView img_organiser;
    private LinearLayout chargesLayout;

    private TextView selectTicketsText;

    private TextView selectShowsText;

    Button bottom_sheet_btn_buy;

    private Button applyCouponButton;

    TextView showDetailsText;

    private TextView totalText;

    private TextView totalAmountView;

    TextView donateAmountView;

    private RecyclerView dateRecyclerView;

    EditText couponEditText;

    private ImageView clearCouponIcon;

    private com.renvidex.adapters.HomeEventsAdapter adapter;
    private com.renvidex.adapters.DateAdapter categoryAdapter;
    private com.renvidex.network.ApiClient apiRequest;
    private FirebaseAnalytics firebaseAnalytics;
    BottomSheetBehavior bottomSheetBehavior;
    private int selectedCategory = -1;
    private boolean couponApplied = false;
    String pendingEventId = "";
    String pendingEventType = "";
    private String selectedDate2 = "";
    private SupportMapFragment mapFragment;
    ArrayList<com.renvidex.model.EventInfo> eventList = new ArrayList<>();
    private ArrayList<com.renvidex.model.FilterItem> selectedTickets = new ArrayList<>();
    private ArrayList<com.renvidex.model.KeyValueHolder> donationSelections = new ArrayList<>();
    ArrayList<String> categoryKeys = new ArrayList<>();
    private ArrayList<com.renvidex.model.EventListItem> listingItems = new ArrayList<>();
    LinearLayoutManager layoutManager;
    int categoryIndex = 0;
    private int listMode = 0;
    private EventDetailsFrag.RequestType requestType;
    private int bottomPaddingNoBar;
    private int bottomLayoutPadding;
    private int pageCount = 0;
    private Unbinder unbinder;
    private String eventId;
    private String organiserName;
    private String eventName;
    private String eventLatitude;
    private String eventLongitude;
    private View ticketView;
    private View shareCountView;
    private View.OnClickListener retryClickListener=new ReloadClickListener(this);

    /**
     * onError walks these in a fixed order: EVENT_VIEW_COUNTER, then GOOGLE_SHARE_COUNT, then
     * FACEBOOK_SHARE_COUNT, then LINKEDIN_SHARE_COUNT, then the listing. The other values end the
     * chain there.
     */
    enum RequestType
    {
        EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST, EVENT_TICKET_TYPE, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT
    }

    @Override
    public void R() {
        super.R();
    }

    @Override
    public void T() {
        super.T();
        unbinder.a();
    }

    @Override
    public void U() {
        super.U();
        context = null;
    }

    @Override
    public void V() {

        try {
            appBarLayout.b(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.V();
    }

    @Override
    public void W() {

        try {
            appBarLayout.a(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.W();
    }

    private void setupToolbar() {
        // Every setup step shares this one try, so the first exception skips all later steps,
        // including the listeners and readArguments. The error is only printed.
        try {
            ((androidx.appcompat.app.o) context).setSupportActionBar(toolbar);
            if (((androidx.appcompat.app.o) context).getSupportActionBar() != null) {
                ((androidx.appcompat.app.o) context).getSupportActionBar().d(true);
            }
            firebaseAnalytics = FirebaseAnalytics.getInstance(d());
            mapFragment = (SupportMapFragment) j()
                    .a(R.id.map);
            // Dividing a pixel dimension by the display density gives dp. For example, 48px at
            // density 2.0 gives 24, and the int cast drops any fraction.
            bottomPaddingNoBar=(int)(context.getResources().getDimension(R.dimen.nested_padding_bottom)/ context.getResources().getDisplayMetrics().density);
            bottomLayoutPadding=(int)(context.getResources().getDimension(R.dimen.nested_padding)/ context.getResources().getDisplayMetrics().density);
            bottomSheetBehavior = BottomSheetBehavior.b(bottomSheet);
            bottomSheetBehavior.d(5);
            // A colour int of 0 is fully transparent, so the title cannot be seen while the
            // toolbar is expanded.
            collapsingToolbarLayout.setExpandedTitleColor(0);
            ref.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);
            // Sections start hidden. location_layout alone is INVISIBLE, so it keeps its space in
            // the layout while the GONE views take none.
            bottom_sheet_tvShowDetails.setVisibility(View.GONE);
            bottom_sheet_tv_hav_discount.setVisibility(View.GONE);
            share_link_layout.setVisibility(View.GONE);
            organiser_layout.setVisibility(View.GONE);
            location_layout.setVisibility(View.INVISIBLE);
            custom_tabs_layout.setVisibility(View.GONE);
            overview_view.setVisibility(View.GONE);
            need_help_view.setVisibility(View.GONE);
            tv_event_venue.setVisibility(View.GONE);
            tv_event_address.setVisibility(View.GONE);
            tv_event_city.setVisibility(View.GONE);
            event_videos_cardview.setVisibility(View.GONE);
            event_photos_cardview.setVisibility(View.GONE);
            fab_link.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            top_layout_card_view.setVisibility(View.GONE);
            container.setOnTapToRetryClickListener(retryClickListener);
            ref.setOnRefreshListener(this);
            tv_event_venue.setOnClickListener(this);
            tv_event_address.setOnClickListener(this);
            tv_event_city.setOnClickListener(this);
            tv_need_help.setOnClickListener(this);
            fab_link.setOnClickListener(this);
            organiser_layout.setOnClickListener(this);
            buy_tickets.setOnClickListener(this);
            bottom_sheet_btn_buy.setOnClickListener(this);
            tax_n_amt_layout.setOnClickListener(this);
            bottom_sheet_tv_hav_discount.setOnClickListener(this);
            tv_click_overview.setOnClickListener(this);
            location_layout.setOnClickListener(this);
            share_link_layout.setOnClickListener(this);
            views_layout.setOnClickListener(this);
            share_layout.setOnClickListener(this);
            // This runs last so that views, listeners and the bottom sheet are ready before the
            // arguments are read.
            readArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Prepares the listing category keys and the RecyclerView with its adapter,
     then loads the first category. */
    private void setupListing() {
        // An exception anywhere below leaves the listing unloaded. This includes an empty
        // eventList, where get(0) throws.
        try {
            categoryKeys.clear();
            categoryKeys.add("Organiser Events");
            categoryKeys.add("Trending Category");
            categoryKeys.add("Recently Added Category");
            categoryKeys.add("Upcoming Events");
            // The four keys are added just above, so this block always runs.
            if (!categoryKeys.isEmpty()) {
                // Each setup restarts the listing at the first category and page 0.
                categoryIndex = 0;
                listMode = 0;
                pageCount = 0;
                // On later calls the existing adapter is kept and only its items are cleared. The
                // limited flag is false here but true when the adapter is first built.
                if (adapter != null) {
                    listingItems.clear();
                    com.renvidex.session.SearchFilterState.getInstance().setLimited(false);
                    adapter.notifyDataSetChanged();
                } else {
                    layoutManager = new LinearLayoutManager(d(), LinearLayoutManager.VERTICAL, false);
                    if (mRecyclerView != null) {
                        mRecyclerView.setLayoutManager(layoutManager);
                    }
                    // With nested scrolling off, the list moves with the surrounding
                    // NestedScrollView instead of scrolling on its own.
                    mRecyclerView.setNestedScrollingEnabled(false);
                    com.renvidex.session.SearchFilterState.getInstance().setLimited(true);
                    // The adapter is tied to the organiser and category ids of the event at index
                    // 0. A later setup keeps these ids, because it reuses the adapter.
                    adapter = new HomeEventsAdapter(d(), listingItems, mainLayout,
                            eventList.get(0).getOrganiserId(), eventList.get(0).getCategoryId());
                    mRecyclerView.setAdapter(adapter);
                }
                // A new ApiClient is made on every setup, and the first load is "Organiser
                // Events".
                apiRequest = new ApiClient(this, context, mainLayout);
                loadCategory(categoryKeys.get(categoryIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Reports a view of this event to the server when a connection is available. */
    public void sendViewCounter() {
        try {
            ApiClient request = new ApiClient(this, context, mainLayout);
            // Without a connection nothing is sent, requestType is left unchanged, and onError is
            // never reached.
            if (AppUtils.checkInternetConnection(context, true, mainLayout)) {
                // requestType must be set before the call so that onError can continue the
                // share-count chain from this step.
                requestType = RequestType.EVENT_VIEW_COUNTER;
                // eventId is joined into the query string as is, without encoding.
                request.getJsonRefreshRequest("https://www.ticketing.example/eventviewcounter?eventid=" + eventId + "&type=event", false, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent event) {
        // Only the Done action is handled and consumed. For any other action this returns false,
        // so the default editor handling still runs.
        if (i == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            checkTicketsAndProceed();
            return true;
        }
        return false;
    }

    @Override
    public void onError(String errorLog) {
        // Each failed step starts the next request, so one failure does not stop the later share
        // counts or the listing. This relies on requestType naming the most recent request.
        switch (requestType) {
            case EVENT_VIEW_COUNTER:
                fetchGoogleShareCount();
                break;
           case GOOGLE_SHARE_COUNT:
                fatchfacebookshare();
                break;
            case FACEBOOK_SHARE_COUNT:
                fatchLinkedinshare();
                break;
            case LINKEDIN_SHARE_COUNT:
                setupListing();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_coupon:
                // The cursor goes to the trimmed length. For "AB12 " (5 chars) it lands at 4,
                // before the trailing space.
                if (!couponEditText.getText().toString().isEmpty()) {
                    couponEditText.setSelection(couponEditText.getText().toString().trim().length());
                }
                hideKeyboard();
                checkTicketsAndProceed();
                break;
            case R.id.tv_event_venue:
                // All three of name, latitude and longitude are needed. If any one is null, the
                // tap does nothing.
                if (eventName != null && eventLatitude != null && eventLongitude != null) {
                    Intent i = new Intent(context, MapScreen.class);
                    i.putExtra("eventname", eventName);
                    i.putExtra("eventlatitude", eventLatitude);
                    i.putExtra("eventlongitude", eventLongitude);
                    context.startActivity(i);
                    d().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.tv_event_address:
                if (eventName != null && eventLatitude != null && eventLongitude != null) {
                    Intent i = new Intent(context, MapScreen.class);
                    i.putExtra("eventname", eventName);
                    i.putExtra("eventlatitude", eventLatitude);
                    i.putExtra("eventlongitude", eventLongitude);
                    context.startActivity(i);
                    d().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.tv_event_city:
                if (eventName != null && eventLatitude != null && eventLongitude != null) {
                    Intent i = new Intent(context, MapScreen.class);
                    i.putExtra("eventname", eventName);
                    i.putExtra("eventlatitude", eventLatitude);
                    i.putExtra("eventlongitude", eventLongitude);
                    context.startActivity(i);
                    d().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.organiser_layout:
                Intent i = new Intent(context, EventOrganiserNew.class);
                // Assumes eventList holds the event at index 0.
                i.putExtra("organiserimage", eventList.get(0).getOrganiserImage());
                i.putExtra("organisername", organiserName);
                i.putExtra("userId", eventList.get(0).getUserId());
                androidx.core.app.d_2 options = androidx.core.app.d_2.a(d(), img_organiser, "gallery");
                // startActivity with an options bundle exists only from API 16, so older devices
                // get a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    context.startActivity(i, options.a());
                else
                    context.startActivity(i);
                d().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.fab_link:
                showShareDialog();
                break;
            case R.id.tv_view_cal:
                showDatePicker();
                break;
            case R.id.tax_n_amt_layout:
                // bookButton is only checked for null here, as a gate. The scroll and shake act on
                // other views.
                if (bookButton != null) {
                    nested_scrollview.setSmoothScrollingEnabled(true);
                    appBarLayout.setExpanded(false);
                    AppUtils.scrollToView(nested_scrollview, chargesLayout);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                    // The label reads "Hide Details" while the charges are showing. In that case
                    // the charges shake; otherwise the toggle text shakes to point at it.
                    if (showDetailsText.getText().toString().equalsIgnoreCase("Hide Details")) {
                        chargesLayout.startAnimation(animation);
                    } else {
                        showDetailsText.startAnimation(animation);
                    }
                }
                break;
            case R.id.bottom_sheet_tv_hav_discount:
                if (bookButton != null) {
                    nested_scrollview.setSmoothScrollingEnabled(true);
                    appBarLayout.setExpanded(false);
                    AppUtils.scrollToView(nested_scrollview, couponTitle);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                    // The first tap swaps the coupon title for the input field. Later taps, with
                    // the field already visible, only refocus it and shake it.
                    if (couponTitle.getVisibility() == View.VISIBLE) {
                        couponTitle.setVisibility(View.GONE);
                        couponCodeLayout.setVisibility(View.VISIBLE);
                        couponEditText.setFocusable(true);
                        couponEditText.setFocusableInTouchMode(true);
                        couponEditText.setEnabled(true);
                        couponEditText.requestFocus();
                        couponCodeLayout.startAnimation(animation);
                    } else if (couponCodeLayout.getVisibility() == View.VISIBLE) {
                        couponEditText.setFocusable(true);
                        couponEditText.setFocusableInTouchMode(true);
                        couponEditText.setEnabled(true);
                        couponEditText.requestFocus();
                        couponCodeLayout.startAnimation(animation);
                    }
                }
                break;
            case R.id.img_clear_coupon:
                couponEditText.setText("");
                break;
            case R.id.tv_need_help:
                // The dialer opens only for a non-empty number. ACTION_DIAL only fills in the
                // number and does not place the call.
                if (eventList.get(0).getContactNumber() != null && eventList.get(0).getContactNumber().length() > 0) {
                    Intent intent;
                    try {
                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + eventList.get(0).getContactNumber()));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.location_layout:
                // The scroll uses event_location's top offset, so it only makes sense while that
                // view is laid out and visible.
                if (event_location.getVisibility() == View.VISIBLE) {
                    nested_scrollview.setSmoothScrollingEnabled(true);
                    nested_scrollview.b(0, event_location.getTop());
                    appBarLayout.setExpanded(false);
                }
                break;
            case R.id.share_link_layout:
                showLinksDialog();
                break;
            case R.id.views_layout:
                Toast.makeText(context, "no. of views", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_layout:
                Toast.makeText(context, "no. of shares", Toast.LENGTH_SHORT).show();
                break;
            case R.id.bottom_sheet_btn_buy:
                // The amount is requested only when at least one ticket or donation is selected.
                // Otherwise a hint says what to pick.
                if ((selectedTickets != null && selectedTickets.size() > 0)
                        || (donationSelections != null && donationSelections.size() > 0)) {
                    if (!couponEditText.getText().toString().isEmpty()) {
                        // When coupon text is present and the button still reads "Apply", the
                        // amount is requested with false. The proceed paths below pass true.
                        if (applyCouponButton.getText().toString().equalsIgnoreCase("Apply")) {
                            couponApplied = true;
                            requestAmount(selectedTickets, donationSelections, false);
                        } else {
                            // A zero total blocks proceeding, but only the exact text "0" counts.
                            // For example, "0.00" passes.
                            if (!totalAmountView.getText().toString().isEmpty()
                                    && totalAmountView.getText().toString().length() > 0
                                    && !totalAmountView.getText().toString().equalsIgnoreCase("0")) {
                                requestAmount(selectedTickets, donationSelections, true);
                            }
                        }
                    } else {
                        if (!totalAmountView.getText().toString().isEmpty()
                                && totalAmountView.getText().toString().length() > 0
                                && !totalAmountView.getText().toString().equalsIgnoreCase("0")) {
                            requestAmount(selectedTickets, donationSelections, true);
                        }
                    }
                } else {
                    // For multipledates events, the hint asks for whatever is missing first: a
                    // date, then a time (shows list visible, tickets hidden), then a ticket.
                    if (eventList.get(0).getEventCreateType().equalsIgnoreCase("multipledates")) {
                        if (selectedDate2 != null && !selectedDate2.isEmpty()) {
                            if (selectShowsText.getVisibility() == View.VISIBLE && selectTicketsText.getVisibility() == View.GONE) {
                                showMessageDialog("Please select \"time\" to see available tickets.", R.drawable.event_time_white);
                            } else {
                                showMessageDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                            }
                        } else {
                            showMessageDialog("Please select \"date\" to see available timimg/tickets.", R.drawable.calendar_icon_white);
                        }
                    } else {
                        showMessageDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                    }
                }
                break;
            case R.id.btn_buy:
                // A multiplace event cannot go on until a slot has set pendingEventId. Until then
                // a dialog with an empty message is shown and nothing starts.
                if (eventList.get(0).getEventCreateType() != null && eventList.get(0).getEventCreateType().equalsIgnoreCase("multiplace")) {
                    if (pendingEventId == null || pendingEventId.isEmpty()) {
                        showMessageDialog("", R.drawable.event_time_white);
                        return;
                    }
                }
                Intent buyIntent = new Intent(context, com.renvidex.home.EventTickets.class);
                buyIntent.putExtra("eventID", eventList.get(0).getEventId());
                buyIntent.putExtra("eventTimezone", eventList.get(0).getEventTimezone());
                buyIntent.putExtra("eventCreateType", eventList.get(0).getEventCreateType());
                buyIntent.putExtra("eventDateToDisplay", eventList.get(0).getEventDateToDisplay());
                buyIntent.putExtra("eventShowId", eventList.get(0).getEventShowId());
                buyIntent.putExtra("showRem", eventList.get(0).getShowRem());
                // Only multipledates events carry the date and show lists, and only multiplace
                // events carry the chosen slot.
                if (eventList.get(0).getEventCreateType().equalsIgnoreCase("multipledates")) {
                    buyIntent.putStringArrayListExtra("eventDateList", eventList.get(0).getEventDateList());
                    // Intent extra keys are case-sensitive, so "eventShowLiSt" has to be read back
                    // with exactly this spelling.
                    buyIntent.putParcelableArrayListExtra("eventShowLiSt", eventList.get(0).getEventShowList());
                } else if (eventList.get(0).getEventCreateType().equalsIgnoreCase("multiplace") && !pendingEventId.isEmpty()) {
                    buyIntent.putExtra("selectedSlotId", pendingEventId);
                    // pendingEventType is what gets passed as the slot date.
                    buyIntent.putExtra("selectedSlotDate", pendingEventType);
                }
                context.startActivity(buyIntent);
                d().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.btn_proceed:
                // Does the same checks as bottom_sheet_btn_buy, except that the keyboard is hidden
                // first.
                hideKeyboard();
                if ((selectedTickets != null && selectedTickets.size() > 0)
                        || (donationSelections != null && donationSelections.size() > 0)) {
                    if (!couponEditText.getText().toString().isEmpty()) {
                        if (applyCouponButton.getText().toString().equalsIgnoreCase("Apply")) {
                            couponApplied = true;
                            requestAmount(selectedTickets, donationSelections, false);
                        } else {
                            if (!totalAmountView.getText().toString().isEmpty()
                                    && totalAmountView.getText().toString().length() > 0
                                    && !totalAmountView.getText().toString().equalsIgnoreCase("0")) {
                                requestAmount(selectedTickets, donationSelections, true);
                            }
                        }
                    } else {
                        if (!totalAmountView.getText().toString().isEmpty()
                                && totalAmountView.getText().toString().length() > 0
                                && !totalAmountView.getText().toString().equalsIgnoreCase("0")) {
                            requestAmount(selectedTickets, donationSelections, true);
                        }
                    }
                } else {
                    if (eventList.get(0).getEventCreateType().equalsIgnoreCase("multipledates")) {
                        if (selectedDate2 != null && !selectedDate2.isEmpty()) {
                            if (selectShowsText.getVisibility() == View.VISIBLE && selectTicketsText.getVisibility() == View.GONE) {
                                showMessageDialog("Please select \"time\" to see available tickets.", R.drawable.event_time_white);
                            } else {
                                showMessageDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                            }
                        } else {
                            showMessageDialog("Please select \"date\" to see available timing/tickets.", R.drawable.calendar_icon_white);
                        }
                    } else {
                        showMessageDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while the field has text.
        if (s.length() > 0) {
            clearCouponIcon.setVisibility(View.VISIBLE);
        } else {
            clearCouponIcon.setVisibility(View.GONE);
            // If the field is emptied while the button reads "Applied", the amount is requested
            // again with false. This happens only when tickets or donations are selected.
            if ((selectedTickets != null && selectedTickets.size() > 0)
                    || (donationSelections != null && donationSelections.size() > 0)) {
                if (applyCouponButton.getText().toString().equalsIgnoreCase("Applied")) {
                    requestAmount(selectedTickets, donationSelections, false);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus collapses the bottom sheet, while losing focus leaves the sheet as it is.
        if (hasFocus) {
            bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
