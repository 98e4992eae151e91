package com.renvidex.home;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventTab;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.SvgLoadTask;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class EventDetails extends AppCompatActivity implements View.OnClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, SwipeRefreshLayout.OnRefreshListener, JsonCallback, AppBarLayout.OnOffsetChangedListener, OnMapReadyCallback, DatePickerDialog.OnDateSetListener, TextView.OnEditorActionListener, GoogleMap.OnMapClickListener, ItemSelectionListener, View.OnFocusChangeListener, TextWatcher {

    private int defaultBottomPadding;

    private LinearLayout detailsLayout, ticket_layout, contentLayout;

    CoordinatorLayout mainLayout;
    private TextView titleView;

    CardView event_photos_cardview, event_videos_cardview;

    MultiStateView container;

    private String eventLatitude, eventLongitude, eventName;
    LinearLayout event_location, custom_tabs_layout;
    Button actionButton;
    RelativeLayout bottomLayout;

    CircleImageView img_organiser;

    View schedule_main_view, overview_view, need_help_view;


    LinearLayout ticket_main_layout, schedule_main_layout;

    private GoogleMap googleMap;
    CollapsingToolbarLayout collapsingToolbarLayout;

    NestedScrollView nested_scrollview;

    SquareImageView parallaxImage;

    TextView tv_date1, tv_date2, title, tv_event_title_org, tv_event_venue, tv_event_address, tv_event_city;

    TextView tv_event_location, tv_event_views, tv_text_views, tv_event_share, tv_event_id, tv_need_help, tv_txt_share, tv_event_organiser;


    RelativeLayout organiser_layout, location_layout, share_link_layout;

    View location_above_view;
    private int couponBottomPadding;

    FloatingActionButton fab_link;

    ArrayList<EventInfo> events = new ArrayList<>();

    /**
     * Fills every section from one event. Any exception aborts the remaining sections, and the
     * catch at the end only prints it.
     */
    private void showEvent(EventInfo e) {

        try {
            // Switches to content first so the views being filled are the ones shown.
            container.setState(ViewState.CONTENT);
            mainLayout.requestFocus();

            collapsingToolbarLayout.setTitle(e.getEventTitle());
            logSelectContent(e.getEventId(), e.getEventType(), e.getEventTitle());
            title.setText(e.getEventTitle());
            title.setVisibility(View.VISIBLE);
            tv_event_id.setText("ID: " + e.getEventId());
            tv_event_id.setVisibility(View.VISIBLE);

            fab_link.setVisibility(View.VISIBLE);

            if (e.getBannerImage() != null && e.getBannerImage().length() > 0) {
                loadEventImage(e.getBannerImage());
            } else {
                d.d.a.C.a(this).a(parallaxImage);
                parallaxImage.setImageDrawable(b.h.a.a_2.c(this, R.drawable.event_default_bg));
            }

            // An organiser type of "3" or any non-empty hidden flag hides the organiser image and
            // name but keeps the row.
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
                            img_organiser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            SvgLoadTask task = new SvgLoadTask(this, img_organiser);
                            task.execute(e.getOrganiserImage());
                        } else {
                            d.d.a.J r = d.d.a.C.a(this).a(e.getOrganiserImage());
                            r.a(d.d.a.C.e_2.LOW);
                            r.b(AppUtils.randomDefaultBackground());
                            r.a(R.drawable.event_default_bg);
                            r.a(150, 150);
                            r.e();
                            r.a(img_organiser);
                        }
                    } catch (OutOfMemoryError e5) {
                        e5.printStackTrace();
                    }
                }
                tv_event_organiser.setText(AppUtils.priceSpannable(this, " Added by : "));

                // The two-argument fromHtml with a mode flag exists only from API 24; older
                // versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    tv_event_organiser.append(Html.fromHtml("<br/>" + e.getOrganiserName(), Html.FROM_HTML_MODE_LEGACY));
                else
                    tv_event_organiser.append(Html.fromHtml("<br/>" + e.getOrganiserName()));


            }

            eventLatitude = e.getLatitude();
            eventLongitude = e.getLongitude();


            eventName = e.getEventTitle();

            // Only latitude is checked for presence; longitude is passed on as it is.
            if (e.getShowMap().equalsIgnoreCase("Yes") && e.getLatitude() != null && e.getLatitude().length() > 0) {
                event_location.setVisibility(View.VISIBLE);
                location_layout.setVisibility(View.VISIBLE);
                location_above_view.setVisibility(View.VISIBLE);
            } else {
                event_location.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the row's space, and the later checks test for
                // VISIBLE only.
                location_layout.setVisibility(View.INVISIBLE);
                location_above_view.setVisibility(View.GONE);
            }

            // Counters reset to zero each time an event is shown.
            tv_event_views.setText("0");
            tv_text_views.setText("Views");

            tv_event_share.setText("0");
            tv_txt_share.setText("Shares");

            // Events with plans show "Multiple Venues" and hide the single location and time,
            // since their schedule is built from the plans instead.
            if (e.getPlans() != null && e.getPlans().size() > 0) {
                tv_date1.setText("Multiple Venues");
                location_layout.setVisibility(View.INVISIBLE);
                tv_event_location.setVisibility(View.GONE);
                tv_date2.setVisibility(View.GONE);
            } else {
                tv_event_location.setVisibility(View.GONE);

                // Which location text is built depends on the visibility set above. When visible,
                // it shows the short venue and city form; otherwise it also adds address, state
                // and country.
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
                        // Drops the trailing ", " from the last part, so "Venue, City, " becomes
                        // "Venue, City".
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
                            // The city ends its line with a break instead of a comma, so state and
                            // country start on a new line.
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

            // With show dates present, the time line is hidden even if it was filled.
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


            if (e.getHelplineNumber() != null && e.getHelplineNumber().length() > 0) {
                need_help_view.setVisibility(View.VISIBLE);
                tv_need_help.setVisibility(View.VISIBLE);
                tv_need_help.setText("Need help? Call " + e.getHelplineLabel() + ": ");
                tv_need_help.append(AppUtils.priceSpannable(this, e.getHelplineNumber()));

            } else {
                need_help_view.setVisibility(View.GONE);
                tv_need_help.setVisibility(View.GONE);
            }

            if (e.getPlans() != null && e.getPlans().size() > 0) {
                buildSchedule(e.getPlans());
            } else {
                try {
                    String startTime = null, endTime = null;
                    String date = null, mnth = null, day = null, Year = null;
                    if (e.getStartDate() != null && e.getStartDate().length() > 0) {
                        // The pattern "E, MMM d yyyy" yields exactly four space-separated tokens:
                        // the weekday with its trailing comma, the short month, the unpadded day
                        // and the year. Only the date part of this parse is used; the shown time
                        // comes from the separate HH parse below.
                        String startDateAndTime = new SimpleDateFormat("E, MMM d yyyy").format(
                                new SimpleDateFormat("yyyy-MM-dd hh:mm").parse(e.getStartDate()));

                        // Parsed with 24-hour HH and printed as 12-hour "hh:mm a", so an afternoon
                        // start shows with PM.
                        String time = new SimpleDateFormat("hh:mm a").format(
                                new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(e.getStartDate()));

                        startTime = time;
                        StringTokenizer tk = new StringTokenizer(startDateAndTime, " ");

                        // The pattern gives four tokens, so this runs once; a different pattern
                        // would need a matching token count.
                        while (tk.hasMoreElements()) {
                            date = tk.nextElement().toString(); //Day of week
                            mnth = tk.nextElement().toString(); //Month
                            day = tk.nextElement().toString(); //Day
                            Year = tk.nextElement().toString(); //Year
                        }
                        // The day has no leading zero, so parseInt gives the suffix index
                        // directly.
                        tv_date1.setText(date + " " + day + dayOrdinalSuffixes[Integer.parseInt(day)] + " " + mnth + " " + Year);
                        tv_date2.setText(startTime.trim());
                    }

                    if (e.getEndDate() != null && e.getEndDate().length() > 0) {
                        String endDateAndTime = new SimpleDateFormat("E, MMM d yyyy").format(
                                new SimpleDateFormat("yyyy-MM-dd hh:mm").parse(e.getEndDate()));

                        String time = new SimpleDateFormat("hh:mm a").format(
                                new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(e.getEndDate()));

                        endTime = time;

                        // Cleared so that the range built below replaces the single start date.
                        // The comparison reads the start tokens, so without a start date it throws
                        // and the catch below ends date formatting.
                        tv_date1.setText("");

                        StringTokenizer tk = new StringTokenizer(endDateAndTime, " ");

                        String endDayName = null, endMnth = null, endDay = null, endYear = null;
                        while (tk.hasMoreElements()) {
                            endDayName = tk.nextElement().toString(); //Day of week
                            endMnth = tk.nextElement().toString(); //Month
                            endDay = tk.nextElement().toString(); //Day
                            endYear = tk.nextElement().toString(); //Year
                        }

                        // Collapses the parts shared by start and end. The same day shows one
                        // date. The same month gives "Day d - Day d Mon Year", the same year gives
                        // both months with one year, and otherwise both dates are shown in full.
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
                        // tv_date2 already holds the start time, so this gives "hh:mm a - hh:mm
                        // a".
                        tv_date2.append(" - " + endTime.trim());
                    }

                    // With no timezone or no date text, both date lines are hidden; otherwise the
                    // zone is appended in parentheses.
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


            // Multiplace events have no ticket section. The divider follows the schedule layout's
            // visibility as it stands at this point.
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

            ArrayList<EventTab> tabList = new ArrayList<>();


            // Overview is placed first, ahead of the event's own tabs.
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

            // Reads the first loaded event, not e. If events is empty, the outer catch ends the
            // method here, before booking and map setup.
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


            // couponBottomPadding leaves room for the booking bar. defaultBottomPadding is used
            // when only the action button shows and the bottom bar is gone.
            if (e.getEventType().equalsIgnoreCase("multiplace")) {

                nested_scrollview.setPadding(0, 0, 0, couponBottomPadding);
                // Booking counts as enabled for any value except "no", in any case, including an
                // empty string.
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


            // The map is set up only when the location row is visible. This includes the plans
            // case, which forces it to INVISIBLE.
            if (location_layout.getVisibility() == View.VISIBLE) {
                initMap(eventLatitude, eventLongitude, eventName);
            }
            recordEventView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Indexed by day of month, 1 to 31, so index 0 is never used for a real day. For example, 1
     * gives "st", 11 gives "th", 22 gives "nd" and 31 gives "st". There are 32 entries, so a value
     * above 31 would throw.
     */
    private String[] dayOrdinalSuffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"
            , "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "st", "nd", "rd"
            , "th", "th", "th", "th", "th", "th", "th", "st"};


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
     * createCircularReveal exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void animateDialogReveal(View rootView, boolean revealAnimation, Dialog dialog, String event_id, ArrayList<EventInfo> Events) {
        try {
            View myView = rootView.findViewById(R.id.reveal_layout);

            // get the center for the clipping circle
            int cx = (myView.getWidth()) / 2;
            int cy = (myView.getHeight()) / 2;

            // get the final radius for the clipping circle
            float finalRadius = (float) Math.sqrt(myView.getWidth() * myView.getWidth() / 4 + myView.getHeight() * myView.getHeight() / 4);

            Animator anim;
            // True opens the dialog from a point. False closes it to a point, and the listener
            // receives the animator's callbacks with the dialog and event data.
            if (revealAnimation) {
                anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
                // Made visible after the animator is created and before it starts, so it first
                // appears at radius 0.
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

    public void shareOnWhatsApp(Activity activity, String subject, String text) {
        PackageManager pm = activity.getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            // Throws NameNotFoundException when the package is absent, which sends control to the
            // snackbar below.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");

            // A plain-text send carries a single text extra, so subject and text are joined with a
            // space.
            waIntent.putExtra(Intent.EXTRA_TEXT, subject + " " + text);
            activity.startActivity(waIntent);

        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showAndDismissSnackbar("WhatsApp not installed", mainLayout, activity);
        }
    }

    private void copyToClipboard(Activity activity, String link) {
        try {
            ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

            // "Copied Text" is the clip's label; only link is the copied content.
            ClipData myClip = ClipData.newPlainText("Copied Text", link);
            myClipboard.setPrimaryClip(myClip);
            AppUtils.showAndDismissSnackbar("copied to Clipboard", mainLayout, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        try {
            Intent showMap = new Intent(this, MapScreen.class);
            // MapScreen receives these under these exact keys, and the coordinates stay strings.
            showMap.putExtra("eventname", eventName);
            showMap.putExtra("eventlatitude", eventLatitude);
            showMap.putExtra("eventlongitude", eventLongitude);
            this.startActivity(showMap);
            // Replaces the default window transition with a fade.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
