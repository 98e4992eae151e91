package com.renvidex.home;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.adapters.DateAdapter;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventListItem;
import com.renvidex.model.EventTab;
import com.renvidex.model.FilterItem;
import com.renvidex.model.Itinerary;
import com.renvidex.model.KeyValueHolder;
import com.renvidex.model.MediaItem;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.Plan;
import com.renvidex.model.ShowItem;
import com.renvidex.model.TicketItem;
import com.renvidex.model.TicketType;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.search.SearchEvents;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen for a single event. It shows details, schedule, media, location and organiser, takes
 * ticket and coupon input, and sends buy actions to the ticket screens. It acts as the listener
 * for its own views, network callbacks, map and date picker.
 */
public class EventDetails extends AppCompatActivity implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.b_2,
        JsonCallback, AppBarLayout.c_2, com.google.android.gms.maps.e_2,
        com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {

    // Request currently in flight; onError decides the fallback from it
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

    @BindView(R.id.event_title)
    TextView title;
    @BindView(R.id.parallax_image)
    SquareImageView parallaxImage;
    @BindView(R.id.main_layout)
    CoordinatorLayout mainLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.container)
    MultiStateView container;
    @BindView(R.id.eventdetail_refresh)
    SwipeRefreshLayout ref;
    private SupportMapFragment mapFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ticket_main_layout)
    LinearLayout ticket_main_layout;
    /**
     * Not bound by ButterKnife, so it stays null unless assigned in code.
     */
    LinearLayout ticket_sub_layout;
    @BindView(R.id.schedule_main_layout)
    LinearLayout schedule_main_layout;
    @BindView(R.id.sub_main_layout)
    LinearLayout sub_main_layout;
    @BindView(R.id.hzsc_video_layout)
    LinearLayout hzsc_video_layout;
    @BindView(R.id.hsvsublayout)
    LinearLayout hsvsublayout;
    @BindView(R.id.photos_cardview)
    CardView event_photos_cardview;
    @BindView(R.id.video_cardview)
    CardView event_videos_cardview;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nested_scrollview;
    @BindView(R.id.fab_link)
    FloatingActionButton fab_link;
    @BindView(R.id.bottom_sheet)
    CardView bottomSheet;
    @BindView(R.id.tv_event_venue)
    TextView tv_event_venue;
    @BindView(R.id.tv_event_address)
    TextView tv_event_address;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.overview_navi_text)
    WebView overview_webView;
    @BindView(R.id.tv_text_more)
    TextView tv_click_overview;
    @BindView(R.id.overview_layout)
    View overview_view;
    @BindView(R.id.need_help_layout)
    View need_help_view;
    @BindView(R.id.more_info_layout)
    View schedule_main_view;
    @BindView(R.id.tv_overview)
    TextView tv_overview_name;
    @BindView(R.id.tv_need_help)
    TextView tv_need_help;
    @BindView(R.id.location_above_view)
    View location_above_view;
    @BindView(R.id.event_location)
    LinearLayout event_location;
    @BindView(R.id.location_layout)
    RelativeLayout location_layout;
    @BindView(R.id.event_id)
    TextView tv_event_id;
    @BindView(R.id.custom_tabs_layout)
    LinearLayout custom_tabs_layout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.views_layout)
    RelativeLayout views_layout;
    @BindView(R.id.share_layout)
    RelativeLayout share_layout;
    @BindView(R.id.tax_n_amt_layout)
    RelativeLayout tax_n_amt_layout;
    @BindView(R.id.txt_select_date_text)
    TextView tv_txt_select_date;
    @BindView(R.id.selectdate)
    TextView tv_view_cal;
    @BindView(R.id.date_view_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_views)
    TextView tv_text_views;
    @BindView(R.id.txt_event_views)
    TextView tv_event_views;
    @BindView(R.id.txt_share_text)
    TextView tv_txt_share;
    @BindView(R.id.txt_event_share)
    TextView tv_event_share;
    @BindView(R.id.ll_end)
    TextView tv_event_ended;
    @BindView(R.id.event_organiser)
    TextView tv_event_organiser;
    @BindView(R.id.tv_event_organiser)
    TextView tv_event_title_org;
    @BindView(R.id.img_organiser)
    CircleImageView img_organiser;
    @BindView(R.id.organiser_layout)
    RelativeLayout organiser_layout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.event_from)
    TextView tv_event_location;
    @BindView(R.id.event_city)
    TextView tv_event_city;
    @BindView(R.id.share_link_layout)
    RelativeLayout share_link_layout;
    SquareImageView event_img_blur;

    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;

    @BindView(R.id.tv_have_discount_coupon)
    TextView couponHintText;

    /**
     * Its label is read as state: "Apply" means the typed coupon has not been applied yet.
     */
    private Button applyCouponButton;

    Button actionButton;

    @BindView(R.id.coupon_edittxt)
    EditText couponEditText;

    @BindView(R.id.btn_buy_tickets)
    Button buy_tickets;

    @BindView(R.id.tv_have_discount_coupon_bottom_sheet)
    TextView bottom_sheet_tv_hav_discount;

    @BindView(R.id.tv_event_price_bottom_sheet)
    TextView bottom_sheet_tvEventPrice;

    @BindView(R.id.tv_show_details_bottom_sheet)
    TextView bottom_sheet_tvShowDetails;

    @BindView(R.id.btn_buy_bottom_sheet)
    Button bottom_sheet_btn_buy;

    @BindView(R.id.layout_main_bottomSheetCoordinator)
    CoordinatorLayout bottom_sheet_mainLayout;

    TextInputEditText couponInput;

    BottomSheetBehavior bottomSheetBehavior;
    LinearLayoutManager dateLayoutManager;
    private RecyclerView dateList;
    private LinearLayoutManager layoutManager;
    private DateAdapter dateAdapter;
    private HomeEventsAdapter homeEventsAdapter;
    private com.google.android.gms.maps.c_2 googleMap;
    /**
     * Must be set before each request; onError switches on it.
     */
    private EventDetails.RequestType requestType;
    private Context context;
    private int selectedIndex2 = -1;
    private boolean couponApplied = false;
    private boolean hasDiscount = false;
    TextView couponText2;
    private TextView amountPayableView;
    private View ticketView;
    private TextView titleView;
    private TextView cityView;
    private TextView discountLabelView;
    private TextView totalText;
    TextView showDetailsText;
    private boolean hasPastDate = false;
    private TextView amountPayableLabel;
    private LinearLayout discountLayout;
    private LinearLayout extraChargesLayout;
    private LinearLayout detailsLayout;
    private TextView couponHintText2;
    private Calendar[] selectedDates;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private CircularProgressView progressView;
    private View contentView;
    private LinearLayout contentLayout;
    private TextView donateAmountView;
    private View headerView;
    private FirebaseAnalytics firebaseAnalytics;
    private String eventName;
    private String eventLatitude;
    private String eventLongitude;
    /**
     * Chooses which path onBackPressed takes. The search-home menu item also sets it.
     */
    private boolean fromDeepLink = false;
    boolean hasTickets = false;
    boolean hasEvent = false;
    private ImageView clearCouponIcon;
    private String couponCode = "";
    private String eventId;
    private int couponBottomPadding;
    private int defaultBottomPadding;
    private String eventTitle;
    private String eventKey;
    private ApiClient apiClient;
    String searchText = "";
    String couponText = "";
    private String couponCode2 = "";
    private String selectedDate = "";
    private String pendingText = "";
    int selectedIndex = 0;
    private int dayCount = 0;
    private int sectionCount = 0;
    private String eventUrl;
    private String buttonText;
    private int donationCount = 0;
    ArrayList<EventInfo> events = new ArrayList<>();
    private ArrayList<MediaItem2> eventDateItems = new ArrayList<>();
    private ArrayList<MediaItem> showItems = new ArrayList<>();
    private ArrayList<EventTab> eventCards = new ArrayList<>();
    private ArrayList<ShowItem> discounts = new ArrayList<>();
    ArrayList<TicketItem> ticketList = new ArrayList<>();
    private ArrayList<String> dateStrings = new ArrayList<>();
    private ArrayList<Plan> attributes = new ArrayList<>();
    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
    private ArrayList<KeyValueHolder> appliedCoupons = new ArrayList<>();
    private ArrayList<Itinerary> frontChargesList = new ArrayList<>();
    private ArrayList<DonateTicket> donateTicketList = new ArrayList<>();
    private ArrayList<TicketType> reviews = new ArrayList<>();
    private ArrayList<TextView> ticketLabels = new ArrayList<>();
    private ArrayList<TextView> otherTextViews = new ArrayList<>();
    private ArrayList<TextView> dateLabels = new ArrayList<>();
    private ArrayList<RelativeLayout> dateViews = new ArrayList<>();
    private ArrayList<View> rowViews = new ArrayList<>();
    ArrayList<Integer> selectedQuantities = new ArrayList<>();
    ArrayList<Spinner> quantitySpinners = new ArrayList<>();
    ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<EventListItem> eventListings = new ArrayList<>();
    private ArrayList<Object> extras = new ArrayList<>();
    int groupIndex = 0;
    private int pageNumber = 0;
    private int lastInsertedCount = 0;
    int shareCount = 0;
    int viewCount = 0;
    int pageCount = 0;
    boolean canLoadMore = false;
    /**
     * Indexed by day of month, 1 to 31; index 0 is never a valid day. For example, 1 gives "st", 2
     * "nd", 3 "rd", 11 to 13 give "th", 21 gives "st", 22 "nd", 23 "rd" and 31 "st". The array
     * must keep 32 entries, or day 31 goes out of bounds.
     */
    private String[] dayOrdinalSuffixes = {"th","st","nd","rd","th","th","th","th","th","th","th","th","th","th","th","th","th","th","th","th","th","st","nd","rd","th","th","th","th","th","th","th","st"};

    /**
     * Wraps the base context so that view inflation in this activity goes through ViewPump's
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private View.OnClickListener clickListener = new EventDetailsClickListener(this);

    /**
     * A NullPointerException thrown while dispatching a touch is caught and the touch is reported
     * as unhandled, so it does not close the activity. Other exceptions still propagate.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            return false;
        }


    }

    /**
     * From a deep link there may be no screen of this app below this one. So this activity
     * finishes and MainActivity starts with NEW_TASK, CLEAR_TOP and CLEAR_TASK, which replaces the
     * task instead of leaving it. Both paths use the same slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (fromDeepLink){
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else{
            super.onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Does nothing until actionButton is set. Collapses the app bar and scrolls to the
            // coupon hint. The first tap swaps the hint for the coupon input, then focuses and
            // shakes it. Later taps only refocus and shake the input.
            case R.id.bottom_sheet_tv_hav_discount:{
                if (actionButton != null){

                    nested_scrollview.setSmoothScrollingEnabled(true);
                    appBarLayout.setExpanded(false);
                    AppUtils.scrollToView(nested_scrollview, couponHintText);

                    final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    if (couponHintText.getVisibility() == View.VISIBLE){
                        couponHintText.setVisibility(View.GONE);
                        couponLayout.setVisibility(View.VISIBLE);
                        couponEditText.setFocusable(true);
                        couponEditText.setFocusableInTouchMode(true);
                        couponEditText.setEnabled(true);
                        couponEditText.requestFocus();
                        couponLayout.startAnimation(shake);
                    } else if (couponLayout.getVisibility() == View.VISIBLE){
                        couponEditText.setFocusable(true);
                        couponEditText.setFocusableInTouchMode(true);
                        couponEditText.setEnabled(true);
                        couponEditText.requestFocus();
                        couponLayout.startAnimation(shake);
                    }

                }
                break;
            }
            case R.id.btn_apply_coupon:{
                // Moves the cursor to the trimmed text length before the keyboard hides. Empty
                // input skips this, and the coupon is still sent to applyCoupon.
                if (!couponEditText.getText().toString().isEmpty()) {
                    couponEditText.setSelection(couponEditText.getText().toString().trim().length());
                }
                hideKeyboard();
                applyCoupon();
                break;
            }
            case R.id.img_clear_coupon: {
                couponEditText.setText("");
                break;
            }
            case R.id.tax_n_amt_layout:{
                if (actionButton != null){

                    nested_scrollview.setSmoothScrollingEnabled(true);
                    appBarLayout.setExpanded(false);
                    AppUtils.scrollToView(nested_scrollview, extraChargesLayout);

                    final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    // The label text shows whether the charges are expanded. "Hide Details" means
                    // they are shown, so the charges block itself shakes. Otherwise the toggle
                    // text shakes to point the user at it. Renaming that label changes which one
                    // animates.
                    if (showDetailsText.getText().toString().equalsIgnoreCase("Hide Details")){
                        extraChargesLayout.startAnimation(shake);
                    } else {
                        showDetailsText.startAnimation(shake);
                    }

                }
                break;
            }
            // A non-empty ticket selection or applied-coupon list goes on to the amount step.
            // Otherwise a dialog says what is missing and the click ends. For "multipledates"
            // events the message depends on progress: no date chosen, date chosen but no time slot
            // (city shown, title hidden), or date and slot but no ticket. events must already hold
            // at least one item, or get(0) throws.
            case R.id.btn_proceed:{
                hideKeyboard();
                if (selectedTickets != null && selectedTickets.size() > 0){
                } else if (appliedCoupons != null && appliedCoupons.size() > 0) {
                } else {
                    if (events.get(0).getCreateType().equalsIgnoreCase("multipledates")){
                        if (selectedDate != null && !selectedDate.isEmpty()){
                            if (cityView.getVisibility() == View.VISIBLE && titleView.getVisibility() == View.GONE){
                                showErrorDialog("Please select \"time slot\" to see available tickets.", R.drawable.event_time_white);
                                return;
                            }else {
                                showErrorDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                                return;
                            }
                        }else {
                            showErrorDialog("Please select \"date\" to see available time slots/tickets.", R.drawable.calendar_icon_white);
                            return;
                        }
                    }else {
                        showErrorDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                        return;
                    }
                }
                // If coupon text was typed but the button still reads "Apply", the coupon was
                // never applied. The amount is then calculated with the flag false and
                // couponApplied is set. Otherwise the calculation runs with true, but only when
                // the payable amount is non-empty and not "0". An empty or "0" amount does
                // nothing.
                if (!couponEditText.getText().toString().isEmpty() && applyCouponButton.getText().toString().equalsIgnoreCase("Apply")) {
                    couponApplied = true;
                    calculateAmount(selectedTickets, appliedCoupons, false);
                } else if (amountPayableView.getText().toString().length() > 0 && !amountPayableView.getText().toString().equalsIgnoreCase("0")) {
                    calculateAmount(selectedTickets, appliedCoupons, true);
                }
                break;
            }
            case R.id.btn_buy: {
                // "multiplace" events need a chosen slot, held in searchText. Without one an error
                // dialog opens with an empty message and nothing is started.
                if (events.get(0).getCreateType() != null && events.get(0).getCreateType().equalsIgnoreCase("multiplace")){
                    if (searchText == null || searchText.isEmpty()){
                        showErrorDialog("", R.drawable.event_time_white);
                        return;
                    }
                }
                Intent ticketIntent = new Intent(this, EventTickets.class);
                ticketIntent.putExtra("eventID",events.get(0).getEventId());
                ticketIntent.putExtra("eventTimezone",events.get(0).getTimezone());
                ticketIntent.putExtra("eventCreateType",events.get(0).getCreateType());
                ticketIntent.putExtra("eventDateToDisplay",events.get(0).getDateToDisplay());
                ticketIntent.putExtra("eventShowId", events.get(0).getShowId());
                ticketIntent.putExtra("showRem", events.get(0).getShowRem());
                // "multipledates" events pass the whole date list and show list so the ticket
                // screen can choose. "multiplace" events pass only the chosen slot id and its
                // date, from searchText and couponText.
                if (events.get(0).getCreateType().equalsIgnoreCase("multipledates")){
                    ticketIntent.putStringArrayListExtra("eventDateList",events.get(0).getDateList());
                    ticketIntent.putParcelableArrayListExtra("eventShowLiSt",events.get(0).getShowList());
                }else {
                    if (events.get(0).getCreateType().equalsIgnoreCase("multiplace")){
                        if (searchText != null){
                            ticketIntent.putExtra("selectedSlotId", searchText);
                            ticketIntent.putExtra("selectedSlotDate", couponText);
                        }
                    }
                }

                startActivity(ticketIntent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            }
            // Same checks and amount logic as btn_proceed, started from the bottom sheet's buy
            // button. Changes to one usually need to be made in both.
            case R.id.bottom_sheet_btn_buy: {
                if (selectedTickets != null && selectedTickets.size() > 0){
                } else if (appliedCoupons != null && appliedCoupons.size() > 0) {
                } else {
                    if (events.get(0).getCreateType().equalsIgnoreCase("multipledates")){
                        if (selectedDate != null && !selectedDate.isEmpty()){
                            if (cityView.getVisibility() == View.VISIBLE && titleView.getVisibility() == View.GONE){
                                showErrorDialog("Please select \"time slot\" to see available tickets.", R.drawable.event_time_white);
                                return;
                            }else {
                                showErrorDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                                return;
                            }
                        }else {
                            showErrorDialog("Please select \"date\" to see available time slots/tickets.", R.drawable.calendar_icon_white);
                            return;
                        }
                    }else {
                        showErrorDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                        return;
                    }
                }
                if (!couponEditText.getText().toString().isEmpty() && applyCouponButton.getText().toString().equalsIgnoreCase("Apply")) {
                    couponApplied = true;
                    calculateAmount(selectedTickets, appliedCoupons, false);
                } else if (amountPayableView.getText().toString() != null && amountPayableView.getText().toString().length() > 0 && !amountPayableView.getText().toString().equalsIgnoreCase("0")) {
                    calculateAmount(selectedTickets, appliedCoupons, true);
                }
                break;
            }
            case R.id.fab_link:
                showShareDialog();
                break;

            case R.id.organiser_layout:
                Intent intent = new Intent(this, EventOrganiserNew.class);
                intent.putExtra("organiserimage", events.get(0).getOrganiserImage());
                intent.putExtra("organisername", eventTitle);
                intent.putExtra("userId",events.get(0).getUserId());
                ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, img_organiser,"gallery");
                // The Bundle overload of startActivity exists from Jelly Bean on. Older versions
                // start the organiser screen without the shared-element transition on
                // img_organiser, named "gallery".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    startActivity(intent, options.toBundle());
                }
                else{
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.tv_need_help:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call. A missing or empty help phone does nothing. A device without a dialer
                // throws ActivityNotFoundException, which is logged and ignored.
                if (events.get(0).getHelpPhone() != null && events.get(0).getHelpPhone().length() > 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + events.get(0).getHelpPhone())));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.tv_view_cal:
                showDatePicker();
                break;
            case R.id.tv_event_venue:
                // The map screen opens only when the name and both coordinates are present.
                // Coordinates are passed on as strings, as stored.
                if (eventName != null && eventLatitude != null && eventLongitude != null){
                    Intent mapScreen1 = new Intent(EventDetails.this, MapScreen.class);
                    mapScreen1.putExtra("eventname",eventName);
                    mapScreen1.putExtra("eventlatitude",eventLatitude);
                    mapScreen1.putExtra("eventlongitude",eventLongitude);
                    startActivity(mapScreen1);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                break;

            // City and address taps open the same map screen as the venue tap, with the same null
            // checks.
            case R.id.tv_event_city:
            case R.id.tv_event_address:
                if (eventName != null && eventLatitude != null && eventLongitude != null){
                    Intent mapScreen3 = new Intent(EventDetails.this, MapScreen.class);
                    mapScreen3.putExtra("eventname",eventName);
                    mapScreen3.putExtra("eventlatitude",eventLatitude);
                    mapScreen3.putExtra("eventlongitude",eventLongitude);
                    startActivity(mapScreen3);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                break;
            // Both counters only show a short label toast; taps change no state.
            case R.id.share_layout:
                Toast.makeText(this, "no. of shares", Toast.LENGTH_SHORT).show();
                break;
            case R.id.views_layout:
                Toast.makeText(this, "no. of views", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_link_layout:
                showLinkDialog();
                break;
            // Acts only while the location section is visible. The app bar is collapsed so the
            // toolbar does not cover the section.
            case R.id.location_layout:
                if (event_location.getVisibility() == View.VISIBLE){
                    nested_scrollview.setSmoothScrollingEnabled(true);
                    nested_scrollview.b(0, event_location.getTop());
                    appBarLayout.setExpanded(false);


                }

                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_details);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * The share item from the menu resource is removed before the menu shows. Sharing is reached
     * through fab_link.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.event_details_menu, menu);
        menu.removeItem(R.id.share_menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.share_menu:
                shareEvent();
                return true;

            // Setting fromDeepLink first sends the back handler down its deep-link path, which
            // opens MainActivity on a cleared task. This holds even if the screen was not opened
            // from a link.
            case R.id.search_home_menu:
                fromDeepLink = true;
                onBackPressed();
                return true;

            case R.id.search:
                Intent i = new Intent(this, SearchEvents.class);
                startActivity(i);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the IME "Done" action applies the coupon. It returns true so the editor does not also
     * run its default action. Other actions return false and keep their normal handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
            applyCoupon();
            return true;
        }
        return false;
    }

    /**
     * Each failed request still starts the follow-up call mapped to its type, so one failed count
     * does not stall the sequence. Types without a case end the sequence here. requestType must be
     * set before any request goes out, because a switch on a null enum throws
     * NullPointerException.
     */
    @Override
    public void onError(String error) {
        switch (requestType){
            case EVENT_VIEW_COUNTER:
                shareOnGooglePlus();
                break;
            case GOOGLE_SHARE_COUNT:
                shareOnFacebook();
                break;
            case FACEBOOK_SHARE_COUNT:
                loadListingSections();
                break;
            case LINKEDIN_SHARE_COUNT:
                shareOnLinkedIn();
                break;
            default:
                break;
        }
    }
}
