/*
 * Shows the e-ticket for one order. onCreate reads an order id from the launching intent,
 * loadOrder requests that order, and onObjectResponse parses the JSON reply into an OrderDetails2
 * and passes it to bindOrder. bindOrder draws a barcode and a QR code of the order id, the event
 * date line, the price breakdown, buyer info, attendee answers and instructions, and hands the row
 * building to bindTicketTypes, bindExtraCharges and bindAttendees. Four sections collapse: onClick
 * toggles them through paired expand and collapse methods whose boolean fields record the state,
 * and bindOrder leaves every section collapsed. The parse lists are activity fields that are
 * cleared before each refill, and loadOrder must set orderState before a reply arrives.
 */
package com.renvidex.order;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.Attendee;
import com.renvidex.model.AttendeeEntry;
import com.renvidex.model.AttendeeField;
import com.renvidex.model.CustomField;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.Itinerary;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.OrderDetails2;
import com.renvidex.model.Option;
import com.renvidex.model.TicketType;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own network callback and click handler: ApiClient delivers replies to
 * onObjectResponse, and the four collapsible section headers send their taps to onClick.
 */
public class ViewTicket extends AppCompatActivity implements  JsonCallback, OnClickListener {

    /**
     * The only request state. loadOrder sets it before each request, and onObjectResponse switches
     * on it to decide how to read the reply.
     */
    enum OrderState {
        ORDER_SUCCESS
    }
    /**
     * Root layout passed to ApiClient and to the connectivity check in loadOrder.
     */
    private CoordinatorLayout mainLayout;
    /**
     * Switches the screen between the loading, content, empty, server-error and network-error
     * views; its tap-to-retry action is retryListener.
     */
    private MultiStateView stateView;
    /**
     * bindOrder fills both images with bitmaps from encodeBarcode. Both encode the order id, one
     * as CODE_128 and one as a QR code.
     */
    private ImageView img_barcode;
    private ImageView img_qr_code;
    private TextView tv_orderId;
    private TextView tv_event_name;
    private TextView tv_event_loc;
    private TextView tv_event_date;
    /**
     * The total, discount and final-amount lines belong to the price section, which expandTotal
     * and collapseTotal show and hide together.
     */
    private TextView tv_total;
    private TextView tvDiscount;
    private TextView tv_final;
    /**
     * Header of the price section that stays visible: it shows the final amount and toggles the
     * breakdown when tapped.
     */
    private TextView tv_total_txt;
    private TextView tv_order_by;
    private TextView tv_instruct_txt;
    /**
     * The buyer email and number are hidden by collapseOrderBy, and expandOrderBy shows them again
     * only when they hold text.
     */
    private TextView tv_buyer_email;
    private TextView tv_buyer_no;
    /**
     * Header of the attendee section. Unlike the other headers, its toggle reads attendeeLayout's
     * visibility rather than a boolean flag.
     */
    private TextView AttendeeText;
    private TextView tv_price;

    /**
     * Four numbered instruction lines, filled by bindInstructions.
     */
    private TextView tv_instruct1;
    private TextView tv_instruct2;
    private TextView tv_instruct3;
    private TextView tv_instruct4;

    /**
     * Row containers that each bind method empties before refilling, so a second response does not
     * stack duplicate rows.
     */
    private LinearLayout ticketTypeLayout;
    private LinearLayout extraChargesLayout;
    private LinearLayout attendeeLayout;
    /**
     * Holds the tax breakdown rows that bindExtraCharges builds for the first extra-charge row;
     * that method leaves it hidden.
     */
    LinearLayout subTaxLayout;
    private LinearLayout ticketTypeTxt;
    private LinearLayout ll_instruction;

    private View view_total;
    private View view_final_amt;

    /**
     * Set by loadOrder before each request; onObjectResponse switches on it, so it must be set
     * before any reply is handled.
     */
    private OrderState orderState;
    /**
     * The last parsed order. bindExtraCharges takes the currency from here rather than from its
     * arguments, so onObjectResponse assigns this before calling bindOrder.
     */
    private OrderDetails2 orderDetails;

    /**
     * Working lists reused across responses. onObjectResponse clears each one before refilling it,
     * so a retried load does not duplicate entries.
     */
    private ArrayList<OrderDetails2> orderList = new ArrayList<>();
    private ArrayList<Itinerary> extraChargeList = new ArrayList<>();
    private ArrayList<TicketType> ticketList = new ArrayList<>();
    private ArrayList<DonateTicket> donateTicketList = new ArrayList<>();
    private ArrayList<CustomField> customFieldList = new ArrayList<>();
    private ArrayList<Attendee> customDetailList = new ArrayList<>();
    /**
     * Image URLs of file-type attendee answers. bindAttendees clears the list at the start of each
     * bind and gives it to every file thumbnail's click listener.
     */
    private ArrayList<MediaItem2> attendeeFileList = new ArrayList<>();

    /**
     * Expanded state of the price, buyer and instruction sections, true while a section is
     * expanded. Each expand method sets its flag, each collapse method clears it, and onClick
     * reads the flag to choose which one to call.
     */
    private boolean arrowUp = false;
    private boolean arrowUpOrder = false;
    private boolean arrowUpInstruct = false;
    // set once a regular ticket row was added, so the first donation row shows its divider
    private boolean check = false;

    /**
     * The order to show. It comes from the launching intent's orderId extra and is appended to the
     * request address in loadOrder.
     */
    String orderId;

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * Installed in onCreate as the state view's tap-to-retry action.
     */
    private OnClickListener retryListener = new OrderIdClickListener(this);

