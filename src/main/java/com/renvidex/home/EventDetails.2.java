package com.renvidex.home;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventListItem;
import com.renvidex.model.FilterItem;
import com.renvidex.model.GalleryImage;
import com.renvidex.model.KeyValueHolder;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.session.SearchFilterState;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Screen for a single event: details, ticket selection with coupons, map location, share and link
 * dialogs, and related event listings below. Views are bound to this one activity, which is the
 * listener for most of their callbacks. Share, link and listing code reads events.get(0) as the
 * current event, so it may only run once events holds at least one item.
 */
public class EventDetails extends AppCompatActivity implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.OnRefreshListener,
        JsonCallback, AppBarLayout.OnOffsetChangedListener, com.google.android.gms.maps.e_2,
        com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {

    private static final int PERMISSIONS_REQUEST_ACCESS_LOCATION = 333;
    private Context context;
    private RequestType requestType;
    private ApiClient httpTask;
    private ArrayList<Object> extras = new ArrayList<>();
    private ArrayList<EventListItem> eventListings = new ArrayList<>();
    private HomeEventsAdapter eventListingAdapter;
    LinearLayoutManager listLayoutManager;
    RecyclerView mRecyclerView;
    AppBarLayout appBarLayout;
    CoordinatorLayout mainLayout;
    SwipeRefreshLayout ref;
    MultiStateView container;
    CollapsingToolbarLayout collapsingToolbarLayout;
    SquareImageView parallaxImage, event_img_blur;
    FloatingActionButton fab_link;
    private FirebaseAnalytics firebaseAnalytics;
    CardView bottomSheet;
    Button buy_tickets;
    String couponText = "";
    private com.google.android.gms.maps.c_2 googleMap;
    private SupportMapFragment mapFragment;
    private String eventId;
    private String eventUrl;
    private String eventName;
    private String couponCode = "";
    private String appliedCouponCode = "";
    private String eventLatitude;
    private String eventLongitude;
    private String eventKey;
    private String buttonText;
    private String selectedDate = "";
    RelativeLayout share_layout, location_layout;
    private View contentView;
    int groupIndex = 0;
    private int pageNumber = 0;
    private int lastInsertedCount = 0;
    BottomSheetBehavior bottomSheetBehavior;
    private View.OnClickListener clickListener = new EventDetailsClickListener(this);


    private boolean fromDeepLink = false;
    boolean hasTickets = false;
    boolean hasEvent = false;
    private boolean hasDiscount = false;
    private boolean hasPastDate = false;
    private TextView cityView;
    private TextView amountPayableView;
    private TextView titleView;
    private ImageView clearCouponIcon;
    private LinearLayout contentLayout;
    TextView couponHintText;
    private CircularProgressView progressView;
    private TextView totalText;
    private TextView couponInfoText;
    private int selectedIndex = -1;
    RelativeLayout views_layout, share_link_layout, organiser_layout, tax_n_amt_layout;
    private Button applyCouponButton;
    EditText couponEditText;
    LinearLayout couponLayout;
    TextInputEditText couponInput;
    private int couponBottomPadding;
    private int defaultBottomPadding;
    private boolean couponApplied = false;
    ArrayList<EventInfo> events = new ArrayList<>();
    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();
    private ArrayList<KeyValueHolder> appliedCoupons = new ArrayList<>();
    NestedScrollView nested_scrollview;
    ArrayList<String> tabTitles = new ArrayList<>();
    TextView bottom_sheet_tv_hav_discount, bottom_sheet_tvShowDetails, tv_need_help, tv_click_overview, showDetailsText, donateAmountView, tv_event_city, tv_event_address, tv_event_venue;
    Button bottom_sheet_btn_buy, actionButton;
    View need_help_view, overview_view;

    // Kind of the request whose response is currently expected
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

    @Override
    protected void onPause() {
        // Pairs with the add in onResume, so offset callbacks only arrive while the screen is in
        // the foreground. A failure is logged and super.onPause still runs, which Android
        // requires.
        try {
            appBarLayout.removeOnOffsetChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_LOCATION) {
            // A cancelled or interrupted request delivers an empty grantResults array. It is
            // treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationIfPermitted(eventLatitude, eventLongitude, eventName);
            } else {
                AppUtils.showAndDismissSnackbar("Permission Denied, Turn on locations for the Eventhub app in your device settings.", mainLayout, this);
            }
        }
    }

    @Override
    protected void onResume() {
        // Registered on every resume because onPause removes it.
        try {
            appBarLayout.addOnOffsetChangedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            clearCouponIcon.setVisibility(View.VISIBLE);
        } else {
            clearCouponIcon.setVisibility(View.GONE);
            // Clearing the field recalculates only when the button still reads "Applied" and there
            // are selected tickets or applied coupons. The amount is then recomputed without a
            // typed code. couponApplied is not changed here.
            if ((selectedTickets != null && selectedTickets.size()>0) || (appliedCoupons != null && appliedCoupons.size() > 0)) {
                if (applyCouponButton.getText().toString().equalsIgnoreCase("Applied")) {
                    calculateAmount(selectedTickets, appliedCoupons, false);
                }
            }
        }
    }

    private void applyCoupon() {
        try {
            // With no selected tickets and no applied coupons nothing is calculated and only the
            // ticket hint dialog is shown. An empty code shows an error and leaves couponApplied
            // as it was.
            if ((selectedTickets != null && selectedTickets.size()>0) || (appliedCoupons != null && appliedCoupons.size() > 0)) {
                if (couponEditText.getText().toString().isEmpty()) {
                    showErrorDialog("Coupon code entered is not valid. Try another one.", R.drawable.coupon_icon_white);
                } else {
                    // The flag is set before the calculation request is sent, so it is already
                    // true while that request runs.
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

    private void loadEventImage(String imgUrl) {
        ArrayList<GalleryImage> mediaItems = new ArrayList<>();
        mediaItems.clear();
        GalleryImage mediaItem = new GalleryImage();
        mediaItem.setTitle("");
        mediaItem.setDescription("");
        mediaItem.setImageUrl(imgUrl);
        mediaItems.add(mediaItem);
        try {
            // SVG links are decided by suffix only and go through SvgLoadTask. Every other link
            // goes through the image loader with a placeholder drawable.
            if (imgUrl.endsWith(".svg")) {
                new SvgLoadTask(this, parallaxImage).execute(imgUrl);
            } else {
                // The trimmed link and the raw link are both passed to the load callback. They
                // differ only when the link has surrounding whitespace.
                final String previewImageLink = imgUrl.trim();
                d.d.a.J imageRequest = d.d.a.C.a(this).a(imgUrl);
                imageRequest.a(ImageUtils.loaderFor(parallaxImage));
                imageRequest.a(d.d.a.C.e_2.HIGH);
                imageRequest.a(R.drawable.event_default_bg);
                imageRequest.a(parallaxImage, new EventDetailsImageLoader(this, previewImageLink, imgUrl));
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.widthPixels,
                    width = 320;
            d.d.a.J imageRequest = d.d.a.C.a(this).a(imgUrl);
            imageRequest.b(AppUtils.randomDefaultBackground());
            imageRequest.a(R.drawable.event_default_bg);
            imageRequest.a(height, width);
            imageRequest.b();
            imageRequest.a(parallaxImage);
        }
        // The header image and the blurred image both open a gallery holding this one item, with
        // empty title and description.
        parallaxImage.setOnClickListener(new EventPhotoGalleryClickListener(this, mediaItems));
        event_img_blur.setOnClickListener(new GalleryClickListener(this, mediaItems));
    }

    private void readIntentExtras() {
        eventName = getIntent().getStringExtra("eventName");
        eventId = getIntent().getStringExtra("eventId");
        eventUrl = getIntent().getStringExtra("eventUrl");
        // buttonText is never left null. A missing or empty extra becomes "".
        if (getIntent().getStringExtra("buttonText") != null && getIntent().getStringExtra("buttonText").length() > 0) {
            buttonText = getIntent().getStringExtra("buttonText");
        } else {
            buttonText = "";
        }
        // A view intent replaces the extras read above with values from the link path. Segment 1
        // is the URL slug and segment 2 is the event id, so the path needs at least three
        // segments.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            fromDeepLink = true;
            List<String> segments = getIntent().getData().getPathSegments();
            eventUrl = segments.get(1);
            eventId = segments.get(2);
        } else if (getIntent().getAction() != null && getIntent().getAction().equalsIgnoreCase("buy_now")) {
            int notificationId = getIntent().getIntExtra("notification_id", 0);
            eventId = getIntent().getStringExtra("eventId");
            eventUrl = getIntent().getStringExtra("eventUrl");
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }
        // A saved coupon, when present, becomes the starting coupon code whatever way the screen
        // was opened.
        if (!SessionUtils.isSavedCouponEmpty()) {
            couponCode = SessionUtils.getSavedCoupon();
        }
    }

    private void shareOnGooglePlus() {
        try {
            String shareUrl = "https://www.events.example/event/" + events.get(0).getEventUrl() + "/" + events.get(0).getEventId();
            // This local client shadows the httpTask field, so the listing client is not replaced.
            ApiClient httpTask = new ApiClient(this, this, mainLayout);
            // Set before the request goes out so the shared JSON callback can tell which response
            // arrived.
            requestType = RequestType.GOOGLE_SHARE_COUNT;
            // JSON-RPC 2.0 body. The event URL is sent both as the top-level id and as params.id.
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

    private void hideKeyboard() {
        try {
            ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private void setupViews() {
        // Everything runs in one try block. An exception in any earlier step skips
        // readIntentExtras and loadEventDetails, leaving the screen unloaded.
        try {
            // Setup toolbar
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().d(true);
            }
            // Razorpay Checkout is preloaded here so the payment screen has less to load when
            // tickets are bought.
            Checkout.preload(Renvidex.getAppContext());
            collapsingToolbarLayout.setTitle(eventName);
            collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            ref.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.gplus_color_2, R.color.colorPrimaryDark);
            // Both paddings are stored in dp: the pixel dimension divided by screen density. For
            // example, 96 px at density 3.0 gives 32.
            defaultBottomPadding = (int) (getResources().getDimension(R.dimen.nested_padding_bottom) / getResources().getDisplayMetrics().density);
            couponBottomPadding = (int) (getResources().getDimension(R.dimen.nested_padding) / getResources().getDisplayMetrics().density);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // The buy sheet starts hidden, and the detail sections below start hidden until data
            // is known.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            bottom_sheet_tvShowDetails.setVisibility(View.GONE);
            bottom_sheet_tv_hav_discount.setVisibility(View.GONE);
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
            // Must run before loadEventDetails, which depends on eventId and eventUrl set here,
            // including the values from a deep link.
            readIntentExtras();
            nested_scrollview.setOnScrollChangeListener(new EventDetailsScrollListener(this));
            loadEventDetails(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadListingSections() {
        try {
            // The four section titles are fixed, and loading always starts from the first one.
            tabTitles.clear();
            tabTitles.add("Organiser Events");
            tabTitles.add("Trending Category");
            tabTitles.add("Recently Added Category");
            tabTitles.add("Upcoming Events");
            if (!tabTitles.isEmpty()) {
                // Paging state restarts at group 0, page 0, with nothing inserted, on every call.
                groupIndex = 0;
                pageNumber = 0;
                lastInsertedCount = 0;
                // An existing adapter is reused and its list emptied, and the limited flag is
                // cleared. Only the first creation sets limited to true.
                if (eventListingAdapter != null) {
                    eventListings.clear();
                    SearchFilterState.getInstance().setLimited(false);
                    eventListingAdapter.notifyDataSetChanged();
                } else {
                    listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    mRecyclerView.setLayoutManager(listLayoutManager);
                    // Nested scrolling is off because the list sits inside nested_scrollview,
                    // which does the scrolling.
                    mRecyclerView.setNestedScrollingEnabled(false);
                    SearchFilterState.getInstance().setLimited(true);
                    // The adapter takes the organiser id and category id of events.get(0), so they
                    // are fixed for its lifetime.
                    eventListingAdapter = new HomeEventsAdapter(this, eventListings, mainLayout, events.get(0).getOrganiserId(), events.get(0).getCategoryId());
                    mRecyclerView.setAdapter(eventListingAdapter);
                }
                // A new client is made for each reload of the listing sections.
                httpTask = new ApiClient(this, context, mainLayout);
                loadEventList(tabTitles.get(groupIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void shareOnLinkedIn() {
        String shareUrl = "https://www.events.example/event/" + events.get(0).getEventUrl() + "/" + events.get(0).getEventId();
        ApiClient httpTask = new ApiClient(this, this, mainLayout);
        // Set before the request so the shared callback handles the response as a LinkedIn count.
        requestType = RequestType.LINKEDIN_SHARE_COUNT;
        httpTask.getJsonRefreshRequest("https://www.linkedin.com/countserv/count/share?url=" + shareUrl + "&format=json", false, null, null);
    }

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
        // Shown as a full-width dialog pinned to the bottom of the window, resizing when the
        // keyboard opens.
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnShowListener(new EventDetailsDialogShowListener(this, view));
        // Each link row is shown only when its link is non-null and non-empty. Every row still
        // gets a click listener below, hidden or not.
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
            // Only the "other" link also shows its text, since it has no fixed label.
            otherLinkLayout.setVisibility(View.VISIBLE);
            otherLinkTxt.setText(events.get(0).getOtherLink());
        } else {
            otherLinkLayout.setVisibility(View.GONE);
        }
        titleText.setOnClickListener(new EventDetailsDialogClickListener(this, view, mBottomSheetDialog));
        clearIcon.setOnClickListener(new EventDetailsActionClick(this, view, mBottomSheetDialog));
        webLinkLayout.setOnClickListener(new EventDetailsWebLinkClick(this, view, mBottomSheetDialog));
        fbLinkLayout.setOnClickListener(new FacebookLinkClickListener(this, view, mBottomSheetDialog));
        hashTagLinkLayout.setOnClickListener(new HashTagLinkClickListener(this, view, mBottomSheetDialog));
        twitterLinkLayout.setOnClickListener(new TwitterLinkClickListener(this, view, mBottomSheetDialog));
        googleLinkLayout.setOnClickListener(new GooglePlusShareListener(this, view, mBottomSheetDialog));
        linkedInLayout.setOnClickListener(new LinkedInShareListener(this, view, mBottomSheetDialog));
        youtubeLinkLayout.setOnClickListener(new YouTubeShareListener(this, view, mBottomSheetDialog));
        otherLinkLayout.setOnClickListener(new LinkClickListener(this, view, mBottomSheetDialog));
    }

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
        // Same bottom-pinned full-width dialog setup as the link dialog.
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnShowListener(new EventDetailsShowListener(this, view));
        titleText.setOnClickListener(new EventDetailsDialogClick(this, view, mBottomSheetDialog));
        clearIcon.setOnClickListener(new EventDetailsDialogRetryClick(this, view, mBottomSheetDialog));
        fbShareLayout.setOnClickListener(new FacebookShareClick(this, view, mBottomSheetDialog));
        twitterShareLayout.setOnClickListener(new TwitterShareClick(this, view, mBottomSheetDialog));
        linkedlnShareLayout.setOnClickListener(new LinkedInShareClick(this, view, mBottomSheetDialog));
        googleShareLayout.setOnClickListener(new GoogleShareClick(this, view, mBottomSheetDialog));
        whatsAppShareLayout.setOnClickListener(new WhatsAppShareListener(this, view, mBottomSheetDialog));
        copyShareLayout.setOnClickListener(new CopyLinkListener(this, view, mBottomSheetDialog));
    }


    private void requestLocationPermission() {
        // When a rationale should be shown, only a snackbar is displayed and no request is made.
        // Otherwise the system prompt is requested and its answer arrives in
        // onRequestPermissionsResult with this same request code.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (showRationale) {
            AppUtils.showAndDismissSnackbar("Turn on locations permission for the Eventhub app in your device settings.", mainLayout, this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_LOCATION);
        }
    }

}
