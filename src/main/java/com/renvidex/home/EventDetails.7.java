package com.renvidex.home;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.renvidex.R;
import com.renvidex.adapters.HomeEventsAdapter;
import com.renvidex.model.AmountDetails;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.Event;
import com.renvidex.model.EventInfo;
import com.renvidex.model.EventListItem;
import com.renvidex.model.EventTab;
import com.renvidex.model.Group;
import com.renvidex.model.Item;
import com.renvidex.model.Itinerary;
import com.renvidex.model.MediaItem;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.Plan;
import com.renvidex.model.ShowItem;
import com.renvidex.model.TicketItem;
import com.renvidex.model.TicketType;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.network.JsonCallback;
import com.renvidex.order.OrderDetails;
import com.renvidex.session.SearchFilterState;
import com.renvidex.views.CircularProgressView;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Event detail screen. A single JSON callback parses every response this screen requests, and the
 * share and view counters are loaded one after another.
 */
public class EventDetails extends AppCompatActivity implements View.OnClickListener,
        com.google.android.gms.maps.c_2.b_2, com.google.android.gms.maps.c_2.c_3, SwipeRefreshLayout.b_2,
        JsonCallback, AppBarLayout.c_2, com.google.android.gms.maps.e_2,
        com.wdullaer.materialdatetimepicker.date.d_2.b_2, TextWatcher, TextView.OnEditorActionListener,
        com.google.android.gms.maps.c_2.a_2, ItemSelectionListener, View.OnFocusChangeListener {
    SwipeRefreshLayout ref;
    MultiStateView container;
    private LinearLayout contentLayout;
    LinearLayout schedule_main_layout;
    View schedule_main_view;
    TextView tv_event_views;
    TextView tv_event_share;
    TextView couponHintText;
    EditText couponEditText;
    private View ticketView;
    private LinearLayout discountLayout;

    private TextView couponText2;

    private LinearLayout extraChargesLayout;

    private TextView totalText;
    private TextView amountPayableLabel;
    private TextView amountPayableView;
    LinearLayout couponLayout;
    TextView showDetailsText;
    private CircularProgressView progressView;
    LinearLayout custom_tabs_layout;
    CardView event_photos_cardview;
    CardView event_videos_cardview;
    BottomSheetBehavior bottomSheetBehavior;
    TextView bottom_sheet_tvEventPrice;
    TextView bottom_sheet_tvShowDetails;
    Button actionButton;
    // Apply Coupon Button
    private Button applyCouponButton;
    private boolean couponApplied = false;
    private TextView titleView;
    /**
     * Set while dates are filtered when at least one listed date is before today. It is one of the
     * conditions for reading the ticket list.
     */
    private boolean hasPastDate = false;
    /**
     * Despite the name, this holds the running share count summed across the share-count
     * responses.
     */
    private int dayCount = 0;
    private String eventName;
    private String buttonText;
    private String eventUrl;
    private String eventTitle;
    private com.google.android.gms.maps.c_2 googleMap;
    /**
     * Shared by every request this screen sends. It decides how onObjectResponse reads the next
     * response.
     */
    private RequestType requestType;
    /**
     * Holds at most one EventInfo, because it is cleared before each detail parse. The listing
     * responses read index 0 of this list, so the details must be loaded first.
     */
    ArrayList<EventInfo> events = new ArrayList<>();
    private ArrayList<MediaItem2> eventDateItems = new ArrayList<>();
    private ArrayList<MediaItem> showItems = new ArrayList<>();
    private ArrayList<EventTab> eventCards = new ArrayList<>();
    /**
     * Despite the name, this holds the event's shows. Both the detail response and the show-list
     * response refill it.
     */
    private ArrayList<ShowItem> discounts = new ArrayList<>();
    ArrayList<TicketItem> ticketList = new ArrayList<>();
    private ArrayList<String> dateStrings = new ArrayList<>();
    private ArrayList<Plan> attributes = new ArrayList<>();
    private ArrayList<Itinerary> frontChargesList = new ArrayList<>();
    private ArrayList<DonateTicket> donateTicketList = new ArrayList<>();
    private ArrayList<TicketType> reviews = new ArrayList<>();
    ArrayList<String> tabTitles = new ArrayList<>();
    private HomeEventsAdapter eventListingAdapter;
    private ArrayList<EventListItem> eventListings = new ArrayList<>();
    int groupIndex = 0;
    private int pageNumber = 0;
    boolean canLoadMore = false;

    /**
     * One constant per request kind. Each selects one branch in onObjectResponse.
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

    @Override
    public void onObjectResponse(JSONObject object) {
        // The branch is chosen by the requestType field, not by anything in the response.
        // requestType must be set to the matching constant before each request goes out. A
        // response that arrives after requestType has moved on is read by the wrong branch.
        switch (requestType) {
            case EVENT_DETAILS: {
                try {
                    if (ref.b()) {
                        ref.setRefreshing(false);
                    }
                    events.clear();
                    if (object != null) {
                        // Every field read with getString is required. A missing key throws
                        // JSONException and sends the screen to the server-error state. Sections
                        // read with opt methods may be absent.
                        JSONObject eventObject = object.getJSONObject("eventdetail");
                        EventInfo event = new EventInfo();
                        event.setUserId(eventObject.getString("userid"));
                        event.setEventId(eventObject.getString("eventid"));
                        event.setEventName(eventObject.getString("eventname"));
                        // Trim first so that outer spaces are removed rather than turned into %20.
                        // Then the inner spaces are encoded. For example, " a b.jpg " becomes
                        // "a%20b.jpg".
                        event.setEventImage(eventObject.getString("eventimage").trim().replaceAll(" ", "%20"));
                        event.setEventViews(eventObject.getString("eventView"));
                        event.setShowId(eventObject.getString("eventshowId"));
                        event.setDateToDisplay(eventObject.getString("dateTodisplay"));

                        event.setEventType(eventObject.getString("eventtype"));
                        event.setTimezoneName(eventObject.getString("timezonename"));
                        event.setCreateType(eventObject.getString("eventcreateType"));
                        JSONObject scheduleListObject = eventObject.optJSONObject("scheduleList");
                        if (scheduleListObject != null && scheduleListObject.length() > 0) {
                            attributes.clear();
                            Iterator<String> keys = scheduleListObject.keys();
                            while (keys.hasNext()) {
                                Plan planObject = new Plan();
                                String key = keys.next();
                                Object value = scheduleListObject.get(key);
                                planObject.setTitle(key);
                                // Each value is serialized and parsed again as an object, so a
                                // value that is not an object throws and ends the detail load.
                                // Entries with no fields are skipped at the group and slot levels.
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
                                            groupObject.setId(scheduleKey);
                                            groupObject.setName(slotsObject.optString("schedulename"));
                                            // The Group setters do not match the data. Image holds
                                            // the venue name, description holds the address line,
                                            // date holds the pincode, time holds the city, type
                                            // holds the state and code holds the country.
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
                                                // Slots are sorted inside each group, and groups are
                                                // sorted inside each plan, before they are attached.
                                                // The plan order follows the key iteration order.
                                                Collections.sort(items, new SlotComparator(EventDetails.this));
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
                        JSONArray dateArray = eventObject.optJSONArray("eventdatetoDisplay");
                        if (dateArray != null && dateArray.length() > 0) {
                            dateStrings.clear();
                            // hasPastDate and dateStrings are reset only when the date array is
                            // present. Without the array, the values from an earlier load stay in
                            // place.
                            hasPastDate = false;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            String currentTime = sdf.format(System.currentTimeMillis());
                            // Formatting the current time and parsing it back gives midnight today
                            // in the default time zone. The comparisons below therefore look only
                            // at the calendar day, not the time of day.
                            Date currentDate = sdf.parse(currentTime.trim());
                            for (int i = 0; i < dateArray.length(); i++) {
                                String dateString = dateArray.getString(i);
                                Date date = sdf.parse(dateString);
                                // Today's date and later dates are kept for display. Any earlier
                                // date is dropped and sets hasPastDate, which the ticket condition
                                // below reads. A string that does not match yyyy-MM-dd throws, and
                                // the whole detail load ends in the server-error state.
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
                            // && binds tighter than ||, so tickets are read in two cases. The
                            // first is when the event type is neither "multiplace" nor
                            // "multipledates". The second is a "multipledates" event whose
                            // dateToDisplay is empty and which has at least one past date. A
                            // "multiplace" event never reads its ticket array here.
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
                                        // Both branches store the server's string. The first one
                                        // only makes the "null" marker lowercase, so "NULL" is
                                        // stored as "null".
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
                            // These display texts and the coupon code are required whenever
                            // "ticketlist" is present, even when the ticket array itself was
                            // skipped.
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
                        // The event is stored before it is shown. The listing responses later read
                        // the city and country from this entry.
                        events.add(event);
                        showEvent(event);
                    } else {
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
                    // If "calculatedDetails" is missing, the dereference below throws. The catch
                    // only prints it, and the screen keeps its previous amounts.
                    JSONObject responseObject = object.optJSONObject("response");
                    if (responseObject != null && responseObject.length() > 0) {
                        AmountDetails requestData = new AmountDetails();
                        JSONObject calculatedObject = responseObject.optJSONObject("calculatedDetails");
                        // A booking error resets every amount to "0", collapses the bottom sheet
                        // and clears discounts and extra charges. The break then leaves the
                        // switch, so nothing after it is parsed.
                        if (calculatedObject.optString("bookingerror") != null && calculatedObject.optString("bookingerror").length() > 0 && calculatedObject.optString("bookingerror").equalsIgnoreCase("error")) {
                            amountPayableView.setText("0");
                            totalText.setText("0");
                            amountPayableLabel.setText("Amount Payable");
                            if (bottomSheetBehavior != null && bottomSheetBehavior.b() == BottomSheetBehavior.STATE_EXPANDED) {
                                if (bottom_sheet_tvEventPrice != null) {
                                    bottom_sheet_tvEventPrice.setText("0");
                                }
                                bottom_sheet_tvShowDetails.setVisibility(View.GONE);
                                bottomSheetBehavior.d(BottomSheetBehavior.STATE_COLLAPSED);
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
                            break;
                        }
                        requestData.setDonateError(calculatedObject.optString("donateError"));
                        requestData.setDonateAmount(calculatedObject.optString("donateAmount"));
                        // A donateAmount equal to "donateError" means the donation was refused.
                        // The label is reset only if it still shows the in-progress text, and the
                        // break skips the rest of the parse.
                        if (requestData.getDonateAmount().isEmpty() == false && requestData.getDonateAmount().length() > 0 && requestData.getDonateAmount().equalsIgnoreCase("donateError")) {
                            showErrorDialog("Minimum donation amount is " + requestData.getMinDonation(), R.drawable.ic_error_white);
                            if (amountPayableLabel.getText().toString().isEmpty() == false && amountPayableLabel.getText().toString().length() > 0 && amountPayableLabel.getText().toString().equalsIgnoreCase("Calculating...")) {
                                amountPayableLabel.setText("Amount Payable");
                            }
                            break;
                        }
                        JSONObject frontObject = calculatedObject.optJSONObject("extracharges");
                        if (frontObject != null && frontObject.length() > 0) {
                            requestData.setTotal(frontObject.optString("total"));
                            // Front charges are read only when the extra-charge total is above
                            // zero. For example, "0.00" skips them. An empty or non-numeric total
                            // throws NumberFormatException, and the catch below drops the whole
                            // response without touching the UI.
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
                                        // The Itinerary fields are reused: city holds the fixed
                                        // value and country holds the amount. Each detail
                                        // key/value pair becomes one TwoFieldInfo stop.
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
                        // couponApplied is cleared whether the coupon is accepted or not. Every
                        // branch below either opens OrderDetails, when an orderId is returned, or
                        // shows the price summary.
                        if (couponEditText.getText().toString().isEmpty() == false) {
                            couponApplied = false;
                            // The coupon is treated as rejected when both directdiscount and
                            // formRequired are empty or "0". For example, directdiscount "0" with
                            // formRequired "0" shows the invalid-coupon dialog. Any other non-zero
                            // value of either field counts as applied.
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
                                    // A non-empty orderId means the server already created the
                                    // order, so the screen moves on instead of redrawing the
                                    // summary.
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
                    // getJSONObject throws when "eventdetails" is missing. The null check below
                    // never sees that case; the catch handles it instead.
                    JSONObject eventObject = object.getJSONObject("eventdetails");
                    if (eventObject != null && eventObject.length() > 0) {
                        JSONObject showListObject = eventObject.optJSONObject("eventshowlist");
                        // The list is cleared before the emptiness check, so an empty show list
                        // still reaches populateShowList and replaces the old shows.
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
                                // The show times arrive as 24-hour "HH:mm" and are shown as
                                // 12-hour with a marker. For example, "18:30" becomes "06:30 PM",
                                // with the marker taken from the default locale. An unparseable
                                // time drops the whole show list through the catch.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                showItem.setStartTime(dateFormat.format(timeFormat.parse(showListValues.getString("start_time"))));
                                showItem.setEndTime(dateFormat.format(timeFormat.parse(showListValues.getString("end_time"))));
                                discounts.add(showItem);
                            }
                            Collections.sort(discounts, new ShowsListComparator(EventDetails.this));
                        }
                        // When no ticket view is present, the shows are parsed and stored but not
                        // displayed.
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
                    // The list is cleared even for a null or empty response, which leaves it empty
                    // without refreshing the ticket view. Here the ticket keys sit at the root of
                    // the response rather than under "ticketlist".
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
                        // A missing display text or coupon code throws, and the catch prevents the
                        // tickets from being drawn at all.
                        populateTickets(textDisplayArray.getString("booknowbutton"), textDisplayArray.getString("textforbox"), textDisplayArray.getString("Sale_Ends"), textDisplayArray.getString("ticket_text"), object.getString("coupuncode"), ticketList, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case EVENT_VIEW_COUNTER: {
                try {
                    if (object != null && object.optString("status").equalsIgnoreCase("success")) {
                        String result = object.optString("total_view");
                        // An empty total_view shows "0". A status other than "success" leaves the
                        // previous count on screen.
                        if (result != null && result.length() > 0) {
                            tv_event_views.setText(result.trim());
                        } else {
                            tv_event_views.setText("0");
                        }
                    }
                    // The view counter starts the share-count chain: Google, then Facebook, then
                    // LinkedIn, then loadListingSections. Each step starts the next one from both
                    // its success path and its catch, so one failed count does not stop the chain.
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
                    // Assignment rather than addition restarts the running share total. For
                    // example, Google 3, Facebook 5 and LinkedIn 2 show 3, 8 and then 10. If this
                    // step fails, the previous total stays and the later counts add to it.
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
            case PINTEREST_SHARE_COUNT: {
                try {
                    int count = object.getInt("count");
                    // The Pinterest count is added to the same total, but this branch does not
                    // start any further request.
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
                    // A response for the first group starts a fresh listing. Later groups append
                    // to it.
                    if (groupIndex == 0) {
                        eventListings.clear();
                    }
                    // groupIndex must be a valid index into tabTitles. Otherwise the exception is
                    // caught and this response is dropped.
                    if (tabTitles.get(groupIndex).equalsIgnoreCase("Upcoming Events")) {
                        JSONArray eventsArray = object.optJSONArray("eventlist");
                        if (eventsArray != null && eventsArray.length() > 0) {
                            for (int i = 0; i < eventsArray.length(); i++) {
                                EventListItem eventListItem = new EventListItem();
                                // Only the first item of the first page is flagged as first.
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
                                // This needs the event details to be loaded. With an empty events
                                // list, the exception drops the whole page.
                                eventListItem.setMainCountry(events.get(0).getCountry());
                                eventListItem.setMainCity(events.get(0).getCity());
                                eventListItem.setCategoryTitle(tabTitles.get(groupIndex));
                                eventListings.add(eventListItem);
                            }
                            JSONObject metaObject = object.optJSONObject("pagination");
                            // Pages are compared as strings. When the current page equals the last
                            // page, loading stops and the state is shared through
                            // SearchFilterState. A missing "pagination" object throws, and the
                            // catch ends the load.
                            if (metaObject.optString("current_page").equalsIgnoreCase(metaObject.optString("last_page"))) {
                                canLoadMore = false;
                                SearchFilterState.getInstance().setLimited(canLoadMore);
                                // The position refreshed is one past the last listing, not an
                                // existing listing.
                                eventListingAdapter.notifyItemChanged(eventListings.size() + 1);
                            } else {
                                // More pages remain, so the next page of the same group is
                                // requested.
                                loadNextPage(true);
                            }
                        } else {
                            canLoadMore = false;
                            SearchFilterState.getInstance().setLimited(canLoadMore);
                            eventListingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        JSONArray eventsArray = object.optJSONArray("eventlist");
                        if (eventsArray != null && eventsArray.length() > 0) {
                            // Other groups collapse a whole page into one EventListItem that holds
                            // the nested events.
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
                                eventListItem.setCategoryTitle(tabTitles.get(groupIndex));
                                eventListings.add(eventListItem);
                            }
                            // Empty or not, the loader moves on to the next group, so one empty
                            // section does not stop the following ones.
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

}
