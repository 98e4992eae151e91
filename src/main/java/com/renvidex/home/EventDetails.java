/*
 * Shows one event and lets the user book it. readIntentExtras takes the event id and URL from the
 * extras or from a deep-link path, loadEventDetails requests the event, and the EVENT_DETAILS
 * branch of onObjectResponse parses the reply into events.get(0) before showEvent fills the
 * header, location, dates, schedule, media, tabs and ticket section. Ticket, donation and coupon
 * input collect into selectedTickets and appliedCoupons and go to calculateAmount, whose
 * CAL_AMOUNT reply fills the price summary and bottom sheet or opens the order screen. After the
 * event is shown, a chain of requests runs: the view counter, three share counts, then the related
 * listings. The requestType field picks how each reply is parsed.
 */
package com.renvidex.home;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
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
import com.renvidex.network.RequestCallback;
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
import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.renvidex.model.GalleryImage;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.SvgLoadTask;
import com.razorpay.Checkout;
import java.util.List;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import com.renvidex.model.Group;
import com.renvidex.model.Item;
import com.renvidex.model.Selection;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.common.GoogleApiAvailability;
import androidx.palette.graphics.Palette;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.pm.ResolveInfo;
import android.view.ViewAnimationUtils;
import com.renvidex.views.VideoThumbnailTask;
import java.util.Collections;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.renvidex.views.multiStateView.ViewState;
import java.util.StringTokenizer;
import com.google.android.gms.maps.model.Marker;
import com.renvidex.model.AmountDetails;
import com.renvidex.model.Event;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.order.OrderDetails;
import java.util.Date;
import java.util.Iterator;
import org.json.JSONArray;
import android.graphics.Color;
import android.os.Handler;
import android.webkit.WebSettings;
import android.widget.ArrayAdapter;
import com.google.android.material.textfield.TextInputLayout;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.Display;
import android.text.Editable;
import java.math.BigDecimal;

/**
 * Implements many listener interfaces, so view clicks, map callbacks, the date picker, the coupon
 * field, app bar offsets and network replies all call back into this one instance. onClick tells
 * its sources apart by view id, and onObjectResponse and onError tell theirs apart by the
 * requestType field.
 */
