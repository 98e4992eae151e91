/*
 * Shows one event's detail page inside a pager and runs its ticket booking flow. The fragment
 * arguments name the event and loadEventDetails fetches it. onObjectResponse parses the reply into
 * the single EventInfo kept in eventList, and bindEvent fills the header, dates, location, media,
 * overview and ticket panel. bindEvent then starts an ordered chain: the view counter, then the
 * Google, Facebook and LinkedIn share counts, then four related-event listings; each reply or
 * error starts the next step. Quantity, donation and coupon choices collect in selectedTickets and
 * donationSelections, requestAmount posts them, and applyAmountDetails and updateBottomSheet show
 * the result.
 */
package com.renvidex.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import com.renvidex.R;
import com.renvidex.adapters.DateAdapter;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.Event;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventListItem;
import com.renvidex.model.EventShareModel;
import com.renvidex.model.EventSummary;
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
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import de.hdodenhof.circleimageview.CircleImageView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONObject;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;
import com.renvidex.eventOrganiser.EventOrganiserNew;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import com.renvidex.search.SearchEvents;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.gms.maps.model.LatLng;
import java.net.URLEncoder;
import android.annotation.SuppressLint;
import android.text.Html;
import java.util.Locale;
import java.util.StringTokenizer;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.palette.graphics.Palette;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.renvidex.views.VideoThumbnailTask;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import java.util.Collections;
import android.util.Log;
import com.renvidex.model.AmountDetails;
import com.renvidex.model.ScheduleVenue;
import com.renvidex.model.TimeSlot;
import com.renvidex.model.EventImage;
import com.renvidex.model.EventVideo;
import com.renvidex.model.ExtraCharge;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.order.OrderDetails;
import java.util.Iterator;
import org.json.JSONArray;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import androidx.core.view.ViewCompat;
import com.renvidex.model.Item;
import com.renvidex.model.Selection;
import java.util.HashMap;
import java.util.Map;
import android.animation.LayoutTransition;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import com.google.android.material.textfield.TextInputLayout;
import android.graphics.Rect;
import android.text.Editable;
import java.math.BigDecimal;

/**
 * One instance receives nearly every callback it registers: its own clicks, map marker and info
 * window taps, pull-to-refresh, app bar offset changes, date picks, coupon text edits, focus
 * changes and every network reply through RequestCallback.Screen. Many small listener classes
 * (ReloadClickListener, TicketButtonUpdater, CurrencySelectListener and others) are built with
 * this instance and call back into its package-private methods and fields. Because requests tag
 * themselves in one shared requestType field and most methods read eventList.get(0), calls made
 * before the first successful details reply cannot work on real data.
 */