    /**
     * Turns the order reply into one OrderDetails2. The data comes from top-level keys:
     * eventdetails (event, booking and buyer data), textdispalyArray (display texts), customfeild
     * (attendee form definitions) and customdetails (attendee answers). Tickets are parsed before
     * the custom sections because those sections look up ticket names and field labels by id. A
     * JSONException, a missing isPayable or paymentMode key, or a charge total that is not a
     * number ends in the outer catch, which shows the server-error state.
     */
    @Override
    public void onObjectResponse(JSONObject response) {
        // Iterators and scratch objects that every nested key walk below reuses.
        Iterator<String> itr = null;
        Iterator<String> itr2 = null;
        Iterator<String> itr3;
        Object json;
        Object json2;
        JSONObject innerjson;
        JSONObject innerjson2;

        switch (orderState) {

            case ORDER_SUCCESS:
                try {

                    // Content is shown before parsing starts. The outer catch replaces it with the
                    // server-error state if parsing fails, and a missing or empty eventdetails
                    // replaces it with the empty state.
                    stateView.setState(ViewState.CONTENT);
                    JSONObject jsonObject = response.optJSONObject("eventdetails");
                    if (jsonObject != null && jsonObject.length() > 0) {
                        orderList.clear();

                        // Each event field is read with optString, which returns an empty string
                        // instead of throwing when a key is absent.
                        OrderDetails2 details = new OrderDetails2();
                        details.setOrderId(jsonObject.optString("orderid"));
                        details.setEventId(jsonObject.optString("eventid"));
                        details.setEventName(jsonObject.optString("eventname"));
                        details.setEventImage(jsonObject.optString("eventimage"));
                        details.setEventVenue(jsonObject.optString("eventvenue"));
                        details.setEventAddress1(jsonObject.optString("eventaddress1"));
                        details.setEventDescription(jsonObject.optString("eventdescription"));
                        details.setEventCity(jsonObject.optString("eventcity"));
                        details.setEventState(jsonObject.optString("eventstate"));
                        details.setEventCountry(jsonObject.optString("eventcountry"));
                        details.setEventStartDate(jsonObject.optString("eventstartdate"));
                        details.setEventBarcode(jsonObject.optString("eventbarcode"));
                        details.setEventEndDate(jsonObject.optString("eventenddate"));
                        details.setEventTimezone(jsonObject.optString("eventtimezone"));
                        details.setTimezoneName(jsonObject.optString("timezonename"));
                        details.setScheduleName(jsonObject.optString("shedulename"));
                        details.setSeatSelected(jsonObject.optString("seatselected"));
                        details.setEventUrl(jsonObject.optString("eventurl"));

                        // bookingdata holds the money side of the order: extra charges, regular
                        // and donation tickets, and the booking totals.
                        JSONObject jsonObject1 = jsonObject.optJSONObject("bookingdata");
                        if (jsonObject1 != null && jsonObject1.length() > 0) {
                            JSONObject jsonCharges = jsonObject1.optJSONObject("extracharges");

                            if (jsonCharges != null && jsonCharges.length() > 0) {
                                // Expected shape: extracharges.front maps a charge id to an object
                                // with name, fixedvalue, amount and an optional details map of
                                // string pairs.
                                details.setExtraChargesTotal(jsonCharges.optString("total"));

                                // Charge rows are read only when the total parses to more than
                                // zero, so a total of 0 skips them. Text that is not a number,
                                // including the empty string optString returns for a missing key,
                                // throws NumberFormatException, and the outer catch turns that
                                // into the server-error state.
                                if (Double.valueOf(details.getExtraChargesTotal().toString()) > 0) {
                                    JSONObject jsonObject2 = jsonCharges.optJSONObject("front");
                                    if (jsonObject2 != null) {
                                        // A JSONException here is only logged. Rows parsed so far
                                        // stay in extraChargeList, but setExtraCharges is skipped,
                                        // so the order ends up with no extra charges while the
                                        // rest of parsing continues.
                                        try {
                                            if (jsonObject2.length() > 0) {
                                                extraChargeList.clear();

                                                itr = jsonObject2.keys();

                                                while (itr.hasNext()) {
                                                    Itinerary payment = new Itinerary();
                                                    String key = itr.next();
                                                    json = jsonObject2.get(key);
                                                    // Each value is turned back into text and parsed
                                                    // again as an object, so a value that is not a JSON
                                                    // object throws JSONException.
                                                    innerjson = new JSONObject(json.toString());

                                                    payment.setId(key);
                                                    payment.setName(innerjson.optString("name"));
                                                    payment.setFixedValue(innerjson.optString("fixedvalue"));
                                                    payment.setAmount(innerjson.optString("amount"));

                                                    JSONObject jsonObject3 = innerjson.optJSONObject("details");
                                                    if (jsonObject3 != null && jsonObject3.length() > 0) {
                                                        // Every key and value in details becomes one
                                                        // TwoFieldInfo pair. For example, {"a":"1"} yields
                                                        // one pair with key a and value 1.
                                                        ArrayList<TwoFieldInfo> twoFieldInfoArrayList = new ArrayList<TwoFieldInfo>();
                                                        itr2 = jsonObject3.keys();
                                                        while (itr2.hasNext()) {
                                                            TwoFieldInfo twoFieldInfo = new TwoFieldInfo();
                                                            String key2 = itr2.next();
                                                            twoFieldInfo.setKey(key2);
                                                            twoFieldInfo.setValue(jsonObject3.optString(key2));
                                                            twoFieldInfoArrayList.add(twoFieldInfo);
                                                        }
                                                        payment.setDetails(twoFieldInfoArrayList);
                                                    }

                                                    extraChargeList.add(payment);
                                                }
                                                details.setExtraCharges(extraChargeList);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            // ticketArray maps a ticket id to its attributes. That id becomes the
                            // TicketType id, which the customfeild and customdetails sections
                            // match against.
                            JSONObject ticketArray = jsonObject1.optJSONObject("ticketArray");
                            if (ticketArray != null && ticketArray.length() > 0) {
                                ticketList.clear();

                                itr = ticketArray.keys();

                                while (itr.hasNext()) {
                                    TicketType ticket = new TicketType();
                                    String key = itr.next();
                                    json = ticketArray.get(key);
                                    innerjson = new JSONObject(json.toString());

                                    ticket.setId(key);
                                    ticket.setName(innerjson.optString("name"));
                                    ticket.setSelectedQuantity(innerjson.optString("selectedQuantity"));
                                    ticket.setPrice(innerjson.optString("price"));
                                    ticket.setType(innerjson.optString("type"));
                                    ticket.setFormRequired(innerjson.optString("formRequired"));
                                    ticket.setCurrencyId(innerjson.optString("currencyId"));
                                    ticket.setCoupon(innerjson.optString("coupen"));
                                    ticket.setDiscount(innerjson.optString("discount"));
                                    ticket.setDiscountQuantity(innerjson.optString("discountquantity"));
                                    ticket.setDirectDiscount(innerjson.optString("directdiscount"));

                                    ticketList.add(ticket);
                                }

                                // This list is sorted again with the same comparator in
                                // bindTicketTypes.
                                Collections.sort(ticketList, new ViewTicketTypeComparator(this));
                                details.setTickets(ticketList);
                            }

                            // Donation tickets use the same id-to-object shape as ticketArray but
                            // carry no coupon or discount fields.
                            JSONObject donateTicketsArray = jsonObject1.optJSONObject("donateTicketArray");
                            if (donateTicketsArray != null && donateTicketsArray.length() > 0) {
                                donateTicketList.clear();

                                itr = donateTicketsArray.keys();

                                while (itr.hasNext()) {
                                    DonateTicket ticket = new DonateTicket();
                                    String key = itr.next();
                                    json = donateTicketsArray.get(key);
                                    innerjson = new JSONObject(json.toString());

                                    ticket.setId(key);
                                    ticket.setName(innerjson.optString("name"));
                                    ticket.setSelectedQuantity(innerjson.optString("selectedQuantity"));
                                    ticket.setPrice(innerjson.optString("price"));
                                    ticket.setType(innerjson.optString("type"));
                                    ticket.setFormRequired(innerjson.optString("formRequired"));
                                    ticket.setCurrencyId(innerjson.optString("currencyId"));

                                    donateTicketList.add(ticket);
                                }

                                Collections.sort(donateTicketList, new ViewTicketItemComparator(this));
                                details.setDonateTickets(donateTicketList);
                            }

                            details.setTotalAmount(jsonObject1.optString("totalAmount"));
                            details.setBookingDiscount(jsonObject1.optString("discount"));
                            details.setBookingDirectDiscount(jsonObject1.optString("directdiscount"));
                            details.setFinalAmount(jsonObject1.optString("finalamount"));
                            details.setTotalQuantity(jsonObject1.optString("totalQuantity"));
                            details.setFormRequired(jsonObject1.optString("formRequired"));
                            details.setCurrencyId(jsonObject1.optString("currencyId"));
                            details.setPlatformDiscount(jsonObject1.optString("goeventzdiscount"));
                            // Unlike optString, getString throws JSONException when isPayable or
                            // paymentMode is missing, which sends the whole reply to the
                            // server-error state.
                            details.setIsPayable(jsonObject1.getString("isPayable"));
                            details.setCurrencyName(jsonObject1.optString("currancyname"));
                            details.setBookingPaymentMode(jsonObject1.getString("paymentMode"));
                        }

                        details.setEventMapUrl(jsonObject.optString("eventmapurl"));
                        details.setBookingUserEmail(jsonObject.optString("bookinguseremailid"));
                        details.setBookingUserName(jsonObject.optString("bookingusername"));
                        details.setBookingUserMobile(jsonObject.optString("bookingusermobile"));
                        details.setOrganiserName(jsonObject.optString("organisername"));
                        details.setOrganiserEmail(jsonObject.optString("organiseremail"));

                        // Each string in sendorganiseremails is appended through
                        // addOrganiserEmail; an absent or empty array adds nothing.
                        JSONArray orgArray = jsonObject.optJSONArray("sendorganiseremails");
                        if (orgArray != null && orgArray.length() > 0) {
                            for (int i=0;i<orgArray.length();i++) {
                                details.addOrganiserEmail(orgArray.getString(i));
                            }
                        }

                        details.setEventShowDate(jsonObject.optString("eventshowdate"));

                        // eventshowdetails supplies the show name and its HH:mm start and end
                        // times. A non-empty show name makes bindOrder use the show format for the
                        // date line.
                        JSONObject jsonObject2 = jsonObject.optJSONObject("eventshowdetails");
                        if (jsonObject2 != null && jsonObject2.length() > 0) {
                            details.setShowName(jsonObject2.optString("name"));
                            details.setShowStartTime(jsonObject2.optString("start_time"));
                            details.setShowEndTime(jsonObject2.optString("end_time"));
                        }

                        details.setDiscount(jsonObject.optString("discount"));
                        details.setCouponCode(jsonObject.optString("coupon_code"));
                        details.setPaymentMode(jsonObject.optString("payment_mode"));
                        details.setDirectDiscount(jsonObject.optString("directdiscount"));
                        details.setGlobalDiscount(jsonObject.optString("globaldiscount"));
                        details.setGroupOrderId(jsonObject.optString("Group_orderId"));

                        // Display texts are read from the top level of the response, not from
                        // eventdetails.
                        jsonObject1 = response.optJSONObject("textdispalyArray");
                        if (jsonObject1 != null && jsonObject1.length() > 0) {
                            details.setTextForBox(jsonObject1.optString("textforbox"));
                            details.setSuccessMessage(jsonObject1.optString("succ_mesg"));
                            details.setTicketText(jsonObject1.optString("ticket_text"));
                        }

                        // customfeild shape: ticket id, then field id, then {name, type}. Each
                        // inner field becomes one CustomField tagged with its ticket id and ticket
                        // name.
                        jsonObject1 = response.optJSONObject("customfeild");
                        if (jsonObject1 != null && jsonObject1.length() > 0) {
                            customFieldList.clear();
                            itr = jsonObject1.keys();

                            while (itr.hasNext()) {
                                String key = itr.next();
                                // Ticket names are matched by id, ignoring case, and the last
                                // match wins. Donation tickets are searched after regular ones, so
                                // a donation ticket with the same id sets the name. With no match
                                // the name stays empty.
                                String ticketName = "";

                                if (details.getTickets() != null && details.getTickets().size() > 0) {
                                    for(int i=0;i<details.getTickets().size();i++) {
                                        if (key.equalsIgnoreCase(details.getTickets().get(i).getId())) {
                                            ticketName = details.getTickets().get(i).getName();
                                        }
                                    }
                                }

                                if (details.getDonateTickets() != null && details.getDonateTickets().size() > 0) {
                                    for (int i=0;i<details.getDonateTickets().size();i++) {
                                        if (key.equalsIgnoreCase(details.getDonateTickets().get(i).getId())) {
                                            ticketName = details.getDonateTickets().get(i).getName();
                                        }
                                    }
                                }

                                json = jsonObject1.get(key);
                                innerjson = new JSONObject(json.toString());

                                if (innerjson.length() > 0) {
                                    itr2 = innerjson.keys();

                                    while (itr2.hasNext()) {
                                        CustomField customField = new CustomField();
                                        String keyField = itr2.next();
                                        json2 = innerjson.get(keyField);
                                        innerjson2 = new JSONObject(json2.toString());

                                        customField.setTicketId(key);
                                        customField.setTicketName(ticketName);
                                        customField.setFieldId(keyField);
                                        customField.setName(innerjson2.optString("name"));
                                        customField.setType(innerjson2.optString("type"));

                                        customFieldList.add(customField);
                                    }
                                }
                            }

                            // These definitions must be stored before customdetails is read,
                            // because attendee fields take their label and type from them.
                            Collections.sort(customFieldList, new TicketItemNameComparator(this));
                            details.setCustomFields(customFieldList);
                        }

                        // customdetails shape: ticket id, then attendee number, then field id,
                        // then the answer. This yields one Attendee per ticket id, one
                        // AttendeeEntry per attendee number and one AttendeeField per answer.
                        jsonObject1 = response.optJSONObject("customdetails");
                        if (jsonObject1 != null && jsonObject1.length() > 0) {
                            customDetailList.clear();
                            itr = jsonObject1.keys();

                            while(itr.hasNext()) {
                                Attendee attendee = new Attendee();
                                String key = itr.next();
                                json = jsonObject1.get(key);
                                String ticketName = "";

                                if (details.getTickets() != null && details.getTickets().size() > 0) {
                                    for(int i=0;i<details.getTickets().size();i++) {
                                        if (key.equalsIgnoreCase(details.getTickets().get(i).getId())) {
                                            ticketName = details.getTickets().get(i).getName();
                                        }
                                    }
                                }

                                if (details.getDonateTickets() != null && details.getDonateTickets().size() > 0) {
                                    for (int i=0;i<details.getDonateTickets().size();i++) {
                                        if (key.equalsIgnoreCase(details.getDonateTickets().get(i).getId())) {
                                            ticketName = details.getDonateTickets().get(i).getName();
                                        }
                                    }
                                }

                                attendee.setTicketId(key);
                                attendee.setTicketName(ticketName);
                                innerjson = new JSONObject(json.toString());

                                if (innerjson.length() > 0) {
                                    ArrayList<AttendeeEntry> attendeeEntryList = new ArrayList<>();
                                    itr2 = innerjson.keys();
                                    while (itr2.hasNext()) {
                                        AttendeeEntry attendeeEntry = new AttendeeEntry();

                                        String key2 = itr2.next();
                                        json2 = innerjson.get(key2);
                                        // Attendee numbers are kept as the key strings they arrive
                                        // as; no numeric conversion happens here.
                                        attendeeEntry.setAttendeeNo(key2);
                                        innerjson2 = new JSONObject(json2.toString());

                                        if (innerjson.length() > 0) {
                                            ArrayList<AttendeeField> attendeeFieldList = new ArrayList<>();
                                            itr3 = innerjson2.keys();

                                            while (itr3.hasNext()) {
                                                String key3 = itr3.next();
                                                AttendeeField customField = new AttendeeField();
                                                customField.setTicketId(key);
                                                customField.setTicketName(ticketName);
                                                customField.setAttendeeNo(key2);
                                                customField.setFieldId(key3);
                                                customField.setValue(innerjson2.optString(key3));

                                                // take label and type from the matching custom field definition
                                                if (details.getCustomFields() != null && details.getCustomFields().size() > 0) {
                                                    for (int i=0;i<details.getCustomFields().size();i++) {
                                                        // Field ids are compared ignoring case, and the last
                                                        // matching definition wins. When nothing matches,
                                                        // the field's name and type are not set here.
                                                        if (details.getCustomFields().get(i).getFieldId().equalsIgnoreCase(key3)) {
                                                            customField.setFieldName(details.getCustomFields().get(i).getName());
                                                            customField.setFieldType(details.getCustomFields().get(i).getType());
                                                        }
                                                    }
                                                }

                                                attendeeFieldList.add(customField);
                                            }
                                            attendeeEntry.setFields(attendeeFieldList);
                                        }

                                        attendeeEntryList.add(attendeeEntry);
                                    }

                                    attendee.setEntries(attendeeEntryList);
                                }

                                customDetailList.add(attendee);
                            }

                            details.setAttendees(customDetailList);
                        }

                        // Stored before binding, because bindExtraCharges reads the currency from
                        // orderDetails.
                        orderDetails = details;

                        bindOrder(orderDetails);
                    } else {
                        stateView.setState(ViewState.EMPTY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Every failure while parsing ends here, including exceptions from getString,
                    // Double.valueOf and the repeated JSONObject parsing.
                    stateView.setState(ViewState.ERROR_SERVER);
                }
                break;
        }
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onBackPressed() {
        // The exit animation is set right after super.onBackPressed starts finishing the activity;
        // the same pair of animations is used for the menu's home action.
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View v) {
        // Each header toggles its own section. The price, buyer and instruction headers check
        // their flags, while the attendee header checks the layout's current visibility.
        switch (v.getId()) {
            case R.id.tv_total_txt:
                if (!arrowUp) {
                    expandTotal();
                } else {
                    collapseTotal();
                }
                break;
            case R.id.attendeeText:
                // An expanded section shows arrow_down and a collapsed one shows arrow_up, the
                // same as the other headers.
                if (attendeeLayout.getVisibility() == View.GONE) {
                    attendeeLayout.setVisibility(View.VISIBLE);
                    AttendeeText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_down), null);
                } else {
                    attendeeLayout.setVisibility(View.GONE);
                    AttendeeText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
                }
                break;
            case R.id.tv_orderby:
                if (!arrowUpOrder) {
                    expandOrderBy();
                } else {
                    collapseOrderBy();
                }
                break;
            case R.id.tv_instruct_txt:
                if (!arrowUpInstruct){
                    expandInstructions();
                } else {
                    collapseInstructions();
                }
                break;
        }
    }

    /**
     * Shows the whole price breakdown. The discount line appears only when it holds text, so a
     * discount that bindOrder left without text stays hidden.
     */
    private void expandTotal() {
        arrowUp = true;
        ticketTypeTxt.setVisibility(View.VISIBLE);
        ticketTypeLayout.setVisibility(View.VISIBLE);
        extraChargesLayout.setVisibility(View.VISIBLE);
        view_total.setVisibility(View.VISIBLE);
        view_final_amt.setVisibility(View.VISIBLE);
        tv_final.setVisibility(View.VISIBLE);
        if (!tvDiscount.getText().toString().isEmpty() && tvDiscount.getText().length()>0) {
            tvDiscount.setVisibility(View.VISIBLE);
        }
        tv_total.setVisibility(View.VISIBLE);
        tv_total_txt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_down), null);
    }

    /**
     * Hides every view of the price breakdown, including the discount line. bindOrder calls this
     * after filling the views so the section starts collapsed.
     */
    private void collapseTotal() {
        arrowUp = false;
        ticketTypeTxt.setVisibility(View.GONE);
        ticketTypeLayout.setVisibility(View.GONE);
        extraChargesLayout.setVisibility(View.GONE);
        view_total.setVisibility(View.GONE);
        view_final_amt.setVisibility(View.GONE);
        tv_final.setVisibility(View.GONE);
        tvDiscount.setVisibility(View.GONE);
        tv_total.setVisibility(View.GONE);
        tv_total_txt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
    }

    /**
     * The email and number appear only if they hold text, so missing buyer details stay hidden
     * after expanding.
     */
    private void expandOrderBy() {
        arrowUpOrder = true;
        if (!tv_buyer_email.getText().toString().isEmpty() && tv_buyer_email.getText().length() > 0) {
            tv_buyer_email.setVisibility(View.VISIBLE);
        }
        if (!tv_buyer_no.getText().toString().isEmpty() && tv_buyer_no.getText().length() > 0) {
            tv_buyer_no.setVisibility(View.VISIBLE);
        }
        tv_order_by.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_down), null);
    }

    /**
     * bindOrder calls this right after showing the buyer lines, so the buyer section opens
     * collapsed.
     */
    private void collapseOrderBy() {
        arrowUpOrder = false;
        tv_buyer_email.setVisibility(View.GONE);
        tv_buyer_no.setVisibility(View.GONE);
        tv_order_by.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
    }

    /**
     * Shows the instruction block and marks the section as expanded.
     */
    private void expandInstructions() {
        arrowUpInstruct = true;
        ll_instruction.setVisibility(View.VISIBLE);
        tv_instruct_txt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_down), null);
    }

