package com.renvidex.home;
import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.adapters.DateAdapter;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.model.AmountDetails;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.Event;
import com.renvidex.model.EventImage;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventListItem;
import com.renvidex.model.EventTab;
import com.renvidex.model.EventVideo;
import com.renvidex.model.ExtraCharge;
import com.renvidex.model.Plan;
import com.renvidex.model.ScheduleVenue;
import com.renvidex.model.ShowItem;
import com.renvidex.model.TicketItem;
import com.renvidex.model.TicketType;
import com.renvidex.model.TimeSlot;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.network.JsonCallback;
import com.renvidex.order.OrderDetails;
import com.renvidex.session.SearchFilterState;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every JSON reply this fragment receives comes through onObjectResponse, which parses it
 * according to requestType.
 */
public class EventDetailsFrag extends Fragment implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.OnRefreshListener,
        JsonCallback, AppBarLayout.OnOffsetChangedListener, com.google.android.gms.maps.e_2,
        com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {
    LinearLayout custom_tabs_layout;
    CardView event_photos_cardview, event_videos_cardview;
    BottomSheetBehavior bottomSheetBehavior;
    EditText couponEditText;
    Context context;
    TextView tv_event_views, tv_event_share, tv_text_views, tv_txt_share, bottom_sheet_tvEventPrice, bottom_sheet_tvShowDetails;
    ImageView mapImage;
    private View ticketView;
    View schedule_main_view;
    TextView showDetailsText;
    MultiStateView container;
    SwipeRefreshLayout ref;
    private RequestType requestType;
    private DateAdapter dateAdapter;
    private HomeEventsAdapter adapter;
    private SupportMapFragment mapFragment;
    private LinearLayout discountLayout, chargesLayout;
    LinearLayout schedule_main_layout;
    private TextView totalAmountView, totalText, chargesView, amountPayableLabel;
    private Button couponButton;
    private CircularProgressView couponProgress;
    private boolean couponApplied = false;
    private boolean hasPastDates = false;
    private String organiserName;
    /**
     * This is the running total across the share-count chain.
     */
    private int shareCount = 0;
    private String queryText = "";
    ArrayList<Integer> selectedIndexes = new ArrayList<>();
    ArrayList<Spinner> quantitySpinners = new ArrayList<>();
    ArrayList<EventInfo> eventList = new ArrayList<>();
    private ArrayList<EventImage> imageList = new ArrayList<>();
    private ArrayList<EventVideo> videoList = new ArrayList<>();
    private ArrayList<EventTab> tabList = new ArrayList<>();
    private ArrayList<ShowItem> showList = new ArrayList<>();
    ArrayList<TicketItem> ticketList = new ArrayList<>();
    private ArrayList<String> dateList = new ArrayList<>();
    private ArrayList<Plan> scheduleList = new ArrayList<>();
    private ArrayList<ExtraCharge> chargeList = new ArrayList<>();
    private ArrayList<DonateTicket> donateTicketList = new ArrayList<>();
    private ArrayList<TicketType> ticketTypeList = new ArrayList<>();
    ArrayList<String> categoryKeys = new ArrayList<>();
    private ArrayList<EventListItem> listingItems = new ArrayList<>();
    /**
     * There is one value for each request the fragment sends, and it selects the parsing branch in
     * onObjectResponse.
     */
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
     * This is the index into categoryKeys for the listing reply being parsed.
     */
    int categoryIndex = 0;
    /**
     * A value of 1 marks the first upcoming event of each page as featured.
     */
    private int listMode = 0;
    /**
     * This is set to false here when upcoming paging ends or a page comes back empty.
     */
    boolean hasMorePages = false;
    /**
     * This parses a reply according to requestType and updates the fields and views. Each branch
     * catches its own exceptions.
     */
    @Override
    public void onObjectResponse(JSONObject mJsonObject) {
        // One callback serves every request, so requestType must still name the request whose
        // reply this is. A reply that arrives after requestType has changed is parsed by the wrong
        // branch.
        switch (requestType) {
            case EVENT_DETAILS:
                try {
                    if (ref != null && ref.isRefreshing()) {
                        ref.setRefreshing(false);
                    }
                    eventList.clear();
                    JSONObject eventDetail = mJsonObject.getJSONObject("eventdetail");
                    EventInfo eventInfo = new EventInfo();
                    eventInfo.setUserId(eventDetail.getString("userid"));
                    eventInfo.setEventId(eventDetail.getString("eventid"));
                    eventInfo.setEventName(eventDetail.getString("eventname"));
                    // Trimming comes before encoding the inner spaces, so " my pic.jpg " becomes
                    // "my%20pic.jpg". Only spaces are encoded.
                    eventInfo.setEventImage(eventDetail.getString("eventimage").trim().replaceAll(" ", "%20"));
                    eventInfo.setViewCount(eventDetail.getString("eventView"));
                    eventInfo.setShowId(eventDetail.getString("eventshowId"));
                    eventInfo.setDateToDisplay(eventDetail.getString("dateTodisplay"));
                    eventInfo.setEventType(eventDetail.getString("eventtype"));
                    eventInfo.setTimezoneName(eventDetail.getString("timezonename"));
                    eventInfo.setCreateType(eventDetail.getString("eventcreateType"));

                    // The schedule nests three levels deep: title, then venues keyed by id, then
                    // slotsdetail keyed by id. Venue and slot entries that are empty objects are
                    // skipped, but an empty title still adds a Plan with no venues.
                    JSONObject scheduleJson = eventDetail.optJSONObject("scheduleList");
                    if (scheduleJson != null && scheduleJson.length() > 0) {
                        scheduleList.clear();
                        Iterator keys = scheduleJson.keys();
                        while (keys.hasNext()) {
                            Plan schedule = new Plan();
                            String key = (String) keys.next();
                            Object value = scheduleJson.get(key);
                            schedule.setTitle(key);
                            // Each level is re-parsed from value.toString(). A value that is not a
                            // JSON object throws and fails the whole details parse.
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
                                            // Slots and venues are sorted once each level is
                                            // built, so their order does not follow the key order
                                            // of the JSON.
                                            Collections.sort(slotList, new TimeSlotComparator(this));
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
                    // getString throws on a missing key, so if any one of these fields is absent
                    // the whole reply fails into ERROR_SERVER. The optString reads elsewhere fall
                    // back to an empty string instead.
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
                            // "site.com/acme" splits into "site" and "acme". With a second
                            // ".com/", only the piece between the two is kept. When nothing
                            // matches, organiserName keeps its earlier value.
                            String[] string = eventInfo.getOrganiserEmail().split(str);
                            if (string.length > 1 && string[1] != null && !string[1].isEmpty()) organiserName = string[1];
                        }
                    }

                    JSONArray datesArray = eventDetail.optJSONArray("eventdatetoDisplay");
                    if (datesArray != null && datesArray.length() > 0) {
                        dateList.clear();
                        // hasPastDates is reset only when a dates array arrives. Without one it
                        // keeps the value from the previous event, and that value still feeds the
                        // ticket check below.
                        hasPastDates = false;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        // Formatting now and parsing it back drops the time of day. Today becomes
                        // midnight in the default time zone, so the comparisons below are by
                        // calendar date only.
                        Date date = simpleDateFormat.parse(simpleDateFormat.format(System.currentTimeMillis()).trim());
                        // dates from today on are listed, an earlier one only marks the event as having past dates
                        for (int j = 0; j < datesArray.length(); j++) {
                            String dateStr = datesArray.getString(j);
                            // A date not in yyyy-MM-dd form throws ParseException, which sends the
                            // whole details parse into the error state.
                            Date show_date = simpleDateFormat.parse(dateStr);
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

                    // Images, videos, tickets and tabs are read from the top-level reply, not from
                    // eventdetail.
                    JSONObject imgObj = mJsonObject.optJSONObject("imageslist");
                    if (imgObj != null && imgObj.length() > 0) {
                        // Each list field is cleared only when fresh data arrives. With none, it
                        // keeps its previous entries, but they are not attached to the new
                        // EventInfo.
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
                        // && binds tighter than ||. Tickets are read when the mode is neither
                        // multiplace nor multipledates, or when it is multipledates with an empty
                        // dateToDisplay and at least one past date. Otherwise ticketList is left
                        // as it was and only the text below is read.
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
                                    // org.json returns a JSON null as the text "null", and any
                                    // casing of that text is stored as lower-case "null".
                                    if (ticketObj.getString("ticketprice").equalsIgnoreCase("null"))
                                        ticketItem.setTicketPrice("null");
                                    else ticketItem.setTicketPrice(ticketObj.getString("ticketprice"));
                                    ticketList.add(ticketItem);
                                }
                                eventInfo.setTicketList(ticketList);
                            }
                        }
                        JSONObject textObj = ticketListObj.getJSONObject("textdispalyArray");
                        eventInfo.setBookNowText(textObj.getString("booknowbutton"));
                        eventInfo.setTextForBox(textObj.getString("textforbox"));
                        eventInfo.setSaleEnds(textObj.getString("Sale_Ends"));
                        eventInfo.setShowEnd(textObj.getString("showend"));
                        eventInfo.setShowRemainingText(textObj.getString("showremaining"));
                        eventInfo.setTicketText(textObj.getString("ticket_text"));
                        // The coupon code is read from ticketListObj itself, not from the text
                        // object.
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
                    // After each successful parse, eventList holds exactly this one event, and the
                    // listing code reads index 0.
                    eventList.add(eventInfo);
                    bindEvent(eventInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    ref.setRefreshing(false);
                    container.setState(ViewState.ERROR_SERVER);
                }
                break;
            case CAL_AMOUNT:
                try {
                    JSONObject responseObject = mJsonObject.getJSONObject("response");
                    if (responseObject != null && responseObject.length() > 0) {
                        AmountDetails amountDetails = new AmountDetails();
                        JSONObject jsonObject = responseObject.optJSONObject("calculatedDetails");

                        // A booking error resets every amount to "0", collapses an expanded bottom
                        // sheet, and hides the discount, charges and show details.
                        if (jsonObject.optString("bookingerror") != null && jsonObject.optString("bookingerror").length() > 0 && jsonObject.optString("bookingerror").equalsIgnoreCase("error")) {
                            totalAmountView.setText("0");
                            totalText.setText("0");
                            amountPayableLabel.setText(context.getResources().getString(R.string.amount_payable));
                            if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                if (bottom_sheet_tvEventPrice != null)
                                    bottom_sheet_tvEventPrice.setText("0");
                                bottom_sheet_tvShowDetails.setVisibility(View.GONE);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            discountLayout.setVisibility(View.GONE);
                            chargesView.setText("");
                            chargesView.setVisibility(View.GONE);
                            if (chargesLayout.getChildCount() > 0)
                                chargesLayout.removeAllViews();
                            chargesLayout.setVisibility(View.GONE);
                            showDetailsText.setText(context.getResources().getString(R.string.show_details));
                            showDetailsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.show_details, 0, 0, 0);
                            showDetailsText.setVisibility(View.GONE);
                        } else {
                            amountDetails.setDonateError(jsonObject.optString("donateError"));
                            amountDetails.setDonateAmount(jsonObject.optString("donateAmount"));

                            // A donation error only shows the minimum amount and applies no
                            // amounts. The label is restored only while it still reads
                            // "Calculating...".
                            if (!amountDetails.getDonateError().isEmpty() && amountDetails.getDonateError().length() > 0 && amountDetails.getDonateError().equalsIgnoreCase("donateError")) {
                                showMessageDialog("Minimum donation amount is " + amountDetails.getDonateAmount(), R.drawable.ic_error_white);
                                if (!amountPayableLabel.getText().toString().isEmpty() && amountPayableLabel.getText().toString().length() > 0 && amountPayableLabel.getText().toString().equalsIgnoreCase("Calculating..."))
                                    amountPayableLabel.setText(context.getResources().getString(R.string.amount_payable));
                            } else {
                                JSONObject extraChargeObj = jsonObject.optJSONObject("extracharges");
                                if (extraChargeObj != null && extraChargeObj.length() > 0) {
                                    amountDetails.setExtraChargesTotal(extraChargeObj.optString("total"));
                                    // A total that is not numeric throws NumberFormatException,
                                    // which ends in the catch below and leaves the screen as it
                                    // was.
                                    if (Double.valueOf(amountDetails.getExtraChargesTotal()) > 0) {
                                        JSONObject chObj = extraChargeObj.optJSONObject("front");
                                        // Charges are rebuilt only when the total is above zero.
                                        // At zero or below, chargeList keeps its earlier entries
                                        // but is not attached to amountDetails.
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

                                if (!couponEditText.getText().toString().isEmpty()) {
                                    couponApplied = false;
                                    // With text in the coupon field, the coupon counts as rejected
                                    // only when directdiscount and formRequired are both null,
                                    // empty or "0". The amounts are applied in either case unless
                                    // an order id is present.
                                    if ((amountDetails.getDirectDiscount() == null || amountDetails.getDirectDiscount().equalsIgnoreCase("0") || amountDetails.getDirectDiscount().length() <= 0)
                                            && (amountDetails.getFormRequired() == null || amountDetails.getFormRequired().equalsIgnoreCase("0") || amountDetails.getFormRequired().length() <= 0)) {
                                        showMessageDialog("Coupon code entered is not valid. Try another one.", R.drawable.coupon_icon_white);
                                        couponButton.setVisibility(View.VISIBLE);
                                        couponProgress.setVisibility(View.GONE);
                                        couponButton.setText("Apply");
                                        couponButton.setEnabled(true);
                                        couponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                                        applyAmountDetails(amountDetails);
                                    } else {
                                        couponButton.setVisibility(View.VISIBLE);
                                        couponProgress.setVisibility(View.GONE);
                                        couponButton.setText("Applied");
                                        couponButton.setEnabled(false);
                                        couponButton.setBackgroundResource(R.drawable.button_coupon_selected);
                                        // A non-empty orderId opens OrderDetails instead of
                                        // showing the amounts here.
                                        if (amountDetails.getOrderId() != null && amountDetails.getOrderId().length() > 0) {
                                            Intent intent = new Intent(context, OrderDetails.class);
                                            intent.putExtra("orderId", amountDetails.getOrderId());
                                            context.startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                        } else applyAmountDetails(amountDetails);
                                    }
                                } else {
                                    couponButton.setText("Apply");
                                    couponButton.setEnabled(true);
                                    couponButton.setBackgroundResource(R.drawable.button_couponcode_bg);
                                    // With no coupon text the button is reset to Apply, and the
                                    // same orderId rule decides between OrderDetails and showing
                                    // the amounts.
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
            case GET_SHOWS_LIST:
                try {
                    Log.e("GET_SHOWS_LIST ", mJsonObject.toString());
                    JSONObject eventObj = mJsonObject.getJSONObject("eventdetails");
                    if (eventObj != null && eventObj.length() > 0) {
                        JSONObject showObject = eventObj.optJSONObject("eventshowlist");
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
                                // Times arrive as 24-hour HH:mm and are stored as hh:mm a, so
                                // "18:30" becomes "06:30 PM" under an English default locale. The
                                // sort below therefore compares the 12-hour text.
                                show.setStartTime(new SimpleDateFormat("hh:mm a").format(
                                        new SimpleDateFormat("HH:mm").parse(showJsonObject.getString("start_time"))));
                                show.setEndTime(new SimpleDateFormat("hh:mm a").format(
                                        new SimpleDateFormat("HH:mm").parse(showJsonObject.getString("end_time"))));
                                showList.add(show);
                            }
                            Collections.sort(showList, new ShowTimeComparator(this));
                        }
                        // This runs with an empty list too, so a reply without shows still reaches
                        // populateShowList.
                        if (ticketView != null) populateShowList(showList, ticketView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EVENT_TICKET_TYPE:
                try {
                    Log.e("EVENT_TICKET_TYPE ", mJsonObject.toString());
                    // ticketList is emptied before anything is checked, so a reply that fails
                    // partway leaves fewer or no tickets.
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
                        // coupuncode sits next to the ticket array, not inside the text object.
                        populateTicketTypes(textObj.getString("booknowbutton"), textObj.getString("textforbox"), textObj.getString("Sale_Ends"),
                                textObj.getString("ticket_text"), mJsonObject.getString("coupuncode"), ticketList, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EVENT_VIEW_COUNTER:
                try {
                    if (mJsonObject != null) {
                        // The view count changes only when status is success, but the label is set
                        // either way.
                        if (mJsonObject.optString("status").equalsIgnoreCase("success")) {
                            String count = mJsonObject.optString("total_view");
                            if (count != null && count.length() > 0) tv_event_views.setText(count.trim());
                            else tv_event_views.setText("0");
                        }
                        tv_text_views.setText("Views");
                    }
                    // The view counter starts a chain: Google share count, then Facebook, then
                    // LinkedIn, then setupListing. Every step calls the next one from both its
                    // success path and its catch, so one failed count never stops the listing from
                    // loading.
                    fetchGoogleShareCount();
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchGoogleShareCount();
                }
                break;
            case GOOGLE_SHARE_COUNT:
                try {
                    // When result is absent, shareCount is not reset, so the later steps add onto
                    // whatever value it already held.
                    if (mJsonObject.optJSONObject("result") != null && mJsonObject.optJSONObject("result").length() > 0) {
                        // Google's count is assigned to shareCount rather than added, which
                        // restarts the total for the rest of the chain. For example, Google 5,
                        // Facebook 3 and LinkedIn 2 show 5, then 8, then 10.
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
                    // A missing share object throws, and the catch still moves on to LinkedIn.
                    int count = mJsonObject.getJSONObject("share").getInt("share_count");
                    shareCount += count;
                    tv_event_share.setText(shareCount + "");
                    fetchLinkedInShareCount();
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchLinkedInShareCount();
                }
                break;
            case PINTEREST_SHARE_COUNT:
                try {
                    // This count is added to the total but starts nothing after it. The chain in
                    // the other share cases never calls for it.
                    int count = mJsonObject.getInt("count");
                    shareCount += count;
                    tv_event_share.setText(shareCount + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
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
            case EVENTS_LISTING:
                try {
                    // Index 0 starts a fresh listing; later categories append to whatever the
                    // earlier ones left.
                    if (categoryIndex == 0)
                        listingItems.clear();
                    if (categoryKeys.get(categoryIndex).equalsIgnoreCase("Upcoming Events")) {
                        JSONArray eventArray = mJsonObject.optJSONArray("eventlist");
                        if (eventArray != null && eventArray.length() > 0) {
                            for (int j = 0; j < eventArray.length(); j++) {
                                EventListItem eventListItem = new EventListItem();
                                // j restarts at 0 for every page reply, so with listMode 1 the
                                // first event of each page is marked featured.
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
                                // Listing rows copy type and category from eventList.get(0), so
                                // EVENT_DETAILS must have filled eventList first. When eventList
                                // is empty, get throws, the catch only prints it, and the listing
                                // for this category stops.
                                eventListItem.setEventType(eventList.get(0).getEventType());
                                eventListItem.setEventCategory(eventList.get(0).getEventCategory());
                                eventListItem.setCategoryKey(categoryKeys.get(categoryIndex));
                                listingItems.add(eventListItem);
                            }
                            JSONObject innerObj = mJsonObject.optJSONObject("pagination");
                            String current = innerObj.optString("current_page");
                            String last = innerObj.optString("last_page");
                            // Page numbers are compared as strings, so "3" and "3" end paging. A
                            // missing pagination object throws into the catch. Any other pair
                            // fetches the next page through appendEventPage(true).
                            if (current.equalsIgnoreCase(last)) {
                                hasMorePages = false;
                                SearchFilterState.getInstance().setLimited(hasMorePages);
                                // The position is listingItems.size() + 1, one past the count of
                                // items.
                                adapter.notifyItemChanged(listingItems.size() + 1);
                            } else appendEventPage(true);
                        } else {
                            hasMorePages = false;
                            SearchFilterState.getInstance().setLimited(hasMorePages);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        JSONArray eventArray = mJsonObject.optJSONArray("eventlist");
                        if (eventArray != null && eventArray.length() > 0) {
                            ArrayList<Event> events = new ArrayList<>();
                            // Every category except "Upcoming Events" packs the whole page into
                            // one EventListItem that holds all its events. An empty page adds
                            // nothing and still moves on through appendEventPage(false).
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
}