public class EventDetailsFrag extends Fragment implements View.OnClickListener , GoogleMap.OnMarkerClickListener,GoogleMap.OnInfoWindowClickListener,
        SwipeRefreshLayout.OnRefreshListener, RequestCallback.Screen<EventDetailsFrag.RequestType>, AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback, DatePickerDialog.OnDateSetListener, TextWatcher,
        TextView.OnEditorActionListener, GoogleMap.OnMapLongClickListener ,ItemSelectionListener, View.OnFocusChangeListener {

    /**
     * Stored by showDonateDialog: the text view of the donation row whose amount dialog is
     * currently open.
     */
    TextView donateAmountView;
    /**
     * Child SupportMapFragment found by id in setupToolbar. initMap asks it for the map only when
     * it was found, so a layout without the map simply never calls onMapReady.
     */
    private SupportMapFragment mapFragment;
    private View overviewView;
    private View trangleView;
    BottomSheetBehavior sheetBehavior;
    /**
     * Overwritten by every request method just before it sends, and set back to a request's type
     * by its RequestCallback when its reply arrives.
     */
    private RequestType requestType;
    Context context;
    LinearLayoutManager layoutManager;
    private HomeEventsAdapter eventsAdapter;
    private ApiClient apiRequest;
    /**
     * Position the date picker opens at. The month is zero-based, as Calendar uses it;
     * setTodayDate and applyEventDates set these fields.
     */
    private int pickerMonth;
    private int pickerYear;
    private int pickerDay;
    /**
     * Bottom paddings for the scroll view: one for when the booking bar is hidden, one for when it
     * is shown. Both are computed once in setupToolbar.
     */
    private int bottomPaddingNoBar;
    private int bottomLayoutPadding;
    /**
     * One Calendar per bookable date of a multi-date event, built by applyEventDates.
     * showDatePicker restricts and highlights the picker to these dates and shows nothing while
     * this is null or empty.
     */
    private Calendar[] selectedDates;
    /**
     * Date string set by setTodayDate and applyEventDates. Unlike selectedDate2, it is not sent
     * with any of the ticket, show or amount requests in this class.
     */
    private String selectedDate;
    /**
     * Date sent as showdate or eventdate with ticket-list, show-list and amount requests. An empty
     * value means no date is chosen yet, which the buy handlers check for multi-date events.
     * loadShowList and onDateSet set it, and setupTicketLayout sets it from the event.
     */
    private String selectedDate2 = "";
    private String eventType;
    private Unbinder unbinder;
    private String eventName;
    private GoogleMap map;
    private String eventId;
    private Button applyCouponButton;
    private String eventUrl;
    AppBarLayout appBarLayout;
    Button bookButton;
    private String eventSlug;
    RelativeLayout bottomLayout;
    CardView bottomSheet;
    Button bottom_sheet_btn_buy;
    CoordinatorLayout bottom_sheet_mainLayout;
    TextView bottom_sheet_tvEventPrice;
    TextView bottom_sheet_tvShowDetails;
    TextView bottom_sheet_tv_hav_discount;
    Button buy_tickets;
    CollapsingToolbarLayout collapsingToolbarLayout;
    MultiStateView container;
    LinearLayout custom_tabs_layout;
    private LinearLayout discountLayout;
    SquareImageView event_img_blur;
    LinearLayout event_location;
    CardView event_photos_cardview;
    CardView event_videos_cardview;
    FloatingActionButton fab_link;
    LinearLayout couponCodeLayout;
    private CircularProgressView couponProgress;
    LinearLayout hsvsublayout;
    LinearLayout hzsc_video_layout;
    private TextView selectTicketsText;
    CircleImageView img_organiser;
    View location_above_view;
    RelativeLayout location_layout;
    RecyclerView mRecyclerView;
    TextView discountPriceText;
    CoordinatorLayout mainLayout;
    TextView showDetailsText;
    View need_help_view;
    NestedScrollView nested_scrollview;
    private TextView selectShowsText;
    RelativeLayout organiser_layout;
    View overview_view;
    WebView overview_webView;
    TextView couponTitle;
    SquareImageView parallaxImage;
    private TextView totalText;
    SwipeRefreshLayout ref;
    private ImageView clearCouponIcon;
    LinearLayout schedule_main_layout;
    View schedule_main_view;
    RelativeLayout share_layout;
    RelativeLayout share_link_layout;
    LinearLayout sub_main_layout;
    ImageView swipeImage;
    RelativeLayout tax_n_amt_layout;
    LinearLayout ticket_main_layout;
    LinearLayout ticket_sub_layout;
    TextView title;
    Toolbar toolbar;
    CardView top_layout_card_view;
    TextView tv_click_overview;
    TextView tv_date1;
    TextView tv_date2;
    TextView tv_event_address;
    TextView tv_event_city;
    TextView tv_event_ended;
    TextView tv_event_id;
    TextView tv_event_location;
    TextView tv_event_organiser;
    TextView tv_event_share;
    TextView tv_event_title_org;
    TextView tv_event_venue;
    TextView tv_event_views;
    TextView tv_need_help;
    TextView tv_overview_name;
    TextView tv_text_views;
    TextView tv_txt_select_date;
    TextView tv_txt_share;
    TextView tv_view_cal;
    private RecyclerView dateRecyclerView;
    private LinearLayoutManager dateLayoutManager;
    RelativeLayout views_layout;
    private DateAdapter categoryAdapter;
    private FirebaseAnalytics firebaseAnalytics;
    TextView toolbarTitle;
    EditText couponEditText;
    private int selectedCategory = -1;
    /**
     * True while a coupon is being applied. checkTicketsAndProceed and the buy handlers set it
     * before calling requestAmount, which then shows the coupon spinner and posts with its last
     * argument false. The CAL_AMOUNT reply clears it when coupon text is present.
     */
    private boolean couponApplied = false;
    /**
     * Set from the event's has-discount flag in setupTicketLayout. updateBottomSheet shows the
     * sheet's discount link only while this is true.
     */
    private boolean hasDirectDiscount = false;
    /**
     * Read by applyEventDates to build ticket rows straight from the event's ticket types when a
     * multi-date event has no dates listed.
     */
    private boolean hasMultipleDates = false;
    boolean hasDetails = false;
    boolean hasOverview = false;
    int overviewPosition = 0;
    /**
     * Page number of the "Upcoming Events" listing. It is 0 until that category is first
     * requested; after that, loadCategory raises it by one per request and sends it as the page.
     * While it is 0, each finished listing page chains to the next category; a value of 1 also
     * marks the first upcoming item as featured.
     */
    private int listMode = 0;
    /**
     * Sent as android_login_id with the listing requests. readArguments fills it from the session;
     * otherwise it stays empty.
     */
    private String loginId = "";
    /**
     * Slot id chosen for a multiplace event. It is sent as slotid with ticket-list requests and as
     * selectedSlotId to the tickets screen. btn_buy refuses multiplace bookings while it is null
     * or empty, and onRefresh resets it to null.
     */
    String pendingEventId = "";
    /**
     * Date sent to the tickets screen as selectedSlotDate, next to pendingEventId; onRefresh
     * resets it to null.
     */
    String pendingEventType = "";
    private String bannerUrl = "";
    private String isZoneSpecific = "";
    ArrayList<Integer> selectedFilterPosition = new ArrayList<>();
    ArrayList<Spinner> spinnerList = new ArrayList<>();
    /**
     * Holds the parsed event. The EVENT_DETAILS reply clears this list and adds exactly one
     * EventInfo, and the rest of the class reads index 0. Any method reading it before the first
     * successful reply throws IndexOutOfBoundsException.
     */
    ArrayList<EventInfo> eventList = new ArrayList<>();
    /**
     * Event list passed in the arguments under "eventsList". readArguments picks the current event
     * from it, and bindEvent shows the swipe hint only when this list or moreEventsList is
     * non-empty.
     */
    private ArrayList<Event> sessionItems = new ArrayList<>();
    /**
     * Event list passed under "moreEventsList". readArguments checks it only when "eventsList" is
     * absent.
     */
    private ArrayList<EventSummary> moreEventsList = new ArrayList<>();
    private ArrayList<MediaItem> showDates = new ArrayList<>();
    private ArrayList<EventTab> relatedEvents = new ArrayList<>();
    /**
     * Shows of the event. Both the details reply and the show-list reply clear and refill it, and
     * each sorts it with a comparator afterwards.
     */
    private ArrayList<ShowItem> showList = new ArrayList<>();
    private ArrayList<MediaItem2> imageList = new ArrayList<>();
    ArrayList<TicketItem> tabsList = new ArrayList<>();
    /**
     * Today's and future show dates as yyyy-MM-dd strings. The details reply clears and refills
     * it, applyEventDates then assigns the event's date list to it, and the date strip adapter and
     * selectCategory index into it.
     */
    private ArrayList<String> dateList = new ArrayList<>();
    private ArrayList<Plan> scheduleList = new ArrayList<>();
    /**
     * Quantity choices as key/value pairs collected by updateSelectedFilters, where a value of "0"
     * removes the key. The list is cleared whenever ticket rows are rebuilt. A key can appear more
     * than once; requestAmount's form map then keeps only the last value for that key.
     */
    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
    /**
     * Donation amounts per ticket key, collected by updateDonationSelection and cleared together
     * with selectedTickets. A non-empty list counts as a selection for the buy handlers even when
     * no quantity is chosen.
     */
    private ArrayList<KeyValueHolder> donationSelections = new ArrayList<>();
    private ArrayList<Itinerary> chargeList = new ArrayList<>();
    private ArrayList<DonateTicket> donateTicketList = new ArrayList<>();
    /**
     * Item list shared with HomeEventsAdapter. Each non-upcoming category adds one grouped
     * EventListItem, while the upcoming category adds one item per event. It is cleared when a
     * reply for category index 0 arrives, and when setupListing reuses the adapter.
     */
    private ArrayList<EventListItem> listingItems = new ArrayList<>();
    ArrayList<String> imageUrlList = new ArrayList<>();
    private ArrayList<TicketType> ticketTypes = new ArrayList<>();
    int selectedShowIndex = 0;
    private int finalHeight = 0;
    private int lastVisibleItem = 0;
    int offset = 0;
    int selectedPosition = 0;
    int itemCount = 0;
    boolean isLoading = false;
    // Set by the quantity spinners' touch listeners and read by their selection listeners.
    boolean canSelect = false;
    // Set when a custom donation amount was confirmed in the donate dialog.
    boolean hasCustomAmount = false;
    // Scroll state of the related-events list, kept by NestedScrollListener.
    int firstVisibleItem;
    int totalItemCount;
    // Index of the photo last tapped, passed to the gallery.
    int position;
    // Ordinal suffix for each day of the month, indexed by day
    private String[] ordinalSuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            "th", "st"};
    /**
     * Given to the MultiStateView in setupToolbar, so its tap-to-retry control calls back into
     * this fragment.
     */
    private View.OnClickListener retryClickListener = new ReloadClickListener(this);

    /**
     * Asks for the GoogleMap asynchronously when Play services are usable; onMapReady receives it.
     * bindEvent calls this only when the location block ended up visible.
     */
    private void initMap() {

        //Google API availability
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS goes to the error branch, including results the library
        // can resolve through its own dialog.
        int result = googleApi.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {

            if (mapFragment != null) {
                mapFragment.getMapAsync( this);
            }
        } else {

            // getErrorDialog returns null for results it offers no dialog for, so the plain
            // message dialog is the fallback. 9000 is passed as the request code that the
            // resolution activity reports back with.
            Dialog errorDialog = googleApi.getErrorDialog(getActivity(), result,
                    9000);
            if (errorDialog != null) {
                errorDialog.show();
            }else{
                AppUtils.showDialog(context, "Google Play Services not available");
            }
        }



    }


    /**
     * Third step of the share-count chain: asks LinkedIn's count service for the event page's
     * share total. The LINKEDIN_SHARE_COUNT reply adds that total to shareCount and then calls
     * setupListing; onError calls setupListing too, so the listing starts either way.
     */
    private void fetchLinkedInShareCount() {
        try {
            // The event page address is built from the slug and id of eventList's only entry, in
            // the same form that shareEvent and the other share-count requests use.
            String eventUrl = "https://www.eventora.example/event/"+eventList.get(0).getEventSlug()+"/"+eventList.get(0).getEventId();
            ApiClient request = new ApiClient( new RequestCallback<>(this, RequestType.LINKEDIN_SHARE_COUNT), context, null);
            // requestType is the field the JsonCallback reads to decide how to parse the
            // response. The RequestCallback sets it back to this type when the reply arrives.
            requestType = RequestType.LINKEDIN_SHARE_COUNT;
            String url = "https://www.linkedin.com/countserv/count/share?url="+eventUrl+"&format=json";
            request.getJsonRefreshRequest(url, false, null,  null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a full-width dialog pinned to the bottom of the window that lists the event's
     * external links. Each row's listener receives the content view and the dialog, so it can
     * animate the view and dismiss the dialog. The method reads eventList.get(0), so the details
     * must already be bound.
     */
    private void showLinksDialog(){
        Dialog dialog;
        dialog = new Dialog(context, R.style.MaterialDialogSheet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.link_dialog, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_other_link_txt = (TextView) v.findViewById(R.id.tv_other_link_txt);
        ImageView img_clear = (ImageView) v.findViewById(R.id.img_clear);

        LinearLayout web_link = (LinearLayout) v.findViewById(R.id.web_link);
        LinearLayout fb_link =  (LinearLayout) v.findViewById(R.id.fb_link);
        LinearLayout hash_tag_link = (LinearLayout) v.findViewById(R.id.hash_tag_link);
        LinearLayout twitter_link = (LinearLayout) v.findViewById(R.id.twitter_link);
        LinearLayout google_link = (LinearLayout) v.findViewById(R.id.google_link);
        LinearLayout linkedIn_link = (LinearLayout) v.findViewById(R.id.linkedIn_link);
        LinearLayout youtube_link = (LinearLayout) v.findViewById(R.id.youtube_link);
        LinearLayout other_link = (LinearLayout) v.findViewById(R.id.other_link);

        dialog.setContentView(v);
        dialog.setCancelable(true);
        // MATCH_PARENT width, WRAP_CONTENT height and bottom gravity make the dialog sit as a
        // sheet along the bottom edge. ADJUST_RESIZE lets the window shrink when the keyboard
        // opens.
        dialog.getWindow().setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new DialogShowListener2(this, v));
        dialog.show();

        // Only show the links the event actually has
        if (eventList.get(0).getWebsiteUrl()!=null && eventList.get(0).getWebsiteUrl().length()>0){
            web_link.setVisibility(View.VISIBLE);
        }else {
            web_link.setVisibility(View.GONE);
        }

        if (eventList.get(0).getFacebookUrl() !=null && eventList.get(0).getFacebookUrl().length()>0){
            fb_link.setVisibility(View.VISIBLE);
        }else{
            fb_link.setVisibility(View.GONE);
        }

        if (eventList.get(0).getHashTag() !=null && eventList.get(0).getHashTag().length()>0){
            hash_tag_link.setVisibility(View.VISIBLE);
        }else{
            hash_tag_link.setVisibility(View.GONE);
        }

        if (eventList.get(0).getTwitterUrl() !=null && eventList.get(0).getTwitterUrl().length()>0){
            twitter_link.setVisibility(View.VISIBLE);
        }else{
            twitter_link.setVisibility(View.GONE);
        }

        if (eventList.get(0).getGoogleUrl() !=null && eventList.get(0).getGoogleUrl().length()>0){
            google_link.setVisibility(View.VISIBLE);
        }else{
            google_link.setVisibility(View.GONE);
        }

        if (eventList.get(0).getLinkedInUrl() !=null && eventList.get(0).getLinkedInUrl().length()>0){
            linkedIn_link.setVisibility(View.VISIBLE);
        }else{
            linkedIn_link.setVisibility(View.GONE);
        }

        if (eventList.get(0).getYoutubeUrl() !=null && eventList.get(0).getYoutubeUrl().length()>0){
            youtube_link.setVisibility(View.VISIBLE);
        }else{
            youtube_link.setVisibility(View.GONE);
        }

        // The other-link row also shows the link text itself, unlike the rows with fixed labels
        // above.
        if (eventList.get(0).getOtherLink() !=null && eventList.get(0).getOtherLink().length()>0){
            other_link.setVisibility(View.VISIBLE);
            tv_other_link_txt.setText(eventList.get(0).getOtherLink());
        }else{
            other_link.setVisibility(View.GONE);
        }

        // Both the title and the clear icon get listeners, each built with the same view and
        // dialog as the link rows.
        tv_title.setOnClickListener(new EventDetailsCancelClickListener(this, v, dialog));
        img_clear.setOnClickListener(new EventDetailsDismissClickListener(this, v, dialog));
        web_link.setOnClickListener(new EventDetailsFragWebLinkClick(this, v, dialog));
        fb_link.setOnClickListener(new EventDetailsFragFacebookClick(this, v, dialog));
        hash_tag_link.setOnClickListener(new TwitterHashTagClick(this, v, dialog));
        twitter_link.setOnClickListener(new TwitterShareListener(this, v, dialog));
        google_link.setOnClickListener(new GooglePlusLinkShareListener(this, v, dialog));
        linkedIn_link.setOnClickListener(new LinkedInShareListener2(this, v, dialog));
        youtube_link.setOnClickListener(new YoutubeLinkClickListener(this, v, dialog));
        other_link.setOnClickListener(new OtherLinkClickListener(this, v, dialog));

    }


    /**
     * Same bottom-sheet dialog as showLinksDialog, but offering share targets instead of the
     * event's own links. onClick opens it from the floating link button.
     */
    private void showShareDialog() {
        Dialog dialog;
        dialog = new Dialog(context, R.style.MaterialDialogSheet);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.event_list_share_dialog, null);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        ImageView img_clear = (ImageView) v.findViewById(R.id.img_clear);
        LinearLayout fb_share_layout = (LinearLayout) v.findViewById(R.id.fb_share_layout);
        LinearLayout twitter_share_layout = (LinearLayout) v.findViewById(R.id.twitter_share_layout);
        LinearLayout linkedIn_share_layout = (LinearLayout) v.findViewById(R.id.linkedln_share_layout);
        LinearLayout google_share_layout = (LinearLayout) v.findViewById(R.id.google_share_layout);
        LinearLayout whats_app_share_layout = (LinearLayout) v.findViewById(R.id.whats_app_share_layout);
        LinearLayout copy_share_layout = (LinearLayout) v.findViewById(R.id.copy_share_layout);


        // The show listener is registered before show(), so it fires for this showing.
        dialog.setOnShowListener(new EventDetailsShowListener2(this, v));

        tv_title.setOnClickListener(new EventDetailsOptionClickListener(this, v, dialog));
        img_clear.setOnClickListener(new EventDetailsToggleClickListener(this, v, dialog));
        fb_share_layout.setOnClickListener(new FacebookShareClickListener(this, v, dialog));
        twitter_share_layout.setOnClickListener(new TwitterShareClickListener(this, v, dialog));
        linkedIn_share_layout.setOnClickListener(new LinkedInShareClickListener(this, v, dialog));
        google_share_layout.setOnClickListener(new GooglePlusShareClickListener(this, v, dialog));
        whats_app_share_layout.setOnClickListener(new WhatsAppShareClickListener(this, v, dialog));
        copy_share_layout.setOnClickListener(new CopyLinkClickListener(this, v, dialog));

        dialog.show();
    }

    /**
     * Asks for fine location unless Android reports that a rationale should be shown. In that case
     * only a snackbar points to the device settings and no request is made. The request's result
     * arrives in onRequestPermissionsResult under request code 333.
     */
    private void checkLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            AppUtils.showAndDismissSnackbar("Turn on locations permission for the Eventora app in your device settings.",mainLayout , context);

        } else {

            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    333);
        }
    }



    /**
     * Opens the system chooser with a plain-text message naming the event's city and page address.
     * Any exception, such as an empty eventList, is only logged.
     */
    private void shareEvent() {

        try {
            if (eventList.get(0) != null) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Checkout this event happening in " + eventList.get(0).getEventCity() + "\n"+"https://www.eventora.example/event/"+eventList.get(0).getEventSlug()+"/"+eventList.get(0).getEventId());
                context.startActivity(Intent.createChooser(shareIntent, "Share event"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the date picker at pickerYear, pickerMonth and pickerDay, with only the event's dates
     * selectable and highlighted; onDateSet receives the choice. Nothing is shown until
     * applyEventDates has built selectedDates, so the call does nothing for events without
     * multiple dates.
     */
    private void showDatePicker() {

        DatePickerDialog datePicker = DatePickerDialog.newInstance(this, pickerYear, pickerMonth, pickerDay);
        datePicker.setVersion(DatePickerDialog.Version.VERSION_1);
        datePicker.setAccentColor(ContextCompat.getColor(context, R.color.price_color));
        if(selectedDates!=null && selectedDates.length>0) {
            datePicker.setSelectableDays(selectedDates);
            datePicker.setHighlightedDays(selectedDates);
            datePicker.show(getActivity().getSupportFragmentManager(), "DatePickerDialog");
        }
    }

    /**
     * Makes the swipe image visible and highlights it with a TapTargetView prompt, which the user
     * can dismiss; EventDetailsFragCallback receives the prompt's outcome. Failures, such as
     * swipeImage being null, are only logged.
     */
    private void showSwipeHint() {
        try {
            swipeImage.setVisibility(View.VISIBLE);

            FragmentActivity activity = getActivity();
            TapTarget target = TapTarget.forView(swipeImage, "Swipe left or right", "view next or previous event quickly");

            target.drawShadow(true);
            target.cancelable(true);
            target.titleTextDimen(R.dimen.title_text_size);
            target.tintTarget(true);
            TapTargetView.showFor(activity, target, new EventDetailsFragCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs at the end of readArguments, so the navigation and scroll listeners are attached only
     * after setupToolbar has bound the toolbar and scroll view.
     */
    private void setListeners() {
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        nested_scrollview.setOnScrollChangeListener(new NestedScrollListener(this));

    }

    final boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

   /**
    * Check run before a coupon is applied. At least one ticket quantity or donation must be
    * chosen, and the coupon field must hold text. When both hold, it sets couponApplied and asks
    * for a recalculation without booking; the CAL_AMOUNT reply then decides whether the coupon is
    * accepted. The Apply button and the keyboard's done action both call this.
    */
   private void checkTicketsAndProceed() {
       boolean isValid1 = false;

       if(selectedTickets != null && selectedTickets.size() > 0) {
           isValid1 = true;
       }

       if(donationSelections != null && donationSelections.size() > 0) {
           isValid1 = true;
       }

       if(!isValid1) {
           showMessageDialog( "Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
           return;
       }

       // An empty field gets the not-valid message at once, without any request.
       if(couponEditText.getText().toString().isEmpty() ) {
           showMessageDialog( "Coupon code entered is not valid. Try another one.", R.drawable.coupon_icon_white);
        }
        else {
           couponApplied = true;
           requestAmount(selectedTickets, donationSelections, false);
        }
    }

    /**
     * Second step of the share-count chain, reached from the Google count's reply or error. Its
     * reply adds the Facebook share_count to shareCount and then calls fetchLinkedInShareCount,
     * which onError calls as well.
     */
    private void fetchFacebookShareCount() {
        try {
            String eventUrl = "https://www.eventora.example/event/"+eventList.get(0).getEventSlug()+"/"+eventList.get(0).getEventId();
            ApiClient request = new ApiClient( new RequestCallback<>(this, RequestType.FACEBOOK_SHARE_COUNT), context, null);
            // The RequestCallback has the reply treated as a Facebook share count.
            requestType = RequestType.FACEBOOK_SHARE_COUNT;
            String url = "http://graph.facebook.com/?id="+eventUrl;

            request.getJsonRefreshRequest(url, false, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Finds the event to show in the fragment arguments. "position" indexes whichever list is
     * present, checked in the order "eventsList", "moreEventsList", "homeRvItemArrayList"; the
     * first non-null list wins. It sets eventName, eventId and eventUrl, which loadEventDetails
     * sends, and setupToolbar calls it before onViewCreated's first details request.
     */
    private void readArguments() {
        try{
            if (getArguments() != null) {
                // A missing "position" key reads as 0, the first item. An index past the end of
                // the list throws; the exception is caught below, before setListeners runs, and
                // the event fields stay unset.
                int pos = getArguments().getInt("position");

                if (getArguments().getParcelableArrayList("eventsList") != null) {
                    if (!getArguments().getParcelableArrayList("eventsList").isEmpty()
                            && getArguments().getParcelableArrayList("eventsList").size() > 0) {
                        this.sessionItems = getArguments().getParcelableArrayList("eventsList");
                        if(sessionItems != null && sessionItems.size() > 0) {
                            eventName = sessionItems.get(pos).getEventName();
                            eventId = sessionItems.get(pos).getEventId();
                            eventUrl= sessionItems.get(pos).getEventUrl();
                        }
                    }

                }else if(getArguments().getParcelableArrayList("moreEventsList") != null){
                    if (getArguments().getParcelableArrayList("moreEventsList").size() > 0) {
                        this.moreEventsList = getArguments().getParcelableArrayList("moreEventsList");
                        if(moreEventsList != null && moreEventsList.size() > 0) {
                            eventName = moreEventsList.get(pos).getEventName();
                            eventId = moreEventsList.get(pos).getEventId();
                            eventUrl= moreEventsList.get(pos).getEventUrl();
                        }
                    }
                }else if(getArguments().getParcelableArrayList("homeRvItemArrayList") != null && getArguments().getParcelableArrayList("homeRvItemArrayList").size() > 0) {
                    ArrayList<EventShareModel> eventShareModels = getArguments().getParcelableArrayList("homeRvItemArrayList");
                    if(eventShareModels != null && eventShareModels.size() > 0) {
                        eventName = eventShareModels.get(pos).getEventName();
                        eventId = eventShareModels.get(pos).getEventId();
                        eventUrl = eventShareModels.get(pos).getEventUrl();
                    }
                }

                // loginId is filled only when SessionUtils.isLoggedIn() returns false; otherwise
                // it keeps its empty default.
                if (!SessionUtils.isLoggedIn()) {
                    loginId = SessionUtils.getLoginId();
                }
                // Sets the toolbar title early from the argument's name; bindEvent replaces it
                // with the server's title.
                collapsingToolbarLayout.setTitle(eventName);

                // A resource id of 0 means no swipe image was passed. Otherwise the view is looked
                // up in the host activity's layout, not in this fragment's.
                if(getArguments().getInt("swipe_image") != 0){

                    swipeImage = (ImageView) getActivity().findViewById(getArguments().getInt("swipe_image"));
                }



            }
            // Runs whenever nothing above threw, with or without arguments.
            setListeners();

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Sets the picker fields to today and selectedDate to today's zero-padded date.
     * setupTicketLayout calls it first, before an event-supplied date can replace selectedDate2.
     */
    private void setTodayDate() {
        Calendar c = Calendar.getInstance();
        pickerYear = c.get(Calendar.YEAR);
        pickerMonth = c.get(Calendar.MONTH);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence the +1. The string is not padded yet, so month 3 and
        // day 5 give "-3-5" until the parse and format below turn it into "-03-05".
        selectedDate = pickerYear + "-" + (pickerMonth + 1) + "-" + pickerDay;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Normalise to zero-padded yyyy-MM-dd
            Date mDate = sdf.parse(selectedDate);
            selectedDate = sdf.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * First share-count step, called after the view counter: posts a JSON-RPC style body to a
     * Google endpoint asking for the event page's +1 count. The reply sets shareCount, replacing
     * any earlier value, and then fetchFacebookShareCount runs; onError also calls it.
     */
    private void fetchGoogleShareCount() {
        try{
            String eventUrl = "https://www.eventora.example/event/"+eventList.get(0).getEventSlug()+"/"+eventList.get(0).getEventId();
            ApiClient request = new ApiClient( new RequestCallback<>(this, RequestType.GOOGLE_SHARE_COUNT), context, null);

            // The RequestCallback has the reply treated as a Google share count.
            requestType = RequestType.GOOGLE_SHARE_COUNT;
            JSONObject jObject = new JSONObject();
            jObject.put("method", "pos.plusones.get");
            jObject.put("id", eventUrl);
            JSONObject params = new JSONObject();
            params.put("nolog", "true");
            params.put("id", eventUrl);
            params.put("source", "widget");
            params.put("userId", "@viewer");
            params.put("groupId", "@self");

            jObject.put("params", params);
            jObject.put("jsonrpc","2.0");
            jObject.put("key","p");
            jObject.put("apiVersion","v1");

            request.postJsonObjectRequest("https://clients6.google.com/rpc", jObject, false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Hides the soft keyboard for the activity's focused view. With no focused view,
     * getCurrentFocus() returns null and the resulting NullPointerException is caught, so the call
     * simply does nothing.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e) {

            e.printStackTrace();
        }
    }



    /**
     * Tags a request so the JsonCallback can route its response. Only one value is held at a
     * time; each request's RequestCallback sets it back to that request's type.
     */
    enum RequestType {
        EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST, EVENT_TICKET_TYPE, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT
    }

    @Override
    public void setRequestType(RequestType type) {
        requestType = type;
    }


    /**
     * Listing adapter, created once by setupListing. Whether it already exists decides if
     * setupListing builds the RecyclerView setup or only clears the items.
     */
    private com.renvidex.adapters.HomeEventsAdapter adapter;
    /**
     * Behaviour of the price bottom sheet, created in setupToolbar. loadEventDetails, the
     * CAL_AMOUNT reply and updateBottomSheet expand and collapse it.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Listing section names in request order. loadCategory switches on these exact strings, and
     * the EVENTS_LISTING reply compares the current one with "Upcoming Events".
     */
    ArrayList<String> categoryKeys = new ArrayList<>();
    /**
     * Index into categoryKeys of the category whose request is in flight. appendEventPage advances
     * it by one and stops at 3, the last key.
     */
    int categoryIndex = 0;
    /**
     * Number of listing items already reported to the adapter; the next notifyItemRangeInserted
     * starts after it.
     */
    private int pageCount = 0;
    /**
     * Taken from the organiser email field in the details reply and passed to the organiser
     * screen.
     */
    private String organiserName;
    /**
     * Kept as strings by bindEvent, passed to the map screen as they are and parsed only in
     * addMapMarker.
     */
    private String eventLatitude;
    private String eventLongitude;
    /**
     * Ticket panel inflated by setupTicketLayout. The date strip and the show list find their
     * views inside it, and GET_SHOWS_LIST replies are ignored while it is null.
     */
    private View ticketView;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView, because the views they point to are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Clears context. A network callback that arrives after detach finds it null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Stops app bar offset callbacks while paused. onResume adds the listener back, so
     * registrations stay balanced.
     */
    @Override
    public void onPause() {

        try {
            appBarLayout.removeOnOffsetChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        try {
            appBarLayout.addOnOffsetChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * One-time view setup, run from onViewCreated. It installs the toolbar as the activity's
     * action bar, hides every block that depends on event data until bindEvent shows it, attaches
     * click listeners and finally reads the arguments. The casts require the host context to be an
     * AppCompatActivity.
     */
    private void setupToolbar() {
        try {
            ((AppCompatActivity) context).setSupportActionBar(toolbar);
            if (((AppCompatActivity) context).getSupportActionBar() != null) {
                ((AppCompatActivity) context).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            // Each padding is the dimension's pixel size divided by the display density: a
            // 96-pixel dimension at density 2 stores 48. bindEvent and the ticket code pick one of
            // the two, depending on whether the booking bar is shown.
            bottomPaddingNoBar=(int)(context.getResources().getDimension(R.dimen.nested_padding_bottom)/ context.getResources().getDisplayMetrics().density);
            bottomLayoutPadding=(int)(context.getResources().getDimension(R.dimen.nested_padding)/ context.getResources().getDisplayMetrics().density);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // State 5 is BottomSheetBehavior's hidden state, so the price sheet starts off screen.
            bottomSheetBehavior.setState(5);
            // Colour 0 is fully transparent, so the large title is invisible while the bar is
            // expanded and appears only when it collapses.
            collapsingToolbarLayout.setExpandedTitleColor(0);
            ref.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);
            bottom_sheet_tvShowDetails.setVisibility(View.GONE);
            bottom_sheet_tv_hav_discount.setVisibility(View.GONE);
            share_link_layout.setVisibility(View.GONE);
            organiser_layout.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of the location block. bindEvent's
            // address logic and its map setup test this block for VISIBLE.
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
            // Runs last, so the name from the arguments can go into the collapsing toolbar, which
            // is bound by then.
            readArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Prepares the listing category keys and the RecyclerView with its adapter,
     then loads the first category. */
    private void setupListing() {
        try {
            categoryKeys.clear();
            categoryKeys.add("Organiser Events");
            categoryKeys.add("Trending Category");
            categoryKeys.add("Recently Added Category");
            categoryKeys.add("Upcoming Events");
            if (!categoryKeys.isEmpty()) {
                categoryIndex = 0;
                listMode = 0;
                pageCount = 0;
                // The chain reaches setupListing again after every details load. On those later
                // runs the adapter is kept and only its items are cleared.
                if (adapter != null) {
                    listingItems.clear();
                    com.renvidex.session.SearchFilterState.getInstance().setLimited(false);
                    adapter.notifyDataSetChanged();
                } else {
                    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    if (mRecyclerView != null) {
                        mRecyclerView.setLayoutManager(layoutManager);
                    }
                    // Nested scrolling is turned off so the list moves with the surrounding
                    // NestedScrollView instead of scrolling on its own.
                    mRecyclerView.setNestedScrollingEnabled(false);
                    com.renvidex.session.SearchFilterState.getInstance().setLimited(true);
                    // The adapter is tied to the organiser name and category id of the event at index
                    // 0. A later setup keeps these, because it reuses the adapter.
                    adapter = new HomeEventsAdapter(getActivity(), listingItems, mainLayout,
                            eventList.get(0).getOrganiserName(), eventList.get(0).getCategoryId());
                    mRecyclerView.setAdapter(adapter);
                }
                // One ApiClient serves every category request; loadCategory sends through this
                // field.
                apiRequest = new ApiClient(new RequestCallback<>(this, RequestType.EVENTS_LISTING), context, mainLayout);
                loadCategory(categoryKeys.get(categoryIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Reports a view of this event to the server when a connection is available. */
    public void sendViewCounter() {
        try {
            ApiClient request = new ApiClient(new RequestCallback<>(this, RequestType.EVENT_VIEW_COUNTER), context, mainLayout);
            // Without a connection nothing is sent, so the share-count chain and the listing never
            // start for this load.
            if (AppUtils.checkInternetConnection(context, true, mainLayout)) {
                // The RequestCallback sets requestType back to this type, so that onError can
                // continue the share-count chain from this step.
                requestType = RequestType.EVENT_VIEW_COUNTER;
                request.getJsonRefreshRequest("https://www.ticketing.example/eventviewcounter?eventid=" + eventId + "&type=event", false, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * The keyboard's done action on the coupon field applies the coupon, just like the Apply
     * button. Other actions return false, so their default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent event) {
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
        // counts or the listing. This relies on requestType naming the failed request, which its
        // RequestCallback sets.
        switch (requestType) {
            case EVENT_VIEW_COUNTER:
                fetchGoogleShareCount();
                break;
           case GOOGLE_SHARE_COUNT:
                fetchFacebookShareCount();
                break;
            case FACEBOOK_SHARE_COUNT:
                fetchLinkedInShareCount();
                break;
            case LINKEDIN_SHARE_COUNT:
                setupListing();
                break;
            // Failures of details, listing, amount, show-list and ticket-list requests end here
            // without any further request.
            default:
                break;
        }
    }

    /**
     * One handler, switched on view id, for every view that registered this fragment as its click
     * listener. Several cases read coupon and price views from the ticket panel, so they need
     * setupTicketLayout to have run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply_coupon:
                // Moves the cursor to the end of the trimmed text before applying.
                if (!couponEditText.getText().toString().isEmpty()) {
                    couponEditText.setSelection(couponEditText.getText().toString().trim().length());
                }
                hideKeyboard();
                checkTicketsAndProceed();
                break;
            // Venue, address and city each open the full map screen, but only after bindEvent has
            // stored a name and both coordinates.
            case R.id.tv_event_venue:
                if (eventName != null && eventLatitude != null && eventLongitude != null) {
                    Intent i = new Intent(context, MapScreen.class);
                    i.putExtra("eventname", eventName);
                    i.putExtra("eventlatitude", eventLatitude);
                    i.putExtra("eventlongitude", eventLongitude);
                    context.startActivity(i);
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.tv_event_address:
                if (eventName != null && eventLatitude != null && eventLongitude != null) {
                    Intent i = new Intent(context, MapScreen.class);
                    i.putExtra("eventname", eventName);
                    i.putExtra("eventlatitude", eventLatitude);
                    i.putExtra("eventlongitude", eventLongitude);
                    context.startActivity(i);
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.tv_event_city:
                if (eventName != null && eventLatitude != null && eventLongitude != null) {
                    Intent i = new Intent(context, MapScreen.class);
                    i.putExtra("eventname", eventName);
                    i.putExtra("eventlatitude", eventLatitude);
                    i.putExtra("eventlongitude", eventLongitude);
                    context.startActivity(i);
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            case R.id.organiser_layout:
                // Opens the organiser's page with the organiser image as a shared element named
                // "gallery". Below API 16 it starts without the transition.
                Intent i = new Intent(context, EventOrganiserNew.class);
                i.putExtra("organiserimage", eventList.get(0).getOrganiserImage());
                i.putExtra("organisername", organiserName);
                i.putExtra("userId", eventList.get(0).getUserId());
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), img_organiser, "gallery");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    context.startActivity(i, options.toBundle());
                else
                    context.startActivity(i);
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            case R.id.fab_link:
                showShareDialog();
                break;
            case R.id.tv_view_cal:
                showDatePicker();
                break;
            case R.id.tax_n_amt_layout:
                // Scrolls to the charge rows and shakes them when the details are open, or shakes
                // the Show Details toggle when they are closed. bookButton is non-null only once a
                // ticket panel exists, so before that the tap does nothing.
                if (bookButton != null) {
                    nested_scrollview.setSmoothScrollingEnabled(true);
                    appBarLayout.setExpanded(false);
                    AppUtils.scrollToView(nested_scrollview, subLayout);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                    if (showDetailsText.getText().toString().equalsIgnoreCase("Hide Details")) {
                        subLayout.startAnimation(animation);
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
                    // The first tap swaps the discount title for the coupon field and focuses it.
                    // Later taps only refocus and shake the field that is already visible.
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
                // ACTION_DIAL opens the dialler with the number filled in but does not place the
                // call. A device without a dialler is caught below.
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
                // Scrolls to the map block only when it is visible, and collapses the app bar so
                // the block is not hidden under it.
                if (event_location.getVisibility() == View.VISIBLE) {
                    nested_scrollview.setSmoothScrollingEnabled(true);
                    nested_scrollview.smoothScrollTo(0, event_location.getTop());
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
            // With a selection: a typed coupon that is not yet applied (the button still reads
            // "Apply") is applied first, without booking. Otherwise the booking calculation runs,
            // but only when a non-zero price is showing. Without a selection, the message names
            // what is missing: a date for multi-date events without one, a time when shows are
            // listed but tickets are not, or a ticket.
            case R.id.bottom_sheet_btn_buy:
                if ((selectedTickets != null && selectedTickets.size() > 0)
                        || (donationSelections != null && donationSelections.size() > 0)) {
                    if (!couponEditText.getText().toString().isEmpty()) {
                        if (applyCouponButton.getText().toString().equalsIgnoreCase("Apply")) {
                            couponApplied = true;
                            requestAmount(selectedTickets, donationSelections, false);
                        } else {
                            // The price text stays "0" until an amount reply arrives, so no
                            // booking is sent before a price is known.
                            if (!eventPriceText.getText().toString().isEmpty()
                                    && eventPriceText.getText().toString().length() > 0
                                    && !eventPriceText.getText().toString().equalsIgnoreCase("0")) {
                                requestAmount(selectedTickets, donationSelections, true);
                            }
                        }
                    } else {
                        if (!eventPriceText.getText().toString().isEmpty()
                                && eventPriceText.getText().toString().length() > 0
                                && !eventPriceText.getText().toString().equalsIgnoreCase("0")) {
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
                            showMessageDialog("Please select \"date\" to see available timimg/tickets.", R.drawable.calendar_icon_white);
                        }
                    } else {
                        showMessageDialog("Please select atleast \"one ticket\" to proceed any further.", R.drawable.ticket_icon_white);
                    }
                }
                break;
            // Opens the separate tickets screen with the event's id, timezone, create type,
            // display date, show id and remaining flag. Multiplace events need a chosen slot
            // first; the empty message makes showMessageDialog fall back to its select-slot
            // string.
            case R.id.btn_buy:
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
                // Multi-date events also pass their date and show lists, while multiplace events
                // pass the chosen slot id and its date.
                if (eventList.get(0).getEventCreateType().equalsIgnoreCase("multipledates")) {
                    buyIntent.putStringArrayListExtra("eventDateList", eventList.get(0).getEventDateList());
                    buyIntent.putParcelableArrayListExtra("eventShowLiSt", eventList.get(0).getEventShowList());
                } else if (eventList.get(0).getEventCreateType().equalsIgnoreCase("multiplace") && !pendingEventId.isEmpty()) {
                    buyIntent.putExtra("selectedSlotId", pendingEventId);
                    buyIntent.putExtra("selectedSlotDate", pendingEventType);
                }
                context.startActivity(buyIntent);
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
            // Same rules as the bottom sheet's buy button, applied to the button inside the ticket
            // panel after the keyboard is hidden.
            case R.id.btn_proceed:
                hideKeyboard();
                if ((selectedTickets != null && selectedTickets.size() > 0)
                        || (donationSelections != null && donationSelections.size() > 0)) {
                    if (!couponEditText.getText().toString().isEmpty()) {
                        if (applyCouponButton.getText().toString().equalsIgnoreCase("Apply")) {
                            couponApplied = true;
                            requestAmount(selectedTickets, donationSelections, false);
                        } else {
                            if (!eventPriceText.getText().toString().isEmpty()
                                    && eventPriceText.getText().toString().length() > 0
                                    && !eventPriceText.getText().toString().equalsIgnoreCase("0")) {
                                requestAmount(selectedTickets, donationSelections, true);
                            }
                        }
                    } else {
                        if (!eventPriceText.getText().toString().isEmpty()
                                && eventPriceText.getText().toString().length() > 0
                                && !eventPriceText.getText().toString().equalsIgnoreCase("0")) {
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

    /**
     * Shows the clear icon while the coupon field has text. Emptying the field while the button
     * reads "Applied" recalculates with an empty coupon code, which removes the coupon's discount
     * from the price.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            clearCouponIcon.setVisibility(View.VISIBLE);
        } else {
            clearCouponIcon.setVisibility(View.GONE);
            if ((selectedTickets != null && selectedTickets.size() > 0)
                    || (donationSelections != null && donationSelections.size() > 0)) {
                if (applyCouponButton.getText().toString().equalsIgnoreCase("Applied")) {
                    requestAmount(selectedTickets, donationSelections, false);
                }
            }
        }
    }

    /**
     * Collapses the price sheet whenever the coupon field gains focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

	/**
	 * Id of the selected show, sent as showid or eventshowid with ticket-list and amount requests.
	 * highlightShow sets it, and an empty show list clears it.
	 */
	private String queryText = "";
	/**
	 * Whether the upcoming listing has more pages. appendEventPage and the EVENTS_LISTING reply
	 * write it, and the reply also passes it to SearchFilterState.
	 */
	boolean hasMorePages = false;
	
	/**
	 * Counterpart of hideDetailViews: reveals the charge rows held in subLayout.
	 */
	public void showDetailViews() {
		
		subLayout.setVisibility(View.VISIBLE);
		
		// Discount and charges appear only when their text is non-empty. taxLayout, hidden in
		// hideDetailViews, is not shown again here.
		if (discountPriceText.getText().toString().length() > 0) {
			discountLayout.setVisibility(View.VISIBLE);
		}
		if (directDiscountText.getText().toString().length() > 0) {
			directDiscountText.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Wraps the HTML in a page that links styles.css.
	 */
	private String wrapHtml(String html) {
		// The relative href resolves because displayOverview loads this page with the asset
		// stylesheet as its base URL.
		String wrapper = "<html><head>" +
				"<link rel=\"stylesheet\" href=\"styles.css\" type=\"text/css\" />" +
				"</head><body>"+ html + "</body></html>";
		
		return wrapper;
	}

	/**
	 * Sends the listing request for one category name through the apiRequest built by
	 * setupListing. An unknown name, or no connection, sends nothing, which also ends the listing
	 * chain. The first three categories always ask for page 1, filtered either by this event's
	 * organiser or by its city and category with trending or recently-added sorting.
	 */
	void loadCategory(String tag) {
		
		if (AppUtils.checkInternetConnection(context, true,
				mainLayout)) {
			switch (tag){
			
			case "Organiser Events":
				requestType = RequestType.EVENTS_LISTING;
				// Asks for other events by the same user, leaving out this event's own id.
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?"
						+ "requestfrom=android" + "&page="
						+ "1"+"&userid="+eventList.get(0).getUserId()+"&idnotin="+eventList.get(0).getId()
						, false, null, null);
				break;
			
			case "Trending Category":
				requestType = RequestType.EVENTS_LISTING;
				// City and category are URL-encoded with the platform default charset; a null
				// value makes the encoder throw.
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?"
						+ "requestfrom=android" + "&page="
						+ "1" + "&cityname="
						+ URLEncoder.encode(eventList.get(0).getCityName())+"&android_login_id="+loginId+"&sortby=trending"
						+ "&category="
						+ URLEncoder.encode(eventList.get(0).getCategory())+"&eventdates="
						,
						false, null, null);
				break;
			
			case "Recently Added Category":
				requestType = RequestType.EVENTS_LISTING;
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?"
						+ "requestfrom=android" + "&page="
						+ "1" + "&cityname="
						+ URLEncoder.encode(eventList.get(0).getCityName())+"&android_login_id="+loginId+"&sortby=recently-added"
						+ "&category="
						+ URLEncoder.encode(eventList.get(0).getCategory())+"&eventdates="
						,
						false, null, null);
				break;
			
			case "Upcoming Events":
				requestType = RequestType.EVENTS_LISTING;
				// Each call raises listMode and sends it as the page, so the first upcoming
				// request asks for page 1 and any later call for the following page. It uses the
				// session's selected city, not the event's, and sends no category.
				hasMorePages = false;
				listMode+=1;
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/eventlist?"
						+ "requestfrom=android" + "&page="
						+ listMode + "&cityname="
						+ URLEncoder.encode(SessionUtils.getSelectedCity())+"&android_login_id="+loginId+"&sortby=upcoming"
						+ "&category="
						+ ""+"&eventdates="
						, false,null, null);
				break;
			
			}
		}
		
	}
	
	/**
	 * Fetches ticket types for the chosen date and show. The EVENT_TICKET_TYPE reply rebuilds the
	 * rows through populateTicketTypes. It is called when a show is highlighted, or when a date
	 * has no shows.
	 */
	public void loadTicketList() {
		
		try {
			
			ApiClient apiRequest = new ApiClient(new RequestCallback<>(this, RequestType.EVENT_TICKET_TYPE),context, mainLayout);
			
			if (AppUtils.checkInternetConnection(context, true,
					mainLayout)) {
				// The RequestCallback sets requestType back to this type when the reply arrives.
				requestType = RequestType.EVENT_TICKET_TYPE;
				// eventcreatetype is 1 for multi-date events and 2 for multiplace events, which
				// also send the chosen slot id; every other event sends it empty.
				if (eventList.get(0).getEventCreateType().equalsIgnoreCase("multipledates")){
					
					apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/ticketlist?"
									+ "requestfrom=android" + "&id="
									+ eventList.get(0).getId()
									+ "&showid="
									+ queryText + "&showdate=" + selectedDate2+"&eventcreatetype=1"+"&timezonename="
									+eventList.get(0).getTimezoneName(),
							true, container,null);
					
				}
				else if(eventList.get(0).getEventCreateType().equalsIgnoreCase("multiplace"))
				{
					
					apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/ticketlist?"
									+ "requestfrom=android" + "&id="
									+ eventList.get(0).getId()
									+ "&showid="
									+ queryText + "&showdate=" + selectedDate2+"&eventcreatetype=2&slotid="+pendingEventId+"&timezonename="+eventList.get(0).getTimezoneName(),
							true, container,null);
				}
				else {
					
					apiRequest.getJsonRefreshRequest(
							"https://www.eventportal.example/api/event/ticketlist?"
									+ "requestfrom=android" + "&id="
									+ eventList.get(0).getId()
									+ "&showid="
									+ queryText + "&showdate=" + selectedDate2
									+"&eventcreatetype=&timezonename="+eventList.get(0).getTimezoneName(),
									true, container,null);
				}
				
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Hides the price breakdown, including the tax rows. It is called whenever the ticket rows are
	 * rebuilt, so a breakdown from the last calculation does not stay open.
	 */
	public void hideDetailViews(){
		
		subLayout.setVisibility(View.GONE);
		discountLayout.setVisibility(View.GONE);
		directDiscountText.setVisibility(View.GONE);
		taxLayout.setVisibility(View.GONE);
	}

	/**
	 * Requests the event details; the reply goes to the EVENT_DETAILS case of onObjectResponse.
	 * tag is true for pull-to-refresh, which keeps the current content on screen, and false for a
	 * first load, which switches the state view to loading. Without a connection it shows the
	 * network error state instead.
	 */
	public void loadEventDetails(boolean tag) {
		
		try {
			
			// The booking bar is hidden while loading; bindEvent decides again whether it shows.
			bottomLayout.setVisibility(View.GONE);
			
			ApiClient apiRequest = new ApiClient(new RequestCallback<>(this, RequestType.EVENT_DETAILS), context,
					mainLayout);
			if (AppUtils.checkInternetConnection(context, true,
					mainLayout)) {
				// Call event details API
				requestType = RequestType.EVENT_DETAILS;
				
				if (!tag) {
					
					container.setState(ViewState.LOADING);
					ref.setRefreshing(false);
					
				}
				
				// Collapse an expanded bottom sheet and reset its price
				if (bottomSheetBehavior != null) {
					if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
						if (bottom_sheet_tvEventPrice != null){
							bottom_sheet_tvEventPrice.setText("0");
						}
						bottom_sheet_tvShowDetails.setVisibility(View.GONE);
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
					}
				}
				
				
				apiRequest.getJsonRefreshRequest(
						"https://www.eventportal.example/api/event/eventdetailAndroid?" + "eventid=" + eventId +"&eventurl="+eventUrl, false,
						container, ref);
			} else {
				
				ref.setRefreshing(false);
				container.setState(ViewState.ERROR_NETWORK);
				if (bottomSheetBehavior != null) {
					if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
						if (bottom_sheet_tvEventPrice != null){
							bottom_sheet_tvEventPrice.setText("0");
						}
						bottom_sheet_tvShowDetails.setVisibility(View.GONE);
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
					}
				}
				
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Loads the banner into the parallax header and makes both header images open a one-image
	 * gallery. SVG banners go through SvgLoadTask, and others through Picasso at high priority
	 * with ImageLoadCallback. If building the Picasso request throws, a plain request sized to the
	 * screen width and 320 pixels high is tried instead.
	 */
	private void showHeaderImage(String s) {
		ArrayList<MediaItem2> arrayList = new ArrayList<MediaItem2>();
		arrayList.clear();
		MediaItem2 zatKrishna = new MediaItem2();
		zatKrishna.setTitle("");
		zatKrishna.setCaption("");
		zatKrishna.setImageUrl(s);
		arrayList.add(zatKrishna);
		
		try {
			
			if (s.endsWith(".svg")){
				new SvgLoadTask(context, parallaxImage).execute(s);
				
			}
			else {
				
				String titleText = s.trim();
				
				final RequestCreator request2 = Picasso.with(context).load(s);
				
				request2.priority(Picasso.Priority.HIGH);
				
				request2.transform(ImageUtils.loaderFor(parallaxImage));
				request2.placeholder(R.drawable.event_default_bg);
				
				request2.into(parallaxImage, new ImageLoadCallback(this, titleText, s));
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			
			getActivity()
					.getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			int width = displaymetrics.widthPixels;
			
			RequestCreator request1 = Picasso.with(context).load(s);
			request1.error(AppUtils.randomDefaultBackground());
			request1.placeholder(R.drawable.event_default_bg);
			request1.resize(width, 320);
			request1.centerInside();
			request1.into(parallaxImage);
		}
		
		
		parallaxImage.setOnClickListener(new EventDetailsPhotoClickListener(this, arrayList));
		event_img_blur.setOnClickListener(new PhotoGalleryClickListener(this, arrayList));
	}
	
	/**
	 * Marks a picked date in the date strip. Dates not found in dateList are ignored, so a date
	 * picked in the calendar is selected only if the strip already shows it.
	 */
	private void selectCategory(String category) {
		
		try {
			
            if (dateList.contains(category)) {
                selectedCategory = dateList.indexOf(category);
                categoryAdapter.selectDate(selectedCategory);
            }
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		
	}
	
	// Shows the loaded page and, until the upcoming list has started, requests the next category section
	private void appendEventPage(boolean tag) {
		
		// With nothing in the list yet, nothing is inserted; the chain just moves on to the next
		// category.
		if (listingItems == null || listingItems.isEmpty()) {
		
			if (categoryIndex<3 && listMode == 0) {
				SearchFilterState.getInstance().setLimited(true);
				adapter.notifyItemChanged(listingItems.size()+1);
				categoryIndex = ++categoryIndex;
				loadCategory(categoryKeys.get(categoryIndex));
				
			}
			
		}
		else {
			
			// tag is true only for an upcoming page that has a later page, so hasMorePages follows
			// that reply.
			if (tag) {
				
				hasMorePages = true;
			}
			else {
				hasMorePages = false;
			}
			
			SearchFilterState.getInstance().setLimited(true);

			// Reports only the new items: with pageCount 2 and six items it inserts four starting
			// at position 3, and pageCount then becomes 6.
			adapter.notifyItemRangeInserted(pageCount + 1, listingItems.size() - pageCount);
			pageCount = listingItems.size();
			
			// Each finished page requests the next category key while listMode is 0; loading
			// "Upcoming Events" raises listMode and ends the chain. The chain stops at the last of
			// the four categoryKeys (index 3).
			if (categoryIndex<3 && listMode == 0){
				categoryIndex = ++categoryIndex;
				loadCategory(categoryKeys.get(categoryIndex));
			}

		}
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		
		super.setUserVisibleHint(isVisibleToUser);
		
		// Details are reloaded each time the page becomes visible, but only when isResumed() also holds.
		if (isVisibleToUser) {
			
			if (isResumed()) {
					loadEventDetails(false);
				
			}
		}
		
		
		
	}
	
	/**
	 * Stores the picked date in selectedDate2 before requesting that date's shows, so later
	 * ticket-list and amount requests use it even when this request is not sent. onItemSelected
	 * calls it from the date strip.
	 */
	public void loadShowList(String localdate) {
		
		try {
			
			selectedDate2 = localdate;
			ApiClient apiRequest = new ApiClient(new RequestCallback<>(this, RequestType.GET_SHOWS_LIST), context, mainLayout);
			
			if (AppUtils.checkInternetConnection(context, true, mainLayout)) {
				
				requestType = RequestType.GET_SHOWS_LIST;
				apiRequest.getJsonRefreshRequest("https://www.eventportal.example/api/event/getshowlist?" + "id="
						+ eventList.get(0).getId()
						+ "&showdate=" + localdate + "&timezonename="+eventList.get(0).getTimezone(), true, container, null);
				
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
	/**
	 * Places one fixed marker at the event's coordinates and centres the camera there at zoom 11.
	 * Both strings must parse as doubles. When called from onMapReady, a null or non-numeric value
	 * throws and skips the map type and listener setup that follow.
	 */
	private void addMapMarker(String startLat, String startLng,
			String placeName){
		
		MarkerOptions clusterItem = new MarkerOptions();
		clusterItem.title(placeName);
		double lat2 = Double.parseDouble(startLat);
		double lng2 = Double.parseDouble(startLng);
		LatLng position = new LatLng(lat2, lng2);
		clusterItem.position(position);
		// Hue 0 gives the default marker tinted red.
		clusterItem.icon(BitmapDescriptorFactory.defaultMarker(0.0f));
		clusterItem.visible(true);
		clusterItem.draggable(false);
		map.addMarker(clusterItem);
		map.moveCamera(CameraUpdateFactory
				.newLatLngZoom(position, 11.0f));
		
	}
	
	
	/**
	 * The home item tells the host pager to return to the main screen and then goes back. The cast
	 * requires the host to be an EventDetailsViewPager, otherwise it throws.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case R.id.share_menu:
			shareEvent();
			return true;
		case R.id.search:
			context.startActivity(new Intent(context, SearchEvents.class));
			getActivity().overridePendingTransition(
					R.anim.pull_in_right,
					R.anim.push_out_left);
			return true;
		case R.id.search_home_menu:
			((EventDetailsViewPager) context).setReturnToMain(true);
			getActivity().onBackPressed();
			return true;
		
		}
		
		return super.onOptionsItemSelected(item);
		
	}
	
	 /**
	  * Plays the up-from-bottom animation on the given view; a failure to load it is only logged.
	  */
	 void animateViewIn(View view) {
		 try {
			 
			 Animation myAnimation = AnimationUtils.loadAnimation(context,
			         R.anim.up_from_bottom);
			 view.startAnimation(myAnimation);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	     
	 }

    /**
     * Set by showDonateDialog to the amount field of the dialog it opens.
     */
    TextInputEditText donateEditText;

    /**
     * Fills the whole screen from one parsed EventInfo, in order: header and title, organiser
     * block, location and address lines, dates, ticket panel, photos and videos, overview tabs,
     * links button, booking bar, map and swipe hint. It ends with sendViewCounter, which starts
     * the share-count and listing chain, so if anything above throws, that chain is skipped for
     * this load.
     */
    @SuppressLint("SetTextI18n")
    private void bindEvent(EventInfo eventInfo) {

        try {
            if (container != null) {
                container.setState(ViewState.CONTENT);
            }
            if (mainLayout != null) {
                mainLayout.requestFocus();
            }
            if (collapsingToolbarLayout != null) {
                collapsingToolbarLayout.setTitle(eventInfo.getTitle());
            }
            // Logs the view to analytics with id, type and title; logSelectContent skips the log
            // if any of them is empty.
            logSelectContent(eventInfo.getEventId(), eventInfo.getEventType(), eventInfo.getTitle());

            title.setVisibility(View.VISIBLE);
            title.setText(eventInfo.getTitle());
            tv_event_id.setVisibility(View.VISIBLE);
            tv_event_id.setText("ID: " + eventInfo.getEventId());
            fab_link.setVisibility(View.VISIBLE);
            top_layout_card_view.setVisibility(View.VISIBLE);

            if (eventInfo.getBannerImage() != null && eventInfo.getBannerImage().length() > 0) {
                // Spaces become %20 so the banner loads as a URL. Without a banner, any pending
                // load into the header is cancelled and the default background is shown.
                showHeaderImage(eventInfo.getBannerImage().trim().replaceAll(" ", "%20"));
            } else {
                Picasso.with(context).cancelRequest(parallaxImage);
                parallaxImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.event_default_bg));
            }

            // Organiser type "3", or any organiser flag, hides the organiser block and its "Added
            // by" line.
            if (eventInfo.getOrganiserType().equalsIgnoreCase("3") || (!eventInfo.getOrganiserFlag().isEmpty() && eventInfo.getOrganiserFlag() != null && eventInfo.getOrganiserFlag().length() > 0)) {
                img_organiser.setVisibility(View.GONE);
                tv_event_organiser.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                organiser_layout.setVisibility(View.GONE);
                tv_event_title_org.setVisibility(View.GONE);
                tv_event_title_org.setText(eventInfo.getTitle());
            } else {
                img_organiser.setVisibility(View.VISIBLE);
                tv_event_organiser.setVisibility(View.VISIBLE);
                organiser_layout.setVisibility(View.VISIBLE);
                tv_event_title_org.setVisibility(View.GONE);
                if (eventInfo.getOrganiserImage() != null && eventInfo.getOrganiserImage().length() > 0) {
                    try {
                        // SVG organiser images are drawn by SvgLoadTask on a software layer. Other
                        // images load through Picasso at 150 by 150 pixels, centre-cropped, at low
                        // priority.
                        if (eventInfo.getOrganiserImage().endsWith(".svg")) {
                            img_organiser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            SvgLoadTask svgLoadTask = new SvgLoadTask(context, img_organiser);
                            svgLoadTask.execute(eventInfo.getOrganiserImage());
                        } else {
                            RequestCreator imageRequest = Picasso.with(context).load(eventInfo.getOrganiserImage());
                            imageRequest.priority(Picasso.Priority.LOW);
                            imageRequest.error(AppUtils.randomDefaultBackground());
                            imageRequest.placeholder(R.drawable.event_default_bg);
                            imageRequest.resize(150, 150);
                            imageRequest.centerCrop();
                            imageRequest.into(img_organiser);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
                tv_event_organiser.setText(AppUtils.priceSpannable(context, " Added by : "));
                // From API 24, Html.fromHtml takes a mode argument; older releases only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_event_organiser.append(Html.fromHtml("<br/>" + eventInfo.getOrganiserName(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_event_organiser.append(Html.fromHtml("<br/>" + eventInfo.getOrganiserName()));
                }
            }

            eventLatitude = eventInfo.getLatitude();
            eventLongitude = eventInfo.getLongitude();
            eventName = eventInfo.getTitle();

            // The map block and its divider show only when the event allows its location ("Yes")
            // and has a latitude.
            if (eventInfo.getShowLocation().equalsIgnoreCase("Yes") && eventInfo.getLatitude() != null && eventInfo.getLatitude().length() > 0) {
                event_location.setVisibility(View.VISIBLE);
                location_layout.setVisibility(View.VISIBLE);
                location_above_view.setVisibility(View.VISIBLE);
            } else {
                event_location.setVisibility(View.GONE);
                location_layout.setVisibility(View.INVISIBLE);
                location_above_view.setVisibility(View.GONE);
            }

            // The counters start at 0 and are replaced as the view-count and share-count replies
            // arrive.
            tv_event_views.setText("0");
            tv_text_views.setText("Views");
            tv_event_share.setText("0");
            tv_txt_share.setText("Shares");

            // A venue list means several venues: the date line says so, and the single address
            // line and the time are hidden. populateSchedule below lists the venues.
            if (eventInfo.getVenueList() != null && eventInfo.getVenueList().size() > 0) {
                tv_date1.setText("Multiple Venues");
                location_layout.setVisibility(View.INVISIBLE);
                tv_event_location.setVisibility(View.GONE);
                tv_date2.setVisibility(View.GONE);
            } else {
                tv_event_location.setVisibility(View.GONE);
                // With the map shown, the address line holds only venue and city. For example,
                // "Hall" and "Town" build "Hall, Town, ", and dropping the last two characters
                // leaves "Hall, Town".
                if (location_layout.getVisibility() == View.VISIBLE) {
                    String address = "";
                    StringBuilder stringBuilder = new StringBuilder();
                    if (eventInfo.getVenueName() != null && eventInfo.getVenueName().length() > 0) {
                        stringBuilder.append(eventInfo.getVenueName()).append(",").append(" ");
                    }
                    if (eventInfo.getCity() != null && eventInfo.getCity().length() > 0) {
                        stringBuilder.append(eventInfo.getCity()).append(",").append(" ");
                    }
                    if (stringBuilder.length() > 0) {
                        address = stringBuilder.substring(0, stringBuilder.length() - 2).trim();
                        tv_event_location.setVisibility(View.VISIBLE);
                        tv_event_location.setText(address);
                    }
                } else {
                    // Without the map, the line also carries the street address, state and
                    // country, with a line break after the city.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String address = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        if (eventInfo.getVenueName() != null && eventInfo.getVenueName().length() > 0) {
                            stringBuilder.append(eventInfo.getVenueName()).append(",").append(" ");
                        }
                        if (eventInfo.getAddress() != null && eventInfo.getAddress().length() > 0) {
                            stringBuilder.append(eventInfo.getAddress()).append(",").append(" ");
                        }
                        if (eventInfo.getCity() != null && eventInfo.getCity().length() > 0) {
                            stringBuilder.append(Html.fromHtml(eventInfo.getCity() + "<br/>", Html.FROM_HTML_MODE_LEGACY));
                        }
                        if (eventInfo.getState() != null && eventInfo.getState().length() > 0) {
                            stringBuilder.append(eventInfo.getState()).append(",").append(" ");
                        }
                        if (eventInfo.getCountry() != null && eventInfo.getCountry().length() > 0) {
                            stringBuilder.append(eventInfo.getCountry()).append(",").append(" ");
                        }
                        if (stringBuilder.length() > 0) {
                            address = stringBuilder.substring(0, stringBuilder.length() - 2).trim();
                            tv_event_location.setVisibility(View.VISIBLE);
                            tv_event_location.setText(address);
                        }
                    } else {
                        String address = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        if (eventInfo.getVenueName() != null && eventInfo.getVenueName().length() > 0) {
                            stringBuilder.append(eventInfo.getVenueName()).append(",").append(" ");
                        }
                        if (eventInfo.getAddress() != null && eventInfo.getAddress().length() > 0) {
                            stringBuilder.append(eventInfo.getAddress()).append(",").append(" ");
                        }
                        if (eventInfo.getCity() != null && eventInfo.getCity().length() > 0) {
                            stringBuilder.append(Html.fromHtml(eventInfo.getCity() + "<br/>"));
                        }
                        if (eventInfo.getState() != null && eventInfo.getState().length() > 0) {
                            stringBuilder.append(eventInfo.getState()).append(",").append(" ");
                        }
                        if (eventInfo.getCountry() != null && eventInfo.getCountry().length() > 0) {
                            stringBuilder.append(eventInfo.getCountry()).append(",").append(" ");
                        }
                        if (stringBuilder.length() > 0) {
                            address = stringBuilder.substring(0, stringBuilder.length() - 2).trim();
                            tv_event_location.setVisibility(View.VISIBLE);
                            tv_event_location.setText(address);
                        }
                    }
                }
            }

            // A schedule list also hides the time line.
            if (eventInfo.getSchedule() != null && eventInfo.getSchedule().size() > 0) {
                tv_date2.setVisibility(View.GONE);
            }

            if (eventInfo.getVenueName() != null && eventInfo.getVenueName().length() > 0) {
                tv_event_venue.setText(eventInfo.getVenueName());
                tv_event_venue.setVisibility(View.VISIBLE);
            }

            if (eventInfo.getAddress() != null && eventInfo.getAddress().length() > 0) {
                tv_event_address.setText(eventInfo.getAddress());
                tv_event_address.setVisibility(View.VISIBLE);
            }

            String address = "";
            StringBuilder stringBuilder = new StringBuilder();
            if (eventInfo.getCity() != null && eventInfo.getCity().length() > 0) {
                stringBuilder.append(eventInfo.getCity()).append(",").append(" ");
            }
            if (eventInfo.getState() != null && eventInfo.getState().length() > 0) {
                stringBuilder.append(eventInfo.getState()).append(",").append(" ");
            }
            if (eventInfo.getCountry() != null && eventInfo.getCountry().length() > 0) {
                stringBuilder.append(eventInfo.getCountry()).append(",").append(" ");
            }
            if (stringBuilder.length() > 0) {
                address = stringBuilder.substring(0, stringBuilder.length() - 2).trim();
                tv_event_city.setText(address);
                tv_event_city.setVisibility(View.VISIBLE);
            }

            if (eventInfo.getHelpNumber() != null && eventInfo.getHelpNumber().length() > 0) {
                need_help_view.setVisibility(View.VISIBLE);
                tv_need_help.setVisibility(View.VISIBLE);
                tv_need_help.setText("Need help? Call ");
                tv_need_help.append(eventInfo.getHelpContactName());
                tv_need_help.append(": ");
                tv_need_help.append(AppUtils.priceSpannable(context, eventInfo.getHelpNumber()));
            } else {
                need_help_view.setVisibility(View.GONE);
                tv_need_help.setVisibility(View.GONE);
            }

            // Events with a venue list get the schedule block; all other events have their dates
            // formatted into the two date lines below.
            if (eventInfo.getVenueList() != null && eventInfo.getVenueList().size() > 0) {
                populateSchedule(eventInfo.getVenueList());
            } else {
                try {
                    String fDate1 = "";
                    String fDate2 = "";
                    String week = "";
                    String month1 = "";
                    String day1 = "";
                    String year1 = "";
                    // The start is formatted as "E, MMM d yyyy" and split on spaces into weekday
                    // (keeping its comma), month, day and year, so the day can take a suffix from
                    // ordinalSuffixes: day 22 becomes 22nd. The time goes to the second line as
                    // "hh:mm a".
                    if (!eventInfo.getStartDate().isEmpty() && eventInfo.getStartDate().length() > 0) {
                        SimpleDateFormat sdf3 = new SimpleDateFormat("E, MMM d yyyy", Locale.getDefault());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
                        SimpleDateFormat sdf4 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        fDate1 = sdf3.format(sdf2.parse(eventInfo.getStartDate()));
                        fDate2 = sdf4.format(sdf5.parse(eventInfo.getStartDate()));
                        StringTokenizer myTokens2 = new StringTokenizer(fDate1, " ");
                        while (myTokens2.hasMoreElements()) {
                            week = myTokens2.nextElement().toString();
                            month1 = myTokens2.nextElement().toString();
                            day1 = myTokens2.nextElement().toString();
                            year1 = myTokens2.nextElement().toString();
                        }
                        tv_date1.setText(week + " " + day1 + ordinalSuffixes[Integer.parseInt(day1)] + " " + month1 + " " + year1);
                        tv_date2.setText(fDate2.trim());
                    }

                    // When an end date exists, the first line is rebuilt as a range that repeats
                    // only what differs. Same day gives one date; same month and year join the two
                    // days; same year joins the two months; otherwise both full dates are shown.
                    // The end time is appended to the time line.
                    if (!eventInfo.getEndDate().isEmpty() && eventInfo.getEndDate().length() > 0) {
                        SimpleDateFormat sdf3 = new SimpleDateFormat("E, MMM d yyyy", Locale.getDefault());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
                        SimpleDateFormat sdf4 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        fDate1 = sdf3.format(sdf2.parse(eventInfo.getEndDate()));
                        fDate2 = sdf4.format(sdf5.parse(eventInfo.getEndDate()));
                        tv_date1.setText("");
                        StringTokenizer myTokens = new StringTokenizer(fDate1, " ");
                        String Endweek = "";
                        String Endmonth = "";
                        String Endday = "";
                        String Endyear = "";
                        while (myTokens.hasMoreElements()) {
                            Endweek = myTokens.nextElement().toString();
                            Endmonth = myTokens.nextElement().toString();
                            Endday = myTokens.nextElement().toString();
                            Endyear = myTokens.nextElement().toString();
                        }
                        if (year1.trim().equalsIgnoreCase(Endyear.trim())) {
                            if (month1.trim().equalsIgnoreCase(Endmonth.trim())) {
                                if (day1.trim().equalsIgnoreCase(Endday.trim())) {
                                    tv_date1.setText(week + " " + day1 + ordinalSuffixes[Integer.parseInt(day1)] + " " + month1 + " " + year1);
                                } else {
                                    tv_date1.setText(week + " " + day1 + ordinalSuffixes[Integer.parseInt(day1)] + " - " + Endweek + " " + Endday + ordinalSuffixes[Integer.parseInt(Endday)] + " " + month1 + " " + year1);
                                }
                            } else {
                                tv_date1.setText(week + " " + day1 + ordinalSuffixes[Integer.parseInt(day1)] + " " + month1 + " - " + Endweek + " " + Endday + ordinalSuffixes[Integer.parseInt(Endday)] + " " + Endmonth + " " + year1);
                            }
                        } else {
                            tv_date1.setText(week + " " + day1 + ordinalSuffixes[Integer.parseInt(day1)] + " " + month1 + " " + year1 + " - " + Endweek + " " + Endday + ordinalSuffixes[Integer.parseInt(Endday)] + " " + Endmonth + " " + Endyear);
                        }

                        tv_date2.append(" - " + fDate2.trim());
                    }
                    // The date note is appended only when both the note and the date line are
                    // non-empty; in every other case both date lines are hidden.
                    if (!eventInfo.getDateNote().isEmpty() && eventInfo.getDateNote().length() > 0
                            && !tv_date1.getText().toString().isEmpty() && tv_date1.getText().toString().length() > 0) {
                        tv_date1.append(" (" + eventInfo.getDateNote() + ") ");
                    } else {
                        tv_date1.setVisibility(View.GONE);
                        tv_date2.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Multiplace events get no ticket panel here, and their divider follows the schedule
            // block's visibility. All other events build the panel through setupTicketLayout.
            if (eventInfo.getEventType().equalsIgnoreCase("multiplace")) {
                ticket_main_layout.setVisibility(View.GONE);
                if (schedule_main_layout.getVisibility() == View.VISIBLE) {
                    schedule_main_view.setVisibility(View.VISIBLE);
                } else {
                    schedule_main_view.setVisibility(View.GONE);
                }
            } else {
                ticket_main_layout.setVisibility(View.VISIBLE);
                schedule_main_view.setVisibility(View.VISIBLE);
                setupTicketLayout(eventInfo);
            }

            if (eventInfo.getPhotos() != null && eventInfo.getPhotos().size() > 0) {
                overview_view.setVisibility(View.VISIBLE);
                event_photos_cardview.setVisibility(View.VISIBLE);
                populateHorizontalImages(eventInfo.getPhotos());
            }

            if (eventInfo.getVideos() != null && eventInfo.getVideos().size() > 0) {
                overview_view.setVisibility(View.VISIBLE);
                event_videos_cardview.setVisibility(View.VISIBLE);
                showVideos(eventInfo.getVideos());
            }

            // The event description becomes an "Overview" tab placed before any server tabs;
            // displayOverview shows the first tab.
            ArrayList<EventTab> aboutEventList = new ArrayList<>();

            if (eventInfo.getDescription() != null && eventInfo.getDescription().length() > 0) {
                EventTab tab = new EventTab();
                tab.setTabId("");
                tab.setTitle("Overview");
                tab.setContent(eventInfo.getDescription());
                aboutEventList.add(tab);
            }

            if (eventInfo.getTabs() != null && eventInfo.getTabs().size() > 0) {
                aboutEventList.addAll(eventInfo.getTabs());
            }

            if (aboutEventList.size() > 0) {
                custom_tabs_layout.setVisibility(View.VISIBLE);
                overview_view.setVisibility(View.VISIBLE);
                displayOverview(aboutEventList);
            } else {
                custom_tabs_layout.setVisibility(View.GONE);
            }

            // The links button appears when any one of the event's links is non-empty.
            if (eventList.get(0).getWebsiteLink() != null && eventList.get(0).getWebsiteLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }
            if (eventList.get(0).getFacebookLink() != null && eventList.get(0).getFacebookLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }
            if (eventList.get(0).getTwitterLink() != null && eventList.get(0).getTwitterLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }
            if (eventList.get(0).getInstagramLink() != null && eventList.get(0).getInstagramLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }
            if (eventList.get(0).getLinkedinLink() != null && eventList.get(0).getLinkedinLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }
            if (eventList.get(0).getYoutubeLink() != null && eventList.get(0).getYoutubeLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }
            if (eventList.get(0).getPinterestLink() != null && eventList.get(0).getPinterestLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }
            if (eventList.get(0).getGooglePlusLink() != null && eventList.get(0).getGooglePlusLink().length() > 0) {
                share_link_layout.setVisibility(View.VISIBLE);
            }

            // For multiplace events the delayed bar update always runs, with true only when the
            // booking status is "no". For other events, "no" shows the book button inside the
            // panel and hides the bar; any other status hides that button and schedules the bar
            // update.
            if (eventInfo.getEventType().equalsIgnoreCase("multiplace")) {
                nested_scrollview.setPadding(0, 0, 0, bottomLayoutPadding);
                if (!eventInfo.getBookingStatus().equalsIgnoreCase("no")) {
                    scheduleTicketButtonUpdate(false, eventList.get(0).getBookingText());
                } else {
                    scheduleTicketButtonUpdate(true, eventList.get(0).getBookingText());
                }
            } else {
                if (!eventInfo.getBookingStatus().equalsIgnoreCase("no")) {
                    bookButton.setVisibility(View.GONE);
                    nested_scrollview.setPadding(0, 0, 0, bottomLayoutPadding);
                    scheduleTicketButtonUpdate(false, eventList.get(0).getBookingText());
                } else {
                    bookButton.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    nested_scrollview.setPadding(0, 0, 0, bottomPaddingNoBar);
                }
            }

            // The map is requested only when the location block ended up visible.
            if (location_layout.getVisibility() == View.VISIBLE) {
                initMap();
            }

            // The swipe hint is shown only until the session records it. It needs other events to
            // swipe to and the swipe image to be hidden.
            if (!SessionUtils.isSwipeHintShown()) {
                if (sessionItems != null && !sessionItems.isEmpty() && swipeImage != null && swipeImage.getVisibility() == View.GONE) {
                    showSwipeHint();
                } else {
                    if (moreEventsList != null && !moreEventsList.isEmpty() && swipeImage != null && swipeImage.getVisibility() == View.GONE) {
                        showSwipeHint();
                    }
                }
            }
            sendViewCounter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ticket panel views declared here are looked up in setupTicketLayout and stay null until
     * it runs.
     */
    private View showListDivider;
    private TextView discountText;
    private TextView directDiscountText;
    private LinearLayout subLayout;
    private LinearLayout taxLayout;
    private TextView calPriceText;
    private TextView eventPriceText;
    TextView haveDiscountText;
    TextView labelText;
    private LinearLayout ticketBottomLayout;
    private View ticketListView;
    int currentIndex = 0;
    // ordinal suffixes indexed by day of month
    private String[] daySuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
            "th", "th", "th", "th", "th", "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st"};
    private View.OnClickListener detailsClickListener = new ReloadClickListener(this);

    /**
     * Shows a small custom message dialog with an icon, opened and closed with a circular reveal.
     * An empty message falls back to the select-slot string resource, and an icon id of 0 keeps
     * the layout's default image.
     */
    public void showMessageDialog(String msg, int colorId){

        try {
            final Dialog msgDialog = new Dialog(context);
            msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            msgDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));

            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View editview = inflater.inflate(R.layout.custom_dialog_layout,null);
            final TextView dialogText = (TextView)editview.findViewById(R.id.text1);
            ImageView dialogImage = (ImageView)editview.findViewById(R.id.img_error_coupon);
            ImageView closeBtn = (ImageView)editview.findViewById(R.id.img_close);
            msgDialog.setContentView(editview);
            msgDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                // The reveal starts in onShow because animateCouponToast reads the layout's width
                // and height, which are 0 before the dialog is laid out. createCircularReveal
                // needs API 21, hence the annotation.
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    animateCouponToast(editview,true,null);
                }
            });
            msgDialog.show();

            if (!msg.isEmpty() && msg.length() > 0){
                dialogText.setText(msg);
            } else {
                dialogText.setText(context.getResources().getString(R.string.select_slot_first));
            }

            if (colorId != 0){
                dialogImage.setImageDrawable(ContextCompat.getDrawable(context,colorId));
            }

            // Closing runs the reverse reveal and passes the dialog to the animation's listener.
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateCouponToast(editview,false,msgDialog);
                }
            });
            msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialogText != null){
                        dialogText.setText("");
                    }

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }


    }

    private void applyEventDates(EventInfo eventInfo){
        // Only a date type equal to "multipledates" (ignoring case) takes the multi-date path.
        // Every other type goes straight to setupTicketList.
        if (!eventInfo.getDateType().isEmpty() && eventInfo.getDateType().equalsIgnoreCase("multipledates")){
            if (!eventInfo.getDates().isEmpty() && eventInfo.getDates().size() > 0){
                // add all multiple dates in calendar

                try {
                    // Each date string is parsed as yyyy-MM-dd into its own Calendar. The first
                    // one sets the picker's start position, and selectedDate takes selectedDate2
                    // when a date was already chosen. One unparsable date abandons the rest of the
                    // conversion.
                    selectedDates = new Calendar[eventInfo.getDates().size()];
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
                    for (int i =0; i< eventInfo.getDates().size(); i++){
                        Date dateObj = sdf.parse((String) eventInfo.getDates().get(i));
                        Calendar dateCall = Calendar.getInstance();
                        dateCall.setTime(dateObj);
                        selectedDates[i] = dateCall;
                    }

                    pickerYear = (selectedDates[0]).get(Calendar.YEAR);
                    pickerMonth = (selectedDates[0]).get(Calendar.MONTH);
                    pickerDay = (selectedDates[0]).get(Calendar.DAY_OF_MONTH);
                    //Check the selectedDate2 and setData
                    if (selectedDate2 != null && selectedDate2.length() > 0){
                        selectedDate = selectedDate2;
                    } else {
                        selectedDate = pickerYear + "-" + (pickerMonth+1) + "-" +pickerDay;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_txt_select_date.setText("Select Date");




                // The strip shows the event's date list and is built inside the ticket panel view.
                dateList = eventInfo.getDates();
                setupDateList(ticketView);
            } else if(hasMultipleDates && eventInfo.getTicketTypes() != null && eventInfo.getTicketTypes().size() > 0){
                // With no dates, but with ticket types and hasMultipleDates set, the rows are
                // built straight from the event's ticket types.
                populateTicketTypes(eventInfo.getButtonText(), eventInfo.getShowTitle(), eventInfo.getShowType(), eventInfo.getShowNote(), eventInfo.getHasDiscount(),eventInfo.getTicketTypes(),hasMultipleDates);
            }

        } else {
            setupTicketList(eventInfo);

        }

    }

    /**
     * Keeps the context used throughout the class and turns on this fragment's options menu.
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        setHasOptionsMenu(true);
        super.onAttach(context);

    }

    /**
     * Binds the annotated views to the inflated layout; unbinder releases them in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View setup and argument reading must finish before the first details request, which
        // sends eventId and eventUrl.
        setupToolbar();
        // Details load only when getUserVisibleHint() returns true.
        if (getUserVisibleHint()) {
            loadEventDetails(false);
        }
    }



    /**
     * Adds the details menu and removes its share item right after inflating.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.event_details_menu, menu);
        menu.removeItem(R.id.share_menu);
    }


    /**
     * Pull-to-refresh works only while the app bar is fully expanded (offset 0), so on a collapsed
     * bar a downward drag scrolls the page instead of refreshing.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        try {
            if (offset == 0) {
                ref.setEnabled(true);
            } else {
                ref.setEnabled(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returning true consumes the tap, so the map skips its default camera move and only the info
     * window opens.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!marker.isInfoWindowShown()){
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * Points the intent at the first app that can handle it and whose lowercased package name
     * starts with pkgPrefix, so the prefix must be lowercase to match. With no match, the intent
     * is left untargeted.
     */
    public void setPackageByPrefix(Context context, Intent intent, String pkgPrefix) {

        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.toLowerCase().startsWith(pkgPrefix)) {
                intent.setPackage(info.activityInfo.packageName);
                break;
            }
        }

    }

    /**
     * firebaseAnalytics is created in setupToolbar. A null id, type or name throws inside the
     * check and is only logged.
     */
    private void logSelectContent(String eventId, String eventCreateType, String name) {
        try {
            if (!eventId.isEmpty() && !eventCreateType.isEmpty() && !name.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("eventName", name);
                bundle.putString("eventCreateType", eventCreateType);
                bundle.putString("eventId", eventId);
                firebaseAnalytics.logEvent("select_content", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // animate coupon toast
    @TargetApi(21)
    void animateCouponToast(View view, boolean show, Dialog dialog) {
        // Circular reveal from the layout's centre, with a radius of half its diagonal so it
        // reaches the corners: a 200 by 100 layout gives sqrt(10000 + 2500), about 111.8. Showing
        // grows it from 0; hiding shrinks it to 0 and passes the dialog to DismissAndHideListener.
        View toastLayout = view.findViewById(R.id.toast_coupon_main_layout);
        int width = toastLayout.getWidth();
        int height = toastLayout.getHeight();
        float radius = (float) Math.sqrt(width * width / 4 + height * height / 4);
        if (show) {
            Animator animator = ViewAnimationUtils.createCircularReveal(toastLayout, width / 2, height / 2, 0.0F, radius);
            toastLayout.setVisibility(View.VISIBLE);
            animator.start();
        } else {
            Animator animator = ViewAnimationUtils.createCircularReveal(toastLayout, width / 2, height / 2, radius, 0.0F);
            animator.addListener(new DismissAndHideListener(this, dialog, toastLayout));
            animator.start();
        }
    }

    /**
     * Rebuilds the horizontal video strip: the list is sorted with TitleComparator2, and each
     * thumbnail is tagged with its index and gets a MediaItemClickListener over the whole list.
     */
    public void showVideos(ArrayList<MediaItem> list) {
        if (hzsc_video_layout.getChildCount() > 0) {
            hzsc_video_layout.removeAllViews();
        }
        Collections.sort(list, new TitleComparator2(this));
        for (int i = 0; i < list.size(); i++) {
            View videoView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.horiz_sv_video_layout, null);
            ImageView videoImage = (ImageView) videoView.findViewById(R.id.video_image);
            ImageView playIcon = (ImageView) videoView.findViewById(R.id.img_youtube_bg);
            videoView.setTag(Integer.valueOf(i));
            hzsc_video_layout.addView(videoView);
            try {
                // Type "2" links that do not end in .mp4, .3gp or .flv are treated as YouTube
                // links and show the still image for the id that YoutubeView.videoIdOf extracts.
                // Links to video files get a frame thumbnail from VideoThumbnailTask on a black
                // background.
                if (list.get(i).getType().equalsIgnoreCase("2")) {
                    if (!list.get(i).getUrl().trim().endsWith(".mp4") && !list.get(i).getUrl().trim().endsWith(".3gp")
                            && !list.get(i).getUrl().trim().endsWith(".flv")) {
                        playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.youtube_play_bg));
                        // the YouTube video id is read from the link
                        String thumbUrl = "http://img.youtube.com/vi/" + com.renvidex.views.YoutubeView.videoIdOf(list.get(i).getUrl())
                                + "/0.jpg";
                        try {
                            RequestCreator creator = Picasso.with(context).load(thumbUrl);
                            creator.priority(Picasso.Priority.LOW);
                            creator.into(videoImage, new BackgroundColorImageCallback(this, videoImage));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_play));
                        new VideoThumbnailTask(context, videoImage).execute(new String[]{list.get(i).getUrl().trim()});
                        if (context != null && videoImage != null) {
                            videoImage.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                        }
                    }
                } else if (list.get(i).getType().equalsIgnoreCase("3")) {
                    // Type "3" builds a Facebook picture address from the text after "videos/". A
                    // link without that part throws on index 1; that row keeps no thumbnail and
                    // the error is logged.
                    String thumbUrl = "https://graph.facebook.com/" + list.get(i).getUrl().split("videos/")[1]
                            + "picture?type=large";
                    RequestCreator creator = Picasso.with(context).load(thumbUrl);
                    creator.priority(Picasso.Priority.LOW);
                    creator.into(videoImage);
                    playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.fb_play_icon));
                    videoImage.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoView.setOnClickListener(new MediaItemClickListener(this, list));
        }
    }

    /**
     * Inflates a fresh ticket panel and binds every ticket, coupon and price view field to it, so
     * those fields are valid only after this runs. It resets visibility, registers this fragment
     * for coupon edits and clicks, applies the booking status, hands dates to applyEventDates and
     * only then adds the panel to ticket_sub_layout.
     */
    private void setupTicketLayout(EventInfo eventInfo) {
        try {
            if (ticket_sub_layout.getChildCount() > 0) {
                ticket_sub_layout.removeAllViews();
            }
            // Today is the default; an event-supplied selected date then takes over selectedDate2.
            setTodayDate();
            if (eventInfo.getSelectedDate() != null && eventInfo.getSelectedDate().length() > 0) {
                selectedDate2 = eventInfo.getSelectedDate();
            }
            ticketView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.event_details_ticket_layout, null);
            selectShowsText = (TextView) ticketView.findViewById(R.id.tv_txt_select_shows);
            showListDivider = ticketView.findViewById(R.id.tv_txt_select_shows_view);
            ((HorizontalScrollView) ticketView.findViewById(R.id.hzscrollview)).setVisibility(View.GONE);
            selectShowsText.setVisibility(View.GONE);
            showListDivider.setVisibility(View.GONE);
            tv_view_cal.setOnClickListener(this);
            ticketBottomLayout = (LinearLayout) ticketView.findViewById(R.id.ticket_list_bottom_layout);
            selectTicketsText = (TextView) ticketView.findViewById(R.id.tv_txt_select_tickets);
            ticketListView = ticketView.findViewById(R.id.ticket_list_view);
            ticketBottomLayout.setVisibility(View.GONE);
            selectTicketsText.setVisibility(View.GONE);
            ticketListView.setVisibility(View.GONE);
            totalText = (TextView) ticketView.findViewById(R.id.tvTotal);
            discountLayout = (LinearLayout) ticketView.findViewById(R.id.discountLayout);
            discountText = (TextView) ticketView.findViewById(R.id.tvDiscount);
            discountPriceText = (TextView) ticketView.findViewById(R.id.tvDiscountPrice);
            directDiscountText = (TextView) ticketView.findViewById(R.id.tvDirectDiscount);
            subLayout = (LinearLayout) ticketView.findViewById(R.id.sub_layout_anim);
            taxLayout = (LinearLayout) ticketView.findViewById(R.id.sub_tax_layout_anim);
            showDetailsText = (TextView) ticketView.findViewById(R.id.tvshowDetails);
            hideDetailViews();
            showDetailsText.setVisibility(View.GONE);
            showDetailsText.setOnClickListener(new DetailsToggleClick(this));
            haveDiscountText = (TextView) ticketView.findViewById(R.id.tv_hav_discount);
            couponCodeLayout = (LinearLayout) ticketView.findViewById(R.id.couponCodeLayout);
            couponEditText = (EditText) ticketView.findViewById(R.id.et_couponCode);
            clearCouponIcon = (ImageView) ticketView.findViewById(R.id.img_clear_coupon);
            couponProgress = (CircularProgressView) ticketView.findViewById(R.id.couponProgress);
            applyCouponButton = (Button) ticketView.findViewById(R.id.btn_apply_coupon);
            calPriceText = (TextView) ticketView.findViewById(R.id.calPrice);
            eventPriceText = (TextView) ticketView.findViewById(R.id.tvEventPrice);
            bookButton = (Button) ticketView.findViewById(R.id.btn_proceed);
            couponCodeLayout.setVisibility(View.GONE);
            applyCouponButton.setOnClickListener(this);
            clearCouponIcon.setOnClickListener(this);
            bookButton.setText(eventInfo.getButtonText());
            bookButton.setOnClickListener(this);
            couponEditText.addTextChangedListener(this);
            couponEditText.setOnEditorActionListener(this);
            couponEditText.setOnFocusChangeListener(this);
            // Only "Yes", in any letter case, turns on the discount link and hasDirectDiscount.
            if (eventInfo.getHasDiscount() != null && eventInfo.getHasDiscount().equalsIgnoreCase("Yes")) {
                haveDiscountText.setVisibility(View.VISIBLE);
                hasDirectDiscount = true;
            } else {
                haveDiscountText.setVisibility(View.GONE);
                hasDirectDiscount = false;
            }
            haveDiscountText.setOnClickListener(new ShowEditFieldClick(this));
            // Applies the same booking-status rule as bindEvent to this panel, using the booking
            // message as the bar text.
            if (!eventList.get(0).getBookingStatus().equalsIgnoreCase("no")) {
                bookButton.setVisibility(View.GONE);
                nested_scrollview.setPadding(0, 0, 0, bottomLayoutPadding);
                scheduleTicketButtonUpdate(false, eventList.get(0).getBookingMessage());
            } else {
                bookButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                nested_scrollview.setPadding(0, 0, 0, bottomPaddingNoBar);
            }
            applyEventDates(eventInfo);
            ticket_sub_layout.addView(ticketView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same circular reveal as animateCouponToast, applied to the view with id reveal_layout. When
     * hiding, LinkOpenListener receives the dialog and the message.
     */
    @TargetApi(21)
    void animateRevealLayout(View view, boolean show, Dialog dialog, String message) {
        View revealLayout = view.findViewById(R.id.reveal_layout);
        int width = revealLayout.getWidth();
        int height = revealLayout.getHeight();
        float radius = (float) Math.sqrt(width * width / 4 + height * height / 4);
        if (show) {
            Animator animator = ViewAnimationUtils.createCircularReveal(revealLayout, width / 2, height / 2, 0.0F, radius);
            revealLayout.setVisibility(View.VISIBLE);
            animator.start();
        } else {
            Animator animator = ViewAnimationUtils.createCircularReveal(revealLayout, width / 2, height / 2, radius, 0.0F);
            animator.addListener(new LinkOpenListener(this, dialog, revealLayout, message));
            animator.start();
        }
    }

    /**
     * Variant that also hands the event list to ShareAnimatorListener2; unlike the other two, it
     * catches and logs its own failures.
     */
    @TargetApi(21)
    void animateEventsRevealLayout(View view, boolean show, Dialog dialog, String message, ArrayList<EventInfo> list) {
        try {
            View revealLayout = view.findViewById(R.id.reveal_layout);
            int width = revealLayout.getWidth();
            int height = revealLayout.getHeight();
            float radius = (float) Math.sqrt(width * width / 4 + height * height / 4);
            if (show) {
                Animator animator = ViewAnimationUtils.createCircularReveal(revealLayout, width / 2, height / 2, 0.0F, radius);
                revealLayout.setVisibility(View.VISIBLE);
                animator.start();
            } else {
                Animator animator = ViewAnimationUtils.createCircularReveal(revealLayout, width / 2, height / 2, radius, 0.0F);
                animator.addListener(new ShareAnimatorListener2(this, dialog, revealLayout, message, list));
                animator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends text and link as one plain-text share aimed at the WhatsApp package. getPackageInfo
     * throws NameNotFoundException when WhatsApp is not installed, and that becomes a snackbar
     * instead of an activity start.
     */
    public void shareOnWhatsApp(Activity activity, String text, String link) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showAndDismissSnackbar("WhatsApp not installed", mainLayout, activity);
        }
    }

    /**
     * Puts the text on the clipboard as plain text labelled "Copied Text" and confirms with a
     * snackbar.
     */
    void copyToClipboard(Activity activity, String text) {
        try {
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("Copied Text", text));
            AppUtils.showAndDismissSnackbar("copied to Clipboard", mainLayout, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh clears the chosen slot and reloads with tag true, so the current content
     * stays visible while the spinner runs.
     */
    @Override
    public void onRefresh() {
        pendingEventId =null;
        pendingEventType =null;
        hideKeyboard();
        loadEventDetails(true);
    }

    /**
     * 333 matches the request in checkLocationPermission. An empty result, as from a cancelled
     * request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == 333) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppUtils.showAndDismissSnackbar("Permission Denied, Turn on location for the Renvidex app in your device settings.",
                        mainLayout, context);
            } else {
                // permission granted..All good..!!!
                openMapIfPermitted(eventLatitude,eventLongitude,eventName);
            }
        }
    }

    /**
     * Adds the marker only when fine location is granted; otherwise it requests the permission,
     * and a later grant comes back here through onRequestPermissionsResult.
     */
    private void openMapIfPermitted(String eventLatitude,String eventLongitude,String eventName){
        int locationPermissionCheck = ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationPermissionCheck == PackageManager.PERMISSION_GRANTED){
            addMapMarker(eventLatitude, eventLongitude, eventName);
        }else {
            checkLocationPermission();
            //Should have location permission on your phone for map show..
        }
    }

    // implementing GOOGLE MAPS -----------------
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // map must be stored before openMapIfPermitted runs, because addMapMarker draws on it.
            map = googleMap;
            if (map == null) {
                //Handle map is not created
                AppUtils.showDialog(context, "Sorry! unable to create map");
            } else {
                openMapIfPermitted(eventLatitude,eventLongitude,eventName);
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setOnMapLongClickListener(this);
                map.setOnMarkerClickListener(this);
                map.setOnInfoWindowClickListener(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A long press anywhere on the embedded map opens the full map screen for the event's
     * location.
     */
    @Override
    public void onMapLongClick(LatLng arg0) {
        Intent intent = new Intent(context, MapScreen.class);
        intent.putExtra("eventname", eventName);
        intent.putExtra("eventlatitude", eventLatitude);
        intent.putExtra("eventlongitude", eventLongitude);
        context.startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Tapping a marker's info window opens the same full map screen.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        Intent intent = new Intent(context, MapScreen.class);
        intent.putExtra("eventname", eventName);
        intent.putExtra("eventlatitude", eventLatitude);
        intent.putExtra("eventlongitude", eventLongitude);
        context.startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Builds the horizontal date strip inside the given ticket panel, with this fragment as the
     * adapter's selection listener (onItemSelected). selectedCategory tells the adapter the
     * initial selection.
     */
    private void setupDateList(View view){
        try {
            dateRecyclerView = (RecyclerView) view.findViewById(R.id.rv_date_list);
            if (dateList != null && !dateList.isEmpty()){
                tv_view_cal.setVisibility(View.VISIBLE);
                dateRecyclerView.setVisibility(View.VISIBLE);
                dateLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                dateRecyclerView.setLayoutManager(dateLayoutManager);
                dateRecyclerView.setHasFixedSize(true);
                categoryAdapter = new DateAdapter(getActivity(),dateList,selectedCategory,this);
                dateRecyclerView.setAdapter(categoryAdapter);
            } else {
                dateRecyclerView.setVisibility(View.GONE);
                //No multiple dates are given..which means we can hide the dates view
                tv_view_cal.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set while parsing the details reply when any listed date is before today. It lets a
     * multi-date event with nothing to display take its tickets from the details reply.
     */
    private boolean hasPastDates = false;
    /**
     * Running share total: the Google reply sets it, and the Facebook and LinkedIn replies add to
     * it. Counts of 4, 3 and 2 show 4, then 7, then 9.
     */
    private int shareCount = 0;
    ArrayList<Integer> selectedIndexes = new ArrayList<>();
    ArrayList<Spinner> quantitySpinners = new ArrayList<>();
    private ArrayList<EventVideo> videoList = new ArrayList<>();
    private ArrayList<EventTab> tabList = new ArrayList<>();
    /**
     * Ticket items parsed from the details reply or from a ticket-list reply; both clear it first.
     */
    ArrayList<TicketItem> ticketList = new ArrayList<>();
    /**
     * Ticket lines of the last amount reply, cleared before each refill.
     */
    private ArrayList<TicketType> ticketTypeList = new ArrayList<>();
    @Override
    public void onObjectResponse(JSONObject mJsonObject) {
        // requestType names the request whose reply this is: each request's RequestCallback sets it
        // back to that request's type before calling this.
        switch (requestType) {
            // Parses the details reply into a new EventInfo, replaces the contents of eventList
            // with it and binds it. Nested objects keyed by id (schedule, shows, images, videos)
            // are walked with keys(), and several are sorted afterwards, because JSON object keys
            // carry no reliable order.
            case EVENT_DETAILS:
                try {
                    // Stops the refresh spinner as soon as a reply arrives.
                    if (ref != null && ref.isRefreshing()) {
                        ref.setRefreshing(false);
                    }
                    eventList.clear();
                    JSONObject eventDetail = mJsonObject.getJSONObject("eventdetail");
                    EventInfo eventInfo = new EventInfo();
                    // getString throws JSONException for any missing key, which jumps to the catch
                    // below and shows the server error state, so every field read this way must be
                    // present.
                    eventInfo.setUserId(eventDetail.getString("userid"));
                    eventInfo.setEventId(eventDetail.getString("eventid"));
                    eventInfo.setEventName(eventDetail.getString("eventname"));
                    eventInfo.setEventImage(eventDetail.getString("eventimage").trim().replaceAll(" ", "%20"));
                    eventInfo.setViewCount(eventDetail.getString("eventView"));
                    eventInfo.setShowId(eventDetail.getString("eventshowId"));
                    eventInfo.setDateToDisplay(eventDetail.getString("dateTodisplay"));
                    eventInfo.setEventType(eventDetail.getString("eventtype"));
                    eventInfo.setTimezoneName(eventDetail.getString("timezonename"));
                    eventInfo.setCreateType(eventDetail.getString("eventcreateType"));

                    // The schedule is three levels deep: schedule titles, venues keyed by venue
                    // id, and time slots keyed by slot id. Each level is parsed again from its
                    // value's string form.
                    JSONObject scheduleJson = eventDetail.optJSONObject("scheduleList");
                    if (scheduleJson != null && scheduleJson.length() > 0) {
                        scheduleList.clear();
                        Iterator keys = scheduleJson.keys();
                        while (keys.hasNext()) {
                            Plan schedule = new Plan();
                            String key = (String) keys.next();
                            Object value = scheduleJson.get(key);
                            schedule.setTitle(key);
                            JSONObject scheduleObj = new JSONObject(value.toString());
                            if (scheduleObj.length() > 0) {
                                ArrayList<ScheduleVenue> venues = new ArrayList<>();
                                Iterator venueKeys = scheduleObj.keys();
                                while (venueKeys.hasNext()) {
                                    ScheduleVenue venue = new ScheduleVenue();
                                    String venueKey = (String) venueKeys.next();
                                    Object venueValue = scheduleObj.get(venueKey);
                                    JSONObject venueObj = new JSONObject(venueValue.toString());
                                    if (venueObj.length() > 0) {
                                        venue.setId(venueKey);
                                        venue.setName(venueObj.optString("schedulename"));
                                        venue.setVenueName(venueObj.optString("schedule_venue_name"));
                                        venue.setAddress(venueObj.optString("schedule_address1"));
                                        venue.setPincode(venueObj.optString("schedule_pincode"));
                                        venue.setCity(venueObj.optString("schedule_city"));
                                        venue.setState(venueObj.optString("schedule_state"));
                                        venue.setCountry(venueObj.optString("schedule_country"));
                                        JSONObject slotsObj = venueObj.optJSONObject("slotsdetail");
                                        if (slotsObj != null && slotsObj.length() > 0) {
                                            ArrayList<TimeSlot> slotList = new ArrayList<>();
                                            Iterator slotKeys = slotsObj.keys();
                                            while (slotKeys.hasNext()) {
                                                TimeSlot slot = new TimeSlot();
                                                String slotKey = (String) slotKeys.next();
                                                Object slotValue = slotsObj.get(slotKey);
                                                JSONObject slotObj = new JSONObject(slotValue.toString());
                                                if (slotObj.length() > 0) {
                                                    slot.setId(slotKey);
                                                    slot.setStart(slotObj.optString("slot_start"));
                                                    slot.setEnd(slotObj.optString("slot_end"));
                                                    slotList.add(slot);
                                                }
                                            }
                                            Collections.sort(slotList, new EventNameComparator2(this));
                                            venue.setSlots(slotList);
                                        }
                                        venues.add(venue);
                                    }
                                }
                                Collections.sort(venues, new EventTitleComparator(this));
                                schedule.setVenues(venues);
                            }
                            scheduleList.add(schedule);
                        }
                        eventInfo.setScheduleList(scheduleList);
                        schedule_main_layout.setVisibility(View.VISIBLE);
                        schedule_main_view.setVisibility(View.VISIBLE);
                    } else {
                        if (schedule_main_layout != null)
                            schedule_main_layout.setVisibility(View.GONE);
                    }
                    eventInfo.setEventCategory(eventDetail.getString("eventcategory"));
                    eventInfo.setDescription(eventDetail.getString("eventdescription"));
                    eventInfo.setVenue(eventDetail.getString("eventvenue"));
                    eventInfo.setAddress(eventDetail.getString("eventaddress1"));
                    eventInfo.setCity(eventDetail.getString("eventcity"));
                    eventInfo.setState(eventDetail.getString("eventstate"));
                    eventInfo.setCountry(eventDetail.getString("eventcountry"));
                    eventInfo.setLatitude(eventDetail.getString("eventlatitude"));
                    eventInfo.setLongitude(eventDetail.getString("eventlongitude"));
                    eventInfo.setPassed(eventDetail.getString("ispassedEvent"));
                    eventInfo.setPincode(eventDetail.getString("eventpincode"));
                    eventInfo.setSameDayBooking(eventDetail.getString("same_day_booking"));
                    eventInfo.setSupportName(eventDetail.getString("supportName"));
                    eventInfo.setSupportMobile(eventDetail.getString("supportMobile"));
                    eventInfo.setStartDate(eventDetail.getString("eventstartdate"));
                    eventInfo.setEndDate(eventDetail.getString("eventenddate"));
                    eventInfo.setTimezone(eventDetail.getString("eventtimezone"));
                    eventInfo.setEventUrl(eventDetail.getString("eventurl"));
                    eventInfo.setPrivate(eventDetail.getString("private"));
                    eventInfo.setSource(eventDetail.getString("eventsource"));
                    eventInfo.setWebsite(eventDetail.getString("website"));
                    eventInfo.setFacebookLink(eventDetail.getString("facebooklink"));
                    eventInfo.setPrevious(eventDetail.getString("Prevent"));
                    eventInfo.setNext(eventDetail.getString("Nextevent"));
                    eventInfo.setTwitterLink(eventDetail.getString("twitterlink"));
                    eventInfo.setHashtag(eventDetail.getString("eventhashtag"));
                    eventInfo.setGooglePlusLink(eventDetail.getString("gpluslink"));
                    eventInfo.setYoutubeLink(eventDetail.getString("youtubelink"));
                    eventInfo.setLinkedinLink(eventDetail.getString("linkedinlink"));
                    eventInfo.setThirdPartyLink(eventDetail.getString("thirdpartylink"));
                    eventInfo.setMapShow(eventDetail.getString("eventmapshow"));
                    eventInfo.setTerms(eventDetail.getString("eventterm"));
                    eventInfo.setShowRemaining(eventDetail.getString("showremaining"));
                    eventInfo.setUaNumber(eventDetail.getString("ua_number"));
                    eventInfo.setButtonValue(eventDetail.getString("button_value"));
                    eventInfo.setOrganiserName(eventDetail.getString("organisername"));
                    eventInfo.setOrganiserEmail(eventDetail.getString("organiseremail"));
                    eventInfo.setOrganiserAbout(eventDetail.getString("organiserabout"));
                    eventInfo.setOrganiserUrl(eventDetail.getString("organiserurl"));
                    eventInfo.setOrganiserImage(eventDetail.getString("organiserimage").trim().replaceAll(" ", "%20"));

                    // keep the part after ".com/" as the organiser name
                    if (eventInfo.getOrganiserEmail() != null && eventInfo.getOrganiserEmail().length() > 0) {
                        if (eventInfo.getOrganiserEmail().contains(".com" + "/")) {
                            String str = ".com" + "/";
                            String[] string = eventInfo.getOrganiserEmail().split(str);
                            if (string.length > 1 && string[1] != null && !string[1].isEmpty()) organiserName = string[1];
                        }
                    }

                    JSONArray datesArray = eventDetail.optJSONArray("eventdatetoDisplay");
                    if (datesArray != null && datesArray.length() > 0) {
                        dateList.clear();
                        hasPastDates = false;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        // Formatting the current time and parsing it back drops the time of day,
                        // so a show date of today compares equal to it.
                        Date date = simpleDateFormat.parse(simpleDateFormat.format(System.currentTimeMillis()).trim());
                        // dates from today on are listed, an earlier one only marks the event as having past dates
                        for (int j = 0; j < datesArray.length(); j++) {
                            String dateStr = datesArray.getString(j);
                            Date show_date = simpleDateFormat.parse(dateStr);
                            // With one past date and two future ones, dateList gets the two future
                            // dates and hasPastDates becomes true.
                            if (show_date.compareTo(date) == 0) {
                                dateList.add(dateStr);
                            } else {
                                if (show_date.compareTo(date) > 0) {
                                    dateList.add(dateStr);
                                } else hasPastDates = true;
                            }
                        }
                        eventInfo.setDates(dateList);
                    }

                    JSONObject showListObj = eventDetail.optJSONObject("eventshowlist");
                    if (showListObj != null && showListObj.length() > 0) {
                        showList.clear();
                        Iterator it = showListObj.keys();
                        while (it.hasNext()) {
                            ShowItem show = new ShowItem();
                            String key = (String) it.next();
                            Object value = showListObj.get(key);
                            JSONObject showObj = new JSONObject(value.toString());
                            show.setId(key);
                            show.setName(showObj.getString("showname"));
                            show.setStartTime(showObj.getString("start_time"));
                            show.setEndTime(showObj.getString("end_time"));
                            showList.add(show);
                        }
                        Collections.sort(showList, new EventDateComparator(this));
                        eventInfo.setShowList(showList);
                    }

                    JSONObject imgObj = mJsonObject.optJSONObject("imageslist");
                    if (imgObj != null && imgObj.length() > 0) {
                        imageList.clear();
                        Iterator it = imgObj.keys();
                        while (it.hasNext()) {
                            EventImage image = new EventImage();
                            String key = (String) it.next();
                            Object value = imgObj.get(key);
                            JSONObject imageObj = new JSONObject(value.toString());
                            image.setId(key);
                            image.setText(imageObj.getString("imgtext"));
                            image.setPath(imageObj.getString("imgpath").trim().replaceAll(" ", "%20"));
                            imageList.add(image);
                        }
                        eventInfo.setImageList(imageList);
                    } else {
                        if (event_photos_cardview != null)
                            event_photos_cardview.setVisibility(View.GONE);
                    }

                    JSONObject videoObj = mJsonObject.optJSONObject("videolink");
                    if (videoObj != null && videoObj.length() > 0) {
                        videoList.clear();
                        Iterator it = videoObj.keys();
                        while (it.hasNext()) {
                            EventVideo video = new EventVideo();
                            String key = (String) it.next();
                            Object value = videoObj.get(key);
                            JSONObject objectVideo = new JSONObject(value.toString());
                            video.setId(key);
                            video.setPath(objectVideo.getString("path"));
                            video.setType(objectVideo.getString("type"));
                            videoList.add(video);
                        }
                        eventInfo.setVideoList(videoList);
                    } else {
                        if (event_videos_cardview != null)
                            event_videos_cardview.setVisibility(View.GONE);
                    }

                    JSONObject ticketListObj = mJsonObject.optJSONObject("ticketlist");
                    if (ticketListObj != null && ticketListObj.length() > 0) {
                        // Java evaluates && before ||, so tickets come from this reply for
                        // single-date events, and for multi-date events only when the display date
                        // is empty and some dates have passed. Other multi-date and all multiplace
                        // events load their tickets later, by date, show or slot.
                        if (!eventInfo.getEventMode().equalsIgnoreCase("multiplace") && !eventInfo.getEventMode().equalsIgnoreCase("multipledates") || (eventInfo.getEventMode().equalsIgnoreCase("multipledates") && eventInfo.getDateToDisplay() != null && eventInfo.getDateToDisplay().isEmpty() && hasPastDates)) {
                            if (!ticketList.isEmpty()) ticketList.clear();
                            JSONArray ticketArr = ticketListObj.getJSONArray("ticketarray");
                            if (ticketArr != null && ticketArr.length() > 0) {
                                for (int j = 0; j < ticketArr.length(); j++) {
                                    TicketItem ticketItem = new TicketItem();
                                    JSONObject ticketObj = ticketArr.getJSONObject(j);
                                    ticketItem.setTicketId(ticketObj.getString("ticketid"));
                                    ticketItem.setTicketName(ticketObj.getString("ticketname"));
                                    ticketItem.setTicketDescription(ticketObj.getString("ticketdescription"));
                                    ticketItem.setTicketType(ticketObj.getInt("tickettype"));
                                    ticketItem.setStartFrom(ticketObj.getInt("startfrom"));
                                    ticketItem.setTime(ticketObj.getString("time"));
                                    ticketItem.setBuyUpTo(ticketObj.getInt("buyupto"));
                                    ticketItem.setCurrencyName(ticketObj.getString("currancyName"));
                                    ticketItem.setCurrencyId(ticketObj.getInt("currencyid"));
                                    ticketItem.setConvertedTimeCounter(ticketObj.getString("convertedTimeCounter"));
                                    ticketItem.setTicketEndDate(ticketObj.getString("ticketenddate"));
                                    ticketItem.setTicketStatus(ticketObj.getString("ticketstatus"));
                                    ticketItem.setTicketRemaining(ticketObj.getInt("ticketremaining"));
                                    if (ticketObj.getString("ticketprice").equalsIgnoreCase("null"))
                                        ticketItem.setTicketPrice("null");
                                    else ticketItem.setTicketPrice(ticketObj.getString("ticketprice"));
                                    ticketList.add(ticketItem);
                                }
                                eventInfo.setTicketList(ticketList);
                            }
                        }
                        // The display texts and the coupon flag are read even when the ticket
                        // array was skipped above.
                        JSONObject textObj = ticketListObj.getJSONObject("textdispalyArray");
                        eventInfo.setBookNowText(textObj.getString("booknowbutton"));
                        eventInfo.setTextForBox(textObj.getString("textforbox"));
                        eventInfo.setSaleEnds(textObj.getString("Sale_Ends"));
                        eventInfo.setShowEnd(textObj.getString("showend"));
                        eventInfo.setShowRemainingText(textObj.getString("showremaining"));
                        eventInfo.setTicketText(textObj.getString("ticket_text"));
                        eventInfo.setCouponCode(ticketListObj.getString("coupuncode"));
                    }

                    JSONArray tabsArray = mJsonObject.optJSONArray("tabsdata");
                    if (tabsArray != null && tabsArray.length() > 0) {
                        tabList.clear();
                        for (int j = 0; j < tabsArray.length(); j++) {
                            JSONObject tabObj = tabsArray.getJSONObject(j);
                            EventTab eventTab = new EventTab();
                            eventTab.setId(tabObj.getString("id"));
                            eventTab.setName(tabObj.getString("tabname"));
                            eventTab.setContent(tabObj.getString("tabcontent"));
                            tabList.add(eventTab);
                        }
                        eventInfo.setTabs(tabList);
                    } else {
                        if (custom_tabs_layout != null)
                            custom_tabs_layout.setVisibility(View.GONE);
                    }
                    eventList.add(eventInfo);
                    bindEvent(eventInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure stops the refresh spinner and switches to the server error
                    // state.
                    ref.setRefreshing(false);
                    container.setState(ViewState.ERROR_SERVER);
                }
                break;
            // Handles a price calculation. A booking error resets every price view and the Apply
            // button, and a donation error shows the minimum donation. Otherwise the reply is
            // parsed into AmountDetails, which is either shown or, when it carries an order id,
            // opened as an order.
            case CAL_AMOUNT:
                try {
                    JSONObject responseObject = mJsonObject.getJSONObject("response");
                    if (responseObject != null && responseObject.length() > 0) {
                        AmountDetails amountDetails = new AmountDetails();
                        JSONObject jsonObject = responseObject.optJSONObject("calculatedDetails");

                        // A bookingerror of "error" zeros the price texts, collapses an expanded
                        // sheet, clears the discount and charge rows and restores the Apply
                        // button.
                        if (jsonObject.optString("bookingerror") != null && jsonObject.optString("bookingerror").length() > 0 && jsonObject.optString("bookingerror").equalsIgnoreCase("error")) {
                            eventPriceText.setText("0");
                            totalText.setText("0");
                            calPriceText.setText(context.getResources().getString(R.string.amount_payable));
                            if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                if (bottom_sheet_tvEventPrice != null)
                                    bottom_sheet_tvEventPrice.setText("0");
                                bottom_sheet_tvShowDetails.setVisibility(View.GONE);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            discountLayout.setVisibility(View.GONE);
                            directDiscountText.setText("");
                            directDiscountText.setVisibility(View.GONE);
                            if (subLayout.getChildCount() > 0)
                                subLayout.removeAllViews();
                            subLayout.setVisibility(View.GONE);
                            showDetailsText.setText(context.getResources().getString(R.string.show_details));
                            showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
                            showDetailsText.setVisibility(View.GONE);
                            applyCouponButton.setVisibility(View.VISIBLE);
                            couponProgress.setVisibility(View.GONE);
                            applyCouponButton.setText("Apply");
                            applyCouponButton.setEnabled(true);
                            applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                        } else {
                            amountDetails.setDonateError(jsonObject.optString("donateError"));
                            amountDetails.setDonateAmount(jsonObject.optString("donateAmount"));

                            if (!amountDetails.getDonateError().isEmpty() && amountDetails.getDonateError().length() > 0 && amountDetails.getDonateError().equalsIgnoreCase("donateError")) {
                                showMessageDialog("Minimum donation amount is " + amountDetails.getDonateAmount(), R.drawable.ic_error_white);
                                if (!calPriceText.getText().toString().isEmpty() && calPriceText.getText().toString().length() > 0 && calPriceText.getText().toString().equalsIgnoreCase("Calculating..."))
                                    calPriceText.setText(context.getResources().getString(R.string.amount_payable));
                            } else {
                                JSONObject extraChargeObj = jsonObject.optJSONObject("extracharges");
                                if (extraChargeObj != null && extraChargeObj.length() > 0) {
                                    amountDetails.setExtraChargesTotal(extraChargeObj.optString("total"));
                                    // Charge rows are parsed only when the extra-charge total is
                                    // above 0. A non-numeric total throws and skips the rest of
                                    // this reply's handling.
                                    if (Double.valueOf(amountDetails.getExtraChargesTotal()) > 0) {
                                        JSONObject chObj = extraChargeObj.optJSONObject("front");
                                        if (chObj != null && chObj.length() > 0) {
                                            chargeList.clear();
                                            Iterator iterator = chObj.keys();
                                            while (iterator.hasNext()) {
                                                ExtraCharge chargeItem = new ExtraCharge();
                                                String key = (String) iterator.next();
                                                Object value = chObj.get(key);
                                                JSONObject chargeObj = new JSONObject(value.toString());
                                                chargeItem.setId(key);
                                                chargeItem.setName(chargeObj.optString("name"));
                                                chargeItem.setFixedValue(chargeObj.optString("fixedvalue"));
                                                chargeItem.setAmount(chargeObj.optString("amount"));
                                                JSONObject chObj2 = chargeObj.optJSONObject("details");
                                                if (chObj2 != null && chObj2.length() > 0) {
                                                    ArrayList<TwoFieldInfo> list = new ArrayList<>();
                                                    Iterator iterator2 = chObj2.keys();
                                                    while (iterator2.hasNext()) {
                                                        TwoFieldInfo twoFieldInfo = new TwoFieldInfo();
                                                        String key2 = (String) iterator2.next();
                                                        twoFieldInfo.setFirst(key2);
                                                        twoFieldInfo.setSecond(chObj2.optString(key2));
                                                        list.add(twoFieldInfo);
                                                    }
                                                    chargeItem.setDetails(list);
                                                }
                                                chargeList.add(chargeItem);
                                            }
                                            amountDetails.setChargeList(chargeList);
                                        }
                                    }
                                }
                                amountDetails.setInternetChargeRate(jsonObject.optString("internetChargeRate"));
                                amountDetails.setInternetDiscount(jsonObject.optString("internetdiscount"));

                                JSONObject ticketarray = jsonObject.optJSONObject("ticketArray");
                                if (ticketarray != null && ticketarray.length() > 0) {
                                    ticketTypeList.clear();
                                    Iterator it = ticketarray.keys();
                                    while (it.hasNext()) {
                                        TicketType ticketType = new TicketType();
                                        String key = (String) it.next();
                                        Object value = ticketarray.get(key);
                                        JSONObject ticketTypeObj = new JSONObject(value.toString());
                                        ticketType.setTicketId(key);
                                        ticketType.setName(ticketTypeObj.optString("name"));
                                        ticketType.setSelectedQuantity(ticketTypeObj.optString("selectedQuantity"));
                                        ticketType.setPrice(ticketTypeObj.optString("price"));
                                        ticketType.setType(ticketTypeObj.optString("type"));
                                        ticketType.setFormRequired(ticketTypeObj.optString("formRequired"));
                                        ticketType.setCurrencyId(ticketTypeObj.optString("currencyId"));
                                        ticketType.setCoupon(ticketTypeObj.optString("coupen"));
                                        ticketType.setDiscount(ticketTypeObj.optString("discount"));
                                        ticketType.setDiscountQuantity(ticketTypeObj.optString("discountquantity"));
                                        ticketType.setDirectDiscount(ticketTypeObj.optString("directdiscount"));
                                        ticketTypeList.add(ticketType);
                                    }
                                    amountDetails.setTicketTypes(ticketTypeList);
                                }

                                JSONObject donatearray = jsonObject.optJSONObject("donateTicketArray");
                                if (donatearray != null && donatearray.length() > 0) {
                                    donateTicketList.clear();
                                    Iterator it = donatearray.keys();
                                    while (it.hasNext()) {
                                        DonateTicket donateTicket = new DonateTicket();
                                        String key = (String) it.next();
                                        Object value = donatearray.get(key);
                                        JSONObject object = new JSONObject(value.toString());
                                        donateTicket.setId(key);
                                        donateTicket.setName(object.optString("name"));
                                        donateTicket.setSelectedQuantity(object.optString("selectedQuantity"));
                                        donateTicket.setPrice(object.optString("price"));
                                        donateTicket.setType(object.optString("type"));
                                        donateTicket.setFormRequired(object.optString("formRequired"));
                                        donateTicket.setCurrencyId(object.optString("currencyId"));
                                        donateTicketList.add(donateTicket);
                                    }
                                    amountDetails.setDonateTickets(donateTicketList);
                                }

                                amountDetails.setTotalAmount(jsonObject.optString("totalAmount"));
                                amountDetails.setDiscount(jsonObject.optString("discount"));
                                amountDetails.setDirectDiscount(jsonObject.optString("directdiscount"));
                                amountDetails.setFinalAmount(jsonObject.optString("finalamount"));
                                amountDetails.setTotalQuantity(jsonObject.optString("totalQuantity"));
                                amountDetails.setFormRequired(jsonObject.optString("formRequired"));
                                amountDetails.setCurrencyId(jsonObject.optString("currencyId"));
                                amountDetails.setRenvidexDiscount(jsonObject.optString("goeventzdiscount"));
                                amountDetails.setPayable(jsonObject.optString("isPayable"));
                                amountDetails.setCurrencyName(jsonObject.optString("currancyname"));
                                amountDetails.setPaymentMode(jsonObject.optString("paymentMode"));
                                amountDetails.setOrderId(jsonObject.optString("orderId"));

                                // With coupon text present, this reply answers an apply and
                                // couponApplied is cleared. The coupon counts as rejected when
                                // both directdiscount and formRequired are null, empty or "0". A
                                // rejected coupon still shows the recalculated amounts; an
                                // accepted one leaves the button disabled as "Applied".
                                if (!couponEditText.getText().toString().isEmpty()) {
                                    couponApplied = false;
                                    if ((amountDetails.getDirectDiscount() == null || amountDetails.getDirectDiscount().equalsIgnoreCase("0") || amountDetails.getDirectDiscount().length() <= 0)
                                            && (amountDetails.getFormRequired() == null || amountDetails.getFormRequired().equalsIgnoreCase("0") || amountDetails.getFormRequired().length() <= 0)) {
                                        showMessageDialog("Coupon code entered is not valid. Try another one.", R.drawable.coupon_icon_white);
                                        applyCouponButton.setVisibility(View.VISIBLE);
                                        couponProgress.setVisibility(View.GONE);
                                        applyCouponButton.setText("Apply");
                                        applyCouponButton.setEnabled(true);
                                        applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                                        applyAmountDetails(amountDetails);
                                    } else {
                                        applyCouponButton.setVisibility(View.VISIBLE);
                                        couponProgress.setVisibility(View.GONE);
                                        applyCouponButton.setText("Applied");
                                        applyCouponButton.setEnabled(false);
                                        applyCouponButton.setBackgroundResource(R.drawable.button_coupon_selected);
                                        // A non-empty order id opens OrderDetails for that order
                                        // instead of updating the amounts on screen.
                                        if (amountDetails.getOrderId() != null && amountDetails.getOrderId().length() > 0) {
                                            Intent intent = new Intent(context, OrderDetails.class);
                                            intent.putExtra("orderId", amountDetails.getOrderId());
                                            context.startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                        } else applyAmountDetails(amountDetails);
                                    }
                                } else {
                                    applyCouponButton.setText("Apply");
                                    applyCouponButton.setEnabled(true);
                                    applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                                    if (amountDetails.getOrderId() != null && amountDetails.getOrderId().length() > 0) {
                                        Intent intent = new Intent(context, OrderDetails.class);
                                        intent.putExtra("orderId", amountDetails.getOrderId());
                                        context.startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                    } else applyAmountDetails(amountDetails);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Rebuilds the show buttons for the selected date, converting each 24-hour time to
            // 12-hour text: 18:30 becomes 06:30 PM in an English locale.
            case GET_SHOWS_LIST:
                try {
                    Log.e("GET_SHOWS_LIST ", mJsonObject.toString());
                    JSONObject eventObj = mJsonObject.getJSONObject("eventdetails");
                    if (eventObj != null && eventObj.length() > 0) {
                        JSONObject showObject = eventObj.optJSONObject("eventshowlist");
                        // The list is cleared even when no shows come back, so populateShowList
                        // then loads tickets for the date without a show.
                        showList.clear();
                        if (showObject != null && showObject.length() > 0) {
                            Iterator it = showObject.keys();
                            while (it.hasNext()) {
                                ShowItem show = new ShowItem();
                                String key = (String) it.next();
                                Object value = showObject.get(key);
                                JSONObject showJsonObject = new JSONObject(value.toString());
                                show.setId(key);
                                show.setName(showJsonObject.getString("showname"));
                                show.setStartTime(new SimpleDateFormat("hh:mm a").format(
                                        new SimpleDateFormat("HH:mm").parse(showJsonObject.getString("start_time"))));
                                show.setEndTime(new SimpleDateFormat("hh:mm a").format(
                                        new SimpleDateFormat("HH:mm").parse(showJsonObject.getString("end_time"))));
                                showList.add(show);
                            }
                            Collections.sort(showList, new NameComparator3(this));
                        }
                        if (ticketView != null) populateShowList(showList, ticketView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Rebuilds ticketList from a ticket-list reply and passes it, with the reply's texts
            // and coupon flag, to populateTicketTypes as a non-refresh build, so the heading and
            // rows become visible.
            case EVENT_TICKET_TYPE:
                try {
                    Log.e("EVENT_TICKET_TYPE ", mJsonObject.toString());
                    ticketList.clear();
                    if (mJsonObject != null && mJsonObject.length() > 0) {
                        JSONArray ticketArr = mJsonObject.getJSONArray("ticketarray");
                        if (ticketArr != null && ticketArr.length() > 0) {
                            for (int j = 0; j < ticketArr.length(); j++) {
                                TicketItem ticketItem = new TicketItem();
                                JSONObject ticketObj = ticketArr.getJSONObject(j);
                                ticketItem.setTicketId(ticketObj.getString("ticketid"));
                                ticketItem.setTicketName(ticketObj.getString("ticketname"));
                                ticketItem.setTicketDescription(ticketObj.getString("ticketdescription"));
                                ticketItem.setTicketType(ticketObj.getInt("tickettype"));
                                ticketItem.setStartFrom(ticketObj.getInt("startfrom"));
                                ticketItem.setTime(ticketObj.getString("time"));
                                ticketItem.setBuyUpTo(ticketObj.getInt("buyupto"));
                                ticketItem.setCurrencyName(ticketObj.getString("currancyName"));
                                ticketItem.setCurrencyId(ticketObj.getInt("currencyid"));
                                ticketItem.setConvertedTimeCounter(ticketObj.getString("convertedTimeCounter"));
                                ticketItem.setTicketEndDate(ticketObj.getString("ticketenddate"));
                                ticketItem.setTicketStatus(ticketObj.getString("ticketstatus"));
                                ticketItem.setTicketRemaining(ticketObj.getInt("ticketremaining"));
                                if (ticketObj.getString("ticketprice").equalsIgnoreCase("null"))
                                    ticketItem.setTicketPrice("null");
                                else ticketItem.setTicketPrice(ticketObj.getString("ticketprice"));
                                ticketList.add(ticketItem);
                            }
                        }
                        JSONObject textObj = mJsonObject.getJSONObject("textdispalyArray");
                        populateTicketTypes(textObj.getString("booknowbutton"), textObj.getString("textforbox"), textObj.getString("Sale_Ends"),
                                textObj.getString("ticket_text"), mJsonObject.getString("coupuncode"), ticketList, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Shows the server's view total when status is "success", then continues the chain
            // with the Google share count in every case.
            case EVENT_VIEW_COUNTER:
                try {
                    if (mJsonObject != null) {
                        if (mJsonObject.optString("status").equalsIgnoreCase("success")) {
                            String count = mJsonObject.optString("total_view");
                            if (count != null && count.length() > 0) tv_event_views.setText(count.trim());
                            else tv_event_views.setText("0");
                        }
                        tv_text_views.setText("Views");
                    }
                    fetchGoogleShareCount();
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchGoogleShareCount();
                }
                break;
            case GOOGLE_SHARE_COUNT:
                try {
                    // Only a non-empty result object changes shareCount; otherwise the earlier
                    // value stays and the chain continues.
                    if (mJsonObject.optJSONObject("result") != null && mJsonObject.optJSONObject("result").length() > 0) {
                        shareCount = mJsonObject.getJSONObject("result").getJSONObject("metadata").getJSONObject("globalCounts").getInt("count");
                        tv_event_share.setText(shareCount + "");
                    }
                    tv_txt_share.setText("Shares");
                    fetchFacebookShareCount();
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchFacebookShareCount();
                }
                break;
            case FACEBOOK_SHARE_COUNT:
                try {
                    int count = mJsonObject.getJSONObject("share").getInt("share_count");
                    shareCount += count;
                    tv_event_share.setText(shareCount + "");
                    fetchLinkedInShareCount();
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchLinkedInShareCount();
                }
                break;
            // Adds the count to the total without starting any later request.
            case PINTEREST_SHARE_COUNT:
                try {
                    int count = mJsonObject.getInt("count");
                    shareCount += count;
                    tv_event_share.setText(shareCount + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Last share count; setupListing runs next on success or failure, which starts the
            // related-events listing.
            case LINKEDIN_SHARE_COUNT:
                try {
                    int count = mJsonObject.getInt("count");
                    shareCount += count;
                    if (tv_event_share != null)
                        tv_event_share.setText(shareCount + "");
                    setupListing();
                } catch (Exception e) {
                    e.printStackTrace();
                    setupListing();
                }
                break;
            // Handles one listing page. A reply for category index 0 starts a fresh list.
            case EVENTS_LISTING:
                try {
                    if (categoryIndex == 0)
                        listingItems.clear();
                    // Upcoming events are added one item per event, and the first item of page 1
                    // is featured. When current_page equals last_page, paging ends; otherwise
                    // appendEventPage(true) records that more pages exist.
                    if (categoryKeys.get(categoryIndex).equalsIgnoreCase("Upcoming Events")) {
                        JSONArray eventArray = mJsonObject.optJSONArray("eventlist");
                        if (eventArray != null && eventArray.length() > 0) {
                            for (int j = 0; j < eventArray.length(); j++) {
                                EventListItem eventListItem = new EventListItem();
                                if (j == 0 && listMode == 1) eventListItem.setFeatured(true);
                                else eventListItem.setFeatured(false);
                                JSONObject eventObj = eventArray.optJSONObject(j);
                                eventListItem.setId(eventObj.optString("eventid"));
                                eventListItem.setName(eventObj.optString("eventname"));
                                eventListItem.setImage(eventObj.optString("eventimage"));
                                eventListItem.setVenue(eventObj.optString("eventvenue"));
                                eventListItem.setCity(eventObj.optString("eventcity"));
                                eventListItem.setCountry(eventObj.optString("eventcountry"));
                                eventListItem.setRecurringType(eventObj.optString("recurring_type"));
                                eventListItem.setStartDate(eventObj.optString("eventstartdate"));
                                eventListItem.setTicketCurrencyName(eventObj.optString("ticketcurrencyname"));
                                eventListItem.setMinTicketPrice(eventObj.optString("min_ticket_price"));
                                eventListItem.setUrl(eventObj.optString("eventurl"));
                                eventListItem.setEventType(eventList.get(0).getEventType());
                                eventListItem.setEventCategory(eventList.get(0).getEventCategory());
                                eventListItem.setCategoryKey(categoryKeys.get(categoryIndex));
                                listingItems.add(eventListItem);
                            }
                            JSONObject innerObj = mJsonObject.optJSONObject("pagination");
                            String current = innerObj.optString("current_page");
                            String last = innerObj.optString("last_page");
                            if (current.equalsIgnoreCase(last)) {
                                hasMorePages = false;
                                SearchFilterState.getInstance().setLimited(hasMorePages);
                                adapter.notifyItemChanged(listingItems.size() + 1);
                            } else appendEventPage(true);
                        } else {
                            hasMorePages = false;
                            SearchFilterState.getInstance().setLimited(hasMorePages);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Other categories add a single EventListItem that groups all returned
                        // events under the current category key. The chain continues through
                        // appendEventPage(false) whether or not any events came back.
                        JSONArray eventArray = mJsonObject.optJSONArray("eventlist");
                        if (eventArray != null && eventArray.length() > 0) {
                            ArrayList<Event> events = new ArrayList<>();
                            EventListItem listItem = new EventListItem();
                            for (int j = 0; j < eventArray.length(); j++) {
                                Event event = new Event();
                                JSONObject eventObj = eventArray.optJSONObject(j);
                                event.setEventId(eventObj.optString("eventid"));
                                event.setEventName(eventObj.optString("eventname"));
                                event.setEventImage(eventObj.optString("eventimage"));
                                event.setEventVenue(eventObj.optString("eventvenue"));
                                event.setEventCity(eventObj.optString("eventcity"));
                                event.setEventCountry(eventObj.optString("eventcountry"));
                                event.setRecurringType(eventObj.optString("recurring_type"));
                                event.setEventStartDate(eventObj.optString("eventstartdate"));
                                event.setTicketCurrencyName(eventObj.optString("ticketcurrencyname"));
                                event.setMinTicketPrice(eventObj.optString("min_ticket_price"));
                                event.setEventUrl(eventObj.optString("eventurl"));
                                events.add(event);
                            }
                            if (!events.isEmpty()) {
                                listItem.setEvents(events);
                                listItem.setEventCategory(eventList.get(0).getEventCategory());
                                listItem.setEventType(eventList.get(0).getEventType());
                                listItem.setCategoryKey(categoryKeys.get(categoryIndex));
                                listingItems.add(listItem);
                            }
                            appendEventPage(false);
                        } else appendEventPage(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }



    boolean mShouldRefresh = false;


    /**
     * Rebuilds the photo strip. The list is sorted with TitleComparator, and each tagged tile
     * loads at up to 300 by 200 pixels; onlyScaleDown keeps small images from being enlarged.
     * ImagePaletteCallback receives each tile's image view.
     */
    public void populateHorizontalImages(final ArrayList<MediaItem2> mediaItemList) {
        try {
            if (hsvsublayout.getChildCount() > 0) {
                hsvsublayout.removeAllViews();
            }
            Collections.sort(mediaItemList, new TitleComparator(this));

            for (int i = 0; i < mediaItemList.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View sublayout = inflater.inflate(R.layout.horizontal_sv_sublayout, null);
                ImageView place_img = (ImageView) sublayout.findViewById(R.id.place_image);
                sublayout.setTag(i);
                hsvsublayout.addView(sublayout);


                try {
                    RequestCreator imageRequest = Picasso.with(context).load(mediaItemList.get(i).getImageUrl());
                    imageRequest.resize(300, 200);
                    imageRequest.centerCrop();
                    imageRequest.onlyScaleDown();
                    imageRequest.priority(Picasso.Priority.LOW);
                    imageRequest.error(AppUtils.randomDefaultBackground());
                    imageRequest.placeholder(R.drawable.event_default_bg);
                    imageRequest.into(place_img, new ImagePaletteCallback(this, place_img));
                } catch (Exception e) {
                    e.printStackTrace();

                    RequestCreator imageRequest = Picasso.with(context).load(mediaItemList.get(i).getImageUrl());
                    imageRequest.error(AppUtils.randomDefaultBackground());
                    imageRequest.placeholder(R.drawable.event_default_bg);
                    imageRequest.resize(300, 200);
                    imageRequest.onlyScaleDown();
                    imageRequest.into(place_img);

                }

                sublayout.setOnClickListener(new EventPhotoClickListener(this, place_img, mediaItemList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Collapses the app bar by dy pixels by calling its behaviour's pre-scroll as if the page had
     * been dragged. The consumed array is a throwaway the method signature requires.
     */
    private void scrollAppBar(int dy) {
        try {
            AppBarLayout.Behavior behaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout
                    .getLayoutParams()).getBehavior();

            if (behaviour != null) {
                behaviour.onNestedPreScroll(mainLayout, appBarLayout, null, 0, dy, new int[]{0, 0}, ViewCompat.TYPE_TOUCH);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method used for scheduling
     **/
    private void populateSchedule(final ArrayList<Plan> planList) {
        // Builds the venue schedule: one section per plan, titled with getTitle; one row per group
        // with a summary line; and one radio button per item showing its start and end dates and
        // times. Every radio button shares one Selection list, handed to each
        // CurrencyCheckListener, so each listener sees all the slots.
        try {
            if (sub_main_layout.getChildCount() > 0) {
                sub_main_layout.removeAllViews();
            }

            final ArrayList<Selection> selectionList = new ArrayList<>();

            for (int a = 0; a < planList.size(); a++) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View sublayout = inflater.inflate(R.layout.schedule_layout, null);
                TextView city = (TextView) sublayout.findViewById(R.id.tv_city_name);
                View scheduleView = (View) sublayout.findViewById(R.id.schedule_view);
                city.setText(planList.get(a).getTitle());
                // The first section's divider is hidden, so the block does not start with a line.
                if (a == 0) {
                    scheduleView.setVisibility(View.GONE);
                }
                LinearLayout main_layout = (LinearLayout) sublayout.findViewById(R.id.sub_layout);
                sub_main_layout.addView(sublayout);
                if (main_layout.getChildCount() > 0) {
                    main_layout.removeAllViews();
                }
                for (int i = 0; i < planList.get(a).getGroups().size(); i++) {
                    LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View child_layout = inflater1.inflate(R.layout.schedule_city_layout, null);
                    TextView tv_schedule_venue = (TextView) child_layout.findViewById(R.id.tv_schedule_venue);
                    TextView schedule_name = (TextView) child_layout.findViewById(R.id.tv_schedule_name);
                    LinearLayout schedule_name_layout = (LinearLayout) child_layout.findViewById(R.id.schedule_name_layout);
                    HorizontalScrollView hz_schedule_name = (HorizontalScrollView) child_layout.findViewById(R.id.hz_schedule_name);
                    main_layout.addView(child_layout);
                    final String name = planList.get(a).getGroups().get(i).getName();
                    String type = planList.get(a).getGroups().get(i).getImage();
                    String category = planList.get(a).getGroups().get(i).getDescription();
                    String time = planList.get(a).getGroups().get(i).getTime();
                    String artist = planList.get(a).getGroups().get(i).getType();
                    String country = planList.get(a).getGroups().get(i).getCode();
                    final ArrayList<Item> itemsList = planList.get(a).getGroups().get(i).getItems();
                    schedule_name.setText(name);
                    schedule_name.setTag(i);
                    schedule_name.setSelected(true);
                    // Non-empty parts are joined with ", " and the trailing separator is cut:
                    // parts "A" and "B" give "A, B".
                    StringBuilder textBuilder = new StringBuilder();
                    if (type != null && type.length() > 0) {
                        textBuilder.append(type + ", ");
                    }
                    if (category != null && category.length() > 0) {
                        textBuilder.append(category + ", ");
                    }
                    if (time != null && time.length() > 0) {
                        textBuilder.append(time + ", ");
                    }
                    if (artist != null && artist.length() > 0) {
                        textBuilder.append(artist + ", ");
                    }
                    if (country != null && country.length() > 0) {
                        textBuilder.append(country + ", ");
                    }
                    if (textBuilder.length() > 0) {
                        tv_schedule_venue.setText(textBuilder.substring(0, textBuilder.length() - 2).trim());
                    }
                    if (schedule_name_layout.getChildCount() > 0) {
                        schedule_name_layout.removeAllViews();
                    }
                    for (int j = 0; j < itemsList.size(); j++) {
                        LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View schedule_child_layout = inflater2.inflate(R.layout.schedule_slot_layout, null);
                        final RadioButton rbt_slot = (RadioButton) schedule_child_layout.findViewById(R.id.rbt_slot);
                        rbt_slot.setTag(j);
                        // The item title becomes the button id, so it must be numeric. A
                        // non-numeric title throws, and the outer catch stops building the rest of
                        // the schedule.
                        rbt_slot.setId(Integer.parseInt(itemsList.get(j).getTitle()));
                        schedule_name_layout.addView(schedule_child_layout);

                        String start_date = null, end_date = null;
                        String start_time = null, end_time = null;

                        try {

                            // getUrl and getNote hold the start and end as "yyyy-MM-dd HH:mm". The
                            // date line uses "dd MMM yyyy" and the time line "hh:mm a", while the
                            // Selection keeps the plain start and end dates as its value and hint.
                            SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy");
                            start_date = format1.format(new SimpleDateFormat("yyyy-MM-dd").parse((String) itemsList.get(j).getUrl()));


                            end_date = format1.format(new SimpleDateFormat("yyyy-MM-dd").parse(itemsList.get(j).getNote()));

                            SimpleDateFormat format2 = new SimpleDateFormat("hh:mm a");
                            start_time = format2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(itemsList.get(j).getUrl()));
                            end_time = format2.format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(itemsList.get(j).getNote()));
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                rbt_slot.setText(Html.fromHtml(start_date + " - " + end_date + "<br>"));
                                rbt_slot.append(AppUtils.editTextSpannable(context, start_time + " - " + end_time));
                            } else {
                                rbt_slot.setText(Html.fromHtml(start_date + " - " + end_date + "<br>", Html.FROM_HTML_MODE_LEGACY));
                                rbt_slot.append(AppUtils.editTextSpannable(context, start_time + " - " + end_time));
                            }
                            Selection selection = new Selection();
                            selection.setRadioButton(rbt_slot);
                            selection.setKey(itemsList.get(j).getTitle());
                            selection.setValue(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd")
                                    .parse((String) itemsList.get(j).getUrl())));
                            selection.setHint(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd")
                                    .parse((String) itemsList.get(j).getNote())));

                            selectionList.add(selection);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        rbt_slot.setOnCheckedChangeListener(new CurrencyCheckListener(this, schedule_child_layout, hz_schedule_name, selectionList));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Delays the booking bar update by 500 ms through TicketButtonUpdater, on a Handler bound to
     * the calling thread's looper.
     */
    private void scheduleTicketButtonUpdate(final boolean key, final String value) {

        Handler handler = new Handler();

        handler.postDelayed(new TicketButtonUpdater(this, key, value), 500);// 500 milliseconds

    }

    /**
     * Paints the tile background with the image's dominant colour, falling back to colorPrimary
     * when the palette finds none.
     */
    void applyPaletteColor(Palette palette, ImageView image) {
        try {
            if (null != context) {
                int defaultColor = ContextCompat.getColor(context, R.color.colorPrimary);
                if (null != image) {
                    image.setBackgroundColor(palette.getDominantColor(defaultColor));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Header images taller than 600 pixels hide the blurred backdrop and collapse the app bar by
     * the excess, so a 900-pixel image scrolls it by 300. Shorter images load a blurred copy from
     * the same address behind them.
     */
    void loadBlurImage(ImageView imageView, String url) {
        try {
            if (imageView.getHeight() > 600) {
                event_img_blur.setVisibility(View.GONE);
                scrollAppBar(imageView.getHeight() - 600);
            } else {
                event_img_blur.setVisibility(View.VISIBLE);
                RequestCreator imageRequest = Picasso.with(context).load(url);
                imageRequest.transform(ImageUtils.loaderFor(context));
                imageRequest.into(event_img_blur, new BackgroundColorImageCallback(this, imageView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Method used to setup the tickets list for booking
     * */

    private void setupTicketList(final EventInfo eventsInfo) {


        // Used for events without multiple dates. It builds one row per ticket from
        // EventInfo.getTickets, with a heading chosen from the button text, and first clears all
        // selections because every row is new.
        ticketBottomLayout.setVisibility(View.VISIBLE);
        selectTicketsText.setVisibility(View.GONE);

        ticketListView.setVisibility(View.GONE);

        // Button texts other than the buy, register and donation wordings leave the heading
        // unchanged.
        if (eventsInfo.getButtonText().equalsIgnoreCase("buy tickets") || eventsInfo.getButtonText().equalsIgnoreCase("buy ticket") || eventsInfo.getButtonText().equalsIgnoreCase("buy now")) {
            tv_txt_select_date.setText("Select Tickets");
        } else if (eventsInfo.getButtonText().equalsIgnoreCase("register")) {
            tv_txt_select_date.setText("Select Registration Type");
        } else if (eventsInfo.getButtonText().equalsIgnoreCase("donation")) {
            tv_txt_select_date.setText("Select Donation Type");
        }

        LinearLayout ticketLayout = (LinearLayout) ticketView.findViewById(R.id.ticket_list_layout);
        if (ticketLayout.getChildCount() > 0) {
            ticketLayout.removeAllViews();
        }
        // indexMap starts empty and is handed to each row's CurrencySelectListener, so no row has
        // a stored selection at build time.
        Map<Integer, Integer> indexMap = new HashMap<>();
        selectedIndexes.clear();
        quantitySpinners.clear();
        selectedTickets.clear();
        donationSelections.clear();

        if (eventsInfo.getTickets() != null && eventsInfo.getTickets().size() > 0) {
            for (int i = 0; i < eventsInfo.getTickets().size(); i++) {
                LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View child_layout = inflater1.inflate(R.layout.event_ticket_type_list_items, null);
                child_layout.setTag(i);
                ticketLayout.addView(child_layout);
                TextView tvTypeName = (TextView) child_layout.findViewById(R.id.tvTypeName);
                TextView tvTypeDesc = (TextView) child_layout.findViewById(R.id.tv_event_desc);
                TextView tvTypePrice = (TextView) child_layout.findViewById(R.id.tvTypePrice);
                TextView tvQty = (TextView) child_layout.findViewById(R.id.tvQty);
                TextView tvTypeRem = (TextView) child_layout.findViewById(R.id.tvTypeRem);
                TextView tvTypeTill = (TextView) child_layout.findViewById(R.id.tvTypeTill);
                Spinner qtySpinner = (Spinner) child_layout.findViewById(R.id.sp_quantity);

                EditText etDonation = (EditText) child_layout.findViewById(R.id.et_donation);
                TextView tv_donation = (TextView) child_layout.findViewById(R.id.tv_donation);
                View donateView = (View) child_layout.findViewById(R.id.view_donate);


                // A currency of "null" marks a donation row: a fixed "Qty 1" with the amount in
                // bold, and a donation link instead of the quantity spinner.
                if (eventsInfo.getTickets().get(i).getCurrency().equalsIgnoreCase("null")) {
                    tv_donation.setVisibility(View.VISIBLE);
                    donateView.setVisibility(View.VISIBLE);
                    tvQty.setVisibility(View.VISIBLE);
                    tvTypePrice.setVisibility(View.GONE);
                    qtySpinner.setVisibility(View.GONE);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" + eventsInfo.getTickets().get(i).getPrice() + "</b>"));

                    } else
                        tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" + eventsInfo.getTickets().get(i).getPrice() + "</b>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_donation.setVisibility(View.GONE);
                    donateView.setVisibility(View.GONE);

                    qtySpinner.setVisibility(View.VISIBLE);
                    tvQty.setVisibility(View.INVISIBLE);
                    tvTypePrice.setVisibility(View.VISIBLE);
                    tvTypePrice.setText(AppUtils.priceSpannable(context, (eventsInfo.getTickets().get(i).getPrice() + " " + eventsInfo.getTickets().get(i).getCurrency())));
                }

                // Any status other than "avilable", spelled as the comparison expects, replaces
                // the controls with the status text, shortened to "Closed" for tickets whose
                // booking is closed.
                if (!eventsInfo.getTickets().get(i).getStatus().equalsIgnoreCase("avilable")) {
                    tvQty.setVisibility(View.VISIBLE);
                    if (eventsInfo.getTickets().get(i).getStatus().toString().equalsIgnoreCase("Ticket Booking Closed")) {
                        tvQty.setText(AppUtils.errorText(context, "Closed"));
                    } else
                        tvQty.setText(AppUtils.errorText(context, eventsInfo.getTickets().get(i).getStatus().toString()));

                    tv_donation.setVisibility(View.GONE);
                    donateView.setVisibility(View.GONE);
                    qtySpinner.setVisibility(View.GONE);

                }

                tvTypeTill.setText(eventsInfo.getTicketLabel() + " : ");
                // The till date shows only on non-donation rows that have one.
                if (eventsInfo.getTickets().get(i).getValidTill() != null && eventsInfo.getTickets().get(i).getValidTill().length() > 0 && tv_donation.getVisibility() == View.GONE) {
                    tvTypeTill.append(eventsInfo.getTickets().get(i).getValidTill());
                    tvTypeTill.setVisibility(View.VISIBLE);
                } else {
                    tvTypeTill.setVisibility(View.GONE);
                }
                if (eventsInfo.getTickets().get(i).getDescription() != null && eventsInfo.getTickets().get(i).getDescription().toString().length() > 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        tvTypeDesc.setText(Html.fromHtml(eventsInfo.getTickets().get(i).getDescription()));
                    } else
                        tvTypeDesc.setText(Html.fromHtml(eventsInfo.getTickets().get(i).getDescription(), Html.FROM_HTML_MODE_LEGACY));
                    tvTypeDesc.setVisibility(View.VISIBLE);
                } else {
                    tvTypeDesc.setVisibility(View.GONE);
                }
                tvTypeName.setText(eventsInfo.getTickets().get(i).getName());

                tvTypeRem.setText("Remaining  ");
                tvTypeRem.append("" + eventsInfo.getTickets().get(i).getRemaining());


                if (eventsInfo.getShowRemaining() != null && eventsInfo.getShowRemaining().length() > 0 && eventsInfo.getShowRemaining().equalsIgnoreCase("1")) {
                    tvTypeRem.setVisibility(View.VISIBLE);
                } else {
                    tvTypeRem.setVisibility(View.GONE);
                }

                ArrayList<String> qtyList = new ArrayList<>();
                // The spinner offers 0 up to the maximum: a maximum of 3 gives "0", "1", "2" and
                // "3".
                for (int j = 0; j <= eventsInfo.getTickets().get(i).getMaxQuantity(); j++) {
                    qtyList.add(String.valueOf(j));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, qtyList);

                qtySpinner.setAdapter(adapter);
                qtySpinner.setTag(i);
                quantitySpinners.add(qtySpinner);

                if (indexMap.containsKey(i)) {
                    qtySpinner.setSelection(indexMap.get(i), false);
                    qtySpinner.setEnabled(true);
                }
                qtySpinner.setOnTouchListener(new CurrencySpinnerTouchListener(this, eventsInfo, qtySpinner));
                qtySpinner.setOnItemSelectedListener(new CurrencySelectListener(this, indexMap, eventsInfo, qtySpinner));

                tv_donation.setTag(i);
                tv_donation.setOnClickListener(new TicketItemClick(this, eventsInfo, tv_donation));
            }
        } else {
            // An event with no tickets hides the whole ticket block and its divider.
            ticket_main_layout.setVisibility(View.GONE);
            schedule_main_view.setVisibility(View.GONE);
        }

    }

    /**
     * Methos used to select/deselect the filters.
     **/
    void updateSelectedFilters(final String key, final String value) {
        // A "0" value removes every entry with that key, and any other value appends a new entry
        // even when the key is already there. For example, key 7 set to 2 and then to 0 leaves the
        // list empty, yet a recalculation is still sent because an entry was removed.
        boolean isTicketContains = false;
        if (selectedTickets.size() > 0) {
            for (int i = selectedTickets.size() - 1; i >= 0; i--) {
                if (selectedTickets.get(i).getKey().equalsIgnoreCase(key) && value.equalsIgnoreCase("0")) {
                    isTicketContains = true;
                    selectedTickets.remove(i);
                }
            }
        }

        if (!isTicketContains && !value.equalsIgnoreCase("0")) {
            FilterItem item = new FilterItem();
            item.setKey(key);
            item.setValue(value);
            selectedTickets.add(item);
        }
        if (selectedTickets.size() > 0 || isTicketContains) {
            requestAmount(selectedTickets, donationSelections, false);
        }
    }

    /**
     * Writes the amount into the row's text, removes the key's entries when the amount is empty,
     * otherwise appends one, and always recalculates.
     */
    void updateDonationSelection(final String key, final String value, final TextView textView) {
        textView.setText(value.trim());
        boolean isDonationContains = false;
        if (donationSelections.size() > 0) {
            for (int i = donationSelections.size() - 1; i >= 0; i--) {
                if (donationSelections.get(i).getKey().equalsIgnoreCase(key) && value.isEmpty()) {
                    isDonationContains = true;
                    donationSelections.remove(i);
                }
            }
        }

        if (!isDonationContains) {
            KeyValueHolder entity = new KeyValueHolder();
            entity.setKey(key);
            entity.setValue(value);
            donationSelections.add(entity);
        }
        requestAmount(selectedTickets, donationSelections, false);
    }

    private ArrayList<TicketType> scheduleItems = new ArrayList<>();

    /**
     * Opens the amount dialog for one donation row, prefilled with the row's current amount;
     * isAmount tells DialogConfirmClick whether an amount was already set.
     */
    void showDonateDialog(final int index, final TextView donateView, final int quantity) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
            dialog.getWindow().setBackgroundDrawable(dialogColor);
            LayoutInflater inflator = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflator
                    .inflate(R.layout.donate_dialog_layout, null);
            dialog.setContentView(dialogView);
            donateAmountView = donateView;
            Button confirm = (Button) dialog.findViewById(R.id.btn_donate_ok);
            donateEditText = (TextInputEditText) dialog.findViewById(R.id.et_donate);
            TextInputLayout loginLayout = (TextInputLayout) dialog.findViewById(R.id.loginDonateLayout);
            boolean isAmount = false;
            if(!donateView.getText().toString().isEmpty()) {
                donateEditText.setText(donateView.getText().toString());
                donateEditText.setSelection(donateView.getText().toString().length());
                isAmount = true;
            }
            confirm.setOnClickListener(new DialogConfirmClick(this, isAmount, loginLayout, index, dialog));

            dialog.setOnDismissListener(new DialogDismissListener2(this));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Date strip callback: scrolls the picked date into view and loads that date's shows.
     */
    @Override
    public void onItemSelected(String date, int position) {
        dateRecyclerView.getLayoutManager().scrollToPosition(position);
        loadShowList(date);
    }

    /**
     * Rebuilds the show buttons inside the ticket panel. Each button's TabCenterClickListener gets
     * all the view lists so it can move the highlight. An empty list hides the show section,
     * clears queryText and loads tickets for the date without a show.
     */
    @SuppressLint("InflateParams")
    public void populateShowList(final ArrayList<ShowItem> showItems, View ticketView) {
        try {
            final HorizontalScrollView hsView = (HorizontalScrollView)
                    ticketView.findViewById(R.id.hzscrollview);
            final LinearLayout showListLayout = (LinearLayout)
                    ticketView.findViewById(R.id.hzsc_show_list);
            showListLayout.setVisibility(View.VISIBLE);
            final ArrayList<TextView> nameViewList = new ArrayList<>();
            final ArrayList<TextView> timeViewList = new ArrayList<>();
            final ArrayList<RelativeLayout> layoutList = new ArrayList<>();
            if (showListLayout.getChildCount() > 0) showListLayout.removeAllViews();
            if(showItems != null && showItems.size() > 0) {
                selectShowsText.setVisibility(View.VISIBLE);
                showListDivider.setVisibility(View.VISIBLE);
                hsView.setVisibility(View.VISIBLE);
                View showItem = null;
                for(int i = 0; i < showItems.size(); i++) {
                    showItem = ((LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                                    R.layout.show_list_layout, null, false);
                    TextView showName = (TextView) showItem.findViewById(R.id.tv_show_list_name);
                    TextView showTime = (TextView) showItem.findViewById(R.id.tv_show_list_time);
                    final RelativeLayout showRootLayout = (RelativeLayout)
                            showItem.findViewById(R.id.childLayout);
                    showName.setText(showItems.get(i).getName());
                    showTime.setText(showItems.get(i).getStartTime() + " - "
                            + showItems.get(i).getEndTime());
                    nameViewList.add(showName);
                    timeViewList.add(showTime);
                    layoutList.add(showRootLayout);
                    showItem.setTag(i);
                    showItem.setOnClickListener(new TabCenterClickListener(
                            this, showItem, hsView, nameViewList,
                            timeViewList, layoutList, showItems));
                    showListLayout.addView(showItem, i);
                }
                showListLayout.setLayoutTransition(new LayoutTransition());
                if (selectShowsText.getVisibility() == View.VISIBLE  &&
                        selectTicketsText.getVisibility() == View.VISIBLE) {
                    // Centre the last show item in the horizontal scroller and select the first show
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    // With a left edge of 900, an item width of 200 and a 1080-pixel screen, the
                    // scroll goes to 900 - 540 + 100 = 460.
                    int scrollPos = showItem.getLeft() - (width/2) + (showItem.getWidth()/2);
                    hsView.smoothScrollTo(scrollPos, 0);
                    highlightShow(0, nameViewList, timeViewList, layoutList, showItems);
                }
            }  else {
                showListLayout.removeAllViews();
                hsView.setVisibility(View.GONE);
                selectShowsText.setVisibility(View.GONE);
                showListDivider.setVisibility(View.GONE);
                queryText = "";
                loadTicketList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the show at position as selected and all others as unselected. Selecting stores the
     * show's id in queryText and requests its tickets. Below API 16 the older
     * setBackgroundDrawable is used.
     */
    void highlightShow(int position, ArrayList<TextView> nameViewList,
                               ArrayList<TextView> timeViewList,
                               ArrayList<RelativeLayout> layoutList,
                               ArrayList<ShowItem> showItems) {
        try {
            for(int i = 0; i < nameViewList.size(); i++) {
                if(position == i) {
                    nameViewList.get(i).setTextColor(ContextCompat.getColor(context,
                            R.color.date_list_select_color));
                    timeViewList.get(i).setTextColor(ContextCompat.getColor(context,
                            R.color.date_list_select_color));
                    queryText = showItems.get(i).getId();
                    if (Build.VERSION.SDK_INT < 16) {
                        layoutList.get(i).setBackgroundDrawable(ContextCompat.getDrawable(
                                context, R.drawable.shows_list_selected_bg)
                        );
                    } else {
                        layoutList.get(i).setBackground(ContextCompat.getDrawable(
                                context, R.drawable.shows_list_selected_bg)
                        );
                    }
                    loadTicketList();
                } else {
                    nameViewList.get(i).setTextColor(ContextCompat.getColor(context,
                            R.color.edit_text_color));
                    timeViewList.get(i).setTextColor(ContextCompat.getColor(context,
                            R.color.edit_text_color));
                    if (Build.VERSION.SDK_INT < 16) {
                        layoutList.get(i).setBackgroundDrawable(ContextCompat.getDrawable(
                                context, R.drawable.shows_list_bg)
                        );
                    } else {
                        layoutList.get(i).setBackground(ContextCompat.getDrawable(
                                context, R.drawable.shows_list_bg)
                        );
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Builds the ticket rows for a date or show from parsed TicketItems. isRefresh true keeps the
     * heading and rows hidden, while false shows them with a heading chosen from eventAction. It
     * clears all selections, resets the price texts to 0, hides the breakdown, shows the coupon
     * title only for isAllow "Yes", applies the booking rule and ends by collapsing the price
     * sheet.
     */
    private void populateTicketTypes(String eventAction, String availTitle,
                                           String tillTitle, String remData, String isAllow,
                                           ArrayList<TicketItem> ticketItems,
                                     boolean isRefresh) {
        try {
            if (ticketItems != null && ticketItems.size() > 0) {
                ticket_main_layout.setVisibility(View.VISIBLE);
                schedule_main_view.setVisibility(View.VISIBLE);
                if (ticketView != null) {
                    if (isRefresh) {
                        selectTicketsText.setVisibility(View.GONE);
                        ticketListView.setVisibility(View.GONE);
                    } else {
                        selectTicketsText.setVisibility(View.VISIBLE);
                        ticketListView.setVisibility(View.VISIBLE);
                        if (eventAction.equalsIgnoreCase("buy tickets") ||
                                eventAction.equalsIgnoreCase("buy ticket") ||
                                eventAction.equalsIgnoreCase("buy now")) {
                            selectTicketsText.setText("Select Tickets");
                        } else if (eventAction.equalsIgnoreCase("register")) {
                            selectTicketsText.setText("Select Registration Type");
                        } else if (eventAction.equalsIgnoreCase("donation")) {
                            selectTicketsText.setText("Select Donation Type");
                        }
                    }
                    ticketBottomLayout.setVisibility(View.VISIBLE);
                    // couponTitle is bound here, so the bottom sheet's discount handler needs a
                    // ticket build to have run first.
                    couponTitle = (TextView) ticketView.findViewById(R.id.tv_hav_discount);

                    LinearLayout ticketListLayout = (LinearLayout) ticketView.findViewById(R.id.ticket_list_layout);
                    if (ticketListLayout.getChildCount() > 0) ticketListLayout.removeAllViews();
                    View itemView;
                    Map<Integer, Integer> map = new HashMap<>();
                    selectedIndexes.clear();
                    quantitySpinners.clear();
                    selectedTickets.clear();
                    donationSelections.clear();
                    if (ticketItems != null && ticketItems.size() > 0) {
                        for (int i = 0; i < ticketItems.size(); i++) {
                            itemView =
                                    ((LayoutInflater) context
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                            .inflate(R.layout.event_ticket_type_list_items, null);
                            itemView.setTag(i);
                            ticketListLayout.addView(itemView, i);
                            ticketListLayout.setLayoutTransition(new LayoutTransition());
                            TextView tvTypeName =
                                    (TextView) itemView.findViewById(R.id.tvTypeName);
                            TextView priceDesc =
                                    (TextView) itemView.findViewById(R.id.tv_event_desc);
                            TextView tvTypePrice =
                                    (TextView) itemView.findViewById(R.id.tvTypePrice);
                            TextView tvQty =
                                    (TextView) itemView.findViewById(R.id.tvQty);
                            TextView tvTypeRemaining =
                                    (TextView) itemView.findViewById(R.id.tvTypeRem);
                            TextView tvTypeDate =
                                    (TextView) itemView.findViewById(R.id.tvTypeTill);
                            Spinner spQuantity = (Spinner) itemView.findViewById(R.id.sp_quantity);
                            EditText etDonation = (EditText) itemView.findViewById(R.id.et_donation);
                            TextView tv_donation = (TextView) itemView.findViewById(R.id.tv_donation);
                            View view_donate = itemView.findViewById(R.id.view_donate);
                            // A "null" currency marks a donation ticket
                            if (ticketItems.get(i).getCurrency().equalsIgnoreCase("null")) {
                                tv_donation.setVisibility(View.VISIBLE);
                                view_donate.setVisibility(View.VISIBLE);
                                tvQty.setVisibility(View.VISIBLE);
                                tvTypePrice.setVisibility(View.GONE);
                                spQuantity.setVisibility(View.GONE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" +
                                            ticketItems.get(i).getPrice() + "</b>", Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    tvQty.setText(Html.fromHtml("Qty 1<br><br><b>" +
                                            ticketItems.get(i).getPrice() + "</b>"));
                                }
                            } else {
                                tv_donation.setVisibility(View.GONE);
                                view_donate.setVisibility(View.GONE);
                                spQuantity.setVisibility(View.VISIBLE);
                                tvQty.setVisibility(View.INVISIBLE);
                                tvTypePrice.setVisibility(View.VISIBLE);
                                tvTypePrice.setText(AppUtils.priceSpannable(context,
                                        ticketItems.get(i).getPrice() + " " + ticketItems.get(i).getCurrency()));
                            }

                            if (!ticketItems.get(i).getAvailability().equalsIgnoreCase("avilable")) {
                                tvQty.setVisibility(View.VISIBLE);
                                if (ticketItems.get(i).getAvailability()
                                        .equalsIgnoreCase("Ticket Booking Closed")) {
                                    tvQty.setText(AppUtils.errorText(context, "Closed"));
                                } else {
                                    tvQty.setText(AppUtils.errorText(context, ticketItems.get(i).getAvailability()));
                                }
                                tv_donation.setVisibility(View.GONE);
                                view_donate.setVisibility(View.GONE);
                                spQuantity.setVisibility(View.GONE);
                            }
                            // tillTitle heads the till-date line, which shows only on non-donation
                            // rows that have a date.
                            tvTypeDate.setText(tillTitle + "  ");
                            if (ticketItems.get(i).getTillDate() != null &&
                                    ticketItems.get(i).getTillDate().length() > 0 &&
                                    tv_donation.getVisibility() == View.GONE) {
                                tvTypeDate.append(ticketItems.get(i).getTillDate());
                                tvTypeDate.setVisibility(View.VISIBLE);
                            } else {
                                tvTypeDate.setVisibility(View.GONE);
                            }

                            if (ticketItems.get(i).getDescription() != null &&
                                    ticketItems.get(i).getDescription().length() > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    priceDesc.setText(Html.fromHtml(
                                            ticketItems.get(i).getDescription(), Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    priceDesc.setText(Html.fromHtml(ticketItems.get(i).getDescription()));
                                }
                                priceDesc.setVisibility(View.VISIBLE);
                            } else {
                                priceDesc.setVisibility(View.GONE);
                            }

                            tvTypeName.setText(ticketItems.get(i).getTypeName());
                            tvTypeRemaining.setText("Remaining  ");
                            tvTypeRemaining.append(ticketItems.get(i).getRemaining() + "");
                            // The remaining count shows only when the event's show-remaining flag
                            // is "1".
                            if(eventList.get(0).getShowRemaining() != null &&
                                    eventList.get(0).getShowRemaining().length() > 0 &&
                                    eventList.get(0).getShowRemaining().equalsIgnoreCase("1")) {
                                tvTypeRemaining.setVisibility(View.VISIBLE);
                            } else {
                                tvTypeRemaining.setVisibility(View.GONE);
                            }

                            ArrayList<String> spinnerArray = new ArrayList<>();
                            for (int j = 0; j <= ticketItems.get(i).getMaxQuantity(); j++) {
                                spinnerArray.add(String.valueOf(j));
                            }
                            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                                    context,
                                    android.R.layout.simple_spinner_dropdown_item,
                                    spinnerArray
                            );
                            spQuantity.setAdapter(spinnerAdapter);
                            spQuantity.setTag(i);
                            quantitySpinners.add(spQuantity);
                            if (map.containsKey(i)) {
                                spQuantity.setSelection(map.get(i), false);
                                spQuantity.setEnabled(true);
                            }
                            spQuantity.setOnTouchListener(new CurrencyTouchListener3(this, ticketItems, spQuantity));
                            spQuantity.setOnItemSelectedListener(
                                    new SpinnerItemSelectedListener(this, map, ticketItems, spQuantity)
                            );

                            tv_donation.setTag(i);
                            tv_donation.setOnClickListener(new CurrencyClickListener(this, ticketItems, tv_donation));
                        }

                        bookButton.setText(eventAction);
                        eventPriceText.setText("0");
                        totalText.setText("0");
                        showDetailsText.setText("Show Details");
                        showDetailsText.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.show_details, 0, 0, 0);
                        showDetailsText.setVisibility(View.GONE);
                        hideDetailViews();
                        couponCodeLayout.setVisibility(View.GONE);
                        if (isAllow.equalsIgnoreCase("Yes")) {
                            couponTitle.setVisibility(View.VISIBLE);
                        } else {
                            couponTitle.setVisibility(View.GONE);
                        }
                        couponTitle.setOnClickListener(new EditToggleListener(this));
                        // A bookable value other than "no" hides the panel button and schedules
                        // the bar with eventAction as its text; "no" shows the button and hides
                        // the bar.
                        if(!eventList.get(0).getBookable().equalsIgnoreCase("no")) {
                            bookButton.setVisibility(View.GONE);
                            nested_scrollview.setPadding(0, 0, 0, bottomLayoutPadding);
                            scheduleTicketButtonUpdate(false, eventAction);
                        } else {
                            bookButton.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                            nested_scrollview.setPadding(0, 0, 0, bottomPaddingNoBar);
                        }
                    }
                }
            }
            // Runs even when there are no rows; isBuyClick true zeros and collapses the sheet.
            updateBottomSheet(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the picked date into zero-padded yyyy-MM-dd (month index 2 and day 5 become 03 and
     * 05), stores it in selectedDate2 and selects it in the strip. No request is sent here.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String formatYear = year + "-" +
                (monthOfYear + 1) + "-" + dayOfMonth;
        try {
            SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            selectedDate2 = sdf
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .parse(formatYear));
            selectCategory(selectedDate2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //Calculate Amount...........................
    private void requestAmount(ArrayList<FilterItem> selectedTickets,
                               ArrayList<KeyValueHolder> donationSelections, boolean isBooking) {
        // Posts the current selections for a price calculation, and the CAL_AMOUNT reply updates
        // the price views. The form carries the event id, chosen date and show, create type 1 or 2
        // for multi-date or multiplace events, bookfrom 2, book 1 only when booking, the coupon
        // text, and one entry per selection keyed as ticketArray[key] or donateTicketArray[key].
        try {
            ApiClient apiClient = new ApiClient(new RequestCallback<>(this, RequestType.CAL_AMOUNT), context, mainLayout);
            requestType = RequestType.CAL_AMOUNT;
            Map<String, String> map = new HashMap<>();
            map.put("eventId", eventList.get(0).getEventId());
            map.put("eventdate", selectedDate2);
            map.put("eventshowid", queryText);
            if (eventList.get(0).getEventType().equalsIgnoreCase("multipledates"))
                map.put("eventcreatetype", "1");
            else if (eventList.get(0).getEventType().equalsIgnoreCase("multiplace"))
                map.put("eventcreatetype", "2");
            else map.put("eventcreatetype", "");
            map.put("bookfrom", "2");
            if (isBooking) {
                map.put("book", "1");
            } else map.put("book", "");
            if (!couponEditText.getText().toString().isEmpty()) {
                map.put("coupencode", couponEditText.getText().toString());
            } else map.put("coupencode", "");
            // Entries are keyed by selection key, so a repeated key overwrites the earlier entry:
            // 5=1 followed by 5=2 sends ticketArray[5]=2.
            if (selectedTickets.size() > 0) {
                for (int i = 0; i < selectedTickets.size(); i++) {
                    map.put("ticketArray[" + selectedTickets.get(i).getKey() + "]",
                            selectedTickets.get(i).getValue());
                }
            }
            if (donationSelections.size() > 0) {
                for (int i = 0; i < donationSelections.size(); i++) {
                    map.put("donateTicketArray[" + donationSelections.get(i).getKey() + "]",
                            donationSelections.get(i).getValue());
                }
            }
            Log.e("map", map.toString());
            if (AppUtils.checkInternetConnection(context, true, mainLayout)) {
                // During a coupon apply with text present, the Apply button is swapped for the
                // spinner.
                if(couponApplied) {
                    if(!couponEditText.getText().toString().isEmpty()) {
                        applyCouponButton.setVisibility(View.INVISIBLE);
                        couponProgress.setVisibility(View.VISIBLE);
                        calPriceText.setText("Calculating...");
                    } else couponProgress.setVisibility(View.GONE);
                }
                // Booking and coupon requests pass false as the last argument; plain
                // recalculations pass true and show "Calculating..." in the price label.
                if(isBooking || couponApplied)
                    apiClient.postStringRequest("https://www.tickets.example/api/event/calculateAmount", map, false);
                else {
                    apiClient.postStringRequest("https://www.tickets.example/api/event/calculateAmount", map, true);
                    calPriceText.setText("Calculating...");
                }
            } else {
                if(couponProgress.getVisibility() == View.VISIBLE) {
                    applyCouponButton.setVisibility(View.VISIBLE);
                    couponProgress.setVisibility(View.GONE);
                    applyCouponButton.setText("Apply");
                    applyCouponButton.setEnabled(true);
                    applyCouponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the first tab's title and HTML body in the WebView, with JavaScript on and file and
     * content access off. The link below gets the full tab list through EventTabsClickListener.
     * The asset base URL is what the relative styles.css link from wrapHtml resolves against.
     */
    public void displayOverview(ArrayList<EventTab> eventTabs) {
        tv_overview_name.setText(eventTabs.get(0).getTitle().trim());
        overview_webView.getSettings().setJavaScriptEnabled(true);
        overview_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        overview_webView.getSettings().setAllowFileAccess(false);
        overview_webView.getSettings().setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            overview_webView.getSettings().setAllowFileAccessFromFileURLs(false);
            overview_webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        overview_webView.loadDataWithBaseURL("file:///android_asset/styles.css",
                wrapHtml(eventTabs.get(0).getContent()), "text/html", "UTF-8", null);
        overview_webView.setWebViewClient(new EventDetailsWebClient(this));
        tv_click_overview.setOnClickListener(new EventTabsClickListener(this, eventTabs));
    }


	/**
	 * Writes one calculation result into the ticket panel: the amount payable with its currency,
	 * the subtotal, a labelled discount line and one row per charge. It then mirrors the result in
	 * the bottom sheet.
	 */
	private void applyAmountDetails(AmountDetails amountdetails) {
		try {
			calPriceText.setText("Amount Payable");
			if (amountdetails.getTotalAmount() != null && amountdetails.getTotalAmount().length() > 0) {
				if (amountdetails.getCurrency() != null && amountdetails.getCurrency().length() > 0) {
					eventPriceText.setText(amountdetails.getCurrency() + "  " + amountdetails.getTotalAmount());
				} else {
					eventPriceText.setText(amountdetails.getTotalAmount());
				}
			} else {
				eventPriceText.setText("0");
			}

			if (amountdetails.getSubTotal() != null && amountdetails.getSubTotal().length() > 0) {
				totalText.setText(amountdetails.getSubTotal());
			} else {
				totalText.setText("0");
			}

			// A non-zero discount is labelled by its group discount: "0" means a coupon discount,
			// any other value a group discount, and an empty value gets no label. Failing that, a
			// non-zero platform discount gets its own line.
			if (amountdetails.getDiscount() != null && amountdetails.getDiscount().length() > 0 && !amountdetails.getDiscount().equalsIgnoreCase("0")) {
				discountLayout.setVisibility(View.VISIBLE);
				discountText.setText("Discount");
				discountPriceText.setText(amountdetails.getDiscount());
				if (amountdetails.getGroupDiscount() != null && amountdetails.getGroupDiscount().length() > 0 && amountdetails.getGroupDiscount().equalsIgnoreCase("0")) {
					directDiscountText.setVisibility(View.VISIBLE);
					directDiscountText.setText("(Coupon code discount)");
				} else if (amountdetails.getGroupDiscount() != null && amountdetails.getGroupDiscount().length() > 0 && !amountdetails.getGroupDiscount().equalsIgnoreCase("0")) {
					directDiscountText.setVisibility(View.VISIBLE);
					directDiscountText.setText("(Group discount)");
				} else {
					directDiscountText.setText("");
					directDiscountText.setVisibility(View.GONE);
				}
			} else if (amountdetails.getPlatformDiscount() != null && amountdetails.getPlatformDiscount().length() > 0 && !amountdetails.getPlatformDiscount().equalsIgnoreCase("0")) {


				discountLayout.setVisibility(View.VISIBLE);
				discountText.setText("Ticketora Discount");
				discountPriceText.setText(amountdetails.getPlatformDiscount());
			} else {
				discountLayout.setVisibility(View.GONE);
				directDiscountText.setText("");
				directDiscountText.setVisibility(View.GONE);
			}

			// Charges are sorted and each becomes a row. A charge with a getCity value shows as
			// "name @ value%", "Service Charges" is relabelled, and the price comes from
			// getCountry. Any charge row opens the breakdown with the toggle reading "Hide
			// Details".
			if (amountdetails.getCharges() != null && amountdetails.getCharges().size() > 0) {
				if (subLayout.getChildCount() > 0) {
					subLayout.removeAllViews();
				}
				Collections.sort(amountdetails.getCharges(), new EventNameComparator(EventDetailsFrag.this));
				for (int i = 0; i < amountdetails.getCharges().size(); i++) {
					View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.event_type_extra_charges, null, false);
					LinearLayout subTaxesLayout = view.findViewById(R.id.sub_tax_layout_anim);
					TextView tvText = (TextView) view.findViewById(R.id.tvText);
					TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
					if (amountdetails.getCharges().get(i).getCity() != null && amountdetails.getCharges().get(i).getCity().length() > 0 && !amountdetails.getCharges().get(i).getName().equalsIgnoreCase("Service Charges") &&
							!amountdetails.getCharges().get(i).getName().equalsIgnoreCase("Convenience Fee")) {
						tvText.setText(amountdetails.getCharges().get(i).getName() + " @ " + amountdetails.getCharges().get(i).getCity() + "%");
					} else {
						if (amountdetails.getCharges().get(i).getName().equalsIgnoreCase("Service Charges")) {
							tvText.setText("Convenience Fee (incl. of taxes)");
						} else {
							tvText.setText(amountdetails.getCharges().get(i).getName());
						}
					}
					tvPrice.setText(amountdetails.getCharges().get(i).getCountry());
					tvPrice.setPadding(10, 0, 30, 0);
					// Charges with sub-lines get an info icon and a hidden list of sub-rows, each
					// amount formatted to two decimals, so 12.5 shows as 12.50. A non-numeric
					// amount makes BigDecimal throw and skips the rest of this method, including
					// the bottom sheet update.
					if(amountdetails.getCharges().get(i).getStops()!=null &&
                        amountdetails.getCharges().get(i).getStops().size()>0){
						Collections.sort(amountdetails.getCharges().get(i).getStops(), new NameSortComparator(EventDetailsFrag.this));
						tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.info), null);
						tvPrice.setPadding(10, 0, 5, 0);
						if (subTaxesLayout.getChildCount() > 0) {
							subTaxesLayout.removeAllViews();
						}
						for (int j = 0; j < amountdetails.getCharges().get(i).getStops().size(); j++) {
							View flview = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
									.inflate(R.layout.event_type_tax_charges, null, false);

							TextView tvTextSubTaxes = (TextView) flview.findViewById(R.id.tvText);
							TextView tvPriceSubTaxes = (TextView) flview.findViewById(R.id.tvPrice);
							tvTextSubTaxes.setText(amountdetails.getCharges().get(i).getStops().get(j).getFirst());
							tvPriceSubTaxes.setText(amountdetails.getCurrency() + " " + String.format("%.2f", new BigDecimal(amountdetails.getCharges().get(i).getStops().get(j).getSecond())));
							flview.setTag(j);
							subTaxesLayout.addView(flview);
						}
						subTaxesLayout.setVisibility(View.GONE);
						// Tapping the price shows or hides the sub-tax rows
						tvPrice.setOnClickListener(new ToggleVisibilityListener(this, subTaxesLayout));
					} else {
						subTaxesLayout.setVisibility(View.GONE);
					}
					view.setTag(i);
					subLayout.addView(view);
					subLayout.setVisibility(View.VISIBLE);
					showDetailsText.setText("Hide Details");
					showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hide_details, 0, 0, 0);
					showDetailsText.setVisibility(View.VISIBLE);
				}
			} else {
				// Without charges, the breakdown and its toggle are hidden.
				subLayout.setVisibility(View.GONE);
				showDetailsText.setText("Show Details");
				showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
				showDetailsText.setVisibility(View.GONE);
				// Remove the rows added last time
				if (subLayout.getChildCount() > 0) {
					subLayout.removeAllViews();
				}
			}
			updateBottomSheet(amountdetails,false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors the price in the bottom sheet and decides whether the sheet opens. With details, it
	 * copies the book button's text, the amount with its currency, the discount link, and a
	 * details link when a discount or charges exist. The sheet expands only for a non-zero price,
	 * with isBuyClick false, while the book button is off screen; otherwise it collapses.
	 */
	void updateBottomSheet(AmountDetails amountdetails, boolean isBuyClick) {
		try {
			Rect scrollBounds = new Rect();
			nested_scrollview.getHitRect(scrollBounds);
			if (amountdetails != null) {
				bottom_sheet_btn_buy.setText(bookButton.getText().toString());
				if (amountdetails.getTotalAmount() != null && amountdetails.getTotalAmount().length() > 0) {
					if (amountdetails.getCurrency() != null && amountdetails.getCurrency().length() > 0) {
						bottom_sheet_tvEventPrice.setText(amountdetails.getCurrency() + "  " + amountdetails.getTotalAmount());
					} else {
						bottom_sheet_tvEventPrice.setText(amountdetails.getTotalAmount());
					}
				} else {
					bottom_sheet_tvEventPrice.setText("0");
				}
				if(hasDirectDiscount){
					bottom_sheet_tv_hav_discount.setVisibility(View.VISIBLE);
				} else {
					bottom_sheet_tv_hav_discount.setVisibility(View.GONE);
				}

				if (amountdetails.getDiscount() != null && amountdetails.getDiscount().length() > 0 && !amountdetails.getDiscount().equalsIgnoreCase("0")) {
					bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
				} else if (amountdetails.getPlatformDiscount() != null && amountdetails.getPlatformDiscount().length() > 0 && !amountdetails.getPlatformDiscount().equalsIgnoreCase("0")) {
					bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
				} else if (amountdetails.getCharges() != null && amountdetails.getCharges().size() > 0) {
					bottom_sheet_tvShowDetails.setVisibility(View.VISIBLE);
				} else {
					bottom_sheet_tvShowDetails.setVisibility(View.GONE);
				}
			}

			if (bottom_sheet_tvEventPrice != null && !bottom_sheet_tvEventPrice.getText().toString().trim().equalsIgnoreCase("0") && !isBuyClick) {
				// getLocalVisibleRect returns true when any part of the book button is on screen,
				// and the sheet then stays collapsed.
				if (bookButton.getLocalVisibleRect(scrollBounds)) {
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				} else {
					bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			} else {
				// This path also zeros the sheet's price, so a build (isBuyClick true) always
				// leaves the sheet showing 0.
				if (bottom_sheet_tvEventPrice != null) {
					bottom_sheet_tvEventPrice.setText("0");
				}
				bottom_sheet_tvShowDetails.setVisibility(View.GONE);
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onArrayResponse(JSONArray response) {
	}

	/**
	 * Only onTextChanged reacts to coupon edits; this hook and beforeTextChanged are empty.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
}