    /**
     * Hides the instruction block; bindInstructions ends with this call.
     */
    private void collapseInstructions() {
        arrowUpInstruct = false;
        ll_instruction.setVisibility(View.GONE);
        tv_instruct_txt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
    }


    /**
     * Looks up the views and header listeners before loading, because the reply handler writes to
     * these views. A request starts only when the intent has a non-empty orderId extra; otherwise
     * no request is made here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_ticket_layout);

        // The toolbar becomes the action bar, which onStart then configures.
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);

        stateView = (MultiStateView) findViewById(R.id.msv_container);
        stateView.setOnTapToRetryClickListener(retryListener);

        tv_orderId = (TextView) findViewById(R.id.tv_order_id);
        tv_event_name = (TextView) findViewById(R.id.tv_event_name);
        tv_event_loc = (TextView) findViewById(R.id.tv_event_loc);
        tv_event_date = (TextView) findViewById(R.id.tv_event_date);
        tv_total = (TextView) findViewById(R.id.tv_total);
        view_total = (View) findViewById(R.id.tv_total_view);
        tv_total_txt = (TextView) findViewById(R.id.tv_total_txt);
        tvDiscount = (TextView) findViewById(R.id.tvDiscount);
        tv_final = (TextView) findViewById(R.id.tv_final);
        view_final_amt = (View) findViewById(R.id.tv_final_amt_view);
        tv_order_by = (TextView) findViewById(R.id.tv_orderby);
        tv_buyer_email = (TextView) findViewById(R.id.tv_buyer_email);
        tv_buyer_no = (TextView) findViewById(R.id.tv_buyer_no);
        AttendeeText = (TextView) findViewById(R.id.attendeeText);
        tv_price = (TextView) findViewById(R.id.tv_priceText);
        tv_instruct1 = (TextView) findViewById(R.id.tv_instruct1);
        tv_instruct2 = (TextView) findViewById(R.id.tv_instruct2);
        tv_instruct3 = (TextView) findViewById(R.id.tv_instruct3);
        tv_instruct4 = (TextView) findViewById(R.id.tv_instruct4);
        tv_instruct_txt = (TextView) findViewById(R.id.tv_instruct_txt);

        ticketTypeLayout = (LinearLayout) findViewById(R.id.ticketTypeLayout);
        extraChargesLayout = (LinearLayout) findViewById(R.id.extraChargesLayout);
        subTaxLayout = (LinearLayout) findViewById(R.id.sub_tax_layout_anim);
        ticketTypeTxt = (LinearLayout) findViewById(R.id.ticketTypeTxt);
        attendeeLayout = (LinearLayout) findViewById(R.id.attendeeLayout);
        ll_instruction = (LinearLayout) findViewById(R.id.instruction_layout);

        img_barcode = (ImageView) findViewById(R.id.img_barcode);
        img_qr_code = (ImageView) findViewById(R.id.img_qr_code);

        // All four collapsible headers share onClick, which dispatches on the view id.
        tv_total_txt.setOnClickListener(this);
        AttendeeText.setOnClickListener(this);
        tv_order_by.setOnClickListener(this);
        tv_instruct_txt.setOnClickListener(this);

        if (getIntent().getExtras() != null && (getIntent().getExtras().getString("orderId")!=null
                && getIntent().getExtras().getString("orderId").length() > 0)) {
            orderId = getIntent().getExtras().getString("orderId");
            loadOrder();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_ticket_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The complete action returns to MainActivity in a new task. CLEAR_TASK together with NEW_TASK
     * removes the existing back stack, so Back from there does not return to this screen. The home
     * arrow behaves like Back, animation included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.view_order_complete:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Up navigation and the E-Ticket title are applied on every start, after onCreate has
     * installed the toolbar.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("E-Ticket");
        }
    }

    /**
     * Fills the four numbered lines, inserting the order's trimmed booking type into the first
     * two. Html.fromHtml renders the bold numbers. The section always ends collapsed with
     * arrow_up.
     */
    private void bindInstructions(OrderDetails2 order) {
        tv_instruct1.setText(Html.fromHtml("<b> 1. </b> " + order.getBookingType().toString().trim() + " once confirmed cannot be exchanged, cancelled or refunded."));
        tv_instruct2.setText(Html.fromHtml("<b> 2. </b> It is mandatory to carry the credit/debit card through which the " +  order.getBookingType().toString().trim() + " has been done, it needs to be produced on being asked."));
        tv_instruct3.setText(Html.fromHtml("<b> 3. </b> Kindly carry a valid identity proof."));
        tv_instruct4.setText(Html.fromHtml("<b> 4. </b> All rights of admission are reserved by the event organizer."));
        tv_instruct_txt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
        collapseInstructions();
    }