public class EventDetails extends AppCompatActivity implements View.OnClickListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, SwipeRefreshLayout.OnRefreshListener,
        RequestCallback.Screen<EventDetails.RequestType>, AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback,
        DatePickerDialog.OnDateSetListener, TextWatcher, TextView.OnEditorActionListener,
        GoogleMap.OnMapClickListener, ItemSelectionListener, View.OnFocusChangeListener {

    // Kind of request a reply answers; onError decides the fallback from it
    enum RequestType {
        /**
         * The EVENT_DETAILS reply creates events.get(0). Almost every later request, click handler
         * and URL builder reads that element, so most actions depend on this reply having been
         * parsed first.
         */
        EVENT_DETAILS,
        EVENTS_LISTING,
        EVENT_VIEW_COUNTER,
        CAL_AMOUNT,
        GET_SHOWS_LIST,
        EVENT_TICKET_TYPE,
        /**
         * The GOOGLE, FACEBOOK and LINKEDIN share-count values are steps of one chain. Each step's
         * reply handler, and onError for the same type, starts the next step, and the LinkedIn
         * step hands over to loadListingSections.
         */
        GOOGLE_SHARE_COUNT,
        FACEBOOK_SHARE_COUNT,
        PINTEREST_SHARE_COUNT,
        LINKEDIN_SHARE_COUNT
    }

    /**
     * Required by RequestCallback.Screen. It stores whatever kind the caller passes, and both
     * onObjectResponse and onError switch on this field, so the value stored last decides how the
     * next reply or failure is handled.
     */
    @Override
    public void setRequestType(RequestType type) {
        requestType = type;
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.parallaximage)
    SquareImageView parallaxImage;
    @BindView(R.id.mainLayout)
    CoordinatorLayout mainLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.msv_container)
    MultiStateView container;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout ref;
    /**
     * Looked up by fragment id in setupViews. initMap checks it for null before asking it for the
     * map asynchronously.
     */
    private SupportMapFragment mapFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ticket_main_layout)
    LinearLayout ticket_main_layout;
    /**
     * Assigned with findViewById each time showTicketSection runs. That method clears its children
     * and then adds the freshly inflated ticket view to it.
     */
    LinearLayout ticket_sub_layout;
    @BindView(R.id.schedule_main_layout)
    LinearLayout schedule_main_layout;
    /**
     * Bound to the same schedule_sub_layout that buildSchedule finds again by id and rebuilds.
     */
    @BindView(R.id.schedule_sub_layout)
    LinearLayout sub_main_layout;
    /**
     * The same container that showVideos looks up by id. It clears this container before adding
     * one thumbnail view per video.
     */
    @BindView(R.id.hzsc_video_layout)
    LinearLayout hzsc_video_layout;
    /**
     * The same horizontal container that showPhotos looks up by id and refills with one thumbnail
     * per photo.
     */
    @BindView(R.id.hzsclinearlayout)
    LinearLayout hsvsublayout;
    @BindView(R.id.event_photos_cardview)
    CardView event_photos_cardview;
    @BindView(R.id.event_videos_cardview)
    CardView event_videos_cardview;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nested_scrollview;
    @BindView(R.id.fab_link)
    FloatingActionButton fab_link;
    /**
     * The card that backs bottomSheetBehavior. setupViews hides it at start, and updateBottomSheet
     * later switches it between collapsed and expanded.
     */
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
    @BindView(R.id.overview_webView)
    WebView overview_webView;
    @BindView(R.id.tv_click_overview)
    TextView tv_click_overview;
    @BindView(R.id.overview_view)
    View overview_view;
    @BindView(R.id.need_help_view)
    View need_help_view;
    @BindView(R.id.schedule_main_view)
    View schedule_main_view;
    @BindView(R.id.tv_overview_name)
    TextView tv_overview_name;
    @BindView(R.id.tv_need_help)
    TextView tv_need_help;
    @BindView(R.id.location_above_view)
    View location_above_view;
    @BindView(R.id.event_location)
    LinearLayout event_location;
    @BindView(R.id.location_layout)
    RelativeLayout location_layout;
    @BindView(R.id.tv_event_id)
    TextView tv_event_id;
    @BindView(R.id.custom_tabs_layout)
    LinearLayout custom_tabs_layout;
    @BindView(R.id.buy_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.views_layout)
    RelativeLayout views_layout;
    @BindView(R.id.share_layout)
    RelativeLayout share_layout;
    @BindView(R.id.tax_n_amt_layout)
    RelativeLayout tax_n_amt_layout;
    @BindView(R.id.tv_txt_select_date)
    TextView tv_txt_select_date;
    @BindView(R.id.tv_view_cal)
    TextView tv_view_cal;
    @BindView(R.id.rv_event_details)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_text_views)
    TextView tv_text_views;
    @BindView(R.id.tv_event_views)
    TextView tv_event_views;
    @BindView(R.id.tv_txt_share)
    TextView tv_txt_share;
    @BindView(R.id.tv_event_share)
    TextView tv_event_share;
    @BindView(R.id.tv_event_ended)
    TextView tv_event_ended;
    @BindView(R.id.tv_event_organiser)
    TextView tv_event_organiser;
    @BindView(R.id.tv_event_title_org)
    TextView tv_event_title_org;
    @BindView(R.id.event_organiser_image)
    CircleImageView img_organiser;
    @BindView(R.id.organiser_layout)
    RelativeLayout organiser_layout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_event_location)
    TextView tv_event_location;
    @BindView(R.id.tv_event_city)
    TextView tv_event_city;
    @BindView(R.id.share_link_layout)
    RelativeLayout share_link_layout;
    SquareImageView event_img_blur;

    /**
     * couponLayout, couponHintText and couponEditText start out bound to views in the activity
     * layout. showTicketSection reassigns all three to views inside the ticket layout it inflates,
     * so after that the coupon logic works on the ticket section's views.
     */
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;

    @BindView(R.id.tv_have_discount_coupon)
    TextView couponHintText;

    /**
     * Assigned in showTicketSection. Its label doubles as state: "Apply" means a typed code has
     * not been sent yet, and "Applied" means the server accepted it. onClick and onTextChanged
     * both compare against these texts.
     */
    private Button applyCouponButton;

    /**
     * The proceed button inside the ticket layout. It stays null until showTicketSection runs,
     * which is why the coupon-hint and tax-layout click branches check it before scrolling.
     */
    Button actionButton;

    @BindView(R.id.coupon_edittxt)
    EditText couponEditText;

    @BindView(R.id.btn_buy)
    Button buy_tickets;

    @BindView(R.id.bottom_sheet_tv_hav_discount)
    TextView bottom_sheet_tv_hav_discount;

    @BindView(R.id.bottom_sheet_tvEventPrice)
    TextView bottom_sheet_tvEventPrice;

    @BindView(R.id.bottom_sheet_tvShowDetails)
    TextView bottom_sheet_tvShowDetails;

    @BindView(R.id.bottom_sheet_btn_buy)
    Button bottom_sheet_btn_buy;

    @BindView(R.id.bottom_sheet_mainLayout)
    CoordinatorLayout bottom_sheet_mainLayout;

    /**
     * The amount field of the donation dialog. showDonateDialog points it at the dialog's input
     * each time a dialog opens.
     */
    TextInputEditText couponInput;

    BottomSheetBehavior bottomSheetBehavior;
    LinearLayoutManager dateLayoutManager;
    private RecyclerView dateList;
    private DateAdapter dateAdapter;
    private GoogleMap googleMap;
    /**
     * Holds the kind of the request last started or last set through setRequestType.
     * onObjectResponse and onError switch on it instead of on anything in the reply.
     */
    private EventDetails.RequestType requestType;
    private Context context;
    /**
     * Position of the chosen date in dateStrings, with -1 meaning none. selectCategory updates it,
     * and setupDateList passes it to DateAdapter as the starting selection.
     */
    private int selectedIndex2 = -1;
    /**
     * Set to true just before a calculation that carries a coupon. calculateAmount then shows the
     * coupon progress view and posts with false as the last argument. The CAL_AMOUNT reply sets it
     * back to false whenever the coupon field is not empty.
     */
    private boolean couponApplied = false;
    /**
     * Copied from the event's discount flag in showTicketSection. updateBottomSheet reads it to
     * decide whether the sheet offers the "have a discount" hint.
     */
    private boolean hasDiscount = false;
    TextView couponText2;
    /**
     * Shows the payable amount. The proceed handlers treat the text "0" or an empty text as
     * nothing to pay, and then they skip the booking call.
     */
    private TextView amountPayableView;
    /**
     * The ticket layout inflated by showTicketSection. The GET_SHOWS_LIST reply fills the show
     * strip only when this is not null, because the strip lives inside it.
     */
    private View ticketView;
    /**
     * The "select tickets" header. Its visibility, together with cityView's, tells the proceed
     * handlers how far the user has got.
     */
    private TextView titleView;
    /**
     * The "select shows" header. When it is visible and titleView is gone, shows are listed but no
     * tickets are loaded yet, and proceeding asks for a time slot.
     */
    private TextView cityView;
    private TextView discountLabelView;
    private TextView totalText;
    TextView showDetailsText;
    /**
     * Set while the EVENT_DETAILS reply filters the date list, when at least one date lies before
     * today. It decides whether a multi-date event still gets its tickets from that same reply.
     */
    private boolean hasPastDate = false;
    private TextView amountPayableLabel;
    private LinearLayout discountLayout;
    private LinearLayout extraChargesLayout;
    private LinearLayout detailsLayout;
    private TextView couponHintText2;
    /**
     * The bookable dates as Calendar objects. showDatePicker limits the picker to these and does
     * not open the picker when the array is null or empty.
     */
    private Calendar[] selectedDates;
    /**
     * selectedYear and selectedDay, together with eventCount as a month counted from 0, are the
     * picker's first selection. showTicketSection sets them to today, or to the first bookable
     * date for multi-date events.
     */
    private int selectedYear;
    private int selectedDay;
    private CircularProgressView progressView;
    private View contentView;
    private LinearLayout contentLayout;
    TextView donateAmountView;
    private View headerView;
    private FirebaseAnalytics firebaseAnalytics;
    private String eventName;
    private String eventLatitude;
    private String eventLongitude;
    /**
     * True when the screen was opened from a link. In that case onBackPressed restarts the home
     * screen instead of returning to whatever was below.
     */
    private boolean fromDeepLink = false;
    boolean hasTickets = false;
    boolean hasEvent = false;
    private ImageView clearCouponIcon;
    /**
     * Holds the coupon saved in the session, if any. loadEventList sends it as the
     * android_login_id query value.
     */
    private String couponCode = "";
    private String eventId;
    /**
     * Each padding is the dimension in pixels divided by the screen density, which gives its dp
     * number; setPadding then takes that number as is. For example, 96px at density 2 gives 48.
     */
    private int couponBottomPadding;
    private int defaultBottomPadding;
    /**
     * Set from the part of the organiser email after ".com/" and sent as the organiser name to the
     * organiser screen.
     */
    private String eventTitle;
    private String eventKey;
    /**
     * The chosen slot id for "multiplace" events. btn_buy refuses to continue when it is null or
     * empty, and onRefresh sets it to null.
     */
    String searchText = "";
    /**
     * The date of the chosen slot, passed with the slot id to the ticket screen.
     */
    String couponText = "";
    /**
     * Human-readable text for the chosen show, in the form "name ( start to end )".
     * populateShowList resets it to "" when there are no shows.
     */
    private String couponCode2 = "";
    /**
     * The chosen date as yyyy-MM-dd. It is sent as showdate to the ticket list request and as
     * eventdate to the amount calculation.
     */
    private String selectedDate = "";
    /**
     * The id of the chosen show. It is sent as showid and eventshowid, and it is "" when the date
     * has no shows.
     */
    private String pendingText = "";
    int selectedIndex = 0;
    private int dayCount = 0;
    private int sectionCount = 0;
    private String eventUrl;
    private String buttonText;
    private int donationCount = 0;
    ArrayList<EventInfo> events = new ArrayList<>();
    /**
     * Parsed photos. The EVENT_DETAILS reply clears this list and refills it before handing it to
     * the event.
     */
    private ArrayList<MediaItem2> eventDateItems = new ArrayList<>();
    /**
     * Parsed videos, filled the same way as the photo list.
     */
    private ArrayList<MediaItem> showItems = new ArrayList<>();
    private ArrayList<EventTab> eventCards = new ArrayList<>();
    /**
     * Despite its name, this holds ShowItem entries. Both the EVENT_DETAILS and GET_SHOWS_LIST
     * replies clear it, refill it and sort it.
     */
    private ArrayList<ShowItem> discounts = new ArrayList<>();
    ArrayList<TicketItem> ticketList = new ArrayList<>();
    /**
     * The event's dates that are today or later. The EVENT_DETAILS reply fills it, and
     * setupDateList shows one entry per date.
     */
    private ArrayList<String> dateStrings = new ArrayList<>();
    /**
     * Schedule plans parsed from the reply. The event keeps a reference to this same list, so the
     * next parse clears what the event holds.
     */
    private ArrayList<Plan> attributes = new ArrayList<>();
    /**
     * Selected ticket quantities as FilterItem entries, with the ticket id as key and the quantity
     * as value. calculateAmount sends each one as "ticketArray[id]".
     */
    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
    /**
     * Donation entries keyed by ticket label. calculateAmount sends each one as
     * "donateTicketArray[key]".
     */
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
    /**
     * The four listing groups in the order they are requested. groupIndex walks through them from
     * 0 to 3.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<EventListItem> eventListings = new ArrayList<>();
    private ArrayList<Object> extras = new ArrayList<>();
    /**
     * Index into tabTitles of the group whose listing is loading. EVENTS_LISTING reads it to label
     * and place the rows.
     */
    int groupIndex = 0;
    /**
     * The page counter for "Upcoming Events", the only group that advances it. loadNextPage treats
     * a value of 0 as "still moving through the groups".
     */
    private int pageNumber = 0;
    /**
     * The number of listing rows already reported to the adapter. loadNextPage reports only the
     * rows added since then.
     */
    private int lastInsertedCount = 0;
    int shareCount = 0;
    int viewCount = 0;
    int pageCount = 0;
    boolean canLoadMore = false;
    /**
     * A suffix for each day of the month, indexed by the day number 1 to 31; index 0 is never
     * reached by a real day. For example, day 22 gives "nd", so the text reads "22nd".
     */
    private String[] dayOrdinalSuffixes = {"th","st","nd","rd","th","th","th","th","th","th","th","th","th","th","th","th","th","th","th","th","th","st","nd","rd","th","th","th","th","th","th","th","st"};

    /**
     * Wraps the base context with ViewPump, so views inflated by this activity go through
     * ViewPump's inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Given to the MultiStateView in setupViews as its tap-to-retry handler.
     */
    private View.OnClickListener clickListener = new EventDetailsClickListener(this);

    /**
     * A NullPointerException thrown while touch events are dispatched is caught here, and the
     * touch is reported as not consumed instead of crashing the activity.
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
     * Opened from a link, there is no screen of this app below, so it finishes and starts
     * MainActivity in a fresh, cleared task. Otherwise the normal back behaviour runs. Both paths
     * play the same slide-out animation.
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
            // Only acts once the ticket section exists, that is when actionButton is set. It
            // scrolls to the coupon area. The first tap swaps the hint for the code input; later
            // taps only refocus the input. Both play the shake animation.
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
            // Puts the cursor at the length of the trimmed code, which is before any trailing
            // spaces. Then it hides the keyboard and runs the same path as the keyboard's Done
            // action.
            case R.id.btn_apply_coupon:{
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
            // Scrolls to the charges area. While the breakdown is open (the toggle reads "Hide
            // Details") the breakdown shakes; otherwise the toggle itself shakes to point at it.
            case R.id.tax_n_amt_layout:{
                if (actionButton != null){

                    nested_scrollview.setSmoothScrollingEnabled(true);
                    appBarLayout.setExpanded(false);
                    AppUtils.scrollToView(nested_scrollview, extraChargesLayout);

                    final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    if (showDetailsText.getText().toString().equalsIgnoreCase("Hide Details")){
                        extraChargesLayout.startAnimation(shake);
                    } else {
                        showDetailsText.startAnimation(shake);
                    }

                }
                break;
            }
            // The two empty branches mean that tickets or donations are selected, and the handler
            // continues. With nothing chosen, a "multipledates" event with no date asks for a
            // date. With a date but shows listed and no ticket header, it asks for a time slot.
            // Anything else asks for a ticket. Each message ends the handler.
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
                // A typed code still labelled "Apply" is priced first as a coupon without booking.
                // Otherwise, a non-zero payable amount is sent with isBooking true, and the reply
                // may carry an orderId that opens OrderDetails.
                if (!couponEditText.getText().toString().isEmpty() && applyCouponButton.getText().toString().equalsIgnoreCase("Apply")) {
                    couponApplied = true;
                    calculateAmount(selectedTickets, appliedCoupons, false);
                } else if (amountPayableView.getText().toString().length() > 0 && !amountPayableView.getText().toString().equalsIgnoreCase("0")) {
                    calculateAmount(selectedTickets, appliedCoupons, true);
                }
                break;
            }
            // A "multiplace" event needs a chosen slot id first. An empty title makes
            // showErrorDialog fall back to its own "select slot" message. The ticket screen gets
            // the event's fields, the date and show lists for "multipledates" events, or the slot
            // id and slot date for "multiplace" events.
            case R.id.btn_buy: {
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
            // The bottom sheet's buy button runs the same checks and the same calculate-or-book
            // choice as the proceed button in the ticket section.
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

            // Opens the organiser screen with a shared-element transition on the avatar, under the
            // name "gallery". Below API 16 it starts the screen without the transition options.
            case R.id.organiser_layout:
                Intent intent = new Intent(this, EventOrganiserNew.class);
                intent.putExtra("organiserimage", events.get(0).getOrganiserImage());
                intent.putExtra("organisername", eventTitle);
                intent.putExtra("userId",events.get(0).getUserId());
                ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, img_organiser,"gallery");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    startActivity(intent, options.toBundle());
                }
                else{
                    startActivity(intent);
                }
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            // ACTION_DIAL only fills the dialler and does not place a call. A device with no
            // dialler throws ActivityNotFoundException, which is printed and ignored.
            case R.id.tv_need_help:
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
            // Opens the full map only when the name and both coordinates were set by showEvent;
            // otherwise the tap does nothing.
            case R.id.tv_event_venue:
                if (eventName != null && eventLatitude != null && eventLongitude != null){
                    Intent mapScreen1 = new Intent(EventDetails.this, MapScreen.class);
                    mapScreen1.putExtra("eventname",eventName);
                    mapScreen1.putExtra("eventlatitude",eventLatitude);
                    mapScreen1.putExtra("eventlongitude",eventLongitude);
                    startActivity(mapScreen1);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                break;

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
            case R.id.share_layout:
                Toast.makeText(this, "no. of shares", Toast.LENGTH_SHORT).show();
                break;
            case R.id.views_layout:
                Toast.makeText(this, "no. of views", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share_link_layout:
                showLinkDialog();
                break;
            // Only when the map card is shown: it scrolls to the card's top and collapses the app
            // bar so the map comes into view.
            case R.id.location_layout:
                if (event_location.getVisibility() == View.VISIBLE){
                    nested_scrollview.setSmoothScrollingEnabled(true);
                    nested_scrollview.smoothScrollTo(0, event_location.getTop());
                    appBarLayout.setExpanded(false);


                }

                break;
            default:
                break;
        }

    }

    /**
     * The order is required: the layout must be set before ButterKnife.bind can find the views,
     * and setupViews uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_details);
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * share_menu is removed right after inflating, so the bar shows the rest of
     * event_details_menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.event_details_menu, menu);
        menu.removeItem(R.id.share_menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Collapses the bottom sheet when the coupon field gains focus. Losing focus leaves the sheet
     * as it is.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * search_home_menu sets fromDeepLink before calling onBackPressed, so it takes the clear-task
     * path back to MainActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.share_menu:
                shareEvent();
                return true;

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
     * The keyboard's Done action hides the keyboard and applies the coupon. Returning true
     * consumes that action; other actions keep their default handling.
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
     * When one step of the post-display chain fails, this starts the next step, so a failed count
     * does not stop the listings from loading. The order is view counter, Google, Facebook,
     * LinkedIn, then listings. Other request kinds are ignored here.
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
                shareOnLinkedIn();
                break;
            case LINKEDIN_SHARE_COUNT:
                loadListingSections();
                break;
            default:
                break;
        }
    }


    /**
     * Request code passed when asking for fine location, and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_LOCATION = 333;
    /**
     * The client used by loadEventList. loadListingSections creates it, so listing requests can
     * only go out after that method has run. The share methods use their own local clients.
     */
    private ApiClient httpTask;
    private HomeEventsAdapter eventListingAdapter;
    LinearLayoutManager listLayoutManager;
    private String appliedCouponCode = "";
    private TextView couponInfoText;

    /**
     * Removing the offset listener here pairs with adding it in onResume, so the activity is only
     * registered while it is in the foreground.
     */
    @Override
    protected void onPause() {
        try {
            appBarLayout.removeOnOffsetChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    /**
     * A grant retries requestLocationIfPermitted, which can now add the marker. A denial only
     * shows a snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationIfPermitted(eventLatitude, eventLongitude, eventName);
            } else {
                AppUtils.showAndDismissSnackbar("Permission Denied, Turn on locations for the Eventhub app in your device settings.", mainLayout, this);
            }
        }
    }

    /**
     * Re-registers for app bar offsets so onOffsetChanged can turn pull-to-refresh on and off
     * again.
     */
    @Override
    protected void onResume() {
        try {
            appBarLayout.addOnOffsetChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Shows the clear icon while the field has text. When the text is emptied after a code was
     * "Applied", it recalculates without a coupon; calculateAmount reads the now-empty field, so
     * it sends an empty coupencode and the coupon discount drops out.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            clearCouponIcon.setVisibility(View.VISIBLE);
        } else {
            clearCouponIcon.setVisibility(View.GONE);
            if ((selectedTickets != null && selectedTickets.size()>0) || (appliedCoupons != null && appliedCoupons.size() > 0)) {
                if (applyCouponButton.getText().toString().equalsIgnoreCase("Applied")) {
                    calculateAmount(selectedTickets, appliedCoupons, false);
                }
            }
        }
    }

    /**
     * A coupon can only be tried once a ticket or donation is selected. An empty code shows the
     * invalid-coupon dialog. Otherwise couponApplied makes calculateAmount show the progress view.
     * Any exception is printed and ignored.
     */
    private void applyCoupon() {
        try {
            if ((selectedTickets != null && selectedTickets.size()>0) || (appliedCoupons != null && appliedCoupons.size() > 0)) {
                if (couponEditText.getText().toString().isEmpty()) {
                    showErrorDialog("Coupon code entered is not valid. Try another one.", R.drawable.coupon_icon_white);
                } else {
                    couponApplied = true;
                    calculateAmount(selectedTickets, appliedCoupons, false);
                }
            } else {
                showErrorDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one-item gallery list for the click listeners. An .svg banner is drawn by
     * SvgLoadTask, and anything else goes through Picasso with a transform and high priority. If
     * memory runs out, it retries resized to screen width by 320 pixels, for example 1080 by 320
     * on a 1080-pixel-wide screen.
     */
    private void loadEventImage(String imgUrl) {
        ArrayList<GalleryImage> mediaItems = new ArrayList<>();
        mediaItems.clear();
        GalleryImage mediaItem = new GalleryImage();
        mediaItem.setTitle("");
        mediaItem.setDescription("");
        mediaItem.setImageUrl(imgUrl);
        mediaItems.add(mediaItem);
        try {
            if (imgUrl.endsWith(".svg")) {
                new SvgLoadTask(this, parallaxImage).execute(imgUrl);
            } else {
                final String previewImageLink = imgUrl.trim();
                RequestCreator imageRequest = Picasso.with(this).load(imgUrl);
                imageRequest.transform(ImageUtils.loaderFor(parallaxImage));
                imageRequest.priority(Picasso.Priority.HIGH);
                imageRequest.placeholder(R.drawable.event_default_bg);
                imageRequest.into(parallaxImage, new EventDetailsImageLoader(this, previewImageLink, imgUrl));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.widthPixels,
                    width = 320;
            RequestCreator imageRequest = Picasso.with(this).load(imgUrl);
            imageRequest.error(AppUtils.randomDefaultBackground());
            imageRequest.placeholder(R.drawable.event_default_bg);
            imageRequest.resize(height, width);
            imageRequest.centerInside();
            imageRequest.into(parallaxImage);
        }
        parallaxImage.setOnClickListener(new EventPhotoGalleryClickListener(this, mediaItems));
        event_img_blur.setOnClickListener(new GalleryClickListener(this, mediaItems));
    }

    /**
     * Fills eventName, eventId and eventUrl from the extras; buttonText falls back to "". The
     * saved session coupon, if any, is copied into couponCode.
     */
    private void readIntentExtras() {
        eventName = getIntent().getStringExtra("eventName");
        eventId = getIntent().getStringExtra("eventId");
        eventUrl = getIntent().getStringExtra("eventUrl");
        if (getIntent().getStringExtra("buttonText") != null && getIntent().getStringExtra("buttonText").length() > 0) {
            buttonText = getIntent().getStringExtra("buttonText");
        } else {
            buttonText = "";
        }
        // For a link, the path segments override the extras when there are more than two. For
        // example, /event/some-slug/123 gives eventUrl "some-slug" and eventId "123".
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            fromDeepLink = true;
            List<String> segments = getIntent().getData().getPathSegments();
            if (segments.size() > 2) {
                eventUrl = segments.get(1);
                eventId = segments.get(2);
            }
        } else if (getIntent().getAction() != null && getIntent().getAction().equalsIgnoreCase("buy_now")) {
            int notificationId = getIntent().getIntExtra("notification_id", 0);
            eventId = getIntent().getStringExtra("eventId");
            eventUrl = getIntent().getStringExtra("eventUrl");
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }
        if (!SessionUtils.isSavedCouponEmpty()) {
            couponCode = SessionUtils.getSavedCoupon();
        }
    }

    /**
     * The first share-count step, run after the view counter. It posts a JSON-RPC body to the
     * Google RPC endpoint for the event's public URL. If building the body throws, the exception
     * is printed and no request is sent.
     */
    private void shareOnGooglePlus() {
        try {
            String shareUrl = "https://www.events.example/event/" + events.get(0).getEventUrl() + "/" + events.get(0).getEventId();
            ApiClient httpTask = new ApiClient(new RequestCallback<>(this, RequestType.GOOGLE_SHARE_COUNT), this, mainLayout);
            // The reply comes through a RequestCallback, which sets requestType back to this type
            // before it is parsed.
            requestType = RequestType.GOOGLE_SHARE_COUNT;
            JSONObject body = new JSONObject();
            body.put("method", "pos.plusones.get");
            body.put("id", shareUrl);
            JSONObject params = new JSONObject();
            params.put("nolog", "true");
            params.put("id", shareUrl);
            params.put("source", "widget");
            params.put("userId", "@viewer");
            params.put("groupId", "@self");
            body.put("params", params);
            body.put("jsonrpc", "2.0");
            body.put("key", "p");
            body.put("apiVersion", "v1");
            httpTask.postJsonObjectRequest("https://clients6.google.com/rpc", body, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no focused view, getCurrentFocus returns null; the resulting NullPointerException is
     * caught and the keyboard is left as it is.
     */
    private void hideKeyboard() {
        try {
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs once from onCreate. It sets up the toolbar and the empty-state visibility, registers
     * click listeners, reads the intent, and starts the first load. readIntentExtras must run
     * before loadEventDetails because the request URL uses eventId and eventUrl. Any exception
     * aborts the rest, including the load.
     */
    private void setupViews() {
        try {
            // Setup toolbar
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            // Preloads the Razorpay Checkout library ahead of payment.
            Checkout.preload(Renvidex.getAppContext());
            collapsingToolbarLayout.setTitle(eventName);
            collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            ref.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);
            defaultBottomPadding = (int) (getResources().getDimension(R.dimen.nested_padding_bottom) / getResources().getDisplayMetrics().density);
            couponBottomPadding = (int) (getResources().getDimension(R.dimen.nested_padding) / getResources().getDisplayMetrics().density);
            // The sheet starts hidden. It only shows up later, when updateBottomSheet sets it to
            // collapsed or expanded.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            bottom_sheet_tvShowDetails.setVisibility(View.GONE);
            bottom_sheet_tv_hav_discount.setVisibility(View.GONE);
            // Every section that depends on event data starts hidden; showEvent shows each one
            // only when the reply has data for it.
            share_link_layout.setVisibility(View.GONE);
            organiser_layout.setVisibility(View.GONE);
            location_layout.setVisibility(View.INVISIBLE);
            overview_view.setVisibility(View.GONE);
            need_help_view.setVisibility(View.GONE);
            tv_event_venue.setVisibility(View.GONE);
            tv_event_address.setVisibility(View.GONE);
            tv_event_city.setVisibility(View.GONE);
            fab_link.setVisibility(View.GONE);
            container.setOnTapToRetryClickListener(clickListener);
            ref.setOnRefreshListener(this);
            tv_event_venue.setOnClickListener(this);
            tv_event_address.setOnClickListener(this);
            tv_event_city.setOnClickListener(this);
            tv_need_help.setOnClickListener(this);
            fab_link.setOnClickListener(this);
            organiser_layout.setOnClickListener(this);
            buy_tickets.setOnClickListener(this);
            bottom_sheet_btn_buy.setOnClickListener(this);
            bottom_sheet_tvShowDetails.setOnClickListener(this);
            tax_n_amt_layout.setOnClickListener(this);
            bottom_sheet_tv_hav_discount.setOnClickListener(this);
            tv_click_overview.setOnClickListener(this);
            location_layout.setOnClickListener(this);
            share_link_layout.setOnClickListener(this);
            views_layout.setOnClickListener(this);
            share_layout.setOnClickListener(this);
            readIntentExtras();
            nested_scrollview.setOnScrollChangeListener(new EventDetailsScrollListener(this));
            loadEventDetails(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the group and page counters and restarts the listing with group 0, "Organiser
     * Events". The first call creates the adapter with the event's organiser and category. Later
     * calls clear the existing rows instead. Each call creates a new client whose replies are
     * parsed as EVENTS_LISTING.
     */
    private void loadListingSections() {
        try {
            tabTitles.clear();
            tabTitles.add("Organiser Events");
            tabTitles.add("Trending Category");
            tabTitles.add("Recently Added Category");
            tabTitles.add("Upcoming Events");
            if (!tabTitles.isEmpty()) {
                groupIndex = 0;
                pageNumber = 0;
                lastInsertedCount = 0;
                if (eventListingAdapter != null) {
                    eventListings.clear();
                    SearchFilterState.getInstance().setLimited(false);
                    eventListingAdapter.notifyDataSetChanged();
                } else {
                    listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    mRecyclerView.setLayoutManager(listLayoutManager);
                    mRecyclerView.setNestedScrollingEnabled(false);
                    SearchFilterState.getInstance().setLimited(true);
                    eventListingAdapter = new HomeEventsAdapter(this, eventListings, mainLayout, events.get(0).getOrganiserName(), events.get(0).getCategoryId());
                    mRecyclerView.setAdapter(eventListingAdapter);
                }
                httpTask = new ApiClient(new RequestCallback<>(this, RequestType.EVENTS_LISTING), context, mainLayout);
                loadEventList(tabTitles.get(groupIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The third share-count step. It asks LinkedIn's count service for the event URL, and its
     * reply or failure starts loadListingSections.
     */
    private void shareOnLinkedIn() {
        String shareUrl = "https://www.events.example/event/" + events.get(0).getEventUrl() + "/" + events.get(0).getEventId();
        ApiClient httpTask = new ApiClient(new RequestCallback<>(this, RequestType.LINKEDIN_SHARE_COUNT), this, mainLayout);
        // The RequestCallback has the reply handled as a LinkedIn count.
        requestType = RequestType.LINKEDIN_SHARE_COUNT;
        httpTask.getJsonRefreshRequest("https://www.linkedin.com/countserv/count/share?url=" + shareUrl + "&format=json", false, null, null);
    }

    /**
     * Opens a full-width dialog pinned to the bottom, listing the event's external links. Each row
     * is shown only when the event has that link, and the other-link row also displays the link
     * text. Every row gets a listener holding the dialog view and the dialog.
     */
    private void showLinkDialog() {
        View view = getLayoutInflater().inflate(R.layout.link_dialog, null);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        TextView otherLinkTxt = (TextView) view.findViewById(R.id.tv_other_link_txt);
        ImageView clearIcon = (ImageView) view.findViewById(R.id.img_clear);
        LinearLayout webLinkLayout = (LinearLayout) view.findViewById(R.id.web_link);
        LinearLayout fbLinkLayout = (LinearLayout) view.findViewById(R.id.fb_link);
        LinearLayout hashTagLinkLayout = (LinearLayout) view.findViewById(R.id.hash_tag_link);
        LinearLayout twitterLinkLayout = (LinearLayout) view.findViewById(R.id.twitter_link);
        LinearLayout googleLinkLayout = (LinearLayout) view.findViewById(R.id.google_link);
        LinearLayout linkedInLayout = (LinearLayout) view.findViewById(R.id.linkedIn_link);
        LinearLayout youtubeLinkLayout = (LinearLayout) view.findViewById(R.id.youtube_link);
        LinearLayout otherLinkLayout = (LinearLayout) view.findViewById(R.id.other_link);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBottomSheetDialog.setOnShowListener(new EventDetailsDialogShowListener(this, view));
        mBottomSheetDialog.show();
        if (events.get(0).getWebsiteLink() != null && events.get(0).getWebsiteLink().length() > 0) {
            webLinkLayout.setVisibility(View.VISIBLE);
        } else {
            webLinkLayout.setVisibility(View.GONE);
        }
        if (events.get(0).getFacebookLink() != null && events.get(0).getFacebookLink().length() > 0) {
            fbLinkLayout.setVisibility(View.VISIBLE);
        } else {
            fbLinkLayout.setVisibility(View.GONE);
        }
        if (events.get(0).getHashTag() != null && events.get(0).getHashTag().length() > 0) {
            hashTagLinkLayout.setVisibility(View.VISIBLE);
        } else {
            hashTagLinkLayout.setVisibility(View.GONE);
        }
        if (events.get(0).getTwitterLink() != null && events.get(0).getTwitterLink().length() > 0) {
            twitterLinkLayout.setVisibility(View.VISIBLE);
        } else {
            twitterLinkLayout.setVisibility(View.GONE);
        }
        if (events.get(0).getGoogleLink() != null && events.get(0).getGoogleLink().length() > 0) {
            googleLinkLayout.setVisibility(View.VISIBLE);
        } else {
            googleLinkLayout.setVisibility(View.GONE);
        }
        if (events.get(0).getLinkedInLink() != null && events.get(0).getLinkedInLink().length() > 0) {
            linkedInLayout.setVisibility(View.VISIBLE);
        } else {
            linkedInLayout.setVisibility(View.GONE);
        }
        if (events.get(0).getYoutubeLink() != null && events.get(0).getYoutubeLink().length() > 0) {
            youtubeLinkLayout.setVisibility(View.VISIBLE);
        } else {
            youtubeLinkLayout.setVisibility(View.GONE);
        }
        if (events.get(0).getOtherLink() != null && events.get(0).getOtherLink().length() > 0) {
            otherLinkLayout.setVisibility(View.VISIBLE);
            otherLinkTxt.setText(events.get(0).getOtherLink());
        } else {
            otherLinkLayout.setVisibility(View.GONE);
        }
        titleText.setOnClickListener(new EventDetailsDialogClickListener(this, view, mBottomSheetDialog));
        clearIcon.setOnClickListener(new EventDetailsActionClick(this, view, mBottomSheetDialog));
        webLinkLayout.setOnClickListener(new EventDetailsWebLinkClick(this, view, mBottomSheetDialog));
        fbLinkLayout.setOnClickListener(new FacebookShareClick2(this, view, mBottomSheetDialog));
        hashTagLinkLayout.setOnClickListener(new TwitterShareClick2(this, view, mBottomSheetDialog));
        twitterLinkLayout.setOnClickListener(new TwitterShareClickListener2(this, view, mBottomSheetDialog));
        googleLinkLayout.setOnClickListener(new GooglePlusShareListener(this, view, mBottomSheetDialog));
        linkedInLayout.setOnClickListener(new LinkedInShareListener(this, view, mBottomSheetDialog));
        youtubeLinkLayout.setOnClickListener(new YouTubeShareListener(this, view, mBottomSheetDialog));
        otherLinkLayout.setOnClickListener(new LinkClickListener(this, view, mBottomSheetDialog));
    }

    /**
     * Opens the bottom share dialog with one row per share target plus copy-link. Each listener
     * receives the dialog and its root view.
     */
    private void showShareDialog() {
        View view = getLayoutInflater().inflate(R.layout.event_list_share_dialog, null);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        ImageView clearIcon = (ImageView) view.findViewById(R.id.img_clear);
        LinearLayout fbShareLayout = (LinearLayout) view.findViewById(R.id.fb_share_layout);
        LinearLayout twitterShareLayout = (LinearLayout) view.findViewById(R.id.twitter_share_layout);
        LinearLayout linkedlnShareLayout = (LinearLayout) view.findViewById(R.id.linkedln_share_layout);
        LinearLayout googleShareLayout = (LinearLayout) view.findViewById(R.id.google_share_layout);
        LinearLayout whatsAppShareLayout = (LinearLayout) view.findViewById(R.id.whats_app_share_layout);
        LinearLayout copyShareLayout = (LinearLayout) view.findViewById(R.id.copy_share_layout);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBottomSheetDialog.setOnShowListener(new EventDetailsShowListener(this, view));
        mBottomSheetDialog.show();
        titleText.setOnClickListener(new EventDetailsDialogClick(this, view, mBottomSheetDialog));
        clearIcon.setOnClickListener(new EventDetailsDialogRetryClick(this, view, mBottomSheetDialog));
        fbShareLayout.setOnClickListener(new FacebookShareClick(this, view, mBottomSheetDialog));
        twitterShareLayout.setOnClickListener(new TwitterShareClick(this, view, mBottomSheetDialog));
        linkedlnShareLayout.setOnClickListener(new LinkedInShareClick(this, view, mBottomSheetDialog));
        googleShareLayout.setOnClickListener(new GooglePlusShareListener2(this, view, mBottomSheetDialog));
        whatsAppShareLayout.setOnClickListener(new WhatsAppShareListener(this, view, mBottomSheetDialog));
        copyShareLayout.setOnClickListener(new CopyLinkListener(this, view, mBottomSheetDialog));
    }


    /**
     * When the system says a rationale should be shown, meaning the user declined before, it shows
     * a snackbar pointing to settings instead of asking again. Otherwise it shows the system
     * prompt, whose answer arrives in onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (showRationale) {
            AppUtils.showAndDismissSnackbar("Turn on locations permission for the Eventhub app in your device settings.", mainLayout, this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_LOCATION);
        }
    }

    /**
     * The picker's first month, counted from 0 like Calendar.MONTH; showTicketSection sets it.
     */
    private int eventCount;

    /**
     * Shares plain text naming the city plus the event link through the system chooser.
     */
    private void shareEvent() {

        if (events.get(0) != null) {

            String shareBody = "Hey! Checkout this event happening in " + events.get(0).getCity() + "\nhttps://www.eventsite.example/event/" + events.get(0).getSlug() + "/" + events.get(0).getId();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share event"));
        }
    }

    /**
     * The picker opens on selectedYear, eventCount and selectedDay, and only the event's dates are
     * selectable and highlighted. With no dates, no picker is shown. A picked date comes back
     * through onDateSet.
     */
    private void showDatePicker() {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                EventDetails.this,
                selectedYear, // Initial year selection
                eventCount, // Initial month selection
                selectedDay // Inital day selection
        );
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setAccentColor(ContextCompat.getColor(this, R.color.price_color));

        if (selectedDates != null && selectedDates.length > 0) {
            datePickerDialog.setSelectableDays(selectedDates);
            datePickerDialog.setHighlightedDays(selectedDates);

            datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
        }
    }

    /**
     * True on API 21 and later, where ViewAnimationUtils.createCircularReveal, used by the reveal
     * methods, is available.
     */
    final boolean isLollipopOrLater() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;

        } else {
            return false;
        }
    }


    /**
     * Stores the date first, because the ticket list and amount requests that follow read
     * selectedDate. The GET_SHOWS_LIST reply then rebuilds the show strip. Offline, only the date
     * is stored.
     */
    public void loadShowsForDate(String dateString) {
        try {
            selectedDate = dateString;
            ApiClient httpTask = new ApiClient(new RequestCallback<>(this, RequestType.GET_SHOWS_LIST), this, mainLayout);

            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                // Each request has its own RequestCallback, which sets requestType back to the kind
                // of that request when its reply arrives.
                requestType = RequestType.GET_SHOWS_LIST;

                httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/getshowlist?id=" + events.get(0).getId()
                        + "&showdate=" + dateString + "&timezonename=" + events.get(0).getTimezoneName(), true, container, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the charges area again, and the discount row and discount label only when they already
     * hold text from a previous summary.
     */
    public void showInfoViews() {

        extraChargesLayout.setVisibility(View.VISIBLE);
        if (ageView.getText().toString().length() > 0) {
            discountLayout.setVisibility(View.VISIBLE);
        }
        if (couponText2.getText().toString().length() > 0) {
            couponText2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Holds the discount amount text in the price summary.
     */
    private TextView ageView;

    /**
     * Both coordinates are parsed from strings, so non-numeric values throw NumberFormatException
     * to the caller. Hue 0.0 gives the default red marker, and zoom 11 frames the area around the
     * venue.
     */
    private void addMapMarker(String latitude, String longitude, String title) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(title);
        markerOptions.position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
        markerOptions.visible(true);
        markerOptions.draggable(false);
        googleMap.addMarker(markerOptions);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 11));

    }

    /**
     * The first step of the post-display chain. Its reply sets the view count and then starts the
     * Google share-count step. Offline, nothing is sent and the chain does not start.
     */
    public void recordEventView() {

        try {
            ApiClient httpTask = new ApiClient(new RequestCallback<>(this, RequestType.EVENT_VIEW_COUNTER), this, mainLayout);

            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                requestType = RequestType.EVENT_VIEW_COUNTER;

                httpTask.getJsonRefreshRequest("https://www.eventsite.example/eventviewcounter?eventid=" + eventId + "&type=event", false, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a titleless dialog with a transparent background. An empty title falls back to the
     * "select slot" text, and a flag of 0 keeps the layout's own image. The close button runs a
     * shrink animation and dismisses; dismissal clears the text.
     */
    public void showErrorDialog(String title, int flag) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        final View dialogView = layoutInflater.inflate(R.layout.custom_dialog_layout, null);
        final TextView title_simple = (TextView) dialogView.findViewById(R.id.text1);
        final ImageView dialog_image = (ImageView) dialogView.findViewById(R.id.img_error_coupon);
        final ImageView img_close = (ImageView) dialogView.findViewById(R.id.img_close);

        // set the dialog content view
        dialog.setContentView(dialogView);

        // set the dialog view
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface arg0) {

                // ----- SHOW DIALOG WITH ANIMATION -------//
                //Step 1
                ScaleAnimation scale = new ScaleAnimation((float) 1.0, (float) 1.0, (float) 0.0, (float) 1.0, Animation.RELATIVE_TO_SELF, (float) 1.0, Animation.RELATIVE_TO_SELF, (float) 0.0);
                //Step 2
                scale.setDuration(300);

                android.view.animation.Animation aAnimationSet = new AlphaAnimation(0, 1);
                aAnimationSet.setDuration(200);
                aAnimationSet.setFillAfter(true);
                dialogView.startAnimation(aAnimationSet);
                dialogView.startAnimation(scale);

            }
        });
        dialog.show();

        // Populate dialog texts/controls as per available data.
        if (!title.isEmpty() && title.length() > 0) {
            title_simple.setText(title);

        } else {
            title_simple.setText("Please select \"slot\" first. ");
        }

        if (flag != 0) {
            dialog_image.setImageDrawable(ContextCompat.getDrawable(this, flag));
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ----- DISMISS DIALOG WITH ANIMATION -------//

                //Step 1
                ScaleAnimation scale = new ScaleAnimation((float) 1.0, (float) 1.0, (float) 1.0, (float) 0.0, Animation.RELATIVE_TO_SELF, (float) 1.0, Animation.RELATIVE_TO_SELF, (float) 1);
                //Step 2
                scale.setDuration(800);

                android.view.animation.Animation aAnimationSet = new AlphaAnimation(0, 1);
                aAnimationSet.setDuration(200);
                aAnimationSet.setFillAfter(true);
                dialogView.startAnimation(aAnimationSet);
                dialogView.startAnimation(scale);

                dialog.dismiss();

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                title_simple.setText("");

            }
        });

    }

    /**
     * The relative "styles.css" link is resolved against the base URL that setupOverview passes,
     * which points into the app's assets.
     */
    private String wrapHtml(String html) {
        return "<html><head><link rel=\"stylesheet\" href=\"styles.css\" type=\"text/css\" /></head><body>" + html + "</body></html>";
    }

    /**
     * Logs a Firebase "select_content" event only when the id, type and name are all non-empty. A
     * null value throws inside the try and nothing is logged.
     */
    private void logSelectContent(String contentId, String contentType, String contentName) {
        try {
            if (!contentId.isEmpty() && !contentType.isEmpty() && !contentName.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("eventName", contentName);
                bundle.putString("eventCreateType", contentType);
                bundle.putString("eventId", contentId);
                firebaseAnalytics.logEvent("select_content", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one listing request per group title. Only "Upcoming Events" pre-increments pageNumber,
     * so its first request asks for page 1 and leaves pageNumber at 1; the other groups always ask
     * for page 1. "Organiser Events" leaves out the current event through idnotin. Offline,
     * nothing is sent and the chain stops.
     */
    final void loadEventList(String subTitle) {
        // NETWORK CHECK
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {

            switch (subTitle) {
                case "Organiser Events":
                    requestType = RequestType.EVENTS_LISTING;
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/eventlist?requestfrom=android&page=1&userid="
                            + events.get(0).getUserId() + "&idnotin=" + events.get(0).getId(), false, null, null);
                    break;
                case "Trending Category":
                    requestType = RequestType.EVENTS_LISTING;
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/eventlist?requestfrom=android&page=1&cityname="
                            + URLEncoder.encode(events.get(0).getCity()) + "&android_login_id=" + couponCode + "&sortby=trending&category="
                            + URLEncoder.encode(events.get(0).getCategory()) + "&eventdates=", false, null, null);
                    break;
                case "Upcoming Events":
                    requestType = RequestType.EVENTS_LISTING;
                    canLoadMore = false;
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/eventlist?requestfrom=android&page=" + (++pageNumber)
                            + "&cityname=" + URLEncoder.encode(SessionUtils.getCity()) + "&android_login_id=" + couponCode + "&sortby=upcoming&category=&eventdates=", false, null, null);
                    break;
                case "Recently Added Category":
                    requestType = RequestType.EVENTS_LISTING;
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/eventlist?requestfrom=android&page=1&cityname="
                            + URLEncoder.encode(events.get(0).getCity()) + "&android_login_id=" + couponCode + "&sortby=recently-added&category="
                            + URLEncoder.encode(events.get(0).getCategory()) + "&eventdates=", false, null, null);
                    break;
            }
        }
    }

    /**
     * Rebuilds the schedule in three nested levels: a heading per plan, a block per venue group,
     * and a radio button per time slot. The first heading's divider is hidden. A slot key that is
     * not numeric makes Integer.parseInt throw, which ends the whole build through the outer
     * catch.
     */
    private void buildSchedule(ArrayList<Plan> scheduleList) {

        try {
            LinearLayout scheduleLayout = (LinearLayout) findViewById(R.id.schedule_sub_layout);
            if (scheduleLayout.getChildCount() > 0) {
                scheduleLayout.removeAllViews();
            }

            ArrayList<Selection> selections = new ArrayList<>();
            for (int index = 0; index < scheduleList.size(); index++) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View cityLayout = inflater.inflate(R.layout.schedule_layout, null);
                TextView cityName = (TextView) cityLayout.findViewById(R.id.tv_city_name);
                View view = cityLayout.findViewById(R.id.schedule_view);
                cityName.setText(scheduleList.get(index).getTitle());

                if (index == 0) {
                    view.setVisibility(View.GONE);
                }

                LinearLayout subLayout = (LinearLayout) cityLayout.findViewById(R.id.sub_layout);

                scheduleLayout.addView(cityLayout);

                if (subLayout.getChildCount() > 0) {
                    subLayout.removeAllViews();
                }

                for (int subIndex = 0; subIndex < scheduleList.get(index).getGroups().size(); subIndex++) {

                    LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    final View cityDateLayout = inflater1.inflate(R.layout.schedule_city_layout, null);
                    TextView scheduleVenue = (TextView) cityDateLayout.findViewById(R.id.tv_schedule_venue);
                    TextView scheduleName = (TextView) cityDateLayout.findViewById(R.id.tv_schedule_name);
                    LinearLayout scheduleNameLayout = (LinearLayout) cityDateLayout.findViewById(R.id.schedule_name_layout);
                    HorizontalScrollView hzScheduleName = (HorizontalScrollView) cityDateLayout.findViewById(R.id.hz_schedule_name);


                    subLayout.addView(cityDateLayout);

                    Group group = scheduleList.get(index).getGroups().get(subIndex);

                    String title2 = group.getName();
                    String timing = group.getTime();
                    String vanue = group.getDescription();
                    String mmdd = group.getDate();
                    String value3 = group.getType();
                    String code = group.getCode();
                    final ArrayList<Item> items = group.getItems();

                    scheduleName.setText(title2);
                    scheduleName.setTag(subIndex);
                    scheduleName.setSelected(true);
                    StringBuilder stringBuilder = new StringBuilder();

                    // Joins the non-empty group fields with ", " and then cuts the final ", ".
                    // Given how the reply is parsed, these fields hold city, address, pincode,
                    // state and country, so "City, Street, 411001, State, Country" is a typical
                    // result.
                    if (timing != null && timing.length() > 0) {
                        stringBuilder.append(timing + ", ");
                    }
                    if (vanue != null && vanue.length() > 0) {
                        stringBuilder.append(vanue + ", ");
                    }
                    if (mmdd != null && mmdd.length() > 0) {
                        stringBuilder.append(mmdd + ", ");
                    }
                    if (value3 != null && value3.length() > 0) {
                        stringBuilder.append(value3 + ", ");
                    }

                    if (code != null && code.length() > 0) {
                        stringBuilder.append(code + ", ");
                    }

                    if (stringBuilder.length() > 0) {
                        scheduleVenue.setText(stringBuilder.substring(0, stringBuilder.length() - 2).trim());
                    }

                    if (scheduleNameLayout.getChildCount() > 0) {
                        scheduleNameLayout.removeAllViews();
                    }


                    for (int subIndex2 = 0; subIndex2 < items.size(); subIndex2++) {

                        LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        final View slotLayout = inflater2.inflate(R.layout.schedule_slot_layout, null);
                        final RadioButton radioButton = (RadioButton) slotLayout.findViewById(R.id.rbt_slot);
                        radioButton.setTag(subIndex2);
                        // The radio button's view id is the slot key parsed as a number, so each
                        // button's id is its slot id.
                        radioButton.setId(Integer.parseInt(items.get(subIndex2).getTitle()));

                        scheduleNameLayout.addView(slotLayout);

                        // A slot whose dates fail to parse is still shown and still gets its listener
                        try {
                            // Slot start and end are read in yyyy-MM-dd HH:mm form. The button
                            // shows "dd MMM yyyy - dd MMM yyyy" on the first line and the 12-hour
                            // "hh:mm a - hh:mm a" range on the second.
                            String startDate = new SimpleDateFormat("dd MMM yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(items.get(subIndex2).getUrl()));
                            String endDate = new SimpleDateFormat("dd MMM yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(items.get(subIndex2).getNote()));
                            String startTime = new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(items.get(subIndex2).getUrl()));
                            String endTime = new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(items.get(subIndex2).getNote()));

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                radioButton.setText(Html.fromHtml((startDate + " - " + endDate + "<br>"), Html.FROM_HTML_MODE_LEGACY));
                                radioButton.append(AppUtils.editTextSpannable(this, startTime + " - " + endTime));
                            } else {
                                radioButton.setText(Html.fromHtml(startDate + " - " + endDate + "<br>"));
                                radioButton.append(AppUtils.editTextSpannable(this, startTime + " - " + endTime));
                            }

                            // Every slot adds a Selection holding the slot id plus start and end
                            // dates. All listeners share this one selections list, so each
                            // listener also sees the entries added after it was created.
                            Selection selection = new Selection();
                            selection.setRadioButton(radioButton);
                            selection.setKey(items.get(subIndex2).getTitle());
                            selection.setValue(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(items.get(subIndex2).getUrl())));
                            selection.setHint(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(items.get(subIndex2).getNote())));
                            selections.add(selection);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        radioButton.setOnCheckedChangeListener(new DateChipCheckedListener(this, slotLayout, hzScheduleName, selections));

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the ticket types for the chosen date and show, with eventcreatetype "1" for
     * "multipledates", "2" plus the slot id for "multiplace", and empty otherwise. With no show
     * picked, showid goes out empty. The reply is parsed under EVENT_TICKET_TYPE.
     */
    public void loadTicketList() {
        try {

            ApiClient httpTask = new ApiClient(new RequestCallback<>(this, RequestType.EVENT_TICKET_TYPE), this, mainLayout);

            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                requestType = RequestType.EVENT_TICKET_TYPE;
                if (events.get(0).getEventCreateType().equalsIgnoreCase("multipledates")) {
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/ticketlist?requestfrom=android&id=" + events.get(0).getId()
                            + "&showid=" + pendingText + "&showdate=" + selectedDate + "&eventcreatetype=1&timezonename=" + events.get(0).getTimezone(), true, container, null);
                } else if (events.get(0).getEventCreateType().equalsIgnoreCase("multiplace")) {
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/ticketlist?requestfrom=android&id=" + events.get(0).getId()
                            + "&showid=" + pendingText + "&showdate=" + selectedDate + "&eventcreatetype=2&slotid=" + searchText + "&timezonename=" + events.get(0).getTimezone(), true, container, null);
                } else {
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/ticketlist?requestfrom=android&id=" + events.get(0).getId()
                            + "&showid=" + pendingText + "&showdate=" + selectedDate + "&eventcreatetype=&timezonename=" + events.get(0).getTimezone(), true, container, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


	/**
	 * A quantity of "0" removes every entry for that ticket, scanning backwards so removals do not
	 * shift indexes not yet visited. Any other quantity appends a new entry. It recalculates when
	 * entries remain or one was removed. For example, dropping the only ticket to 0 still
	 * recalculates, this time with an empty ticketArray.
	 */
	final void toggleFilter(String uri, String catgId) {
		int index;
		FilterItem item;
		boolean toRefresh = false;
		if (selectedTickets.size() > 0) {
			for (index = selectedTickets.size() - 1; index >= 0; index--) {
				if (selectedTickets.get(index).getKey().equalsIgnoreCase(uri)) {
					if (catgId.equalsIgnoreCase("0")) {
						selectedTickets.remove(index);
						toRefresh = true;
					}
				}
			}
		}
		if (!toRefresh && !catgId.equalsIgnoreCase("0")) {
			item = new FilterItem();
			item.setKey(uri);
			item.setValue(catgId);
			selectedTickets.add(item);
		}
		if (selectedTickets.size() > 0 || toRefresh)
			calculateAmount(selectedTickets, appliedCoupons, false);
	}

	/**
	 * Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so a
	 * downward swipe further down the page scrolls instead of refreshing.
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		try {
			ref.setEnabled(verticalOffset == 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pins the intent to the first matching activity whose lower-cased package name starts with
	 * the prefix, so the prefix must be given in lower case. With no match, the intent is left
	 * unrestricted.
	 */
	public void restrictToPackage(Context context, Intent intent, String packagePrefix) {

		final PackageManager pm = context.getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(
				intent, 0);
		for (ResolveInfo info : matches) {
			if (info.activityInfo.packageName.toLowerCase().startsWith(packagePrefix)) {
				intent.setPackage(info.activityInfo.packageName);
				break;
			}
		}
	}

	/**
	 * The second share-count step. It asks the Facebook graph endpoint about the event URL, and
	 * its reply or failure starts the LinkedIn step.
	 */
	private void shareOnFacebook() {
		String url = "https://www.eventsite.example/event/" + events.get(0).getUrlName() + "/"
				+ events.get(0).getUrlId();
		ApiClient client = new ApiClient(new RequestCallback<>(EventDetails.this, RequestType.FACEBOOK_SHARE_COUNT),
				EventDetails.this, mainLayout);
		// The RequestCallback sets requestType back to this type when the reply arrives.
		requestType = RequestType.FACEBOOK_SHARE_COUNT;
		client.getJsonRefreshRequest("http://graph.facebook.com/?id=" + url, false, null, null);
	}

	/**
	 * Maps a picked date to its position in dateStrings and selects it in the date list. A date
	 * that is not in the list is ignored.
	 */
	private void selectCategory(String date) {
		try {
			if (dateStrings.contains(date)) {
				selectedIndex2 = dateStrings.indexOf(date);
				dateAdapter.selectDate(selectedIndex2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returning false keeps the map's default marker handling after the info window has been
	 * opened.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		if (!marker.isInfoWindowShown()) {
			marker.showInfoWindow();
		}
		return false;
	}

		// Animation for displaying revel for coupons
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		void animateCouponReveal(View layout, boolean show, Dialog dialog) {
			try {
				View myView = layout.findViewById(R.id.toast_coupon_main_layout);
				int w = myView.getWidth();
				int h = myView.getHeight();

				int cy = h / 2;
				int cx = w / 2;

				float finalRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);

				if (show) {
					Animator revealAnimator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
					myView.setVisibility(View.VISIBLE);
					revealAnimator.start();
				} else {
					Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, finalRadius, 0);
					anim.addListener(new DismissListener(EventDetails.this, dialog, myView));
					anim.start();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/**
	 * Code 0 is ConnectionResult.SUCCESS, and then the map is requested asynchronously with
	 * onMapReady as the callback. Otherwise Play Services' own error dialog is shown, or a plain
	 * message when it offers none.
	 */
	private void initMap(String name, String lat, String lang) {
		GoogleApiAvailability av = GoogleApiAvailability.getInstance();
		int result = av.isGooglePlayServicesAvailable(this);
		if (result == 0) {
			if (mapFragment != null)
				mapFragment.getMapAsync((OnMapReadyCallback) this);
		}
		else {
			Dialog dialog = av.getErrorDialog(this, result, 9000);
			if (dialog != null) {
				dialog.show();
			} else {
				AppUtils.showDialog(this, "Google Play Services not available");
			}
		}
	}

	/**
	 * Sorts the videos and adds one thumbnail per video, tagged with its index. For type "2",
	 * .mp4, .3gp and .flv links get a frame from VideoThumbnailTask, and other links get a YouTube
	 * still image. For type "3", the link must contain "videos/", and the text after it builds a
	 * Facebook picture URL.
	 */
	public void showVideos(ArrayList<MediaItem> list) {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hzsc_video_layout);
		if (linearLayout.getChildCount() > 0)
			linearLayout.removeAllViews();
		Collections.sort(list, new TitleComparator3(EventDetails.this));
		for (int i = 0; i < list.size(); i++) {
			View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.horiz_sv_video_layout, null);
			ImageView iv = (ImageView) view.findViewById(R.id.video_image);
			ImageView bgView = (ImageView) view.findViewById(R.id.img_youtube_bg);
			view.setTag(i);
			linearLayout.addView(view);
			if (list.get(i).getType().equalsIgnoreCase("2")) {
				if (list.get(i).getUrl().trim().endsWith(".mp4") || list.get(i).getUrl().trim().endsWith(".3gp") ||
						list.get(i).getUrl().trim().endsWith(".flv")) {
					bgView.setImageDrawable(ContextCompat.getDrawable(EventDetails.this, R.drawable.video_play));
					new VideoThumbnailTask(EventDetails.this, iv).execute(list.get(i).getUrl().trim());
					iv.setBackgroundColor(ContextCompat.getColor(EventDetails.this, R.color.black));
				} else {
					bgView.setImageDrawable(ContextCompat.getDrawable(EventDetails.this, R.drawable.youtube_play_bg));
					String substr = list.get(i).getUrl().trim();
					// For example, "...watch?v=abcdefghijk&t=30s" gives the video id "abcdefghijk".
					substr = "http://img.youtube.com/vi/" + com.renvidex.views.YoutubeView.videoIdOf(substr) + "/0.jpg";
					System.out.println(substr);
					try {
						RequestCreator request = Picasso.with(EventDetails.this).load(substr);
						request.priority(Picasso.Priority.LOW);
						request.into(iv, new BackgroundColorCallback(EventDetails.this, iv));
					} catch (OutOfMemoryError ex) {
						ex.printStackTrace();
					}
				}
			} else if (list.get(i).getType().equalsIgnoreCase("3")) {
				String photo = "https://graph.facebook.com/" + list.get(i).getUrl().split("videos/")[1] + "picture?type=large";
				RequestCreator request = Picasso.with(EventDetails.this).load(photo);
				request.priority(Picasso.Priority.LOW);
				request.into(iv);
				bgView.setImageDrawable(ContextCompat.getDrawable(EventDetails.this, R.drawable.fb_play_icon));
				iv.setBackgroundColor(ContextCompat.getColor(EventDetails.this, R.color.black));
			}
			view.setOnClickListener(new MediaItemClick(EventDetails.this, list));
		}
	}

	/**
	 * Sorts the photos and adds one thumbnail per photo, cropped to 300 by 200 without enlarging
	 * small images. PhotoPaletteCallback receives the loaded image. If memory runs out, the
	 * request is retried without the crop and the callback.
	 */
	public void showPhotos(ArrayList<MediaItem2> list) {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hzsclinearlayout);
		if (linearLayout.getChildCount() > 0)
			linearLayout.removeAllViews();
		Collections.sort(list, new DetailsNameComparator(EventDetails.this));
		for (int i = 0; i < list.size(); i++) {
			View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.horizontal_sv_sublayout, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.place_image);
			view.setTag(i);
			linearLayout.addView(view);
			try {
				RequestCreator request = Picasso.with(EventDetails.this).load(list.get(i).getImageUrl());
				request.resize(300, 200);
				request.centerCrop();
				request.onlyScaleDown();
				request.priority(Picasso.Priority.LOW);
				request.placeholder(AppUtils.randomDefaultBackground());
				request.error(R.drawable.event_default_bg);
				request.into(imageView, new PhotoPaletteCallback(EventDetails.this, imageView));
			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
				RequestCreator request = Picasso.with(EventDetails.this).load(list.get(i).getImageUrl());
				request.placeholder(AppUtils.randomDefaultBackground());
				request.error(R.drawable.event_default_bg);
				request.resize(300, 200);
				request.onlyScaleDown();
				request.into(imageView);
			}
			view.setOnClickListener(new GalleryOpenClick(EventDetails.this, imageView, list));
		}
	}

	/**
	 * Reports newly added rows and moves on to the next group while pageNumber is still 0. The
	 * rows start at adapter position lastInsertedCount + 1. For example, with 2 rows reported and
	 * 3 now present, it reports 1 row at position 3. Once "Upcoming Events" has started paging,
	 * pageNumber is at least 1 and the group chain stops.
	 */
	private void loadNextPage(boolean remove) {

		// When the listing is empty and still on the first page, this moves straight on to the
		// next tab group. Groups stop at the last of the four tabTitles (index 3).
		if(eventListings==null ||eventListings.isEmpty()){
			if (groupIndex < 3 && pageNumber == 0) {
				SearchFilterState.getInstance().setLimited(true);
				eventListingAdapter.notifyItemChanged(eventListings.size() + 1);
				String tag = tabTitles.get(++groupIndex);
				loadEventList(tag);
			}

		}else {
			// remove is true only from the Upcoming branch when more pages exist, and then
			// canLoadMore becomes true.
			if (remove) {
				canLoadMore = true;
			} else
				canLoadMore = false;
			SearchFilterState.getInstance().setLimited(true);
			eventListingAdapter.notifyItemRangeInserted(lastInsertedCount + 1, eventListings.size() - lastInsertedCount);
			lastInsertedCount = eventListings.size();
			if (groupIndex < 3 && pageNumber == 0) {
				++groupIndex;
				loadEventList(tabTitles.get(groupIndex));
			}
		}
	}

	/**
	 * Same circle geometry as animateCouponReveal, but on R.id.reveal_layout; the hiding animation
	 * hands the tag to ShareAnimatorListener.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	void animateRevealWithTag(View layout, boolean show, Dialog dialog, String tag) {
		try {
			View myView = layout.findViewById(R.id.reveal_layout);
			int w = myView.getWidth();
			int h = myView.getHeight();

			int cy = h / 2;
			int cx = w / 2;

			float finalRadius = (float) Math.sqrt(w * w / 4 + h * h / 4);

			if (show) {
				Animator revealAnimator = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
				myView.setVisibility(View.VISIBLE);
				revealAnimator.start();
			} else {

				Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, finalRadius, 0);
				anim.addListener(new ShareAnimatorListener(EventDetails.this, dialog, myView, tag));
				anim.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    private LinearLayout ticket_layout;

    /**
     * Fills the screen from the parsed event. It runs after the event was added to events, because
     * parts of it read events.get(0). Any exception is printed and leaves the screen partly
     * filled.
     */
    private void showEvent(EventInfo e) {

        try {
            container.setState(ViewState.CONTENT);
            mainLayout.requestFocus();

            collapsingToolbarLayout.setTitle(e.getEventTitle());
            logSelectContent(e.getEventId(), e.getEventType(), e.getEventTitle());
            title.setText(e.getEventTitle());
            title.setVisibility(View.VISIBLE);
            tv_event_id.setText("ID: " + e.getEventId());
            tv_event_id.setVisibility(View.VISIBLE);

            fab_link.setVisibility(View.VISIBLE);

            // With no banner, the pending Picasso request is cancelled so a late load from an
            // earlier refresh cannot overwrite the default image.
            if (e.getBannerImage() != null && e.getBannerImage().length() > 0) {
                loadEventImage(e.getBannerImage());
            } else {
                Picasso.with(this).cancelRequest(parallaxImage);
                parallaxImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.event_default_bg));
            }

            // Organiser type "3", or a non-empty hidden flag, hides the avatar and the "Added by"
            // text but keeps the organiser row visible.
            if (e.getOrganiserType().equalsIgnoreCase("3") || (e.getOrganiserHidden() != null && e.getOrganiserHidden().length() > 0)) {
                img_organiser.setVisibility(View.GONE);
                tv_event_organiser.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                tv_event_title_org.setVisibility(View.GONE);
                organiser_layout.setVisibility(View.VISIBLE);
                tv_event_title_org.setText(e.getEventTitle());
            } else {


                img_organiser.setVisibility(View.VISIBLE);
                tv_event_organiser.setVisibility(View.VISIBLE);
                organiser_layout.setVisibility(View.VISIBLE);
                tv_event_title_org.setVisibility(View.GONE);
                if (e.getOrganiserImage() != null && e.getOrganiserImage().length() > 0) {
                    try {
                        if (e.getOrganiserImage().endsWith(".svg")) {
                            // SVG avatars are drawn through SvgLoadTask with a software layer on
                            // the view; other images are cropped to 150 by 150 by Picasso at low
                            // priority.
                            img_organiser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            SvgLoadTask task = new SvgLoadTask(this, img_organiser);
                            task.execute(e.getOrganiserImage());
                        } else {
                            RequestCreator r = Picasso.with(this).load(e.getOrganiserImage());
                            r.priority(Picasso.Priority.LOW);
                            r.error(AppUtils.randomDefaultBackground());
                            r.placeholder(R.drawable.event_default_bg);
                            r.resize(150, 150);
                            r.centerCrop();
                            r.into(img_organiser);
                        }
                    } catch (OutOfMemoryError e5) {
                        e5.printStackTrace();
                    }
                }
                // "Added by :" is styled by priceSpannable, and the organiser name follows on a
                // new line through the HTML <br/>. From API 24 the call with legacy flags is used
                // instead of the deprecated one-argument form.
                tv_event_organiser.setText(AppUtils.priceSpannable(this, " Added by : "));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    tv_event_organiser.append(Html.fromHtml("<br/>" + e.getOrganiserName(), Html.FROM_HTML_MODE_LEGACY));
                else
                    tv_event_organiser.append(Html.fromHtml("<br/>" + e.getOrganiserName()));


            }

            // Kept for the marker, the map screen intents and the permission retry.
            eventLatitude = e.getLatitude();
            eventLongitude = e.getLongitude();


            eventName = e.getEventTitle();

            // The map card needs the show-map flag "Yes" and a non-empty latitude. Without them,
            // location_layout turns INVISIBLE, which keeps its space, while the other two views
            // are GONE.
            if (e.getShowMap().equalsIgnoreCase("Yes") && e.getLatitude() != null && e.getLatitude().length() > 0) {
                event_location.setVisibility(View.VISIBLE);
                location_layout.setVisibility(View.VISIBLE);
                location_above_view.setVisibility(View.VISIBLE);
            } else {
                event_location.setVisibility(View.GONE);
                location_layout.setVisibility(View.INVISIBLE);
                location_above_view.setVisibility(View.GONE);
            }

            // The counters start at 0 and are filled in by the view and share requests that
            // follow.
            tv_event_views.setText("0");
            tv_text_views.setText("Views");

            tv_event_share.setText("0");
            tv_txt_share.setText("Shares");

            // Events with schedule plans have several venues, so the single location line and the
            // second date line are hidden.
            if (e.getPlans() != null && e.getPlans().size() > 0) {
                tv_date1.setText("Multiple Venues");
                location_layout.setVisibility(View.INVISIBLE);
                tv_event_location.setVisibility(View.GONE);
                tv_date2.setVisibility(View.GONE);
            } else {
                tv_event_location.setVisibility(View.GONE);

                // With the map shown, the line holds only venue and city. Without it, the full
                // address is built, and the city goes through Html.fromHtml with "<br/>" so state
                // and country start on a new line. For example, "Venue, Street, City\nState,
                // Country".
                if (location_layout.getVisibility() == View.VISIBLE) {
                    StringBuilder eventLocation = new StringBuilder();
                    if (e.getVenue() != null && e.getVenue().length() > 0) {
                        eventLocation.append(e.getVenue() + ", ");
                    }

                    if (e.getCity() != null && e.getCity().length() > 0) {
                        eventLocation.append(e.getCity() + ", ");
                    }


                    if (eventLocation.length() > 0) {
                        tv_event_location.setVisibility(View.VISIBLE);
                        tv_event_location.setText(eventLocation.substring(0, eventLocation.length() - 2).trim());
                    }
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        StringBuilder eventLocation = new StringBuilder();
                        if (e.getVenue() != null && e.getVenue().length() > 0) {
                            eventLocation.append(e.getVenue() + ", ");
                        }

                        if (e.getAddress() != null && e.getAddress().length() > 0) {
                            eventLocation.append(e.getAddress() + ", ");
                        }

                        if (e.getCity() != null && e.getCity().length() > 0) {
                            eventLocation.append(Html.fromHtml(e.getCity() + "<br/>", Html.FROM_HTML_MODE_LEGACY));

                        }
                        if (e.getState() != null && e.getState().length() > 0) {
                            eventLocation.append(e.getState() + ", ");
                        }
                        if (e.getCountry() != null && e.getCountry().length() > 0) {
                            eventLocation.append(e.getCountry() + ", ");
                        }

                        if (eventLocation.length() > 0) {
                            tv_event_location.setVisibility(View.VISIBLE);
                            tv_event_location.setText(eventLocation.substring(0, eventLocation.length() - 2).trim());
                        }
                    } else {
                        StringBuilder eventLocation = new StringBuilder();

                        if (e.getVenue() != null && e.getVenue().length() > 0) {
                            eventLocation.append(e.getVenue() + ", ");
                        }

                        if (e.getAddress() != null && e.getAddress().length() > 0) {
                            eventLocation.append(e.getAddress() + ", ");
                        }

                        if (e.getCity() != null && e.getCity().length() > 0) {
                            eventLocation.append(Html.fromHtml(e.getCity() + "<br/>"));

                        }

                        if (e.getState() != null && e.getState().length() > 0) {
                            eventLocation.append(e.getState() + ", ");

                        }
                        if (e.getCountry() != null && e.getCountry().length() > 0) {
                            eventLocation.append(e.getCountry() + ", ");
                        }

                        if (eventLocation.length() > 0) {
                            tv_event_location.setVisibility(View.VISIBLE);
                            tv_event_location.setText(eventLocation.substring(0, eventLocation.length() - 2).trim());
                        }
                    }
                }
            }

            // Events that list show dates hide the second date line.
            if (e.getShowDates() != null && e.getShowDates().size() > 0) {
                tv_date2.setVisibility(View.GONE);
            }


            if (e.getVenue() != null && e.getVenue().length() > 0) {
                tv_event_venue.setText(e.getVenue());
                tv_event_venue.setVisibility(View.VISIBLE);
            }

            if (e.getAddress() != null && e.getAddress().length() > 0) {
                tv_event_address.setText(e.getAddress());
                tv_event_address.setVisibility(View.VISIBLE);
            }


            // Joins city, state and country with ", " and cuts the last separator, giving for
            // example "City, State, Country". The view stays hidden when all three are empty.
            StringBuilder addressLocation = new StringBuilder();


            if (e.getCity() != null && e.getCity().length() > 0) {
                addressLocation.append(e.getCity() + ", ");
            }


            if (e.getState() != null && e.getState().length() > 0) {
                addressLocation.append(e.getState() + ", ");
            }


            if (e.getCountry() != null && e.getCountry().length() > 0) {
                addressLocation.append(e.getCountry() + ", ");
            }

            if (addressLocation.length() > 0) {
                tv_event_city.setText(addressLocation.substring(0, addressLocation.length() - 2).trim());
                tv_event_city.setVisibility(View.VISIBLE);
            }


            // The label comes from the event, and the number is appended in priceSpannable
            // styling. The view's click handler dials it.
            if (e.getHelplineNumber() != null && e.getHelplineNumber().length() > 0) {
                need_help_view.setVisibility(View.VISIBLE);
                tv_need_help.setVisibility(View.VISIBLE);
                tv_need_help.setText("Need help? Call " + e.getHelplineLabel() + ": ");
                tv_need_help.append(AppUtils.priceSpannable(this, e.getHelplineNumber()));

            } else {
                need_help_view.setVisibility(View.GONE);
                tv_need_help.setVisibility(View.GONE);
            }

            // Plan events show the schedule. Other events format their start and end dates into
            // the two date lines.
            if (e.getPlans() != null && e.getPlans().size() > 0) {
                buildSchedule(e.getPlans());
            } else {
                try {
                    String startTime = null, endTime = null;
                    String date = null, mnth = null, day = null, Year = null;
                    if (e.getStartDate() != null && e.getStartDate().length() > 0) {
                        // The date is formatted as day of week with a comma, month, day number and
                        // year, then split on spaces into four tokens. The day number indexes
                        // dayOrdinalSuffixes, so a day of 22 reads "22nd". tv_date2 gets the
                        // 12-hour start time.
                        String startDateAndTime = new SimpleDateFormat("E, MMM d yyyy").format(
                                new SimpleDateFormat("yyyy-MM-dd hh:mm").parse(e.getStartDate()));

                        String time = new SimpleDateFormat("hh:mm a").format(
                                new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(e.getStartDate()));

                        startTime = time;
                        StringTokenizer tk = new StringTokenizer(startDateAndTime, " ");

                        while (tk.hasMoreElements()) {
                            date = tk.nextElement().toString(); //Day of week
                            mnth = tk.nextElement().toString(); //Month
                            day = tk.nextElement().toString(); //Day
                            Year = tk.nextElement().toString(); //Year
                        }
                        tv_date1.setText(date + " " + day + dayOrdinalSuffixes[Integer.parseInt(day)] + " " + mnth + " " + Year);
                        tv_date2.setText(startTime.trim());
                    }

                    if (e.getEndDate() != null && e.getEndDate().length() > 0) {
                        String endDateAndTime = new SimpleDateFormat("E, MMM d yyyy").format(
                                new SimpleDateFormat("yyyy-MM-dd hh:mm").parse(e.getEndDate()));

                        String time = new SimpleDateFormat("hh:mm a").format(
                                new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(e.getEndDate()));

                        endTime = time;

                        tv_date1.setText("");

                        StringTokenizer tk = new StringTokenizer(endDateAndTime, " ");

                        String endDayName = null, endMnth = null, endDay = null, endYear = null;
                        while (tk.hasMoreElements()) {
                            endDayName = tk.nextElement().toString(); //Day of week
                            endMnth = tk.nextElement().toString(); //Month
                            endDay = tk.nextElement().toString(); //Day
                            endYear = tk.nextElement().toString(); //Year
                        }

                        // Collapses the range by what start and end share. The same day gives one
                        // date. The same month gives "start day - end day month year". The same
                        // year gives the year once at the end. Otherwise both full dates are
                        // shown.
                        if (Year.trim().equalsIgnoreCase(endYear.trim())) {
                            if (mnth.trim().equalsIgnoreCase(endMnth.trim())) {
                                if (day.trim().equalsIgnoreCase(endDay.trim())) {
                                    tv_date1.setText(date + " " + day + dayOrdinalSuffixes[Integer.parseInt(day)] + " " + mnth + " " + Year);
                                } else {
                                    tv_date1.setText(date + " " + day + dayOrdinalSuffixes[Integer.parseInt(day)] + " - " + endDayName + " " + endDay + dayOrdinalSuffixes[Integer.parseInt(endDay)] + " " + mnth + " " + Year);

                                }
                            } else {
                                tv_date1.setText(date + " " + day + dayOrdinalSuffixes[Integer.parseInt(day)] + " " + mnth + " - " + endDayName + " " + endDay + dayOrdinalSuffixes[Integer.parseInt(endDay)] + " " + endMnth + " " + Year);
                            }
                        } else {
                            tv_date1.setText(date + " " + day + dayOrdinalSuffixes[Integer.parseInt(day)] + " " + mnth + " " + Year + " - " + endDayName + " " + endDay + dayOrdinalSuffixes[Integer.parseInt(endDay)] + " " + endMnth + " " + endYear);

                        }
                        tv_date2.append(" - " + endTime.trim());
                    }

                    // Both date lines are hidden when the timezone or the date text is empty;
                    // otherwise the timezone is added in brackets.
                    if (e.getTimezone().isEmpty() || e.getTimezone().length() <= 0 || tv_date1.getText().toString().isEmpty() || tv_date1.getText().toString().length() <= 0) {
                        tv_date1.setVisibility(View.GONE);
                        tv_date2.setVisibility(View.GONE);
                    } else {
                        tv_date1.append(" (" + e.getTimezone() + ") ");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }


            // "multiplace" events hide the ticket section and book by slot through btn_buy. The
            // divider follows the schedule's visibility. Other events build the ticket section
            // now.
            if (e.getEventType().equalsIgnoreCase("multiplace")) {
                ticket_main_layout.setVisibility(View.GONE);
                if (schedule_main_layout.getVisibility() == View.VISIBLE) {
                    schedule_main_view.setVisibility(View.VISIBLE);
                } else {
                    schedule_main_view.setVisibility(View.GONE);
                }
            } else {
                ticket_main_layout.setVisibility(View.VISIBLE);
                schedule_main_view.setVisibility(View.VISIBLE);
                showTicketSection(e);
            }

            // Photos and videos each show their card and the separator when the event has any.
            if (e.getPhotos() != null && e.getPhotos().size() > 0) {
                overview_view.setVisibility(View.VISIBLE);
                event_photos_cardview.setVisibility(View.VISIBLE);
                showPhotos(e.getPhotos());
            }
            if (e.getVideos() != null && e.getVideos().size() > 0) {
                overview_view.setVisibility(View.VISIBLE);
                event_videos_cardview.setVisibility(View.VISIBLE);
                showVideos(e.getVideos());
            }

            // A non-empty overview becomes the first tab, ahead of the server's tabs, and
            // setupOverview displays the first tab in the list.
            ArrayList<EventTab> tabList = new ArrayList<>();


            if (e.getOverview() != null && e.getOverview().length() > 0) {
                EventTab tab = new EventTab();
                tab.setTabId("");
                tab.setTabTitle("Overview");
                tab.setTabContent(e.getOverview());
                tabList.add(tab);
            }


            if (e.getTabs() != null && e.getTabs().size() > 0) {
                tabList.addAll(e.getTabs());
            }

            if (tabList.size() > 0) {
                custom_tabs_layout.setVisibility(View.VISIBLE);
                overview_view.setVisibility(View.VISIBLE);
                setupOverview(tabList);
            }

            // The links row appears when any one of these links is set.
            if (events.get(0).getFacebookLink() != null && events.get(0).getFacebookLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }


            if (events.get(0).getTwitterLink() != null && events.get(0).getTwitterLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }

            if (events.get(0).getInstagramLink() != null && events.get(0).getInstagramLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }

            if (events.get(0).getLinkedinLink() != null && events.get(0).getLinkedinLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }


            if (events.get(0).getYoutubeLink() != null && events.get(0).getYoutubeLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }


            if (events.get(0).getGooglePlusLink() != null && events.get(0).getGooglePlusLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }

            if (events.get(0).getPinterestLink() != null && events.get(0).getPinterestLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }

            if (events.get(0).getWebsiteLink() != null && events.get(0).getWebsiteLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }


            // For "multiplace" events the bottom padding is the coupon padding either way, and
            // delayLoad's first argument is true only when booking is "no". For other events,
            // booking hides the proceed button and schedules the bar; with booking "no" the
            // proceed button stays and the bottom bar is hidden. actionButton exists here because
            // showTicketSection ran above.
            if (e.getEventType().equalsIgnoreCase("multiplace")) {

                nested_scrollview.setPadding(0, 0, 0, couponBottomPadding);
                if (!e.getBookingEnabled().equalsIgnoreCase("no")) {
                    delayLoad(false, events.get(0).getBookingInfo());
                } else {
                    delayLoad(true, events.get(0).getBookingInfo());
                }
            } else {
                if (!e.getBookingEnabled().equalsIgnoreCase("no")) {
                    actionButton.setVisibility(View.GONE);
                    nested_scrollview.setPadding(0, 0, 0, couponBottomPadding);
                    delayLoad(false, events.get(0).getBookingInfo());
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    nested_scrollview.setPadding(0, 0, 0, defaultBottomPadding);
                }
            }


            // The map is only set up when its card is visible.
            if (location_layout.getVisibility() == View.VISIBLE) {
                initMap(eventLatitude, eventLongitude, eventName);
            }
            // Starts the chain of counts and listings once the page is built.
            recordEventView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same half-diagonal circle as the other reveal methods. On hide, EventShareListener receives
     * the event id and list.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    void animateDialogReveal(View rootView, boolean revealAnimation, Dialog dialog, String event_id, ArrayList<EventInfo> Events) {
        try {
            View myView = rootView.findViewById(R.id.reveal_layout);

            // get the center for the clipping circle
            int cx = (myView.getWidth()) / 2;
            int cy = (myView.getHeight()) / 2;

            // get the final radius for the clipping circle
            float finalRadius = (float) Math.sqrt(myView.getWidth() * myView.getWidth() / 4 + myView.getHeight() * myView.getHeight() / 4);

            Animator anim;
            if (revealAnimation) {
                anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
                myView.setVisibility(View.VISIBLE);
                anim.start();
            } else {
                anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, finalRadius, 0);
                anim.addListener(new EventShareListener(EventDetails.this, dialog, myView, event_id, Events));
                anim.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the named package is not installed, which
     * shows a snackbar instead. Otherwise the text intent is pinned to that package and sent with
     * subject and text joined by a space.
     */
    public void shareOnWhatsApp(Activity activity, String subject, String text) {
        PackageManager pm = activity.getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, subject + " " + text);
            activity.startActivity(waIntent);

        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showAndDismissSnackbar("WhatsApp not installed", mainLayout, activity);
        }
    }

    /**
     * Puts the link on the clipboard as plain text and confirms with a snackbar. Failures are
     * printed.
     */
    void copyToClipboard(Activity activity, String link) {
        try {
            ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData myClip = ClipData.newPlainText("Copied Text", link);
            myClipboard.setPrimaryClip(myClip);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", mainLayout, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap anywhere on the small map opens the full map screen for the stored venue.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        try {
            Intent showMap = new Intent(this, MapScreen.class);
            showMap.putExtra("eventname", eventName);
            showMap.putExtra("eventlatitude", eventLatitude);
            showMap.putExtra("eventlongitude", eventLongitude);
            this.startActivity(showMap);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextView detailText;
    TextView titleText;

    @Override
    public void onInfoWindowClick(Marker marker) {

        Intent i = new Intent(this, MapScreen.class);
        i.putExtra("eventname", eventName);
        i.putExtra("eventlatitude", eventLatitude);
        i.putExtra("eventlongitude", eventLongitude);
        startActivity(i);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Keeps the map and adds the marker, or asks for location permission first. It then routes
     * marker, info-window and map taps to this activity.
     */
    @Override
    public void onMapReady(GoogleMap map) {

        try {
            googleMap = map;
            if (googleMap == null) {
                AppUtils.showDialog(this, "Sorry! unable to create map");
            } else {
                requestLocationIfPermitted(eventLatitude, eventLongitude, eventName);

                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                googleMap.setOnInfoWindowClickListener((GoogleMap.OnInfoWindowClickListener) this);

                googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) this);

                googleMap.setOnMapClickListener((GoogleMap.OnMapClickListener) this);

            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The marker is added only while fine-location permission is granted. Otherwise the request
     * path runs, and a later grant calls back into this method.
     */
    private void requestLocationIfPermitted(String latitude, String longitude, String name){

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            addMapMarker(latitude, longitude, name);
        } else{

            requestLocationPermission();
        }
    }

    /**
     * Clears the slot choice by setting it to null, which btn_buy treats the same as empty, and
     * reloads with isRefresh true, so the current content stays visible instead of the loading
     * state.
     */
    @Override
    public void onRefresh() {

        searchText=null;
        couponText=null;
        hideKeyboard();
        loadEventDetails(true);
    }

    /**
     * Hides the charges, discount row, discount label and tax breakdown of the price summary.
     */
    public void hideSections() {

        extraChargesLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        couponText2.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the bottom buy bar until the new event arrives. A first load shows the loading state;
     * a refresh keeps the content and the spinner. If the sheet is expanded, it is reset to a zero
     * price and collapsed. Offline, the network-error state is shown instead of sending.
     */
    public void loadEventDetails(boolean isRefresh) {

        try {

            bottomLayout.setVisibility(View.GONE);

            ApiClient client = new ApiClient(new RequestCallback<>(this, RequestType.EVENT_DETAILS), this, mainLayout);
            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {

                requestType = RequestType.EVENT_DETAILS;

                if (!isRefresh) {
                    container.setState(ViewState.LOADING);
                    ref.setRefreshing(false);
                }

                if (bottomSheetBehavior != null
                        && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                    //update price of event
                    if (bottom_sheet_tvEventPrice != null) {
                        bottom_sheet_tvEventPrice.setText("0");
                    }

                    bottom_sheet_tvShowDetails.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                //add query parameters
                String apiURL = "https://www.events.example/api/event/eventdetailAndroid?eventid=" + eventId
                        + "&eventurl=" + eventUrl;

                client.getJsonRefreshRequest(apiURL, false, container, ref);

            } else {

                ref.setRefreshing(false);
                container.setState(ViewState.ERROR_NETWORK);

                if (bottomSheetBehavior != null
                        && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                    //update price of event
                    if (bottom_sheet_tvEventPrice != null) {
                        bottom_sheet_tvEventPrice.setText("0");
                    }

                    bottom_sheet_tvShowDetails.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onObjectResponse(JSONObject object) {
        // The branch is chosen by the requestType field, not by anything in the response. Each
        // request's RequestCallback sets requestType back to that request's type before calling
        // this, so a response is read by its own branch even after later requests went out.
        switch (requestType) {
            case EVENT_DETAILS: {
                try {
                    // Stops the pull-to-refresh spinner started by a refresh.
                    if (ref.isRefreshing()) {
                        ref.setRefreshing(false);
                    }
                    // Cleared so that index 0 is the event from this reply.
                    events.clear();
                    if (object != null) {
                        // Keys read with getString or getInt are required; a missing one throws
                        // and ends in the ERROR_SERVER state. Keys read with opt are optional.
                        JSONObject eventObject = object.getJSONObject("eventdetail");
                        EventInfo event = new EventInfo();
                        event.setUserId(eventObject.getString("userid"));
                        event.setEventId(eventObject.getString("eventid"));
                        event.setEventName(eventObject.getString("eventname"));
                        // Spaces in image URLs are replaced with %20 so Picasso can load them.
                        event.setEventImage(eventObject.getString("eventimage").trim().replaceAll(" ", "%20"));
                        event.setEventViews(eventObject.getString("eventView"));
                        event.setShowId(eventObject.getString("eventshowId"));
                        event.setDateToDisplay(eventObject.getString("dateTodisplay"));

                        event.setEventType(eventObject.getString("eventtype"));
                        event.setTimezoneName(eventObject.getString("timezonename"));
                        event.setCreateType(eventObject.getString("eventcreateType"));
                        // Each key of scheduleList becomes a plan title. Its value holds venue
                        // groups keyed by id, and each group holds its slots under "slotsdetail".
                        // Empty groups and empty slots are skipped. Slots and groups are sorted
                        // with comparators after collecting; plans keep the reply's key order.
                        JSONObject scheduleListObject = eventObject.optJSONObject("scheduleList");
                        if (scheduleListObject != null && scheduleListObject.length() > 0) {
                            attributes.clear();
                            Iterator<String> keys = scheduleListObject.keys();
                            while (keys.hasNext()) {
                                Plan planObject = new Plan();
                                String key = keys.next();
                                Object value = scheduleListObject.get(key);
                                planObject.setTitle(key);
                                JSONObject scheduleObject = new JSONObject(value.toString());
                                if (scheduleObject.length() > 0) {
                                    ArrayList<Group> groups = new ArrayList<>();
                                    Iterator<String> scheduleKeys = scheduleObject.keys();
                                    while (scheduleKeys.hasNext()) {
                                        Group groupObject = new Group();
                                        String scheduleKey = scheduleKeys.next();
                                        Object value2 = scheduleObject.get(scheduleKey);
                                        JSONObject slotsObject = new JSONObject(value2.toString());
                                        if (slotsObject.length() > 0) {
                                            // The group fields hold other data than their names
                                            // suggest: date holds the pincode, time the city, type
                                            // the state, code the country, and image the venue
                                            // name. buildSchedule reads them in that order.
                                            groupObject.setId(scheduleKey);
                                            groupObject.setName(slotsObject.optString("schedulename"));
                                            groupObject.setImage(slotsObject.optString("schedule_venue_name"));
                                            groupObject.setDescription(slotsObject.optString("schedule_address1"));
                                            groupObject.setDate(slotsObject.optString("schedule_pincode"));
                                            groupObject.setTime(slotsObject.optString("schedule_city"));
                                            groupObject.setType(slotsObject.optString("schedule_state"));
                                            groupObject.setCode(slotsObject.optString("schedule_country"));
                                            JSONObject slotListObject = slotsObject.optJSONObject("slotsdetail");
                                            if (slotListObject != null && slotListObject.length() > 0) {
                                                ArrayList<Item> items = new ArrayList<>();
                                                Iterator<String> slotsKeys = slotListObject.keys();
                                                while (slotsKeys.hasNext()) {
                                                    Item itemObject = new Item();
                                                    String slotsKey = slotsKeys.next();
                                                    Object value3 = slotListObject.get(slotsKey);
                                                    JSONObject slotTimings = new JSONObject(value3.toString());
                                                    if (slotTimings.length() > 0) {
                                                        itemObject.setTitle(slotsKey);
                                                        itemObject.setUrl(slotTimings.optString("slot_start"));
                                                        itemObject.setNote(slotTimings.optString("slot_end"));
                                                        items.add(itemObject);
                                                    }
                                                }
                                                Collections.sort(items, new ItemTitleComparator(EventDetails.this));
                                                groupObject.setItems(items);
                                            }
                                            groups.add(groupObject);
                                        }
                                    }
                                    Collections.sort(groups, new ByTitleComparator(EventDetails.this));
                                    planObject.setGroups(groups);
                                }
                                attributes.add(planObject);
                            }
                            event.setSchedule(attributes);
                            schedule_main_layout.setVisibility(View.VISIBLE);
                            schedule_main_view.setVisibility(View.VISIBLE);
                        } else {
                            schedule_main_layout.setVisibility(View.GONE);
                        }


                        event.setCategory(eventObject.getString("eventcategory"));
                        event.setDescription(eventObject.getString("eventdescription"));
                        event.setVenue(eventObject.getString("eventvenue"));


                        event.setAddress(eventObject.getString("eventaddress1"));
                        event.setCity(eventObject.getString("eventcity"));
                        event.setState(eventObject.getString("eventstate"));
                        event.setCountry(eventObject.getString("eventcountry"));

                        event.setLatitude(eventObject.getString("eventlatitude"));
                        event.setLongitude(eventObject.getString("eventlongitude"));

                        event.setPassed(eventObject.getString("ispassedEvent"));


                        event.setPincode(eventObject.getString("eventpincode"));
                        event.setSupportName(eventObject.getString("supportName"));
                        event.setSupportMobile(eventObject.getString("supportMobile"));
                        event.setStartDate(eventObject.getString("eventstartdate"));

                        event.setEndDate(eventObject.getString("eventenddate"));
                        event.setTimezone(eventObject.getString("eventtimezone"));
                        event.setUrl(eventObject.getString("eventurl"));
                        event.setPrivate(eventObject.getString("private"));
                        event.setSource(eventObject.getString("eventsource"));
                        event.setWebsite(eventObject.getString("website"));
                        event.setFacebookLink(eventObject.getString("facebooklink"));
                        event.setPrevLink(eventObject.getString("Prevent"));
                        event.setNextLink(eventObject.getString("Nextevent"));
                        event.setTwitterLink(eventObject.getString("twitterlink"));
                        event.setHashtag(eventObject.getString("eventhashtag"));
                        event.setGooglePlusLink(eventObject.getString("gpluslink"));
                        event.setYoutubeLink(eventObject.getString("youtubelink"));

                        event.setLinkedInLink(eventObject.getString("linkedinlink"));
                        event.setThirdPartyLink(eventObject.getString("thirdpartylink"));
                        event.setMapShow(eventObject.getString("eventmapshow"));
                        event.setTerm(eventObject.getString("eventterm"));

                        event.setShowRemaining(eventObject.getString("showremaining"));
                        event.setUaNumber(eventObject.getString("ua_number"));
                        event.setButtonValue(eventObject.getString("button_value"));

                        event.setOrganiserName(eventObject.getString("organisername"));
                        event.setOrganiserEmail(eventObject.getString("organiseremail"));
                        event.setOrganiserAbout(eventObject.getString("organiserabout"));
                        event.setOrganiserUrl(eventObject.getString("organiserurl"));
                        event.setOrganiserImage(eventObject.getString("organiserimage").trim().replaceAll(" ", "%20"));
                        if (event.getOrganiserEmail() != null && event.getOrganiserEmail().toString().length() > 0) {
                            String[] from = event.getOrganiserEmail().split(".com/");
                            if (from.length > 1 && !from[1].isEmpty()) {
                                eventTitle = from[1];
                            }
                        }
                        // Today's date is formatted and parsed back to drop the time, so each date
                        // is compared by day. Today and later dates are kept; an earlier date only
                        // sets hasPastDate.
                        JSONArray dateArray = eventObject.optJSONArray("eventdatetoDisplay");
                        if (dateArray != null && dateArray.length() > 0) {
                            dateStrings.clear();
                            hasPastDate = false;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String currentTime = sdf.format(System.currentTimeMillis());
                            Date currentDate = sdf.parse(currentTime.trim());
                            for (int i = 0; i < dateArray.length(); i++) {
                                String dateString = dateArray.getString(i);
                                Date date = sdf.parse(dateString);
                                if (date.compareTo(currentDate) == 0) {
                                    dateStrings.add(dateString);
                                } else if (date.compareTo(currentDate) > 0) {
                                    dateStrings.add(dateString);
                                } else {
                                    hasPastDate = true;
                                }
                            }
                            event.setDates(dateStrings);
                        }
                        // Shows arrive keyed by show id and are sorted with
                        // EventTitleAscComparator.
                        JSONObject showListObject = eventObject.optJSONObject("eventshowlist");
                        if (showListObject != null && showListObject.length() > 0) {
                            discounts.clear();
                            Iterator<String> showListKeys = showListObject.keys();
                            while (showListKeys.hasNext()) {
                                ShowItem showItem = new ShowItem();
                                String showListKey = showListKeys.next();
                                Object value = showListObject.get(showListKey);
                                JSONObject showListValues = new JSONObject(value.toString());
                                showItem.setShowId(showListKey);
                                showItem.setShowName(showListValues.getString("showname"));
                                showItem.setStartTime(showListValues.getString("start_time"));
                                showItem.setEndTime(showListValues.getString("end_time"));
                                discounts.add(showItem);
                            }
                            Collections.sort(discounts, new EventTitleAscComparator(EventDetails.this));
                            event.setShows(discounts);
                        }
                        // Images and videos are read from the outer reply object, not from
                        // eventdetail.
                        JSONObject imageListObject = object.optJSONObject("imageslist");
                        if (imageListObject != null && imageListObject.length() > 0) {
                            event_photos_cardview.setVisibility(View.VISIBLE);
                            eventDateItems.clear();
                            Iterator<String> imageListKeys = imageListObject.keys();
                            while (imageListKeys.hasNext()) {
                                MediaItem2 imageItem = new MediaItem2();
                                String key = imageListKeys.next();
                                Object value = imageListObject.get(key);
                                JSONObject imageListObects = new JSONObject(value.toString());
                                imageItem.setId(key);
                                imageItem.setText(imageListObects.getString("imgtext"));
                                imageItem.setPath(imageListObects.getString("imgpath").trim().replaceAll(" ", "%20"));
                                eventDateItems.add(imageItem);
                            }
                            event.setImages(eventDateItems);
                        } else {
                            event_photos_cardview.setVisibility(View.GONE);
                        }
                        JSONObject videoListObject = object.optJSONObject("videolink");
                        if (videoListObject != null && videoListObject.length() > 0) {
                            event_videos_cardview.setVisibility(View.VISIBLE);
                            showItems.clear();
                            Iterator<String> videoListKeys = videoListObject.keys();
                            while (videoListKeys.hasNext()) {
                                MediaItem mediaItem = new MediaItem();
                                String key = videoListKeys.next();
                                Object value = videoListObject.get(key);
                                JSONObject videoListValues = new JSONObject(value.toString());
                                mediaItem.setId(key);
                                mediaItem.setPath(videoListValues.getString("path"));
                                mediaItem.setType(videoListValues.getString("type"));
                                showItems.add(mediaItem);
                            }
                            event.setVideos(showItems);
                        } else {
                            event_videos_cardview.setVisibility(View.GONE);
                        }
                        JSONObject ticketListObject = object.optJSONObject("ticketlist");
                        if (ticketListObject != null && ticketListObject.length() > 0) {
                            // && binds tighter than ||, so tickets are parsed here either for
                            // events that are neither "multiplace" nor "multipledates", or for
                            // "multipledates" events whose dateToDisplay is empty and which have a
                            // past date. Other multi-date events load tickets per date later.
                            if (!event.getEventType().equalsIgnoreCase("multiplace") && !event.getEventType().equalsIgnoreCase("multipledates") || event.getEventType().equalsIgnoreCase("multipledates") && event.getDateToDisplay() != null && event.getDateToDisplay().isEmpty() && hasPastDate == true) {
                                ticketList.clear();
                                JSONArray ticketArray = ticketListObject.getJSONArray("ticketarray");
                                if (ticketArray != null && ticketArray.length() > 0) {
                                    for (int j = 0; j < ticketArray.length(); j++) {
                                        TicketItem ticketItem = new TicketItem();
                                        JSONObject ticketArrayList = ticketArray.getJSONObject(j);
                                        ticketItem.setTicketId(ticketArrayList.getString("ticketid"));
                                        ticketItem.setTicketName(ticketArrayList.getString("ticketname"));
                                        ticketItem.setTicketDescription(ticketArrayList.getString("ticketdescription"));
                                        ticketItem.setTicketType(ticketArrayList.getInt("tickettype"));
                                        ticketItem.setStartFrom(ticketArrayList.getInt("startfrom"));
                                        ticketItem.setTime(ticketArrayList.getString("time"));
                                        ticketItem.setBuyUpTo(ticketArrayList.getInt("buyupto"));
                                        ticketItem.setCurrencyName(ticketArrayList.getString("currancyName"));
                                        ticketItem.setCurrencyId(ticketArrayList.getInt("currencyid"));
                                        ticketItem.setConvertedTimeCounter(ticketArrayList.getString("convertedTimeCounter"));
                                        ticketItem.setEndDate(ticketArrayList.getString("ticketenddate"));
                                        ticketItem.setStatus(ticketArrayList.getString("ticketstatus"));
                                        ticketItem.setRemaining(ticketArrayList.getInt("ticketremaining"));
                                        // A price sent as the text "null" is kept as that text.
                                        if (ticketArrayList.getString("ticketprice").equalsIgnoreCase("null")) {
                                            ticketItem.setPrice("null");
                                        } else {
                                            ticketItem.setPrice(ticketArrayList.getString("ticketprice"));
                                        }
                                        ticketList.add(ticketItem);
                                    }
                                    event.setTicketList(ticketList);
                                }
                            }
                            // The labels are read whenever a ticketlist exists, even when no
                            // tickets were parsed for this event type.
                            JSONObject textDisplayArray = ticketListObject.getJSONObject("textdispalyArray");
                            event.setBookNowButton(textDisplayArray.getString("booknowbutton"));
                            event.setTextForBox(textDisplayArray.getString("textforbox"));
                            event.setSaleEnds(textDisplayArray.getString("Sale_Ends"));
                            event.setShowEnd(textDisplayArray.getString("showend"));
                            event.setShowRemainingText(textDisplayArray.getString("showremaining"));
                            event.setTicketText(textDisplayArray.getString("ticket_text"));
                            event.setCouponCode(ticketListObject.getString("coupuncode"));
                        }

                        JSONArray tabsArray = object.optJSONArray("tabsdata");
                        if (tabsArray != null && tabsArray.length() > 0) {
                            custom_tabs_layout.setVisibility(View.VISIBLE);
                            eventCards.clear();
                            for (int k = 0; k < tabsArray.length(); k++) {
                                JSONObject tabObject = tabsArray.getJSONObject(k);
                                EventTab tabArray = new EventTab();
                                tabArray.setTabId(tabObject.getString("id"));
                                tabArray.setTabName(tabObject.getString("tabname"));
                                tabArray.setTabContent(tabObject.getString("tabcontent"));
                                eventCards.add(tabArray);
                            }
                            event.setTabs(eventCards);
                        } else {
                            custom_tabs_layout.setVisibility(View.GONE);
                        }
                        // The event is added before showEvent runs, because showEvent and the
                        // methods it calls read events.get(0).
                        events.add(event);
                        showEvent(event);
                    } else {
                        // A null reply shows the empty state.
                        container.setState(ViewState.EMPTY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ref.setRefreshing(false);
                    container.setState(ViewState.ERROR_SERVER);
                }
            }
            break;
            case CAL_AMOUNT:

                try {
                    // A "bookingerror" of "error" resets every price view to zero, collapses the
                    // sheet, restores the Apply button and leaves the switch. A missing
                    // calculatedDetails throws and is only printed.
                    JSONObject responseObject = object.optJSONObject("response");
                    if (responseObject != null && responseObject.length() > 0) {
                        AmountDetails requestData = new AmountDetails();
                        JSONObject calculatedObject = responseObject.optJSONObject("calculatedDetails");
                        if (calculatedObject.optString("bookingerror") != null && calculatedObject.optString("bookingerror").length() > 0 && calculatedObject.optString("bookingerror").equalsIgnoreCase("error")) {
                            amountPayableView.setText("0");
                            totalText.setText("0");
                            amountPayableLabel.setText("Amount Payable");
                            if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                if (bottom_sheet_tvEventPrice != null) {
                                    bottom_sheet_tvEventPrice.setText("0");
                                }
                                bottom_sheet_tvShowDetails.setVisibility(View.GONE);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            discountLayout.setVisibility(View.GONE);
                            couponText2.setText("");
                            couponText2.setVisibility(View.GONE);
                            if (extraChargesLayout.getChildCount() > 0) {
                                extraChargesLayout.removeAllViews();
                            }
                            extraChargesLayout.setVisibility(View.GONE);
                            showDetailsText.setText("Show Details");
                            showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
                            showDetailsText.setVisibility(View.GONE);
                            applyCouponButton.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.GONE);
                            applyCouponButton.setText("Apply");
                            applyCouponButton.setEnabled(true);
                            applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                            break;
                        }
                        requestData.setDonateError(calculatedObject.optString("donateError"));
                        requestData.setDonateAmount(calculatedObject.optString("donateAmount"));
                        // A donateError equal to "donateError" means the donation was refused.
                        // The label is reset only if it still shows the in-progress text, and the
                        // break skips the rest of the parse.
                        if (requestData.getDonateError().isEmpty() == false && requestData.getDonateError().length() > 0 && requestData.getDonateError().equalsIgnoreCase("donateError")) {
                            showErrorDialog("Minimum donation amount is " + requestData.getMinDonation(), R.drawable.ic_error_white);
                            if (amountPayableLabel.getText().toString().isEmpty() == false && amountPayableLabel.getText().toString().length() > 0 && amountPayableLabel.getText().toString().equalsIgnoreCase("Calculating...")) {
                                amountPayableLabel.setText("Amount Payable");
                            }
                            break;
                        }
                        // Front charges are parsed only when the extracharges total is above zero.
                        // A non-numeric total throws and drops the whole reply. Each charge keeps
                        // its fixed value in the city field and its amount in the country field,
                        // and its tax details become key/value stops.
                        JSONObject frontObject = calculatedObject.optJSONObject("extracharges");
                        if (frontObject != null && frontObject.length() > 0) {
                            requestData.setTotal(frontObject.optString("total"));
                            if (Double.valueOf(requestData.getTotal().toString()) > 0) {
                                JSONObject fontObject = frontObject.optJSONObject("front");
                                if (fontObject != null && fontObject.length() > 0) {
                                    frontChargesList.clear();
                                    Iterator<String> frontKeys = fontObject.keys();
                                    while (frontKeys.hasNext()) {
                                        Itinerary itinerary = new Itinerary();
                                        String frontKey = frontKeys.next();
                                        Object frontValue = fontObject.get(frontKey);
                                        JSONObject fontVal = new JSONObject(frontValue.toString());
                                        itinerary.setId(frontKey);
                                        itinerary.setName(fontVal.optString("name"));
                                        itinerary.setCity(fontVal.optString("fixedvalue"));
                                        itinerary.setCountry(fontVal.optString("amount"));
                                        JSONObject detailsObject = fontVal.optJSONObject("details");
                                        if (detailsObject != null && detailsObject.length() > 0) {
                                            ArrayList<TwoFieldInfo> stops = new ArrayList<>();
                                            Iterator<String> detailsKeys = detailsObject.keys();
                                            while (detailsKeys.hasNext()) {
                                                TwoFieldInfo info = new TwoFieldInfo();
                                                String detailsKey = detailsKeys.next();
                                                info.setFirst(detailsKey);
                                                info.setSecond(detailsObject.optString(detailsKey));
                                                stops.add(info);
                                            }
                                            itinerary.setStops(stops);
                                        }
                                        frontChargesList.add(itinerary);
                                    }
                                    requestData.setFrontCharges(frontChargesList);
                                }
                            }
                        }
                        requestData.setInternetChargeRate(calculatedObject.optString("internetChargeRate"));
                        requestData.setInternetDiscount(calculatedObject.optString("internetdiscount"));

                        // Priced tickets and donation tickets are each keyed by ticket id and
                        // copied into reused lists that are cleared first.
                        JSONObject ticketObject = calculatedObject.optJSONObject("ticketArray");
                        if (ticketObject != null && ticketObject.length() > 0) {
                            reviews.clear();
                            Iterator<String> ticketKeys = ticketObject.keys();
                            while (ticketKeys.hasNext()) {
                                TicketType ticketItem = new TicketType();
                                String ticketKey = ticketKeys.next();
                                Object ticktValue = ticketObject.get(ticketKey);
                                JSONObject ticketArrays = new JSONObject(ticktValue.toString());
                                ticketItem.setId(ticketKey);
                                ticketItem.setName(ticketArrays.optString("name"));
                                ticketItem.setQuantity(ticketArrays.optString("selectedQuantity"));
                                ticketItem.setPrice(ticketArrays.optString("price"));
                                ticketItem.setType(ticketArrays.optString("type"));
                                ticketItem.setFormRequired(ticketArrays.optString("formRequired"));
                                ticketItem.setCurrencyId(ticketArrays.optString("currencyId"));
                                ticketItem.setCoupon(ticketArrays.optString("coupen"));
                                ticketItem.setDiscount(ticketArrays.optString("discount"));
                                ticketItem.setDiscountQuantity(ticketArrays.optString("discountquantity"));
                                ticketItem.setDirectDiscount(ticketArrays.optString("directdiscount"));
                                reviews.add(ticketItem);
                            }
                            requestData.setTickets(reviews);
                        }

                        JSONObject donateTicketsObject = calculatedObject.optJSONObject("donateTicketArray");
                        if (donateTicketsObject != null && donateTicketsObject.length() > 0) {
                            donateTicketList.clear();
                            Iterator<String> donateTicketKeys = donateTicketsObject.keys();
                            while (donateTicketKeys.hasNext()) {
                                DonateTicket donateTicket = new DonateTicket();
                                String donateKey = donateTicketKeys.next();
                                Object donateValue = donateTicketsObject.get(donateKey);
                                JSONObject donateTicketValues = new JSONObject(donateValue.toString());
                                donateTicket.setId(donateKey);
                                donateTicket.setName(donateTicketValues.optString("name"));
                                donateTicket.setQuantity(donateTicketValues.optString("selectedQuantity"));
                                donateTicket.setPrice(donateTicketValues.optString("price"));
                                donateTicket.setType(donateTicketValues.optString("type"));
                                donateTicket.setFormRequired(donateTicketValues.optString("formRequired"));
                                donateTicket.setCurrencyId(donateTicketValues.optString("currencyId"));
                                donateTicketList.add(donateTicket);
                            }
                            requestData.setDonateTickets(donateTicketList);
                        }
                        requestData.setTotalAmount(calculatedObject.optString("totalAmount"));
                        requestData.setDiscount(calculatedObject.optString("discount"));
                        requestData.setDirectDiscount(calculatedObject.optString("directdiscount"));
                        requestData.setFinalAmount(calculatedObject.optString("finalamount"));
                        requestData.setTotalQuantity(calculatedObject.optString("totalQuantity"));
                        requestData.setFormRequired(calculatedObject.optString("formRequired"));
                        requestData.setCurrencyId(calculatedObject.optString("currencyId"));
                        requestData.setRenvidexDiscount(calculatedObject.optString("goeventzdiscount"));
                        requestData.setPayable(calculatedObject.optString("isPayable"));
                        requestData.setCurrencyName(calculatedObject.optString("currancyname"));
                        requestData.setPaymentMode(calculatedObject.optString("paymentMode"));
                        requestData.setOrderId(calculatedObject.optString("orderId"));
                        // With a code typed, the code counts as invalid when both directdiscount
                        // and formRequired are empty or "0": the error dialog appears, the button
                        // returns to Apply, and the summary still updates. Otherwise the button
                        // shows "Applied" and is disabled, and an orderId opens OrderDetails
                        // instead of the summary.
                        if (couponEditText.getText().toString().isEmpty() == false) {
                            couponApplied = false;
                            if ((requestData.getDirectDiscount() == null || requestData.getDirectDiscount().equalsIgnoreCase("0") || requestData.getDirectDiscount().length() <= 0) && (requestData.getFormRequired() == null || requestData.getFormRequired().equalsIgnoreCase("0") || requestData.getFormRequired().length() <= 0)) {
                                showErrorDialog("Coupon code entered is not valid. Try another one.", R.drawable.coupon_icon_white);
                                applyCouponButton.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                                applyCouponButton.setText("Apply");
                                applyCouponButton.setEnabled(true);
                                applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                                showPriceSummary(requestData);
                            } else {
                                applyCouponButton.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                                applyCouponButton.setText("Applied");
                                applyCouponButton.setEnabled(false);
                                applyCouponButton.setBackgroundResource(R.drawable.button_coupon_selected);
                                if (requestData.getOrderId() != null && requestData.getOrderId().toString().length() > 0) {
                                    Intent intent = new Intent(EventDetails.this, OrderDetails.class);
                                    intent.putExtra("orderId", requestData.getOrderId());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                } else {
                                    showPriceSummary(requestData);
                                }
                            }
                        } else {
                            applyCouponButton.setText("Apply");
                            applyCouponButton.setEnabled(true);
                            applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                            if (requestData.getOrderId() != null && requestData.getOrderId().toString().length() > 0) {
                                Intent intent = new Intent(EventDetails.this, OrderDetails.class);
                                intent.putExtra("orderId", requestData.getOrderId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            } else {
                                showPriceSummary(requestData);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GET_SHOWS_LIST: {
                try {
                    JSONObject eventObject = object.getJSONObject("eventdetails");
                    if (eventObject != null && eventObject.length() > 0) {
                        JSONObject showListObject = eventObject.optJSONObject("eventshowlist");
                        // Cleared before the key check, so a date without shows passes an empty
                        // list, and populateShowList then loads tickets with no show id.
                        discounts.clear();
                        if (showListObject != null && showListObject.length() > 0) {
                            Iterator<String> showListKeys = showListObject.keys();
                            while (showListKeys.hasNext()) {
                                ShowItem showItem = new ShowItem();
                                String showListKey = showListKeys.next();
                                Object value = showListObject.get(showListKey);
                                JSONObject showListValues = new JSONObject(value.toString());
                                showItem.setShowId(showListKey);
                                showItem.setShowName(showListValues.getString("showname"));
                                // Times arrive as 24-hour HH:mm and are shown as hh:mm a, so
                                // "18:30" becomes "06:30 PM".
                                SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                showItem.setStartTime(dateFormat.format(timeFormat.parse(showListValues.getString("start_time"))));
                                showItem.setEndTime(dateFormat.format(timeFormat.parse(showListValues.getString("end_time"))));
                                discounts.add(showItem);
                            }
                            Collections.sort(discounts, new EventTitleIgnoreCaseComparator(EventDetails.this));
                        }
                        if (ticketView != null) {
                            populateShowList(discounts, ticketView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case EVENT_TICKET_TYPE: {
                try {
                    // The list is cleared first; with an empty ticketarray, populateTickets
                    // receives nothing to list and only resets the bottom sheet.
                    ticketList.clear();
                    if (object != null && object.length() > 0) {
                        JSONArray ticketArray = object.getJSONArray("ticketarray");
                        if (ticketArray != null && ticketArray.length() > 0) {
                            for (int i = 0; i < ticketArray.length(); i++) {
                                TicketItem ticketItem = new TicketItem();
                                JSONObject ticketObject = ticketArray.getJSONObject(i);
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
                                ticketItem.setEndDate(ticketObject.getString("ticketenddate"));
                                ticketItem.setStatus(ticketObject.getString("ticketstatus"));
                                ticketItem.setRemaining(ticketObject.getInt("ticketremaining"));
                                if (ticketObject.getString("ticketprice").equalsIgnoreCase("null")) {
                                    ticketItem.setPrice("null");
                                } else {
                                    ticketItem.setPrice(ticketObject.getString("ticketprice"));
                                }
                                ticketList.add(ticketItem);
                            }
                        }
                        JSONObject textDisplayArray = object.getJSONObject("textdispalyArray");
                        // removeMarkers false shows the ticket header and list, and the title
                        // follows the button text.
                        populateTickets(textDisplayArray.getString("booknowbutton"), textDisplayArray.getString("textforbox"), textDisplayArray.getString("Sale_Ends"), textDisplayArray.getString("ticket_text"), object.getString("coupuncode"), ticketList, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case EVENT_VIEW_COUNTER: {
                try {
                    // The count is shown only for a "success" status. The Google step starts next
                    // in every case, including when parsing throws.
                    if (object != null && object.optString("status").equalsIgnoreCase("success")) {
                        String result = object.optString("total_view");
                        if (result != null && result.length() > 0) {
                            tv_event_views.setText(result.trim());
                        } else {
                            tv_event_views.setText("0");
                        }
                    }
                    shareOnGooglePlus();
                } catch (Exception e) {
                    e.printStackTrace();
                    shareOnGooglePlus();
                }
            }
            break;
            case GOOGLE_SHARE_COUNT: {
                try {
                    JSONObject resultObject = object.getJSONObject("result");
                    JSONObject metaObject = resultObject.getJSONObject("metadata");
                    JSONObject globalObject = metaObject.getJSONObject("globalCounts");
                    // Assigned rather than added, so this first share count restarts the running
                    // total. For example, counts of 4, 3 and 2 show 4, then 7, then 9.
                    dayCount = globalObject.getInt("count");
                    tv_event_share.setText(String.valueOf(dayCount));
                    shareOnFacebook();
                } catch (Exception e) {
                    e.printStackTrace();
                    shareOnFacebook();
                }
            }
            break;
            case FACEBOOK_SHARE_COUNT: {
                try {
                    JSONObject shareObject = object.getJSONObject("share");
                    int shareCount = shareObject.getInt("share_count");
                    dayCount += shareCount;
                    tv_event_share.setText(String.valueOf(dayCount));
                    shareOnLinkedIn();
                } catch (Exception e) {
                    e.printStackTrace();
                    shareOnLinkedIn();
                }
            }
            break;
            // Adds to the running total like the other steps but starts no further request.
            case PINTEREST_SHARE_COUNT: {
                try {
                    int count = object.getInt("count");
                    dayCount += count;
                    tv_event_share.setText(String.valueOf(dayCount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case LINKEDIN_SHARE_COUNT: {
                try {
                    int count = object.getInt("count");
                    dayCount += count;
                    tv_event_share.setText(String.valueOf(dayCount));
                    loadListingSections();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadListingSections();
                }
            }
            break;
            case EVENTS_LISTING: {
                try {
                    // Group 0 starts the list again, and later groups add to it.
                    if (groupIndex == 0) {
                        eventListings.clear();
                    }
                    if (tabTitles.get(groupIndex).equalsIgnoreCase("Upcoming Events")) {
                        JSONArray eventsArray = object.optJSONArray("eventlist");
                        if (eventsArray != null && eventsArray.length() > 0) {
                            for (int i = 0; i < eventsArray.length(); i++) {
                                EventListItem eventListItem = new EventListItem();
                                // Upcoming events each become their own row, and only the first
                                // row of page 1 is flagged as first. When the current page equals
                                // the last page, paging ends; otherwise loadNextPage(true) marks
                                // that more can load.
                                if (i == 0 && pageNumber == 1) {
                                    eventListItem.setFirst(true);
                                } else {
                                    eventListItem.setFirst(false);
                                }
                                JSONObject eventObject = eventsArray.optJSONObject(i);
                                eventListItem.setId(eventObject.optString("eventid"));
                                eventListItem.setName(eventObject.optString("eventname"));
                                eventListItem.setImage(eventObject.optString("eventimage"));
                                eventListItem.setVenue(eventObject.optString("eventvenue"));
                                eventListItem.setCity(eventObject.optString("eventcity"));
                                eventListItem.setCountry(eventObject.optString("eventcountry"));
                                eventListItem.setRecurringType(eventObject.optString("recurring_type"));
                                eventListItem.setStartDate(eventObject.optString("eventstartdate"));
                                eventListItem.setCurrencyName(eventObject.optString("ticketcurrencyname"));
                                eventListItem.setMinPrice(eventObject.optString("min_ticket_price"));
                                eventListItem.setUrl(eventObject.optString("eventurl"));
                                eventListItem.setMainCountry(events.get(0).getCountry());
                                eventListItem.setMainCity(events.get(0).getCity());
                                eventListItem.setCategoryTitle(tabTitles.get(groupIndex));
                                eventListings.add(eventListItem);
                            }
                            JSONObject metaObject = object.optJSONObject("pagination");
                            if (metaObject.optString("current_page").equalsIgnoreCase(metaObject.optString("last_page"))) {
                                canLoadMore = false;
                                SearchFilterState.getInstance().setLimited(canLoadMore);
                                eventListingAdapter.notifyItemChanged(eventListings.size() + 1);
                            } else {
                                loadNextPage(true);
                            }
                        } else {
                            canLoadMore = false;
                            SearchFilterState.getInstance().setLimited(canLoadMore);
                            eventListingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Each other group collapses its events into a single row labelled with
                        // the group title, then loadNextPage moves on to the next group.
                        JSONArray eventsArray = object.optJSONArray("eventlist");
                        if (eventsArray != null && eventsArray.length() > 0) {
                            ArrayList<Event> eventsList = new ArrayList<>();
                            EventListItem eventListItem = new EventListItem();
                            for (int i = 0; i < eventsArray.length(); i++) {
                                Event eventItem = new Event();
                                JSONObject eventObject = eventsArray.optJSONObject(i);
                                eventItem.setEventId(eventObject.optString("eventid"));
                                eventItem.setEventName(eventObject.optString("eventname"));
                                eventItem.setEventImage(eventObject.optString("eventimage"));
                                eventItem.setEventVenue(eventObject.optString("eventvenue"));
                                eventItem.setEventCity(eventObject.optString("eventcity"));
                                eventItem.setEventCountry(eventObject.optString("eventcountry"));
                                eventItem.setRecurringType(eventObject.optString("recurring_type"));
                                eventItem.setEventStartDate(eventObject.optString("eventstartdate"));
                                eventItem.setTicketCurrencyName(eventObject.optString("ticketcurrencyname"));
                                eventItem.setMinTicketPrice(eventObject.optString("min_ticket_price"));
                                eventItem.setEventUrl(eventObject.optString("eventurl"));
                                eventsList.add(eventItem);
                            }
                            if (eventsList.isEmpty() == false) {
                                eventListItem.setEvents(eventsList);
                                eventListItem.setMainCity(events.get(0).getCity());
                                eventListItem.setMainCountry(events.get(0).getCountry());
                                eventListItem.setEventCategory(events.get(0).getEventCategory());
                                eventListItem.setCategoryTitle(tabTitles.get(groupIndex));
                                eventListings.add(eventListItem);
                            }
                            loadNextPage(false);
                        } else {
                            loadNextPage(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }
    private String showAll = "";

    // Scrolls the date list to the picked date and loads the shows for it.
    @Override
    public void onItemSelected(String item, int position) {
        dateList.getLayoutManager().scrollToPosition(position);
        loadShowsForDate(item);
    }

    /**
     * Plays the up-from-bottom animation on the given view.
     */
    void animateSlideUp(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_from_bottom));
    }

    // Collapses the app bar by the given amount through its behavior.
    private void scrollAppBar(int position) {
        // Passing position as dy to onNestedPreScroll makes the app bar act as if the user had
        // scrolled up by that many pixels; type 0 is a touch scroll. For example, 150 collapses it
        // by up to 150 pixels.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.onNestedPreScroll(mainLayout, appBarLayout, null, 0, position, new int[]{0, 0}, 0);
        }
    }

    /**
     * Shows the first tab only: its title above, and its HTML wrapped with the stylesheet link.
     * The asset base URL lets "styles.css" resolve. JavaScript is enabled for that content, and
     * the click listener receives the full tab list.
     */
    public void setupOverview(ArrayList<EventTab> eventTab) {
        tv_overview_name.setText(eventTab.get(0).getTitle().trim());
        WebSettings settings = overview_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        overview_webView.loadDataWithBaseURL("file:///android_asset/styles.css", wrapHtml(eventTab.get(0).getContent()), "text/html", "UTF-8", null);
        overview_webView.setWebViewClient(new EventWebViewClient(this));
        tv_click_overview.setOnClickListener(new OverviewTabsClickListener(this, eventTab));
    }

    /**
     * Runs EventStatusUpdater 500 ms later on the Handler of the current thread.
     */
    private void delayLoad(boolean isAnimation, String scheduleInfo) {
        try {
            new Handler().postDelayed(new EventStatusUpdater(this, isAnimation, scheduleInfo), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the palette's dark vibrant colour, or 0, which is transparent, when the palette has
     * none.
     */
    void tintFromPalette(Palette palette, ImageView view) {
        view.setBackgroundColor(palette.getDarkVibrantColor(0));
    }

    /**
     * An image taller than 600 pixels hides the blurred copy and collapses the app bar by the
     * excess, so 900 collapses it by 300. A shorter image shows a blurred copy loaded behind it.
     */
    void loadBlurredImage(final ImageView imageView, String imageUrl) {
        try {
            if (imageView.getHeight() > 600) {
                event_img_blur.setVisibility(View.GONE);
                scrollAppBar(imageView.getHeight() - 600);
            } else {
                event_img_blur.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.with(this).load(imageUrl);
                request.transform(ImageUtils.getTransformation(this));
                request.into(event_img_blur, new EventDetailsImageCallback(this, imageView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a fresh ticket layout and points all ticket, coupon and price fields at its views,
     * so references from an earlier call no longer reach the screen. Multi-date events get a date
     * list; other events get one row per ticket type. The view is added to ticket_sub_layout at
     * the end.
     */
    private void showTicketSection(final EventInfo currentEvent) {
        ticket_sub_layout = findViewById(R.id.ticket_sub_layout);
        if (ticket_sub_layout.getChildCount() > 0) ticket_sub_layout.removeAllViews();
        Calendar calendar = Calendar.getInstance();

        selectedYear = calendar.get(Calendar.YEAR);
        eventCount = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Builds today's key without zero padding and normalises it through parse and format, so a
        // key like year-3-5 becomes year-03-05.
        eventKey = selectedYear + "-" + (eventCount + 1) + "-" + selectedDay;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            eventKey = format.format(format.parse(eventKey));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A date chosen earlier on the event becomes selectedDate again.
        if(currentEvent.getSelectedDate()!=null && currentEvent.getSelectedDate().length()>0)
        {
            selectedDate = currentEvent.getSelectedDate();

        }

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


        // These reassignments make the coupon and price logic work on the views of this newly
        // inflated layout.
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
        // The activity watches the code as it is typed, applies it on Done, and collapses the
        // sheet when the field gains focus.
        couponEditText.addTextChangedListener(this);
        couponEditText.setOnEditorActionListener(this);
        couponEditText.setOnFocusChangeListener(this);


        if (currentEvent.getHasDiscount() != null && currentEvent.getHasDiscount().equalsIgnoreCase("Yes")) {
            couponHintText.setVisibility(View.VISIBLE);
             hasDiscount = true;
        } else {
            couponHintText.setVisibility(View.GONE);
             hasDiscount = false;
        }

        couponHintText.setOnClickListener(new SearchFocusListener(this));
        // Any booking value except "no" hides the proceed button in favour of the bottom bar,
        // which delayLoad schedules; "no" keeps the button and hides the bar.
        if (!events.get(0).getBookingFlag().equalsIgnoreCase("no")) {

            actionButton.setVisibility(View.GONE);

            nested_scrollview.setPadding(0, 0, 0, couponBottomPadding);
            delayLoad(false, events.get(0).getScheduleInfo());
        } else {
            actionButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            nested_scrollview.setPadding(0, 0, 0, defaultBottomPadding);
        }


        // The dates are turned into Calendar objects for the picker, and the first date becomes
        // its initial selection. eventKey takes the preselected date when there is one. A date
        // that fails to parse leaves the rest of the array unset.
        if (!currentEvent.getDateType().isEmpty() && currentEvent.getDateType().equalsIgnoreCase("multipledates")) {
            if (!currentEvent.getDates().isEmpty() && currentEvent.getDates().size() > 0) {

                try {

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
                // A multi-date event without upcoming dates but with a past date shows its parsed
                // tickets, passing hasPastDate so the header and list view stay hidden.
                if (hasPastDate) {

                    if (currentEvent.getTicketTypes() != null && currentEvent.getTicketTypes().size() > 0)
                        populateTickets(currentEvent.getButtonText(), currentEvent.getTicketTypeLabel(), currentEvent.getTillLabel(), currentEvent.getAvailableLabel(), currentEvent.getHasDiscount(), currentEvent.getTicketTypes(), hasPastDate);

                }

            }

        } else {
            contentLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            // The section label follows the button text, compared without case; any other text
            // keeps the layout's label.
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
            // A new, empty map is made per build and handed to each row's spinner listener. A
            // row's position is restored only when the map already holds an entry for its index.
            Map<Integer, Integer> selectedIndicesMap = new HashMap<>();
            selectedQuantities.clear();
            quantitySpinners.clear();
            // All selections are cleared, so totals start again from nothing for the rebuilt rows.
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

                    // A currency of "null" marks a donation row: a fixed "Qty 1" with the amount
                    // in bold, and a donate link instead of the spinner and price.
                    if (currentEvent.getTicketTypes().get(index).getCurrency().equalsIgnoreCase("null")) {
                        donateText.setVisibility(View.VISIBLE);
                        donateDivider.setVisibility(View.VISIBLE);
                        quantityText.setVisibility(View.VISIBLE);
                        typePriceText.setVisibility(View.GONE);
                        quantitySpinner.setVisibility(View.GONE);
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

                    // Any status other than "avilable", compared as written, replaces the controls
                    // with the status in error styling, shortened to "Closed" for "Ticket Booking
                    // Closed".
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
                    if (currentEvent.getShowRemaining() != null && currentEvent.getShowRemaining().length() > 0 && currentEvent.getShowRemaining().equalsIgnoreCase("1")) {
                        remainingTicketsText.setVisibility(View.VISIBLE);
                    } else {
                        remainingTicketsText.setVisibility(View.GONE);
                    }

                    // The spinner lists 0 and then min to max, so min 2 and max 5 give 0, 2, 3, 4,
                    // 5. Position 1 then means quantity 2, not 1.
                    ArrayList<String> quantityList = new ArrayList<>();
                    quantityList.add("0");
                    for (int i = currentEvent.getTicketTypes().get(index).getMinQuantity(); i <= currentEvent.getTicketTypes().get(index).getMaxQuantity(); i++) {
                        quantityList.add(String.valueOf(i));
                    }
                    ArrayAdapter<String> quantityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, quantityList);
                    quantitySpinner.setAdapter(quantityAdapter);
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
                // With no ticket types the whole ticket section and its divider are hidden.
                ticket_main_layout.setVisibility(View.GONE);
                schedule_main_view.setVisibility(View.GONE);
            }

        }

        ticket_sub_layout.addView(ticketView);
    }

    /**
     * Shows the donation amount in the row. An empty value removes that label's entries; any other
     * value appends a new entry. Either way the amount is recalculated. For example, entering 500
     * and then clearing it adds and then removes the entry.
     */
    void updateSelection(String label, String value, TextView price) {
        price.setText(value.trim());
        boolean isInserted = false;
        if (appliedCoupons.size() > 0) {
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
     * Prefills the dialog with the amount already shown in the row, if any, and tells the confirm
     * listener whether there was one. donateAmountView remembers which row to update.
     */
    void showDonateDialog(int index, TextView raiseText, String donationAmount) {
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
     * A horizontal list with one item per date, using this activity as the selection listener, so
     * a tap reaches onItemSelected. With no dates, the list and the calendar link are hidden.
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


    /**
     * Adds one show view per entry, tagged with its index. All click listeners share the same
     * three view arrays so any click can restyle every show. When the show and ticket headers are
     * both visible, the strip is scrolled and the first show is selected.
     */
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
                    vew.setOnClickListener(new EventDetailsTabClickListener(this, vew, scrollview, timeArr, timeArr1, layoutArr, showlist));
                    s_cal_itemNameLL.addView(vew, i);
                    lastView = vew;
                }
                s_cal_itemNameLL.setLayoutTransition(new LayoutTransition());

                if (cityView.getVisibility() == View.VISIBLE && titleView.getVisibility() == View.VISIBLE) {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    // centre the last show item in the horizontal list
                    scrollview.smoothScrollTo(lastView.getLeft() - width / 2 + lastView.getWidth() / 2, 0);
                    selectShow(0, timeArr, timeArr1, layoutArr, showlist);
                }
            } else {
                // With no shows, both show fields are cleared and tickets are loaded for the date
                // alone.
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
     * Highlights the chosen show and resets the others. It stores the show's text and id, then
     * requests its tickets. Below API 16, setBackgroundDrawable replaces setBackground.
     */
    void selectShow(int selectedPosition, ArrayList<TextView> timeArray, ArrayList<TextView> timeArray1, ArrayList<RelativeLayout> layoutArray, ArrayList<ShowItem> showlist) {
        try {
            for (int i = 0; i < timeArray.size(); i++) {
                if (selectedPosition == i) {
                    timeArray.get(i).setTextColor(ContextCompat.getColor(this, R.color.date_list_select_color));
                    timeArray1.get(i).setTextColor(ContextCompat.getColor(this, R.color.date_list_select_color));
                    couponCode2 = showlist.get(i).getName() + " ( " + showlist.get(i).getStartTime() + " to " + showlist.get(i).getEndTime() + " )";
                    pendingText = showlist.get(i).getShowId();

                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) // API 16
                    {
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
     * Rebuilds the ticket rows from a ticket list and resets all selections and price views.
     * removeMarkers hides the header and list view. It ends with updateBottomSheet(null, true) in
     * every case, which sets the sheet to zero and collapses it, even when the list is empty.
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
                            if (events.get(0).getShowRemainingTickets() != null && events.get(0).getShowRemainingTickets().length() > 0 && events.get(0).getShowRemainingTickets().equalsIgnoreCase("1") ) {
                                tvTypeRem.setVisibility(View.VISIBLE);
                            }else {
                                tvTypeRem.setVisibility(View.GONE);
                            }


                            final ArrayList<String> spinnerItems = new ArrayList<>();
                            // Unlike showTicketSection, the positions here run from 0 to max with
                            // no gap, so position equals quantity. For example, max 4 gives 0 to
                            // 4.
                            for (int j = 0; j <= tickets.get(i).getMaxQuantity(); j++) {
                                spinnerItems.add(String.valueOf(j));
                            }

                            // Creating adapter for spinner
                            ArrayAdapter<String> quantityAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinnerItems);

                            // attaching data adapter to spinner
                            spinTicket.setAdapter(quantityAdapter);
                            spinTicket.setTag(i);
                            quantitySpinners.add(spinTicket);

                            if (quantityIntegerHashMap.containsKey(i)) {
                                spinTicket.setSelection(quantityIntegerHashMap.get(i), false);
                                spinTicket.setEnabled(true);
                            }

                            spinTicket.setOnTouchListener(new CurrencyTouchListener2(this, tickets, spinTicket));
                            spinTicket.setOnItemSelectedListener(new EventDetailsSpinnerListener(this, quantityIntegerHashMap, tickets, spinTicket));
                            tvDonate.setTag(i);
                            tvDonate.setOnClickListener(new CurrencyClickListener3(this, tickets, tvDonate));

                        }


                        actionButton.setText(typeactionnmae);
                        amountPayableView.setText("0");
                        totalText.setText("0");
                        showDetailsText.setText("Show Details");
                        showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
                        showDetailsText.setVisibility(View.GONE);
                        hideSections();
                        couponLayout.setVisibility(View.GONE);

                        // The coupon hint follows the iscoupon flag, which comes from the reply's
                        // coupon field.
                        if (iscoupon.equalsIgnoreCase("Yes")) {
                            couponHintText.setVisibility(View.VISIBLE);
                        } else {
                            couponHintText.setVisibility(View.GONE);
                        }

                        couponHintText.setOnClickListener(new SearchFocusClickListener(this));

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

    /**
     * The month arrives counted from 0, hence the +1. The date is normalised to yyyy-MM-dd and
     * then selected in the date list.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
        String dateTime = year + "-" + (month+1) + "-" + dayOfMonth;
        try {
            selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(dateTime));
            selectCategory(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the current selection for pricing or, when isBooking is true, for booking. Ticket
     * quantities go out as ticketArray[id] and donation entries as donateTicketArray[key]. Since
     * these are map keys, repeated ids keep only the last value. The reply is parsed under
     * CAL_AMOUNT.
     */
    private void calculateAmount(ArrayList<FilterItem> filterList, ArrayList<KeyValueHolder> selectedTickets, boolean isBooking) {

        ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.CAL_AMOUNT), this, mainLayout);
        // The reply comes through a RequestCallback, which sets requestType back to CAL_AMOUNT
        // before it is parsed.
        requestType = RequestType.CAL_AMOUNT;

        final HashMap<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("eventId", events.get(0).getEventId());
        nameValuePairs.put("eventdate", selectedDate);
        nameValuePairs.put("eventshowid", pendingText);

        // eventcreatetype is "1" for "multipledates", "2" for "multiplace", and empty otherwise,
        // matching loadTicketList.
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

        if (!couponEditText.getText().toString().isEmpty())
            nameValuePairs.put("coupencode", couponEditText.getText().toString());
        else
            nameValuePairs.put("coupencode","");

        if (filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                nameValuePairs.put("ticketArray[" + filterList.get(i).getKey() + "]", filterList.get(i).getValue());
            }
        }

        if (selectedTickets.size() > 0) {
            for (int i = 0; i < selectedTickets.size(); i++) {
                nameValuePairs.put("donateTicketArray[" + selectedTickets.get(i).getKey() + "]", selectedTickets.get(i).getValue());
            }
        }

        // A coupon calculation swaps the Apply button for the progress view. A plain recalculation
        // posts with true and shows "Calculating...". Offline, a visible progress view is turned
        // back into the Apply button.
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            if (couponApplied) {
                if (!couponEditText.getText().toString().isEmpty()) {
                    applyCouponButton.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.VISIBLE);

                    amountPayableLabel.setText("Calculating...");
                } else
                    progressView.setVisibility(View.GONE);
            }
            if (!isBooking && !couponApplied) {
                apiClient.postStringRequest("https://www.events.example/api/event/calculateAmount", nameValuePairs, true);

                amountPayableLabel.setText("Calculating...");
            }else {
                apiClient.postStringRequest("https://www.events.example/api/event/calculateAmount", nameValuePairs, false);
            }
        }else {
            if (progressView.getVisibility() == View.VISIBLE) {
                applyCouponButton.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                applyCouponButton.setText("Apply");
                applyCouponButton.setEnabled(true);
                applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);

            }
        }

    }



    /**
     * Fills the summary from the calculated amounts. The payable amount is prefixed by the
     * currency and two spaces when there is one, and "0" is shown when there is none. Finally the
     * bottom sheet is synced.
     */
    private void showPriceSummary(AmountDetails amountDetails) {
        amountPayableLabel.setText("Amount Payable");

        if (amountDetails.getPayableAmount() != null && amountDetails.getPayableAmount().length() > 0) {
            if (amountDetails.getCurrency() != null && amountDetails.getCurrency().length() > 0) {
                amountPayableView.setText(amountDetails.getCurrency() + "  " + amountDetails.getPayableAmount());
            } else {
                amountPayableView.setText(amountDetails.getPayableAmount());
            }
        } else {
            amountPayableView.setText("0");
        }

        if (amountDetails.getTotal() != null && amountDetails.getTotal().length() > 0) {
            totalText.setText(amountDetails.getTotal());
        } else {
            totalText.setText("0");
        }

        // A non-zero discount shows the discount row. A group discount of "0" labels it as a
        // coupon discount, a non-zero one as a group discount, and an empty one shows no label.
        // Without a discount, a non-zero platform discount fills the row instead.
        if (amountDetails.getDiscount() != null && amountDetails.getDiscount().length() > 0 && !amountDetails.getDiscount().equalsIgnoreCase("0")) {
            discountLayout.setVisibility(View.VISIBLE);
            discountLabelView.setText("Discount");
            ageView.setText(amountDetails.getDiscount());

            if (amountDetails.getGroupDiscount() != null && amountDetails.getGroupDiscount().length() > 0 && amountDetails.getGroupDiscount().equalsIgnoreCase("0")) {
                couponText2.setVisibility(View.VISIBLE);
                couponText2.setText("(" + "Coupon code discount" + ")");
            } else if (amountDetails.getGroupDiscount() != null && amountDetails.getGroupDiscount().length() > 0 && !amountDetails.getGroupDiscount().equalsIgnoreCase("0")) {
                couponText2.setVisibility(View.VISIBLE);
                couponText2.setText("(" + "Group discount" + ")");
            } else {
                couponText2.setText("");
                couponText2.setVisibility(View.GONE);
            }
        } else if (amountDetails.getPlatformDiscount() != null && amountDetails.getPlatformDiscount().length() > 0 && !amountDetails.getPlatformDiscount().equalsIgnoreCase("0")) {
            discountLayout.setVisibility(View.VISIBLE);
            discountLabelView.setText("Tixora Discount");
            ageView.setText(amountDetails.getPlatformDiscount());
        } else {
            discountLayout.setVisibility(View.GONE);
            couponText2.setText("");
            couponText2.setVisibility(View.GONE);
        }

        if (amountDetails.getExtraCharges() != null && amountDetails.getExtraCharges().size() > 0) {
            if (extraChargesLayout.getChildCount() > 0) {
                extraChargesLayout.removeAllViews();
            }

            Collections.sort(amountDetails.getExtraCharges(), new NameComparator(this));

            for (int i = 0; i < amountDetails.getExtraCharges().size(); i++) {
                View child = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_type_extra_charges, null, false);
                LinearLayout subTaxLayout = child.findViewById(R.id.sub_tax_layout_anim);

                TextView tvText = child.findViewById(R.id.tvText);
                TextView tvPrice = child.findViewById(R.id.tvPrice);
                // A charge with a percentage reads "name @ p%", except the two fee names. "Service
                // Charges" is relabelled as a convenience fee including taxes; anything else keeps
                // its name.
                if (amountDetails.getExtraCharges().get(i).getPercentage() != null && amountDetails.getExtraCharges().get(i).getPercentage().length() > 0 && !amountDetails.getExtraCharges().get(i).getName().equalsIgnoreCase("Service Charges") && !amountDetails.getExtraCharges().get(i).getName().equalsIgnoreCase("Convenience Fee")) {
                    tvText.setText(amountDetails.getExtraCharges().get(i).getName() + " @ " + amountDetails.getExtraCharges().get(i).getPercentage() + "%");
                } else if (amountDetails.getExtraCharges().get(i).getName().equalsIgnoreCase("Service Charges")) {
                    tvText.setText("Convenience Fee (incl. of taxes)");
                } else {
                    tvText.setText(amountDetails.getExtraCharges().get(i).getName());
                }
                tvPrice.setText(amountDetails.getExtraCharges().get(i).getAmount());

                tvPrice.setPadding(10, 0, 30, 0);

                // A charge with taxes gets an info icon; tapping the price toggles its tax lines,
                // which start hidden. Each tax amount is formatted to two decimals, so "12.5"
                // shows as "12.50". A non-numeric amount makes BigDecimal throw.
                if (amountDetails.getExtraCharges().get(i).getTaxes() != null && amountDetails.getExtraCharges().get(i).getTaxes().size() > 0) {
                    Collections.sort(amountDetails.getExtraCharges().get(i).getTaxes(), new NameComparator2(this));
                    tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.info), null);
                    tvPrice.setPadding(10, 0, 5, 0);

                    if (subTaxLayout.getChildCount() > 0) {
                        subTaxLayout.removeAllViews();
                    }
                    for (int j = 0; j < amountDetails.getExtraCharges().get(i).getTaxes().size(); j++) {
                        View taxcharges = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.event_type_tax_charges, null, false);
                        TextView tvText1 = taxcharges.findViewById(R.id.tvText);
                        TextView tvPrice1 = taxcharges.findViewById(R.id.tvPrice);
                        tvText1.setText(amountDetails.getExtraCharges().get(i).getTaxes().get(j).getName());
                        tvPrice1.setText(amountDetails.getCurrency() + " " + String.format("%.2f", new BigDecimal(amountDetails.getExtraCharges().get(i).getTaxes().get(j).getAmount())));
                        taxcharges.setTag(j);
                        subTaxLayout.addView(taxcharges);
                    }
                    subTaxLayout.setVisibility(View.GONE);
                    tvPrice.setOnClickListener(new ToggleClickListener(this, subTaxLayout));
                } else {
                    subTaxLayout.setVisibility(View.GONE);
                }
                child.setTag(i);
                extraChargesLayout.addView(child);
                extraChargesLayout.setVisibility(View.VISIBLE);
                showDetailsText.setText("Hide Details");
                showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hide_details, 0, 0, 0);
                showDetailsText.setVisibility(View.VISIBLE);
            }
        } else {
            extraChargesLayout.setVisibility(View.GONE);
            showDetailsText.setText("Show Details");
            showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
            showDetailsText.setVisibility(View.GONE);

            if (extraChargesLayout.getChildCount() > 0) {
                extraChargesLayout.removeAllViews();
            }
        }

        updateBottomSheet(amountDetails, false);
    }

    /**
     * A non-null amountDetails copies the button text, price and hints into the sheet. Then, with
     * a non-zero price and latest false, the sheet stays collapsed while the proceed button is on
     * screen and expands once it scrolls away. Any other case sets the price to "0" and collapses
     * the sheet.
     */
    void updateBottomSheet(AmountDetails amountDetails, boolean latest) {
        android.graphics.Rect scrollBounds = new android.graphics.Rect();
        nested_scrollview.getHitRect(scrollBounds);

        if (amountDetails != null) {
            bottom_sheet_btn_buy.setText(actionButton.getText().toString());
            if (amountDetails.getPayableAmount() != null && amountDetails.getPayableAmount().length() > 0) {
                if (amountDetails.getCurrency() != null && amountDetails.getCurrency().length() > 0) {
                    bottom_sheet_tvEventPrice.setText(amountDetails.getCurrency() + "  " + amountDetails.getPayableAmount());
                } else {
                    bottom_sheet_tvEventPrice.setText(amountDetails.getPayableAmount());
                }
            } else {
                bottom_sheet_tvEventPrice.setText("0");
            }

            if (hasDiscount) {
                bottom_sheet_tv_hav_discount.setVisibility(View.VISIBLE);
            } else {
                bottom_sheet_tv_hav_discount.setVisibility(View.GONE);
            }

            if (amountDetails.getDiscount() != null && amountDetails.getDiscount().length() > 0 && !amountDetails.getDiscount().equalsIgnoreCase("0")) {
                bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
            } else if (amountDetails.getPlatformDiscount() != null && amountDetails.getPlatformDiscount().length() > 0 && !amountDetails.getPlatformDiscount().equalsIgnoreCase("0")) {
                bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
            } else if (amountDetails.getExtraCharges() != null && amountDetails.getExtraCharges().size() > 0) {
                bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
            } else {
                bottom_sheet_tvShowDetails.setVisibility(View.GONE);
            }
        }

        if (bottom_sheet_tvEventPrice != null && !bottom_sheet_tvEventPrice.getText().toString().trim().equalsIgnoreCase("0") && !latest) {
            // Keep the sheet collapsed while the main action button is on screen
            if (actionButton.getLocalVisibleRect(scrollBounds)) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else {
            if (bottom_sheet_tvEventPrice != null) {
                bottom_sheet_tvEventPrice.setText("0");
            }
            bottom_sheet_tvShowDetails.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Required by TextWatcher; onTextChanged does the work.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Required by RequestCallback.Screen; array replies are not used by this screen.
     */
    @Override
    public void onArrayResponse(JSONArray jsonArray) {
    }
}
