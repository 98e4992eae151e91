package com.renvidex.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventTab;
import com.renvidex.model.Group;
import com.renvidex.model.Item;
import com.renvidex.model.Plan;
import com.renvidex.model.Selection;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This activity serves as listener for views, the map, the date picker, text input and every
 * ApiClient response.
 */
public class EventDetails extends AppCompatActivity implements View.OnClickListener,
        GoogleMap.b_2, GoogleMap.c_3, SwipeRefreshLayout.OnRefreshListener,
        JsonCallback, AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback,
        DatePickerDialog.OnDateSetListener, TextWatcher, TextView.OnEditorActionListener,
        GoogleMap.a_2, ItemSelectionListener, View.OnFocusChangeListener {

    enum RequestType {
        EVENT_DETAILS, EVENTS_LISTING, EVENT_VIEW_COUNTER, CAL_AMOUNT, GET_SHOWS_LIST, EVENT_TICKET_TYPE, GOOGLE_SHARE_COUNT, FACEBOOK_SHARE_COUNT, PINTEREST_SHARE_COUNT, LINKEDIN_SHARE_COUNT
    }

    private RequestType requestType;
    private String eventTitle;
    private int eventCount;
    private String eventId;
    private String eventUrl;
    private ApiClient httpTask;
    boolean hasTickets = false;
    private String couponCode = "";
    String searchText = "";
    private String selectedDate = "";
    private String pendingText = "";
    int selectedIndex = 0;

    private TextView titleView, cityView;
    CoordinatorLayout mainLayout;
    ArrayList<EventInfo> events = new ArrayList<>();
    private ArrayList<EventTab> eventCards = new ArrayList<>();
    private ArrayList<RelativeLayout> dateViews = new ArrayList<>();
    /**
     * Starts at 0 and is advanced before each upcoming-events request.
     */
    private int pageNumber = 0;
    boolean canLoadMore = false;

    private LinearLayout detailsLayout;
    Button actionButton;
    MultiStateView container;
    TextInputEditText couponInput;
    LinearLayout couponLayout;
    TextView couponHintText;
    private GoogleMap googleMap;
    private FirebaseAnalytics firebaseAnalytics;

    private void shareEvent() {

        // events must hold at least one entry. An empty list throws here instead of skipping the
        // share.
        if (events.get(0) != null) {

            String shareBody = "Hey! Checkout this event happening in " + events.get(0).getCity() + "\nhttps://www.eventsite.example/event/" + events.get(0).getSlug() + "/" + events.get(0).getId();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share event"));
        }
    }

    private void showDatePicker() {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                EventDetails.this,
                selectedYear, // Initial year selection
                eventCount, // Initial month selection
                selectedDay - 1 // Inital day selection
        );
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.b(ContextCompat.getColor(this, R.color.price_color));

        // With no selectable dates the picker is built but never shown.
        if (selectedDates != null && selectedDates.length > 0) {
            datePickerDialog.b(selectedDates);
            datePickerDialog.a(selectedDates);

            datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
        }
    }

    final boolean isLollipopOrLater() {

        // True on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;

        } else {
            return false;
        }
    }


    public void loadShowsForDate(String dateString) {
        try {
            // The date is stored before the network check. loadTicketList sends it as showdate
            // even when this request is not made.
            selectedDate = dateString;
            ApiClient httpTask = new ApiClient(this, this, mainLayout);

            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                // This activity is the callback for every ApiClient request. requestType records
                // only the most recent kind sent.
                requestType = RequestType.GET_SHOWS_LIST;

                httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/getshowlist?id=" + events.get(0).getId()
                        + "&showdate=" + dateString + "&timezonename=" + events.get(0).getTimezoneName(), true, container, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInfoViews() {

        extraChargesLayout.setVisibility(View.VISIBLE);
        // The discount row is shown only when ageView has text, and couponText2 only when it has
        // text. Extra charges are always shown.
        if (ageView.getText().toString().length() > 0) {
            discountLayout.setVisibility(View.VISIBLE);
        }
        if (couponText2.getText().toString().length() > 0) {
            couponText2.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout extraChargesLayout, discountLayout;
    private TextView discountLabelView, totalText;
    private TextView ageView;
    private TextView couponText2;
    private int selectedDay, selectedYear;
    private Calendar[] selectedDates;

    private void addMapMarker(String latitude, String longitude, String title) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.a(title);
        // Non-numeric coordinates throw NumberFormatException, and this method does not catch it.
        // googleMap must already be set.
        markerOptions.position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        // A hue of 0 is the red default marker.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
        markerOptions.b(true);
        markerOptions.a(false);
        googleMap.addMarker(markerOptions);
        // The camera centres on the same point at zoom level 11.
        googleMap.a(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 11));

    }

    public void recordEventView() {

        try {
            ApiClient httpTask = new ApiClient(this, this, mainLayout);

            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                requestType = RequestType.EVENT_VIEW_COUNTER;

                // This is a one-off count request. Failures are only printed.
                httpTask.getJsonRefreshRequest("https://www.eventsite.example/eventviewcounter?eventid=" + eventId + "&type=event", false, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        dialog.show();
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

        // Populate dialog texts/controls as per available data.
        if (!title.isEmpty() && title.length() > 0) {
            title_simple.setText(title);

        } else {
            title_simple.setText("Please select \"slot\" first. ");
        }

        // flag is a drawable resource id. Passing 0 keeps the image from the layout.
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

                // The title is cleared on dismiss, so a reused view starts blank.
                title_simple.setText("");

            }
        });

    }

    /**
     * The relative stylesheet href resolves against whatever base URL the HTML is loaded with.
     */
    private String wrapHtml(String html) {
        return "<html><head><link rel=\"stylesheet\" href=\"styles.css\" type=\"text/css\" /></head><body>" + html + "</body></html>";
    }

    private void logSelectContent(String contentId, String contentType, String contentName) {
        try {
            // All three values must be non-empty, or nothing is logged. A null value throws and is
            // only printed.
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

    final void loadEventList(String subTitle) {
        // NETWORK CHECK
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {

            // subTitle must match one of these exact strings, or nothing is requested. Only
            // "Upcoming Events" pages and uses the session city. The others always ask for page 1
            // using the first event's city or user.
            switch (subTitle) {
                case "Organiser Events":
                    requestType = RequestType.EVENTS_LISTING;
                    // Unlike the other loaders, this uses the httpTask field. It must be assigned
                    // before this runs.
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/eventlist?requestfrom=android&page=1&userid="
                            + events.get(0).getUserId() + "&idnotin=" + events.get(0).getId(), false, null, null);
                    break;
                case "Trending Category":
                    requestType = RequestType.EVENTS_LISTING;
                    // URLEncoder.encode(String) uses the platform default charset. couponCode is
                    // sent as android_login_id.
                    httpTask.getJsonRefreshRequest("https://www.eventsite.example/api/event/eventlist?requestfrom=android&page=1&cityname="
                            + URLEncoder.encode(events.get(0).getCity()) + "&android_login_id=" + couponCode + "&sortby=trending&category="
                            + URLEncoder.encode(events.get(0).getCategory()) + "&eventdates=", false, null, null);
                    break;
                case "Upcoming Events":
                    requestType = RequestType.EVENTS_LISTING;
                    canLoadMore = false;
                    // Pre-increment means the first call asks for page 1, since pageNumber starts
                    // at 0. Each later call asks for the next page. canLoadMore stays false until
                    // something sets it back.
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

    private void buildSchedule(ArrayList<Plan> scheduleList) {

        try {
            LinearLayout scheduleLayout = (LinearLayout) findViewById(R.id.schedule_sub_layout);
            // Clearing first keeps a rebuild from stacking a second copy of the schedule.
            if (scheduleLayout.getChildCount() > 0) {
                scheduleLayout.removeAllViews();
            }

            // One selections list is shared by every city, group and slot. Each listener gets the
            // same list, which keeps growing as later slots are added.
            ArrayList<Selection> selections = new ArrayList<>();
            for (int index = 0; index < scheduleList.size(); index++) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View cityLayout = inflater.inflate(R.layout.schedule_layout, null);
                TextView cityName = (TextView) cityLayout.findViewById(R.id.tv_city_name);
                View view = cityLayout.findViewById(R.id.schedule_view);
                cityName.setText(scheduleList.get(index).getTitle());

                // Only the first city block hides its schedule_view.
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

                    // Every append ends in ", ", so cutting two characters removes the last
                    // separator. For example, "7 PM, Hall A, " becomes "7 PM, Hall A". With no
                    // non-empty parts, the venue text keeps its layout default.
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
                        // Item titles must be integer strings because each one becomes the
                        // button's view id. A non-numeric title throws out to the outer catch, and
                        // no further slots or groups are built.
                        radioButton.setId(Integer.parseInt(items.get(subIndex2).getTitle()));

                        scheduleNameLayout.addView(slotLayout);

                        // A slot whose dates fail to parse is still shown and still gets its listener
                        try {
                            // SimpleDateFormat.parse reads from the start and ignores trailing
                            // text, so one "yyyy-MM-dd HH:mm" value feeds both the date and the
                            // time parses. For example, a time part of 18:30 shows as 06:30 PM.
                            String startDate = new SimpleDateFormat("dd MMM yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(items.get(subIndex2).getUrl()));
                            String endDate = new SimpleDateFormat("dd MMM yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(items.get(subIndex2).getNote()));
                            String startTime = new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(items.get(subIndex2).getUrl()));
                            String endTime = new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(items.get(subIndex2).getNote()));

                            // Html.fromHtml with a flags argument exists from API 24. Older
                            // devices use the single-argument form. The <br> puts the time range
                            // on a second line.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                radioButton.setText(Html.fromHtml((startDate + " - " + endDate + "<br>"), Html.FROM_HTML_MODE_LEGACY));
                                radioButton.append(AppUtils.editTextSpannable(this, startTime + " - " + endTime));
                            } else {
                                radioButton.setText(Html.fromHtml(startDate + " - " + endDate + "<br>"));
                                radioButton.append(AppUtils.editTextSpannable(this, startTime + " - " + endTime));
                            }

                            // Only slots whose dates parse reach selections. The list can
                            // therefore hold fewer entries than the buttons shown.
                            Selection selection = new Selection();
                            selection.setRadioButton(radioButton);
                            selection.setKey(items.get(subIndex2).getTitle());
                            // Value and hint keep only the yyyy-MM-dd part of the start and end.
                            // Any time part is dropped.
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

    public void loadTicketList() {
        try {

            ApiClient httpTask = new ApiClient(this, this, mainLayout);

            if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
                requestType = RequestType.EVENT_TICKET_TYPE;
                // The event create type picks eventcreatetype, case-insensitively: "multipledates"
                // sends 1, "multiplace" sends 2 plus searchText as slotid, and anything else sends
                // it empty. A null type throws and is only printed.
                if (events.get(0).getEventCreateType().equalsIgnoreCase("multipledates")) {
                    // pendingText goes out as showid. This request sends getTimezone(), while the
                    // show list sends getTimezoneName().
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

}