    /**
     * Needs orderId set and the views bound. orderState is set before the request so
     * onObjectResponse can dispatch on it. With no connection, the network-error state is shown
     * and nothing is sent.
     */
    final void loadOrder() {
        ApiClient apiClient = new ApiClient(this, this, mainLayout);

        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            orderState = OrderState.ORDER_SUCCESS;

            // Loading is shown until onObjectResponse replaces it with content, empty or server
            // error.
            stateView.setState(ViewState.LOADING);

            String orderparams = "https://www.ticketing.example/api/order/ordersuccess?order_id=" +
                    orderId;

            apiClient.getJsonRefreshRequest(orderparams, false, stateView, null);
        } else {

            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    /**
     * Draws str as a black-on-white bitmap in the given format. Returns null when str is null or
     * when the writer rejects the content or format with IllegalArgumentException; any other
     * writer failure propagates as WriterException. The bitmap takes its size from the BitMatrix,
     * not directly from width and height.
     */
    Bitmap encodeBarcode(String str, BarcodeFormat format, int width, int height) throws WriterException {
        if (str == null) {
            return null;
        }

        // A character-set hint is added only when detectEncoding finds a character above 0xFF;
        // otherwise hints stays null and the writer uses its default.
        String encoding = detectEncoding(str);

        Map<EncodeHintType, Object> hints = null;

        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        MultiFormatWriter writer = new MultiFormatWriter();

        BitMatrix result;

        try {
            result = writer.encode(str, format, width, height, hints);
        } catch (IllegalArgumentException iae) {
            // contents or format not supported by the writer
            return null;
        }

        int w = result.getWidth();
        int h = result.getHeight();
        // Row-major pixel buffer in which pixel (x, y) sits at y * w + x. For example, in a matrix
        // 600 wide, pixel (5, 2) is index 1205.
        int[] pixels = new int[w * h];

        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        // setPixels uses stride w because the buffer's rows are packed with no padding between
        // them.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Renders a parsed order into the views: codes, headings, the date line, price, buyer,
     * attendees and instructions. Each section is filled first and then collapsed, so it starts
     * closed whatever its earlier state was.
     */
    private void bindOrder(OrderDetails2 order) {
        stateView.setState(ViewState.CONTENT);
        try {
            String text1 =  order.getOrderId();
            String text = order.getOrderId();

            // Both codes encode the order id. A WriterException skips both images, but the rest of
            // the screen is still bound. A null id makes encodeBarcode return null, which leaves
            // the image views empty.
            Bitmap bitmap = encodeBarcode(text1, BarcodeFormat.CODE_128, 600, 300);
            Bitmap bitmap2 = encodeBarcode(text, BarcodeFormat.QR_CODE, 300, 300);

            img_barcode.setImageBitmap(bitmap);
            img_qr_code.setImageBitmap(bitmap2);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        tv_orderId.setText("Order No: #" + order.getOrderId());
        tv_event_name.setText(order.getEventName());
        tv_event_loc.setText(order.getEventVenue() + ", " + order.getEventCity() + ", " + order.getEventState() + ", " + order.getEventCountry());

        // Date line, where the first matching case wins: a show name gives date | name | start,
        // end; otherwise a non-empty show date other than the all-zero string; otherwise the event
        // start date. A ParseException leaves the date line as it was.
        try {
            if (order.getShowName()!=null && order.getShowName().length() > 0) {
                // Expects the show date as yyyy-MM-dd and times as HH:mm. Times print in 12-hour
                // form; in an English locale, 14:30 becomes 02:30 PM.
                SimpleDateFormat showDateFormat = new SimpleDateFormat("E, MMM d yyyy");
                SimpleDateFormat dateFormatInput = new SimpleDateFormat("yyyy-MM-dd");
                Date showDate = dateFormatInput.parse(order.getEventShowDate());

                SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
                Date showStartTime = dateFormat2.parse(order.getShowStartTime());
                Date showEndTime = dateFormat2.parse(order.getShowEndTime());

                tv_event_date.setText(showDateFormat.format(showDate) + " | " + order.getShowName() + " | " + dateFormat.format(showStartTime) + ", " + dateFormat.format(showEndTime));
            } else if (order.getEventShowDate()!=null && order.getEventShowDate().length() > 0 && !order.getEventShowDate().toString().trim().equalsIgnoreCase("0000-00-00")) {
                if (order.getEventShowDate()!=null && (order.getShowName()==null || order.getShowName().isEmpty())) {

                    // A value containing a space is split into date and time, and the timezone
                    // name is added in parentheses. parse reads from the start of the text, so a
                    // time part of 14:30:00 still gives 14:30.
                    if (order.getEventShowDate().trim().contains(" ")) {
                        SimpleDateFormat showDateFormat = new SimpleDateFormat("E, MMM d yyyy");
                        SimpleDateFormat dateFormatInput = new SimpleDateFormat("yyyy-MM-dd");

                        String input[] = order.getEventShowDate().split(" ");
                        Date showDate = dateFormatInput.parse(input[0]);

                        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                        SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
                        Date showStartTime = dateFormat2.parse(input[1]);

                        tv_event_date.setText(dateFormat.format(showStartTime) + " " + showDateFormat.format(showDate) + " (" + order.getTimezoneName() + ") ");
                    } else {
                        SimpleDateFormat showDateFormat = new SimpleDateFormat("E, MMM d yyyy");
                        SimpleDateFormat dateFormatInput = new SimpleDateFormat("yyyy-MM-dd");
                        Date showDate = dateFormatInput.parse(order.getEventShowDate());

                        tv_event_date.setText(showDateFormat.format(showDate));
                    }
                }
            } else if (order.getEventStartDate() != null && order.getEventStartDate().length() > 0) {
                // The event start date follows the same rules: if it contains a space it is split
                // into date and time, otherwise only the date is shown.
                if (order.getEventStartDate().trim().contains(" ")) {
                    SimpleDateFormat showDateFormat = new SimpleDateFormat("E, MMM d yyyy");
                    SimpleDateFormat dateFormatInput = new SimpleDateFormat("yyyy-MM-dd");

                    String input[] = order.getEventStartDate().split(" ");
                    Date showDate = dateFormatInput.parse(input[0]);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
                    Date showStartTime = dateFormat2.parse(input[1]);

                    tv_event_date.setText(dateFormat.format(showStartTime) + " " + showDateFormat.format(showDate) + " (" + order.getTimezoneName() + ") ");
                } else {
                    SimpleDateFormat showDateFormat = new SimpleDateFormat("E, MMM d yyyy");
                    SimpleDateFormat dateFormatInput = new SimpleDateFormat("yyyy-MM-dd");
                    Date showDate = dateFormatInput.parse(order.getEventStartDate());

                    tv_event_date.setText(showDateFormat.format(showDate));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tv_price.setText(order.getPriceText());

        // The ticket header appears when either list has entries; bindTicketTypes skips whichever
        // list is null or empty.
        if ((order.getTickets()!=null && order.getTickets().size()>0) || (order.getDonateTickets()!=null && order.getDonateTickets().size()>0)) {
            ticketTypeTxt.setVisibility(View.VISIBLE);
            bindTicketTypes(order.getTickets(), order.getDonateTickets());
        }else {
            ticketTypeTxt.setVisibility(View.GONE);
        }

        if (order.getExtraCharges()!=null && order.getExtraCharges().size()>0) {
            // Here bindExtraCharges's third parameter receives the currency, which it prints in
            // front of each tax amount.
            bindExtraCharges(order.getExtraCharges(), order.getTaxCharges(), order.getCurrency());
        }

        tv_total.setText("Total: " + order.getCurrency() + " " + order.getTotalAmount());

        // The discount line is hidden when the discount is missing, empty, 0 or 0.00. For example,
        // a discount of 5.00 shows Discount, then the currency, then 5.00.
        if (!(order.getDiscount()!=null && order.getDiscount().length()>0
                && !order.getDiscount().equalsIgnoreCase("0")
                && !order.getDiscount().equalsIgnoreCase("0.00"))) {
            tvDiscount.setVisibility(View.GONE);
        }else {
            tvDiscount.setText("Discount " + order.getCurrency() + " " + order.getDiscount());
            tvDiscount.setVisibility(View.VISIBLE);
        }

        tv_final.setText("Final Amount: " + order.getCurrency() + " " + order.getFinalAmount());

        // The header shows the final amount, so the figure stays visible while the breakdown is
        // collapsed.
        tv_total_txt.setText(order.getCurrency() + " " + order.getFinalAmount());
        tv_total_txt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
        // collapseTotal hides the lines just filled, including a discount that was just made
        // visible, so the price section starts closed.
        collapseTotal();

        tv_order_by.setText("Buyer info: " + order.getBookingUserName());

        // Email and number are filled only when present, so expandOrderBy later finds empty text
        // and keeps a missing one hidden.
        if (order.getBookingUserEmail()!=null && order.getBookingUserEmail().length() > 0) {
            tv_buyer_email.setText(order.getBookingUserEmail());
            tv_buyer_email.setVisibility(View.VISIBLE);
        }

        if (order.getBookingUserMobile()!=null && order.getBookingUserMobile().length() > 0) {
            tv_buyer_no.setText(order.getBookingUserMobile());
            tv_buyer_no.setVisibility(View.VISIBLE);
        }
        tv_order_by.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
        collapseOrderBy();

        // bindAttendees sets attendeeLayout back to hidden at its end, so the header is listed but
        // the section starts collapsed.
        if (order.getAttendees()!=null && order.getAttendees().size()>0) {
            AttendeeText.setVisibility(View.VISIBLE);
            attendeeLayout.setVisibility(View.VISIBLE);
            bindAttendees(order);
        }else {
            AttendeeText.setVisibility(View.GONE);
            attendeeLayout.setVisibility(View.GONE);
        }

        bindInstructions(order);
    }

    /**
     * Returns UTF-8 if any character is above 0xFF, and null otherwise. For example, an all-ASCII
     * order id gives null, so encodeBarcode passes no character-set hint.
     */
    private static String detectEncoding(CharSequence characters) {
        for (int i = 0; i < characters.length(); i++) {
            if (characters.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }

        return null;
    }

    /**
     * Builds three nested levels of inflated rows: one per attendee ticket, one per attendee
     * number inside it, and one per answer inside that. Each level is sorted with its comparator
     * before its rows are inflated. Text answers show as label : value, while file answers show a
     * thumbnail and add their URL to attendeeFileList.
     */
    private void bindAttendees(OrderDetails2 order) {

        // Old rows are removed so that binding again does not stack attendee rows.
        if (attendeeLayout.getChildCount() > 0) {
            attendeeLayout.removeAllViews();
        }

        if (order.getAttendees()!=null && order.getAttendees().size()>0) {
            View rowView = null;
            attendeeFileList.clear();

            Collections.sort(order.getAttendees(), new TicketUnitComparator(this));

            for (int i=0;i<order.getAttendees().size();i++) {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Each attendee ticket gets an attendee_layout row with the ticket name; its
                // entries go into attendeeInfoLayout.
                rowView = layoutInflater.inflate(R.layout.attendee_layout, null, false);

                LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.attendeeInfoLayout);

                TextView tv_type = (TextView) rowView.findViewById(R.id.tv_type);
                tv_type.setText(order.getAttendees().get(i).getTicketName());

                if (order.getAttendees().get(i).getEntries()!=null && order.getAttendees().get(i).getEntries().size()>0) {

                    Collections.sort(order.getAttendees().get(i).getEntries(), new TicketWrapperComparator(this));

                    for (int k=0;k<order.getAttendees().get(i).getEntries().size();k++) {
                        LayoutInflater layoutInflater2 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        // One attendee_no_layout block per attendee number; its answers go into
                        // attendeeNoInfoLayout.
                        View view = layoutInflater2.inflate(R.layout.attendee_no_layout, null, false);

                        TextView tv_attendee_no = (TextView)view.findViewById(R.id.tv_attendee_no);

                        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.attendeeNoInfoLayout);
                        tv_attendee_no.setText("Attendee No. " + order.getAttendees().get(i).getEntries().get(k).getAttendeeNo());

                        if (order.getAttendees().get(i).getEntries().get(k).getFields()!=null && order.getAttendees().get(i).getEntries().get(k).getFields().size()>0) {

                            ArrayList<AttendeeField> value2List = order.getAttendees().get(i).getEntries().get(k).getFields();

                            Collections.sort(value2List, new TicketRecordComparator(this));

                            for (int p=0;p<value2List.size();p++) {
                                LayoutInflater layoutInflater3 = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                                View view2 = layoutInflater3.inflate(R.layout.attendee_info_layout, null, false);

                                TextView tv_text = (TextView) view2.findViewById(R.id.tv_text);

                                ImageView img_file = (ImageView) view2.findViewById(R.id.img_file);
                                // The field label is wrapped in a black font tag. Text answers
                                // then have the value appended as plain text.
                                tv_text.setText(Html.fromHtml("<font color='#000'>" + value2List.get(p).getFieldName() + "</font>"));

                                // A file answer's value is used as an image URL, both for the
                                // thumbnail and for the entry added to attendeeFileList.
                                if (value2List.get(p).getFieldType().equalsIgnoreCase("file")) {

                                    img_file.setVisibility(View.VISIBLE);
                                    // The tag holds the entry index k, not the index of the field.
                                    img_file.setTag(k);

                                    MediaItem2 itemList = new MediaItem2();
                                    itemList.setTitle("");
                                    itemList.setDescription("");
                                    itemList.setUrl(value2List.get(p).getValue());

                                    attendeeFileList.add(itemList);

                                    // Picasso loads the thumbnail with
                                    // AppUtils.randomDefaultBackground as the placeholder and
                                    // event_default_bg on failure, resized to 120 by 120.
                                    RequestCreator imageRequest = Picasso.with(this).load(value2List.get(p).getValue());
                                    imageRequest.placeholder(AppUtils.randomDefaultBackground());
                                    imageRequest.error(R.drawable.event_default_bg);
                                    imageRequest.resize(120, 120);
                                    imageRequest.into(img_file);

                                    img_file.setOnClickListener(createFileClickListener(value2List.get(p).getValue(), attendeeFileList, img_file));
                                } else {
                                    tv_text.append(" : " + value2List.get(p).getValue());
                                    img_file.setVisibility(View.GONE);
                                }

                                layout2.addView(view2);
                            }
                        }

                        layout.addView(view);
                    }
                }

                // Tagged with the attendee index i, matching the tags on the rows of the other
                // sections.
                rowView.setTag(i);

                attendeeLayout.addView(rowView);
            }

            // The section ends collapsed with arrow_up; onClick opens it by checking its
            // visibility.
            AttendeeText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.arrow_up), null);
            attendeeLayout.setVisibility(View.GONE);
        }
    }

    private OnClickListener createFileClickListener(String s, ArrayList<MediaItem2> attendeeFileList, ImageView imageView) {
        return new GalleryOpenClickListener(this, imageView, attendeeFileList);
    }

    /**
     * Adds one row per regular ticket and then one per donation ticket to ticketTypeLayout, each
     * showing name, price and quantity in a monospace face. Only the very first row of the section
     * hides its divider. Each list has its own try, so a failure in one keeps the rows already
     * added and still processes the other list.
     */
    private void bindTicketTypes(ArrayList<TicketType> ticketList, ArrayList<DonateTicket> donateTicketList) {

        View rowView2 = null;

        if (ticketTypeLayout.getChildCount() > 0) {
            ticketTypeLayout.removeAllViews();
        }

        if (ticketList != null && ticketList.size() > 0) {
            try {
                // This sorts the list that was passed in, the same list onObjectResponse already
                // sorted with this comparator.
                Collections.sort(ticketList, new ViewTicketTypeComparator(this));

                for (int i = 0; i < ticketList.size(); i++) {
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    rowView2 = layoutInflater.inflate(R.layout.order_success_ticket_type, null, false);

                    TextView ticketType = (TextView) rowView2.findViewById(R.id.tv_ticketType);
                    TextView price = (TextView) rowView2.findViewById(R.id.tv_price);
                    TextView qty = (TextView) rowView2.findViewById(R.id.tv_qty);
                    View ticketTypeView = (View) rowView2.findViewById(R.id.ticket_type_view);

                    Typeface typeface = Typeface.MONOSPACE;

                    ticketType.setTypeface(typeface);
                    price.setTypeface(typeface);
                    qty.setTypeface(typeface);

                    // The first regular row hides its divider and sets check to record that a
                    // regular row exists.
                    if (i == 0) {
                        ticketTypeView.setVisibility(View.GONE);
                        check = true;
                    }else {
                        ticketTypeView.setVisibility(View.VISIBLE);
                    }

                    ticketType.setText(ticketList.get(i).getName());
                    price.setText(ticketList.get(i).getPrice());
                    qty.setText(ticketList.get(i).getQuantity());

                    rowView2.setTag(i);

                    ticketTypeLayout.addView(rowView2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (donateTicketList != null && donateTicketList.size() > 0) {
            try {
                Collections.sort(donateTicketList, new ViewTicketItemComparator(this));
                for (int i = 0; i < donateTicketList.size(); i++) {
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    rowView2 = layoutInflater.inflate(R.layout.order_success_ticket_type, null, false);

                    TextView ticketType = (TextView) rowView2.findViewById(R.id.tv_ticketType);
                    TextView price = (TextView) rowView2.findViewById(R.id.tv_price);
                    TextView qty = (TextView) rowView2.findViewById(R.id.tv_qty);
                    View ticketTypeView = (View) rowView2.findViewById(R.id.ticket_type_view);

                    Typeface typeface = Typeface.MONOSPACE;

                    ticketType.setTypeface(typeface);
                    price.setTypeface(typeface);
                    qty.setTypeface(typeface);

                    // A donation row shows its divider unless it is first and no regular row came
                    // before it. For example, with 2 regular tickets and 1 donation, every row
                    // except the very first has a divider.
                    if (i == 0 && check) {
                        ticketTypeView.setVisibility(View.VISIBLE);
                    }else if (i == 0 && !check){
                        ticketTypeView.setVisibility(View.GONE);
                    }else {
                        ticketTypeView.setVisibility(View.VISIBLE);
                    }

                    ticketType.setText(donateTicketList.get(i).getName());
                    price.setText(donateTicketList.get(i).getPrice());
                    qty.setText(donateTicketList.get(i).getQuantity());

                    rowView2.setTag(i);

                    ticketTypeLayout.addView(rowView2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills extraChargesLayout with one line per charge and, when options is non-empty, attaches
     * the tax breakdown to the first line. Charge lines take their currency from orderDetails,
     * while tax lines print the third argument in front of each amount.
     */
    private void bindExtraCharges(ArrayList<Itinerary> extraChargeList, ArrayList<Option> options, String total) {

        if (extraChargesLayout.getChildCount() > 0) {
            extraChargesLayout.removeAllViews();
        }

        if (extraChargeList.size()>0) {
            View rowView = null;

            // Charges are reordered with ViewTicketItineraryComparator before any rows are built,
            // so the index-0 row that receives the tax breakdown is the first charge in sorted
            // order.
            Collections.sort(extraChargeList, new ViewTicketItineraryComparator(this));

            for (int i=0;i<extraChargeList.size();i++) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                rowView = layoutInflater.inflate(R.layout.extra_charges_layout, null, false);

                TextView tv_extra_charges = (TextView) rowView.findViewById(R.id.tv_extraCharges);
                // The percent form applies when fixedValue is non-empty and the name is neither
                // Service Charges nor Convenience Fee. For example, name Tax, fixedValue 18,
                // amount 36.00 and currency INR give Tax @ 18%  : INR 36.00.
                if (extraChargeList.get(i).getFixedValue()!=null && extraChargeList.get(i).getFixedValue().length() > 0
                        && !extraChargeList.get(i).getName().equalsIgnoreCase("Service Charges")
                        && !extraChargeList.get(i).getName().equalsIgnoreCase("Convenience Fee")) {
                    tv_extra_charges.setText(extraChargeList.get(i).getName() + " @ " + extraChargeList.get(i).getFixedValue() + "%  : " + orderDetails.getCurrency() + " " + extraChargeList.get(i).getAmount());
                }else {
                    // Service Charges is shown under the label Convenience Fee (incl. of taxes);
                    // any other charge prints name : currency amount.
                    if (extraChargeList.get(i).getName().equalsIgnoreCase("Service Charges")) {
                        tv_extra_charges.setText("Convenience Fee (incl. of taxes) : " + orderDetails.getCurrency() + " " + extraChargeList.get(i).getAmount());
                    }else {
                        tv_extra_charges.setText(extraChargeList.get(i).getName() + " : " + orderDetails.getCurrency() + " " + extraChargeList.get(i).getAmount());
                    }
                }

                // the first charge row carries the collapsible tax breakdown
                if (i==0 && options!=null && options.size()>0) {
                    tv_extra_charges.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.info), null);

                    // subTaxLayout is emptied before refilling so that binding again does not
                    // stack tax rows.
                    if (subTaxLayout.getChildCount() > 0) {
                        subTaxLayout.removeAllViews();
                    }

                    Collections.sort(options, new ViewTicketOptionComparator(this));

                    for (int j=0;j<options.size();j++) {
                        LayoutInflater layoutInflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = layoutInflater2.inflate(R.layout.extra_tax_charges_layout, null, false);

                        TextView title = (TextView) view.findViewById(R.id.tv_extraCharges);
                        title.setBackgroundColor(getResources().getColor(R.color.lightBackground));
                        // Each tax line prints the option's name, then the third argument (the
                        // currency when called from bindOrder), then the option's amount.
                        title.setText(options.get(j).getName() + " : " + total + " " + options.get(j).getAmount());

                        view.setTag(i);
                        subTaxLayout.addView(view);
                    }
                    // The breakdown starts hidden under the first charge line, which carries the
                    // info icon and a ViewTicketToggleListener.
                    subTaxLayout.setVisibility(View.GONE);

                    tv_extra_charges.setOnClickListener(new ViewTicketToggleListener(this));
                }

                // Each charge row is tagged with its index in the sorted list before it is added.
                rowView.setTag(i);

                extraChargesLayout.addView(rowView);
            }
        }
    }

}
