package com.renvidex.home;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.model.Event;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventSummary;
import com.renvidex.model.EventTab;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Fragment that shows the details of one event and acts as the listener for its own views, map,
 * date picker, text input and network callbacks.
 */
public class EventDetailsFrag extends Fragment
        implements View.OnClickListener, com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3,
        SwipeRefreshLayout.b_2, JsonCallback, AppBarLayout.c_2, com.google.android.gms.maps.e_2,
        com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {

    TextView tv_date1;
    TextView tv_date2;
    TextView tv_text_views;
    TextView tv_need_help;
    TextView showDetailsText;
    TextView tv_event_share;
    TextView tv_txt_share;
    TextView tv_event_venue;
    TextView tv_event_address;
    TextView tv_event_city;
    TextView tv_event_location;
    TextView tv_event_organiser;
    TextView tv_event_title_org;
    TextView tv_event_id;
    TextView tv_event_views;
    TextView title;
    View overview_view;
    View need_help_view;
    View location_above_view;
    View schedule_main_view;
    MultiStateView container;
    CircleImageView img_organiser;
    SquareImageView parallaxImage;
    Button bookButton;
    CoordinatorLayout mainLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    LinearLayout schedule_main_layout;
    LinearLayout ticket_main_layout;
    LinearLayout custom_tabs_layout;
    LinearLayout event_location;
    CardView event_photos_cardview;
    CardView event_videos_cardview;
    CardView top_layout_card_view;
    RelativeLayout location_layout;
    RelativeLayout organiser_layout;
    RelativeLayout share_link_layout;
    RelativeLayout bottomLayout;
    NestedScrollView nested_scrollview;
    FloatingActionButton fab_link;
    Context context;
    ImageView mapImage;
    TextInputEditText donateEditText;
    ArrayList<EventInfo> eventList = new ArrayList<>();
    private int bottomPaddingNoBar;
    private int bottomLayoutPadding;
    private String eventName;
    private String eventLatitude;
    private String eventLongitude;
    private ArrayList<Event> eventsList = new ArrayList<>();
    private ArrayList<EventSummary> moreEventsList = new ArrayList<>();
    // Ordinal suffix for each day of the month, indexed by the day number
    private String[] ordinalSuffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th",
            "th", "th", "th", "th", "th", "th", "th", "th", "th",
            "th", "th", "th", "th", "th", "st", "nd", "rd", "th",
            "th", "th", "th", "th", "th", "th", "st"};
    private TextView totalText;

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

    /**
     * Fills the whole detail screen from one EventInfo. The order of steps matters:
     * location_layout's visibility is set early and read again later to pick the address format
     * and to decide whether the map is loaded.
     */
    @SuppressLint("SetTextI18n")
    private void bindEvent(EventInfo eventInfo) {

        // Any exception stops binding partway. Views already set keep their values, and the later
        // steps, including the view counter, are skipped.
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
            logSelectContentEvent(eventInfo.getEventId(), eventInfo.getEventType(), eventInfo.getTitle());

            title.setVisibility(View.VISIBLE);
            title.setText(eventInfo.getTitle());
            tv_event_id.setVisibility(View.VISIBLE);
            tv_event_id.setText("ID: " + eventInfo.getEventId());
            fab_link.setVisibility(View.VISIBLE);
            top_layout_card_view.setVisibility(View.VISIBLE);

            if (eventInfo.getBannerImage() != null && eventInfo.getBannerImage().length() > 0) {
                // The URL is trimmed before spaces become %20, so leading or trailing blanks do
                // not turn into encoded characters.
                showHeaderImage(eventInfo.getBannerImage().trim().replaceAll(" ", "%20"));
            } else {
                d.d.a.C.a(context).a(parallaxImage);
                parallaxImage.setImageDrawable(b.h.a.a_2.c(context, R.drawable.event_default_bg));
            }

            // An organiser type of "3" or any organiser flag hides the whole organiser block,
            // leaving only the title visible.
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
                        if (eventInfo.getOrganiserImage().endsWith(".svg")) {
                            img_organiser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            SvgLoadTask svgLoadTask = new SvgLoadTask(context, img_organiser);
                            svgLoadTask.execute(eventInfo.getOrganiserImage());
                        } else {
                            d.d.a.J imageRequest = d.d.a.C.a(context).a(eventInfo.getOrganiserImage());
                            imageRequest.a(d.d.a.C.e_2.LOW);
                            imageRequest.b(AppUtils.randomDefaultBackground());
                            imageRequest.a(R.drawable.event_default_bg);
                            imageRequest.a(150, 150);
                            imageRequest.e();
                            imageRequest.a(img_organiser);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
                tv_event_organiser.setText(AppUtils.priceSpannable(context, " Added by : "));
                // The flag-taking Html.fromHtml overload exists only from Android N; older devices
                // use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_event_organiser.append(Html.fromHtml("<br/>" + eventInfo.getOrganiserName(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_event_organiser.append(Html.fromHtml("<br/>" + eventInfo.getOrganiserName()));
                }
            }

            eventLatitude = eventInfo.getLatitude();
            eventLongitude = eventInfo.getLongitude();
            eventName = eventInfo.getTitle();

            // Location is shown only when showLocation is "Yes" (in any case) and a latitude is
            // present. INVISIBLE keeps the row's space, unlike GONE.
            if (eventInfo.getShowLocation().equalsIgnoreCase("Yes") && eventInfo.getLatitude() != null && eventInfo.getLatitude().length() > 0) {
                event_location.setVisibility(View.VISIBLE);
                location_layout.setVisibility(View.VISIBLE);
                location_above_view.setVisibility(View.VISIBLE);
            } else {
                event_location.setVisibility(View.GONE);
                location_layout.setVisibility(View.INVISIBLE);
                location_above_view.setVisibility(View.GONE);
            }

            // Counters start at zero on every bind.
            tv_event_views.setText("0");
            tv_text_views.setText("Views");
            tv_event_share.setText("0");
            tv_txt_share.setText("Shares");

            // With a venue list, the row reads "Multiple Venues" and location_layout becomes
            // INVISIBLE, which also keeps the map from loading further down.
            if (eventInfo.getVenueList() != null && eventInfo.getVenueList().size() > 0) {
                tv_date1.setText("Multiple Venues");
                location_layout.setVisibility(View.INVISIBLE);
                tv_event_location.setVisibility(View.GONE);
                tv_date2.setVisibility(View.GONE);
            } else {
                tv_event_location.setVisibility(View.GONE);
                // When the location row is shown, the line is the short "venue, city" form.
                // Otherwise it is the full address. Each part is appended with ", ", and the last
                // two characters are cut off. For example, venue "A" and city "B" build "A, B, "
                // (6 chars), and substring(0, 4) gives "A, B".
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
                            // The city ends in a line break, so state and country go on a second
                            // line.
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

            // When a schedule is present, the single time line is hidden.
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

            // The city line is built from city, state and country only, and the trailing ", " is
            // trimmed the same way.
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

            // The help line is shown only when a help number exists.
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

            // Multi-venue events show plans instead of a single date range.
            if (eventInfo.getVenueList() != null && eventInfo.getVenueList().size() > 0) {
                showPlans(eventInfo.getVenueList());
            } else {
                try {
                    String fDate1 = "";
                    String fDate2 = "";
                    String week = "";
                    String month1 = "";
                    String day1 = "";
                    String year1 = "";
                    // The start date is expected as "yyyy-MM-dd HH:mm". Only its day part feeds
                    // the date line, and its time part feeds tv_date2.
                    if (!eventInfo.getStartDate().isEmpty() && eventInfo.getStartDate().length() > 0) {
                        SimpleDateFormat sdf3 = new SimpleDateFormat("E, MMM d yyyy", Locale.getDefault());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
                        SimpleDateFormat sdf4 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        fDate1 = sdf3.format(sdf2.parse(eventInfo.getStartDate()));
                        fDate2 = sdf4.format(sdf5.parse(eventInfo.getStartDate()));
                        // "E, MMM d yyyy" splits on spaces into four tokens: weekday (still
                        // carrying its comma), month, day and year. Output with any other token
                        // count makes nextElement throw, which ends in the catch below.
                        StringTokenizer myTokens2 = new StringTokenizer(fDate1, " ");
                        while (myTokens2.hasMoreElements()) {
                            week = myTokens2.nextElement().toString();
                            month1 = myTokens2.nextElement().toString();
                            day1 = myTokens2.nextElement().toString();
                            year1 = myTokens2.nextElement().toString();
                        }
                        // The day is written without a leading zero, so it indexes ordinalSuffixes
                        // directly. For example, day "2" gives "2nd" and day "22" gives "22nd".
                        // Index 0 is never used.
                        tv_date1.setText(week + " " + day1 + ordinalSuffixes[Integer.parseInt(day1)] + " " + month1 + " " + year1);
                        tv_date2.setText(fDate2.trim());
                    }

                    if (!eventInfo.getEndDate().isEmpty() && eventInfo.getEndDate().length() > 0) {
                        SimpleDateFormat sdf3 = new SimpleDateFormat("E, MMM d yyyy", Locale.getDefault());
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault());
                        SimpleDateFormat sdf4 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        fDate1 = sdf3.format(sdf2.parse(eventInfo.getEndDate()));
                        fDate2 = sdf4.format(sdf5.parse(eventInfo.getEndDate()));
                        // tv_date1 is rebuilt from both dates. The start tokens come from the
                        // block above, so with no start date, day1 is "" and parseInt throws into
                        // the catch.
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
                        // The range collapses shared parts. The same day shows one date. The same
                        // month gives "Sat, 2nd - Mon, 4th Mar yyyy". The same year repeats only
                        // the year once. Otherwise both full dates are shown.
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

                        // The end time follows the start time, for example "07:00 PM - 10:00 PM".
                        tv_date2.append(" - " + fDate2.trim());
                    }
                    // Both date lines stay visible only when a date note exists and tv_date1 has
                    // text. Otherwise both are hidden.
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

            // Multiplace events have no ticket section. Their schedule divider follows the
            // schedule layout's visibility.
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
                populateTickets(eventInfo);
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

            // The description becomes an "Overview" tab with an empty id. It always comes ahead of
            // the event's own tabs.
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

            // The social links are read from the first entry of eventList rather than from
            // eventInfo, so eventList must not be empty here. Any one non-empty link shows the
            // share row.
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

            // Padding follows the bottom bar. It is bottomLayoutPadding while the bar is in use
            // and bottomPaddingNoBar when the bar is hidden. A booking status of "no" (in any
            // case) makes non-multiplace events fall back to the plain book button.
            if (eventInfo.getEventType().equalsIgnoreCase("multiplace")) {
                nested_scrollview.setPadding(0, 0, 0, bottomLayoutPadding);
                if (!eventInfo.getBookingStatus().equalsIgnoreCase("no")) {
                    updateBookBar(false, eventList.get(0).getBookingText());
                } else {
                    updateBookBar(true, eventList.get(0).getBookingText());
                }
            } else {
                if (!eventInfo.getBookingStatus().equalsIgnoreCase("no")) {
                    bookButton.setVisibility(View.GONE);
                    nested_scrollview.setPadding(0, 0, 0, bottomLayoutPadding);
                    updateBookBar(false, eventList.get(0).getBookingText());
                } else {
                    bookButton.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    nested_scrollview.setPadding(0, 0, 0, bottomPaddingNoBar);
                }
            }

            // This must run after the venue-list check above, which may have made location_layout
            // INVISIBLE.
            if (location_layout.getVisibility() == View.VISIBLE) {
                initMap();
            }

            // The swipe hint is shown only until the session records it. It needs other events to
            // swipe to and the map image to be hidden.
            if (!SessionUtils.isSwipeHintShown()) {
                if (eventsList != null && !eventsList.isEmpty() && mapImage != null && mapImage.getVisibility() == View.GONE) {
                    showSwipeHint();
                } else {
                    if (moreEventsList != null && !moreEventsList.isEmpty() && mapImage != null && mapImage.getVisibility() == View.GONE) {
                        showSwipeHint();
                    }
                }
            }
            // The view counter is sent last, so it is reached only if every step above succeeded.
            sendViewCounter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
