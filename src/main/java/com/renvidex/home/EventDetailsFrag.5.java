package com.renvidex.home;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.renvidex.R;
import com.renvidex.adapters.DateAdapter;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.model.EventInfo;
import com.renvidex.model.FilterItem;
import com.renvidex.model.MediaItem;
import com.renvidex.model.Plan;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.VideoThumbnailTask;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Event details screen. It also serves as the listener for its own map, refresh, app bar, date
 * picker, coupon field and network callbacks.
 */
public class EventDetailsFrag extends Fragment implements View.OnClickListener,GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener,SwipeRefreshLayout.OnRefreshListener,
        JsonCallback, AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback ,DatePickerDialog.OnDateSetListener,TextWatcher,TextView.OnEditorActionListener,
        GoogleMap.OnInfoWindowClickListener,ItemSelectionListener,View.OnFocusChangeListener {

    @BindView(R.id.bottom_layout)RelativeLayout bottomLayout;
    private int bottomLayoutPadding;
    private int bottomPaddingNoBar;
    @BindView(R.id.mainLayout)CoordinatorLayout mainLayout;
    @BindView(R.id.nested_scrollview)NestedScrollView nested_scrollview;
    @BindView(R.id.hzsc_video_layout)LinearLayout hzsc_video_layout;
    Button bookButton;
    Context context;
    @BindView(R.id.ticket_main_layout2)LinearLayout ticket_sub_layout;
    @BindView(R.id.tv_txt_select_date)TextView tv_txt_select_date;
    @BindView(R.id.tv_view_cal) TextView tv_view_cal;

    @BindView(R.id.ref) SwipeRefreshLayout ref;
    private Unbinder unbinder;
    private TextView selectShowsText;
    private View showListDivider;

    private ImageView clearCouponIcon;

    private TextView totalText;
    private LinearLayout discountLayout;
    LinearLayout couponCodeLayout;
    private TextView discountText;
    private TextView discountPriceText;
    private TextView directDiscountText;
    private LinearLayout subLayout;
    private LinearLayout taxLayout;
    private TextView calPriceText;
    private TextView eventPriceText;
    private String selectedDate;
    TextView showDetailsText;
    TextView haveDiscountText;
    TextView labelText;

    private View ticketView;
    private CircularProgressView couponProgress;
    private LinearLayout ticketBottomLayout;
    private TextView selectTicketsText;
    private View ticketListView;
    private Button applyCouponButton;
    private RecyclerView dateRecyclerView;

    private int pickerYear,pickerMonth,pickerDay;
    private Calendar[] selectedDates;
    private FirebaseAnalytics firebaseAnalytics;
    private String eventName;
    private String eventLatitude,eventLongitude;
    private GoogleMap map;
    private boolean hasDirectDiscount=false,hasMultipleDates=false;
    private HomeEventsAdapter adapter;
    ArrayList<EventInfo> eventList = new ArrayList<>();
    EditText couponEditText;
    int currentIndex = 0;
    // ordinal suffixes indexed by day of month
    private String[] daySuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
            "th", "th", "th", "th", "th", "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st"};
    private View.OnClickListener detailsClickListener = new EventDetailsClickListener(this);

    /**
     * Shows a one-off untitled dialog with a transparent background. Its close icon runs the hide
     * animation with the dialog passed along. Errors are printed and swallowed.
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
            msgDialog.show();
            msgDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    animateCouponToast(editview,true,null);
                }
            });

            // A null message throws here after the dialog is already shown. The catch below
            // absorbs it, and the dialog keeps its layout text.
            if (!msg.isEmpty() && msg.length() > 0){
                dialogText.setText(msg);
            } else {
                // An empty message falls back to the select_slot_first text.
                dialogText.setText(context.getResources().getString(R.string.select_slot_first));
            }

            // colorId is used as a drawable resource id. 0 keeps the image from the layout.
            if (colorId != 0){
                dialogImage.setImageDrawable(ContextCompat.getDrawable(context,colorId));
            }

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateCouponToast(editview,false,msgDialog);
                }
            });
            msgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The text is cleared on dismiss so a reused view doesn't show the last
                    // message.
                    if (dialogText != null){
                        dialogText.setText("");
                    }

                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }


    }
    String pendingEventId ="";
    String pendingEventType ="";
    private String selectedDate2 = "";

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

    private void applyEventDates(EventInfo eventInfo){
        // Only a date type equal to "multipledates" (ignoring case) takes the multi-date path.
        // Every other type goes straight to showTicketInfo.
        if (!eventInfo.getDateType().isEmpty() && eventInfo.getDateType().equalsIgnoreCase("multipledates")){
            if (!eventInfo.getDates().isEmpty() && eventInfo.getDates().size() > 0){
                // add all multiple dates in calendar

                try {
                    // The array is sized from the list. If a date fails to parse, the remaining
                    // entries stay null, the picker fields keep their old values and selectedDate
                    // is not changed.
                    selectedDates = new Calendar[eventInfo.getDates().size()];
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
                    for (int i =0; i< eventInfo.getDates().size(); i++){
                        // Each date must be a "yyyy-MM-dd" string. Any other format throws
                        // ParseException.
                        Date dateObj = sdf.parse((String) eventInfo.getDates().get(i));
                        Calendar dateCall = Calendar.getInstance();
                        dateCall.setTime(dateObj);
                        selectedDates[i] = dateCall;
                    }

                    // The picker starts on the first listed date.
                    pickerYear = (selectedDates[0]).get(Calendar.YEAR);
                    pickerMonth = (selectedDates[0]).get(Calendar.MONTH);
                    pickerDay = (selectedDates[0]).get(Calendar.DAY_OF_MONTH);
                    //Check the selectedDate2 and setData
                    if (selectedDate2 != null && selectedDate2.length() > 0){
                        selectedDate = selectedDate2;
                    } else {
                        // Calendar months are zero-based, hence the +1. Parts are not zero-padded,
                        // so the 5th day of the third month comes out as "-3-5", not "-03-05".
                        selectedDate = pickerYear + "-" + (pickerMonth+1) + "-" +pickerDay;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tv_txt_select_date.setText("Select Date");




                // dateList is replaced before setupDateList, which reads it.
                dateList = eventInfo.getDates();
                setupDateList(ticketView);
            } else if(hasMultipleDates && eventInfo.getShows() != null && eventInfo.getShows().size() > 0){
                animateRevealLayoutWithList(eventInfo.getButtonText(), eventInfo.getShowTitle(), eventInfo.getShowType(), eventInfo.getShowNote(), eventInfo.getHasDiscount(),eventInfo.getShows(),hasMultipleDates);
            }

        } else {
            showTicketInfo(eventInfo);

        }

    }

    private ArrayList<Plan>scheduleList = new ArrayList<>();

    private ArrayList<FilterItem> selectedTickets = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        // The context is kept before super.onAttach. Every inflation and resource lookup in this
        // class goes through it.
        this.context = context;
        setHasOptionsMenu(true);
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.event_details, container, false);
        // The unbinder is kept so the bound views can be released later.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        // Details load only when E() returns true.
        if (E()) {
            loadEventDetails(false);
        }
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.event_details_menu, menu);
        // The share item is removed right after the menu is inflated, so it never appears on this
        // screen.
        menu.removeItem(R.id.share_menu);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        try {
            // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0).
            // Otherwise a downward swipe would refresh while the bar is collapsing.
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
     * Returning true consumes the click, so the map's default marker handling does not run. The
     * info window is shown here instead.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!marker.isInfoWindowShown()){
            marker.showInfoWindow();
        }
        return true;
    }

    /**
     * Points the intent at the first activity whose package starts with the prefix, so the system
     * chooser is skipped.
     */
    public void setPackageByPrefix(Context context, Intent intent, String pkgPrefix) {

        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // The installed package name is lowercased before matching, so pkgPrefix must be
            // lowercase to match at all. The first match wins. With no match the intent is left
            // unchanged.
            if (info.activityInfo.packageName.toLowerCase().startsWith(pkgPrefix)) {
                intent.setPackage(info.activityInfo.packageName);
                break;
            }
        }

    }

    private void logSelectContent(String eventId, String eventCreateType, String name) {
        try {
            // Analytics are logged only when id, type and name are all non-empty. A null argument
            // throws and is caught.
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
    private void animateCouponToast(View view, boolean show, Dialog dialog) {
        View toastLayout = view.findViewById(R.id.toast_coupon_main_layout);
        int width = toastLayout.getWidth();
        int height = toastLayout.getHeight();
        // The radius is half the diagonal, so the circle reaches the corners from the centre. Each
        // term uses integer division: width 200 and height 100 give sqrt(10000 + 2500) ≈ 111.8. A
        // view that hasn't been laid out yet gives 0.
        float radius = (float) Math.sqrt(width * width / 4 + height * height / 4);
        if (show) {
            Animator animator = ViewAnimationUtils.createCircularReveal(toastLayout, width / 2, height / 2, 0.0F, radius);
            toastLayout.setVisibility(View.VISIBLE);
            animator.start();
        } else {
            Animator animator = ViewAnimationUtils.createCircularReveal(toastLayout, width / 2, height / 2, radius, 0.0F);
            animator.addListener(new CouponToastHideListener(this, dialog, toastLayout));
            animator.start();
        }
    }

    public void showVideos(ArrayList<MediaItem> list) {
        if (hzsc_video_layout.getChildCount() > 0) {
            hzsc_video_layout.removeAllViews();
        }
        // This sorts the caller's list in place. The index set as each tile's tag, and the list
        // given to VideoClickListener, both refer to this sorted order.
        Collections.sort(list, new VideoOrderComparator(this));
        for (int i = 0; i < list.size(); i++) {
            View videoView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.horiz_sv_video_layout, null);
            ImageView videoImage = (ImageView) videoView.findViewById(R.id.video_image);
            ImageView playIcon = (ImageView) videoView.findViewById(R.id.img_youtube_bg);
            videoView.setTag(Integer.valueOf(i));
            // The tile is added before its thumbnail is set up, so a failed thumbnail still leaves
            // a clickable tile. Types other than "2" and "3" get no thumbnail.
            hzsc_video_layout.addView(videoView);
            try {
                if (list.get(i).getType().equalsIgnoreCase("2")) {
                    // Type "2" links that don't end in .mp4, .3gp or .flv are treated as YouTube
                    // links. Direct files fall through to VideoThumbnailTask instead.
                    if (!list.get(i).getUrl().trim().endsWith(".mp4") && !list.get(i).getUrl().trim().endsWith(".3gp")
                            && !list.get(i).getUrl().trim().endsWith(".flv")) {
                        playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.youtube_play_bg));
                        int length = list.get(i).getUrl().trim().length();
                        // the YouTube video id is the last 11 characters of the link
                        String thumbUrl = "http://img.youtube.com/vi/" + list.get(i).getUrl().trim().substring(length - 11)
                                + "/0.jpg";
                        try {
                            RequestCreator creator = Picasso.with(context).load(thumbUrl);
                            creator.priority(Picasso.Priority.LOW);
                            creator.into(videoImage, new VideoThumbnailCallback(this, videoImage));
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
                    // The part of the link after "videos/" is placed into the Graph picture URL. A
                    // link without "videos/" throws ArrayIndexOutOfBoundsException, which is
                    // caught, so the tile stays without a thumbnail.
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
            videoView.setOnClickListener(new VideoClickListener(this, list));
        }
    }

    /**
     * This rebuilds the ticket section from scratch on every call. eventList must hold at least
     * one entry. Any exception is caught, and the ticket view is then never added.
     */
    private void setupTicketLayout(EventInfo eventInfo) {
        try {
            // Old children are removed so a refresh doesn't stack a second ticket view.
            if (ticket_sub_layout.getChildCount() > 0) {
                ticket_sub_layout.removeAllViews();
            }
            setTodayDate();
            // The event's selected date is kept so that applyEventDates can prefer it over the
            // first listed date.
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
            // The ticket list and its footer start hidden.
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
            showDetailsText.setOnClickListener(new ShowDetailsClickListener(this));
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
            // hasDirectDiscount is true only for "Yes" in any case. A null value counts as no
            // discount.
            if (eventInfo.getHasDiscount() != null && eventInfo.getHasDiscount().equalsIgnoreCase("Yes")) {
                haveDiscountText.setVisibility(View.VISIBLE);
                hasDirectDiscount = true;
            } else {
                haveDiscountText.setVisibility(View.GONE);
                hasDirectDiscount = false;
            }
            haveDiscountText.setOnClickListener(new DiscountTextClickListener(this));
            // Any booking status other than "no" hides the book button and shows the booking bar.
            // The scroll view's bottom padding is switched to match whether the bar is shown.
            if (!eventList.get(0).getBookingStatus().equalsIgnoreCase("no")) {
                bookButton.setVisibility(View.GONE);
                nested_scrollview.setPadding(0, 0, 0, bottomLayoutPadding);
                showBookingBar(false, eventList.get(0).getBookingMessage());
            } else {
                bookButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                nested_scrollview.setPadding(0, 0, 0, bottomPaddingNoBar);
            }
            // This must come after ticketView and its children are looked up, because
            // setupDateList searches ticketView. The ticket view is attached to the layout only
            // after this returns.
            applyEventDates(eventInfo);
            ticket_sub_layout.addView(ticketView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(21)
    private void animateRevealLayout(View view, boolean show, Dialog dialog, String message) {
        View revealLayout = view.findViewById(R.id.reveal_layout);
        int width = revealLayout.getWidth();
        int height = revealLayout.getHeight();
        // This uses the same half-diagonal radius as the coupon toast.
        float radius = (float) Math.sqrt(width * width / 4 + height * height / 4);
        if (show) {
            Animator animator = ViewAnimationUtils.createCircularReveal(revealLayout, width / 2, height / 2, 0.0F, radius);
            revealLayout.setVisibility(View.VISIBLE);
            animator.start();
        } else {
            Animator animator = ViewAnimationUtils.createCircularReveal(revealLayout, width / 2, height / 2, radius, 0.0F);
            animator.addListener(new RevealHideListener(this, dialog, revealLayout, message));
            animator.start();
        }
    }

    /**
     * This is the same reveal as animateRevealLayout, but it carries an event list to the hide
     * listener and swallows any exception.
     */
    @TargetApi(21)
    private void animateEventsRevealLayout(View view, boolean show, Dialog dialog, String message, ArrayList<EventInfo> list) {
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
                animator.addListener(new EventsRevealHideListener(this, dialog, revealLayout, message, list));
                animator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareOnWhatsApp(Activity activity, String text, String link) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // getPackageInfo throws NameNotFoundException when WhatsApp is absent, which serves as
            // the install check before sending.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            intent.setPackage("com.whatsapp");
            // Text and link are sent as one string separated by a space.
            intent.putExtra(Intent.EXTRA_TEXT, text + " " + link);
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showAndDismissSnackbar("WhatsApp not installed", mainLayout, activity);
        }
    }

    private void copyToClipboard(Activity activity, String text) {
        try {
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("Copied Text", text));
            AppUtils.showAndDismissSnackbar("copied to Clipboard", mainLayout, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> dateList = new ArrayList<>();
    private LinearLayoutManager dateLayoutManager;
    private int selectedCategory = -1;
    private DateAdapter categoryAdapter;

    @Override
    public void onRefresh() {
        // Pending ids are cleared to null here, while their initial value is an empty string.
        pendingEventId =null;
        pendingEventType =null;
        hideKeyboard();
        // A refresh passes true; the first load in onViewCreated passes false.
        loadEventDetails(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 333 is handled. An empty result array, as on a cancelled request, is
        // treated as a denial.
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
     * The marker is added only when fine location is already granted. Otherwise permission is
     * requested, and onRequestPermissionsResult retries on a grant.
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
            map = googleMap;
            // A null map shows an error dialog and leaves all listeners unset.
            if (map == null) {
                //Handle map is not created
                AppUtils.showDialog(context, "Sorry! unable to create map");
            } else {
                // The marker is placed before the map type and listeners are set.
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

    @Override
    public void onMapLongClick(LatLng arg0) {
        // A long press opens the full map screen with the same extras as an info-window click.
        Intent intent = new Intent(context, MapScreen.class);
        intent.putExtra("eventname", eventName);
        intent.putExtra("eventlatitude", eventLatitude);
        intent.putExtra("eventlongitude", eventLongitude);
        context.startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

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
     * The dates strip and the calendar link are shown only when dateList has entries. Otherwise
     * both are hidden.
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
                // The adapter starts with selectedCategory as its selected index, which is -1
                // until set.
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

}
