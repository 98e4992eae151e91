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
import com.renvidex.network.JsonCallback;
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

public class EventDetailsFrag extends Fragment implements View.OnClickListener , GoogleMap.b_2,GoogleMap.c_3,
        SwipeRefreshLayout.OnRefreshListener, JsonCallback, AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback, DatePickerDialog.OnDateSetListener, TextWatcher,
        TextView.OnEditorActionListener, GoogleMap.a_2 ,ItemSelectionListener, View.OnFocusChangeListener {

    TextInputEditText donateAmountView;
    private SupportMapFragment mapFragment;
    private View overviewView;
    private View trangleView;
    private View shareCountView;
    BottomSheetBehavior sheetBehavior;
    /**
     * Overwritten by every request method just before it sends.
     */
    private RequestType requestType;
    Context context;
    LinearLayoutManager layoutManager;
    private HomeEventsAdapter eventsAdapter;
    private ApiClient apiRequest;
    /**
     * Zero-based like Calendar.MONTH, matching what setTodayDate stores.
     */
    private int pickerMonth;
    private int pickerYear;
    private int pickerDay;
    private int bottomPaddingNoBar;
    private int bottomLayoutPadding;
    private Calendar[] selectedDates;
    /**
     * Holds a zero-padded yyyy-MM-dd string once setTodayDate has parsed it successfully.
     */
    private String selectedDate;
    private String selectedDate2;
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
    private LinearLayout footerLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    MultiStateView container;
    LinearLayout custom_tabs_layout;
    private LinearLayout ticketHeaderLayout;
    private LinearLayout discountLayout;
    SquareImageView event_img_blur;
    LinearLayout event_location;
    CardView event_photos_cardview;
    CardView event_videos_cardview;
    LinearLayout chargesLayout;
    FloatingActionButton fab_link;
    private LinearLayout couponCodeLayout;
    private CircularProgressView couponProgress;
    LinearLayout hsvsublayout;
    LinearLayout hzsc_video_layout;
    private TextView selectTicketsText;
    CircleImageView img_organiser;
    private TextView dateView;
    private TextView totalAmountView;
    TextView chargesView;
    View location_above_view;
    RelativeLayout location_layout;
    RecyclerView mRecyclerView;
    TextView discountPriceText;
    CoordinatorLayout mainLayout;
    private TextView showDetailsText;
    View need_help_view;
    NestedScrollView nested_scrollview;
    private TextView selectShowsText;
    RelativeLayout organiser_layout;
    View overview_view;
    WebView overview_webView;
    private TextView couponTitle;
    SquareImageView parallaxImage;
    private TextView totalText;
    private TextView amountPayableLabel;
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
    private boolean couponApplied = false;
    private boolean hasDirectDiscount = false;
    private boolean hasMultipleDates = false;
    boolean hasDetails = false;
    boolean hasOverview = false;
    int overviewPosition = 0;
    private int listMode = 0;
    private String loginId = "";
    String pendingEventId = "";
    String pendingEventType = "";
    private String bannerUrl = "";
    private String isZoneSpecific = "";
    ArrayList<Integer> selectedFilterPosition = new ArrayList<>();
    ArrayList<Spinner> spinnerList = new ArrayList<>();
    ArrayList<EventInfo> eventList = new ArrayList<>();
    private ArrayList<Event> sessionItems = new ArrayList<>();
    private ArrayList<EventSummary> moreEventsList = new ArrayList<>();
    private ArrayList<MediaItem> showDates = new ArrayList<>();
    private ArrayList<EventTab> relatedEvents = new ArrayList<>();
    private ArrayList<ShowItem> showList = new ArrayList<>();
    private ArrayList<MediaItem2> imageList = new ArrayList<>();
    ArrayList<TicketItem> tabsList = new ArrayList<>();
    private ArrayList<String> dateList = new ArrayList<>();
    private ArrayList<Plan> scheduleList = new ArrayList<>();
    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
    private ArrayList<KeyValueHolder> donationSelections = new ArrayList<>();
    private ArrayList<Itinerary> chargeList = new ArrayList<>();
    private ArrayList<DonateTicket> donateTicketList = new ArrayList<>();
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
    // Ordinal suffix for each day of the month, indexed by day
    private String[] ordinalSuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            "th", "st"};
    /**
     * A single instance is created with the fragment and reused for every retry action.
     */
    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    private void initMap() {

        //Google API availability
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int result = googleApi.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {

            // The map callback arrives later in onMapReady. If mapFragment has not been found, no
            // map is ever requested.
            if (mapFragment != null) {
                mapFragment.getMapAsync( this);
            }
        } else {

            // 9000 is the request code passed through to the resolution activity. getErrorDialog
            // returns null when the error cannot be resolved by the user, which is why the
            // fallback message below is needed.
            Dialog errorDialog = googleApi.getErrorDialog(getActivity(), result,
                    9000);
            if (errorDialog != null) {
                errorDialog.show();
            }else{
                AppUtils.showDialog(context, "Google Play Services not available");
            }
        }



    }


    private void fetchLinkedInShareCount() {
        try {
            // eventList.get(0) throws when the list is empty. The catch below absorbs that, so no
            // count request is made.
            String eventUrl = "https://www.eventora.example/event/"+eventList.get(0).getEventId()+"/"+eventList.get(0).getEventSlug();
            ApiClient request = new ApiClient( this, context, null);
            // requestType is a single field that the JsonCallback reads to decide how to parse the
            // response. It must be set before the request is sent.
            requestType = RequestType.LINKEDIN_SHARE_COUNT;
            String url = "https://www.linkedin.com/countserv/count/share?url="+eventUrl+"&format=json";
            request.getJsonRefreshRequest(url, false, null,  null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * eventList must be non-empty before calling this. Unlike the share-count fetches, the get(0)
     * calls here have no try/catch.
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
        dialog.getWindow().setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        dialog.setOnShowListener(new DialogShowListener2(this, v));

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

        // Only the "other" link shows its raw text, because its target is not implied by an icon.
        if (eventList.get(0).getOtherLink() !=null && eventList.get(0).getOtherLink().length()>0){
            other_link.setVisibility(View.VISIBLE);
            tv_other_link_txt.setText(eventList.get(0).getOtherLink());
        }else{
            other_link.setVisibility(View.GONE);
        }

        tv_title.setOnClickListener(new LinksTitleClickListener(this, v, dialog));
        img_clear.setOnClickListener(new LinksCloseClickListener(this, v, dialog));
        web_link.setOnClickListener(new WebLinkClickListener(this, v, dialog));
        fb_link.setOnClickListener(new FacebookLinkClickListener(this, v, dialog));
        hash_tag_link.setOnClickListener(new HashTagLinkClickListener(this, v, dialog));
        twitter_link.setOnClickListener(new TwitterLinkClickListener(this, v, dialog));
        google_link.setOnClickListener(new GoogleLinkClickListener(this, v, dialog));
        linkedIn_link.setOnClickListener(new LinkedInLinkClickListener(this, v, dialog));
        youtube_link.setOnClickListener(new YoutubeLinkClickListener(this, v, dialog));
        other_link.setOnClickListener(new OtherLinkClickListener(this, v, dialog));

    }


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


        // The show listener is attached before show() so it runs when the dialog first appears.
        dialog.setOnShowListener(new ShareDialogShowListener(this, v));

        tv_title.setOnClickListener(new ShareTitleClickListener(this, v, dialog));
        img_clear.setOnClickListener(new ShareCloseClickListener(this, v, dialog));
        fb_share_layout.setOnClickListener(new FacebookShareClickListener(this, v, dialog));
        twitter_share_layout.setOnClickListener(new TwitterShareClickListener(this, v, dialog));
        linkedIn_share_layout.setOnClickListener(new LinkedInShareClickListener(this, v, dialog));
        google_share_layout.setOnClickListener(new GoogleShareClickListener(this, v, dialog));
        whats_app_share_layout.setOnClickListener(new WhatsAppShareClickListener(this, v, dialog));
        copy_share_layout.setOnClickListener(new CopyLinkClickListener(this, v, dialog));

        dialog.show();
    }

    private void checkLocationPermission() {
        // This returns true after the user has already denied the permission once. In that case
        // the app explains with a snackbar instead of requesting again.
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



    private void shareEvent() {

        try {
            // This only guards a null first element. An empty eventList throws in get(0) and lands
            // in the catch, so nothing is shared.
            if (eventList.get(0) != null) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text uses the same /event/<id>/<slug> URL as the share-count fetches.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Checkout this event happening in " + eventList.get(0).getEventCity() + "\n"+"https://www.eventora.example/event/"+eventList.get(0).getEventId()+"/"+eventList.get(0).getEventSlug());
                context.startActivity(Intent.createChooser(shareIntent, "Share event"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDatePicker() {

        // The picker gets the same zero-based month held in pickerMonth, so no +1 is applied here,
        // unlike the string built in setTodayDate.
        DatePickerDialog datePicker = DatePickerDialog.newInstance(this, pickerYear, pickerMonth, pickerDay - 1);
        datePicker.setVersion(DatePickerDialog.Version.VERSION_1);
        datePicker.b(b.h.a.a_2.a(context, R.color.price_color));
        // The dialog is shown only when there are selectable dates. With a null or empty
        // selectedDates the picker is built but never displayed, and the user sees nothing.
        if(selectedDates!=null && selectedDates.length>0) {
            datePicker.b(selectedDates);
            datePicker.a(selectedDates);
            datePicker.show(getActivity().getFragmentManager(), "DatePickerDialog");
        }
    }

    private void showSwipeHint() {
        try {
            // The hint anchors to swipeImage, so the view is made visible first. If readArguments
            // found no swipe view, swipeImage is null and the catch swallows the failure.
            swipeImage.setVisibility(View.VISIBLE);

            FragmentActivity activity = getActivity();
            d.b.a.d_2 target = d.b.a.d_2.a(swipeImage, "Swipe left or right", "view next or previous event quickly");

            target.a(true);
            target.b(true);
            target.a(R.dimen.title_text_size);
            target.c(true);
            d.b.a.r.a(activity, target, new EventDetailsFragCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called at the end of readArguments, inside its try block.
     */
    private void setListeners() {
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        nested_scrollview.setOnScrollChangeListener(new NestedScrollListener(this));

    }

    /**
     * LOLLIPOP is API level 21.
     */
    final boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

   /**
    * Proceeds only when at least one ticket or one donation is selected; either list alone is
    * enough.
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

       // An empty coupon field is reported as an invalid code, and no request is made.
       if(couponEditText.getText().toString().isEmpty() ) {
           showMessageDialog( "Coupon code entered is not valid. Try another one.", R.drawable.coupon_icon_white);
        }
        else {
           // couponApplied is set before requestAmount, so the amount request already sees the
           // coupon as applied.
           couponApplied = true;
           requestAmount(selectedTickets, donationSelections, false);
        }
    }

    private void fetchFacebookShareCount() {
        try {
            // Same event URL shape as the LinkedIn and Google fetches: /event/<id>/<slug>.
            String eventUrl = "https://www.eventora.example/event/"+eventList.get(0).getEventId()+"/"+eventList.get(0).getEventSlug();
            ApiClient request = new ApiClient( this, context, null);
            // Set before sending so the shared callback treats the reply as a Facebook share
            // count.
            requestType = RequestType.FACEBOOK_SHARE_COUNT;
            String url = "http://graph.facebook.com/?id="+eventUrl;

            request.getJsonRefreshRequest(url, false, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void readArguments() {
        try{
            if (getArguments() != null) {
                // getInt returns 0 when "position" is absent, so a missing position picks the
                // first item. A position past the end of the chosen list throws, and the outer
                // catch only logs it.
                int pos = getArguments().getInt("position");

                // The argument lists are checked in a fixed order: "eventsList", then
                // "moreEventsList", then "homeRvItemArrayList". Only the first one present
                // supplies eventName, eventId and eventUrl. If none matches, those fields stay
                // null.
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

                if (!SessionUtils.isLoggedIn()) {
                    loginId = SessionUtils.getLoginId();
                }
                // eventName may still be null here if no argument list matched.
                collapsingToolbarLayout.setTitle(eventName);

                // getInt gives 0 when "swipe_image" is missing. Valid view ids are never 0, so 0
                // means there is no swipe hint view to look up in the activity.
                if(getArguments().getInt("swipe_image") != 0){

                    swipeImage = (ImageView) getActivity().findViewById(getArguments().getInt("swipe_image"));
                }



            }
            setListeners();

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    private void setTodayDate() {
        Calendar c = Calendar.getInstance();
        pickerYear = c.get(Calendar.YEAR);
        pickerMonth = c.get(Calendar.MONTH);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence the +1. The string is built unpadded, so month 3 and
        // day 5 give "-3-5"; the parse and format round-trip below turns that into "-03-05" so
        // selectedDate always has the yyyy-MM-dd shape. If parsing fails, the unpadded form stays.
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

    private void fetchGoogleShareCount() {
        try{
            // Same event URL shape as the other share-count fetches, so all three counts refer to
            // one address.
            String eventUrl = "https://www.eventora.example/event/"+eventList.get(0).getEventId()+"/"+eventList.get(0).getEventSlug();
            ApiClient request = new ApiClient( this, context, null);

            // Set before building the body so the shared callback treats the reply as a Google
            // share count.
            requestType = RequestType.GOOGLE_SHARE_COUNT;
            // JSON-RPC 2.0 request body. The event URL is sent twice, once as the top-level id and
            // once inside params.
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

    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus. The resulting
            // NullPointerException is caught, and the keyboard is left as it is.
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e) {

            e.printStackTrace();
        }
    }



    /**
     * Tags the most recent request so the single JsonCallback can route each response. Only one
     * value is held at a time.
     */
    enum RequestType {
        EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST, EVENT_TICKET_TYPE, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT
    }
}
