/*
 * Drives one pending booking from its loaded summary to a confirmed payment. Every reply reaches
 * onObjectResponse and is parsed by requestType, which each request sets just before sending, so a
 * newer request decides how an older reply still in flight is read. bindOrder fills the ticket,
 * charge and attendee lists and views, builds the payment choices and starts the countdown.
 * proceed posts the checked form; its reply reaches startPayment, which opens Razorpay or Paytm
 * in-app or hands off to the MobiKwik or Stripe screen. onPaymentSuccess and sendNotification post
 * a payment reference through confirmPayment, whose success reply, like a free order, ends in
 * openOrderSuccess.
 */
package com.renvidex.order;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.EventOrder;
import com.renvidex.model.Itinerary;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.SevenFieldInfo;
import com.renvidex.model.TicketType;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.model.TypedListHolder;
import com.renvidex.model.TypedListItem;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Order form of a booking the server has just created (extra "orderId", or "order_id" when opened
 * from the booking reminder): the order summary, a session countdown, the buyer and attendee
 * details the event asks for, the payment choice and the terms. Proceed saves the form and starts
 * the chosen payment; a paid or free order ends on OrderSuccess.
 *
 * Backend: GET /api/order/orderdetails?order_id=&eventcreatetype= (the pending order),
 * POST /api/order/placeorder (form and payment mode; answers the payable amount),
 * POST /api/order/paymentsuccess (payment reference of a completed payment).
 */
public class OrderDetails extends AppCompatActivity implements JsonCallback, PaymentResultListener {

    /** Set when the user leaves the form, so the ticket screen reloads the tickets on return. */
    public static boolean exitingScreen = false;

    /**
     * RUNNING once startTimer creates a countdown; STOPPED at start and after openOrderSuccess or
     * back, and proceed reads it to decide whether the session has ended.
     */
    enum TimerState {RUNNING, STOPPED}

    /**
     * Tells onObjectResponse which of the three replies it is handling.
     */
    enum RequestType {ORDER_DETAILS, PLACE_ORDER, PAYMENT_SUCCESS}

    TimerState timerState = TimerState.STOPPED;
    /**
     * Seconds left in the booking session as the order load reported them; startTimer turns them
     * into milliseconds, and updateTimer does not count this field down.
     */
    long remainingSeconds = 0;
    /**
     * When false, an expired session only changes the timer text and shows no dialog.
     */
    boolean timerEnabled = true;
    /**
     * One-shot flag read by onResume, which clears it before showing the transaction-failed
     * dialog.
     */
    boolean showFailureOnResume = false;
    /**
     * The file field that a camera or gallery result is written into; results are dropped while it
     * is null.
     */
    TextView filePathText;
    Button proceedButton;
    ImageView eventImage;
    /**
     * The error dialog on screen, if any; showErrorDialog dismisses it before building a new one,
     * so at most one is showing.
     */
    Dialog errorDialog;

    /**
     * Activity-result codes for the two file sources; the permission requests use the separate
     * codes 1300 and 1400.
     */
    private static final int CAMERA_REQUEST = 1301;
    private static final int GALLERY_REQUEST = 1401;

    private CoordinatorLayout mainLayout;
    private MultiStateView stateView;
    private TextView eventNameText, eventDateText, timerText, totalText, discountText, finalAmountText, termsText;
    private LinearLayout ticketTypeLayout, extraChargesLayout, attendeeLayout;
    private EditText nameInput, emailInput, mobileInput;
    private RadioGroup paymentGroup;
    private OrderCountdownTimer countdownTimer;
    private RequestType requestType;

    /**
     * Stays empty when neither order-id extra is present, and is then sent empty in every request.
     */
    private String orderId = "";
    private String eventCreateType = "";
    private boolean fromNotification = false;
    private String currencyName = "";
    /**
     * Kept as the server's text: bindOrder sets it from finalamount, the place-order reply may
     * replace it, and startRazorpay parses it as a number.
     */
    private String payableAmount = "0";
    /**
     * Either free or the tag of the checked payment button; empty until buildPaymentChoices runs.
     */
    private String paymentMode = "";
    /**
     * Carries the order id, event and payable amount to the MobiKwik screen as a single extra.
     */
    private EventOrder eventOrder = new EventOrder();
    /**
     * These lists are cleared at the start of each rebuild in bindOrder or buildAttendeeForm, so a
     * retry replaces rows instead of appending them.
     */
    private final ArrayList<TicketType> ticketTypes = new ArrayList<>();
    private final ArrayList<DonateTicket> donateTickets = new ArrayList<>();
    private final ArrayList<Itinerary> extraCharges = new ArrayList<>();
    private final ArrayList<TypedListHolder> attendeeForms = new ArrayList<>();
    /** Form inputs by field name ("attendee[<field id>][<ticket>][<n>]"). */
    private final Map<String, TextView> fieldInputs = new HashMap<>();
    /**
     * Keys into fieldInputs whose field was marked required; proceed refuses to post while any of
     * those inputs is blank.
     */
    private final ArrayList<String> requiredFields = new ArrayList<>();

    /**
     * Wraps the base context with ViewPump so views this activity inflates pass through ViewPump's
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Order Summary");
        }
        mainLayout = findViewById(R.id.main_layout);
        stateView = findViewById(R.id.msv_container);
        eventImage = findViewById(R.id.img_event);
        eventNameText = findViewById(R.id.tv_event_name);
        eventDateText = findViewById(R.id.tv_event_date);
        timerText = findViewById(R.id.tv_timer);
        ticketTypeLayout = findViewById(R.id.ticketTypeLayout);
        extraChargesLayout = findViewById(R.id.extraChargesLayout);
        totalText = findViewById(R.id.tv_total);
        discountText = findViewById(R.id.tvDiscount);
        finalAmountText = findViewById(R.id.tv_final);
        nameInput = findViewById(R.id.et_name);
        emailInput = findViewById(R.id.et_email);
        mobileInput = findViewById(R.id.et_mobile);
        attendeeLayout = findViewById(R.id.attendeeLayout);
        paymentGroup = findViewById(R.id.rg_payment);
        termsText = findViewById(R.id.tv_terms);
        proceedButton = findViewById(R.id.btn_proceed);
        proceedButton.setOnClickListener(new ActionClickListener(this));
        // A failed load shows a retry view; tapping it repeats the whole order fetch.
        stateView.setOnTapToRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrder();
            }
        });
        setupTerms();
        // Lets Razorpay load its checkout ahead of time, before startRazorpay opens it.
        Checkout.preload(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // orderId wins over order_id when both are present, and with neither the empty default
            // stays; the two event-type keys follow the same rule.
            if (extras.getString("orderId") != null) orderId = extras.getString("orderId");
            else if (extras.getString("order_id") != null) orderId = extras.getString("order_id");
            if (extras.getString("eventCreateType") != null) eventCreateType = extras.getString("eventCreateType");
            else if (extras.getString("event_create_type") != null) eventCreateType = extras.getString("event_create_type");
            // equalsIgnoreCase(null) is false, so a missing extra means the screen was not opened
            // from a notification.
            fromNotification = "notification".equalsIgnoreCase(extras.getString("click_from_notification"));
        }
        // Buyer fields start with the session's user details and stay editable; proceed reads
        // whatever they hold by then.
        nameInput.setText(SessionUtils.getUserName());
        emailInput.setText(SessionUtils.getUserEmail());
        mobileInput.setText(SessionUtils.getUserMobile());
        loadOrder();
    }

    private void setupTerms() {
        // Both link phrases must appear verbatim in this sentence: indexOf returns -1 for a
        // missing phrase and setSpan would then throw.
        String text = "By proceeding you agree to the Terms & Conditions and the Privacy Policy.";
        SpannableString spannable = new SpannableString(text);
        int termsStart = text.indexOf("Terms & Conditions");
        int privacyStart = text.indexOf("Privacy Policy");
        spannable.setSpan(new TermsSpan(this), termsStart, termsStart + "Terms & Conditions".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new PrivacyPolicySpan(this), privacyStart, privacyStart + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsText.setText(spannable);
        // Without LinkMovementMethod the TextView ignores taps on its clickable spans.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadOrder() {
        // A new ApiClient per load, reporting back to this activity as the JsonCallback.
        ApiClient apiClient = new ApiClient(this, this, mainLayout);
        // When offline no request goes out and requestType is left as it was.
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            requestType = RequestType.ORDER_DETAILS;
            // Both values are encoded so reserved characters in them cannot break the query
            // string.
            apiClient.getJsonRefreshRequest("https://www.ticketing.example/api/order/orderdetails?order_id="
                    + Uri.encode(orderId) + "&eventcreatetype=" + Uri.encode(eventCreateType), true, stateView, null);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public void onObjectResponse(JSONObject response) {
        try {
            if (requestType == RequestType.ORDER_DETAILS) {
                JSONObject order = response.optJSONObject("orderdetails");
                // A reply without an orderdetails object counts as a server error and leaves the
                // screen on the error view.
                if (order == null) {
                    stateView.setState(ViewState.ERROR_SERVER);
                    return;
                }
                // CONTENT is shown before binding; if bindOrder throws, the catch below switches
                // to the server-error view.
                stateView.setState(ViewState.CONTENT);
                bindOrder(order);
            } else if (requestType == RequestType.PLACE_ORDER) {
                // Any status other than success, compared ignoring case, a missing one included,
                // stops here with the server's message or a generic one.
                if (!"success".equalsIgnoreCase(response.optString("status"))) {
                    showErrorDialog(response.optString("message", "Something went wrong. Please try again."), R.drawable.ic_error_white, false);
                    return;
                }
                // A reply without amount keeps the amount loaded with the order.
                payableAmount = response.optString("amount", payableAmount);
                startPayment(response);
            } else if (requestType == RequestType.PAYMENT_SUCCESS) {
                if ("success".equalsIgnoreCase(response.optString("status"))) {
                    openOrderSuccess();
                } else {
                    showErrorDialog(response.optString("message", "Payment could not be confirmed."), R.drawable.ic_error_white, false);
                }
            }
        } catch (Exception e) {
            // Any exception not caught further down, from any branch, ends on the server-error
            // view.
            e.printStackTrace();
            stateView.setState(ViewState.ERROR_SERVER);
        }
    }

    /**
     * All three requests are handled as object replies; array replies are ignored.
     */
    @Override
    public void onArrayResponse(JSONArray response) {
    }

    @Override
    public void onError(String error) {
        // A failed order load gets the retry view; a failed place-order or confirmation only gets
        // a dialog and keeps the form as filled.
        if (requestType == RequestType.ORDER_DETAILS) {
            stateView.setState(ViewState.ERROR_SERVER);
        } else {
            showErrorDialog(" Please check your internet connectivity and try again.", R.drawable.err_no_internet, false);
        }
    }

    private void bindOrder(JSONObject order) throws Exception {
        // Plain values are read with optString, so a missing key becomes an empty string or the
        // given default instead of an exception.
        currencyName = order.optString("currancyname");
        payableAmount = order.optString("finalamount", "0");
        eventNameText.setText(order.optString("eventname"));
        eventDateText.setText(order.optString("eventdate"));
        // Fills eventOrder for the MobiKwik hand-off; its amount is set again in startPayment.
        eventOrder.setOrderId(orderId);
        eventOrder.setEventId(order.optString("eventid"));
        eventOrder.setEventName(order.optString("eventname"));
        eventOrder.setAmount(payableAmount);
        eventOrder.setCurrencyName(currencyName);

        final String imageUrl = order.optString("eventimage");
        // Without an image address the default image stays and taps do nothing; otherwise a tap
        // opens a one-photo gallery captioned with the event name.
        if (imageUrl.length() > 0) {
            Picasso.with(this).load(imageUrl).placeholder(R.drawable.event_default_bg).into(eventImage, new ImageLoadCallback(this));
            ArrayList<MediaItem2> photos = new ArrayList<>();
            MediaItem2 photo = new MediaItem2();
            photo.setPath(imageUrl);
            photo.setText(order.optString("eventname"));
            photos.add(photo);
            eventImage.setOnClickListener(new GalleryClickListener(this, photos));
        }

        ticketTypes.clear();
        JSONObject ticketArray = order.optJSONObject("ticketArray");
        if (ticketArray != null) {
            Iterator<String> keys = ticketArray.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getJSONObject throws when an entry is not an object, which aborts the bind and
                // ends on the server-error view through onObjectResponse's catch.
                JSONObject t = ticketArray.getJSONObject(key);
                TicketType type = new TicketType();
                type.setId(key);
                type.setName(t.optString("name"));
                type.setSelectedQuantity(t.optString("selectedQuantity"));
                type.setPrice(t.optString("price"));
                ticketTypes.add(type);
            }
        }
        // Sorted with OrderDetailsNameComparator before display; donations get their own
        // comparator below.
        Collections.sort(ticketTypes, new OrderDetailsNameComparator(this));
        donateTickets.clear();
        JSONObject donateArray = order.optJSONObject("donateTicketArray");
        if (donateArray != null) {
            Iterator<String> keys = donateArray.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject t = donateArray.getJSONObject(key);
                DonateTicket donate = new DonateTicket();
                donate.setId(key);
                donate.setName(t.optString("name"));
                donate.setPrice(t.optString("price"));
                donateTickets.add(donate);
            }
        }
        Collections.sort(donateTickets, new OrderDetailsItemComparator(this));
        // Cleared so a reload does not stack a second set of rows.
        ticketTypeLayout.removeAllViews();
        for (TicketType type : ticketTypes) {
            // Example: name VIP, selected quantity 2, price 500 and currency INR give the row VIP
            // x 2 and INR 500; the price is shown as sent, not multiplied by the quantity.
            addLine(ticketTypeLayout, type.getName() + " x " + type.getSelectedQuantity(), currencyName + " " + type.getPrice());
        }
        for (DonateTicket donate : donateTickets) {
            // Donations follow all ticket rows in the same layout, without a quantity.
            addLine(ticketTypeLayout, donate.getName(), currencyName + " " + donate.getPrice());
        }

        extraCharges.clear();
        extraChargesLayout.removeAllViews();
        JSONObject charges = order.optJSONObject("extracharges");
        // Only the front group of extracharges is read; a missing extracharges or front object
        // leaves the charges section empty.
        JSONObject front = charges == null ? null : charges.optJSONObject("front");
        if (front != null) {
            Iterator<String> keys = front.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject c = front.getJSONObject(key);
                Itinerary charge = new Itinerary();
                charge.setId(key);
                charge.setName(c.optString("name"));
                charge.setAmount(c.optString("amount"));
                // details maps each tax name to its amount; each pair becomes a TwoFieldInfo with
                // the name first.
                ArrayList<TwoFieldInfo> taxes = new ArrayList<>();
                JSONObject details = c.optJSONObject("details");
                if (details != null) {
                    Iterator<String> taxKeys = details.keys();
                    while (taxKeys.hasNext()) {
                        String taxKey = taxKeys.next();
                        TwoFieldInfo tax = new TwoFieldInfo();
                        tax.setFirst(taxKey);
                        tax.setSecond(details.optString(taxKey));
                        taxes.add(tax);
                    }
                }
                Collections.sort(taxes, new OrderDetailsFieldInfoComparator(this));
                charge.setDetails(taxes);
                extraCharges.add(charge);
            }
        }
        Collections.sort(extraCharges, new OrderDetailsItineraryComparator(this));
        for (Itinerary charge : extraCharges) {
            addLine(extraChargesLayout, charge.getName(), currencyName + " " + charge.getAmount());
            if (charge.getStops() != null) {
                for (TwoFieldInfo tax : charge.getStops()) {
                    // Breakdown rows are indented with three spaces under their charge.
                    addLine(extraChargesLayout, "   " + tax.getFirst(), currencyName + " " + tax.getSecond());
                }
            }
        }
        // The total is shown as sent and is not computed from the rows above.
        totalText.setText("Total  " + currencyName + " " + order.optString("totalAmount"));
        // Tapping the total shows or hides the charge breakdown.
        totalText.setOnClickListener(new ToggleVisibilityClickListener(this, extraChargesLayout));
        String discount = order.optString("discount");
        // Hidden for an empty value or the exact strings 0 and 0.00; a value such as 0.0 passes
        // these tests and is shown.
        if (discount.length() > 0 && !discount.equals("0") && !discount.equals("0.00")) {
            discountText.setVisibility(View.VISIBLE);
            discountText.setText("Discount  " + currencyName + " " + discount);
        } else {
            discountText.setVisibility(View.GONE);
        }
        finalAmountText.setText("Amount Payable  " + currencyName + " " + payableAmount);

        buildAttendeeForm(order.optJSONArray("attendeeform"));
        // A missing isPayable counts as 1, payable; any other value makes the order free.
        buildPaymentChoices(order.optJSONArray("paymentmodes"), "1".equals(order.optString("isPayable", "1")));

        // A missing remainingtime, or zero or less, hides the timer and never creates
        // countdownTimer. Example: 300 starts a five-minute countdown.
        remainingSeconds = order.optLong("remainingtime", 0);
        if (remainingSeconds > 0) {
            startTimer();
        } else {
            timerText.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the button's size in the layout, so the reveal posted 300 ms later can
        // use its width and height.
        proceedButton.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new RevealRunnable(this), 300);
    }

    private void addLine(LinearLayout parent, String label, String value) {
        // Inflating against the parent gives the row its layout params; attachToRoot is false
        // because addView attaches it on the next line.
        View row = LayoutInflater.from(this).inflate(R.layout.event_type_tax_charges, parent, false);
        ((TextView) row.findViewById(R.id.tvText)).setText(label);
        ((TextView) row.findViewById(R.id.tvPrice)).setText(value);
        parent.addView(row);
    }

    /**
     * attendeeform: [{name: ticket type, attendees: [{name, fields: [{id, label, type, required,
     * options, value}]}]}]. Field types: text, email, number, date, file, select (options joined
     * with ",").
     */
    private void buildAttendeeForm(JSONArray form) throws Exception {
        // All four are reset together so keys, required names and views stay in step after a
        // reload.
        attendeeForms.clear();
        fieldInputs.clear();
        requiredFields.clear();
        attendeeLayout.removeAllViews();
        // No attendeeform array means no attendee fields and nothing extra required.
        if (form == null) return;
        for (int i = 0; i < form.length(); i++) {
            JSONObject ticket = form.getJSONObject(i);
            TypedListHolder holder = new TypedListHolder();
            holder.setName(ticket.optString("name"));
            ArrayList<TypedListItem> attendees = new ArrayList<>();
            JSONArray list = ticket.optJSONArray("attendees");
            for (int a = 0; list != null && a < list.length(); a++) {
                JSONObject attendee = list.getJSONObject(a);
                TypedListItem item = new TypedListItem();
                // Attendees without a name are numbered from 1, so the first becomes Attendee 1.
                item.setName(attendee.optString("name", "Attendee " + (a + 1)));
                ArrayList<SevenFieldInfo> fields = new ArrayList<>();
                JSONArray fieldArray = attendee.optJSONArray("fields");
                for (int f = 0; fieldArray != null && f < fieldArray.length(); f++) {
                    JSONObject field = fieldArray.getJSONObject(f);
                    // Only slots three to seven are filled, with id, label, type, required flag
                    // and options; the first two stay unset.
                    SevenFieldInfo info = new SevenFieldInfo();
                    info.setThird(field.optString("id"));
                    info.setFourth(field.optString("label"));
                    info.setFifth(field.optString("type"));
                    info.setSixth(field.optString("required"));
                    info.setSeventh(field.optString("options"));
                    fields.add(info);
                    // Example: field id 12 on the first ticket's second attendee gives
                    // attendee[12][0][1], as both indexes are 0-based. A repeated field id within
                    // one attendee overwrites the earlier input in fieldInputs.
                    String name = "attendee[" + field.optString("id") + "][" + i + "][" + a + "]";
                    TextView input = addField(info, field.optString("value"));
                    fieldInputs.put(name, input);
                    // Only 1, or yes in any case, makes a field required; true or an empty value
                    // does not.
                    if ("1".equals(info.getSixth()) || "yes".equalsIgnoreCase(info.getSixth())) {
                        requiredFields.add(name);
                    }
                }
                item.setItems(fields);
                attendees.add(item);
            }
            holder.setItems(attendees);
            attendeeForms.add(holder);
        }
    }

    /**
     * Appends a label and an input to attendeeLayout in form order and returns the input, which
     * the caller stores under the field's key.
     */
    private TextView addField(SevenFieldInfo info, String value) {
        TextView label = new TextView(this);
        label.setText(info.getFourth());
        label.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        attendeeLayout.addView(label);
        // A null type becomes empty and, like any type not named below, falls through to a plain
        // EditText.
        String type = info.getFifth() == null ? "" : info.getFifth();
        // These three types get a tap-to-pick TextView instead of free typing.
        if (type.equalsIgnoreCase("date") || type.equalsIgnoreCase("file") || type.equalsIgnoreCase("select")) {
            TextView picker = new TextView(this);
            picker.setPadding(0, 16, 0, 16);
            picker.setTextColor(ContextCompat.getColor(this, R.color.black));
            picker.setHint(type.equalsIgnoreCase("file") ? "Choose file" : "Select");
            picker.setText(value);
            if (type.equalsIgnoreCase("date")) {
                picker.setOnClickListener(new OrderDetailsTextClickListener(this, picker));
            } else if (type.equalsIgnoreCase("file")) {
                picker.setOnClickListener(new ChooseFileClickListener(this, picker));
            } else {
                // Options are split on commas as they stand and the picked one is trimmed before
                // it is set: for Small, Large, picking the second sets Large. Null options give an
                // empty list.
                final String[] options = info.getSeventh() == null ? new String[0] : info.getSeventh().split(",");
                final TextView target = picker;
                picker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(OrderDetails.this).setItems(options, (dialog, which) -> target.setText(options[which].trim())).show();
                    }
                });
            }
            attendeeLayout.addView(picker);
            return picker;
        }
        EditText input = new EditText(this);
        input.setText(value);
        input.setTextColor(ContextCompat.getColor(this, R.color.black));
        if (type.equalsIgnoreCase("email")) {
            // Text class with the email variation, so the keyboard is suited to addresses.
            input.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | android.text.InputType.TYPE_CLASS_TEXT);
        } else if (type.equalsIgnoreCase("number")) {
            input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        }
        attendeeLayout.addView(input);
        return input;
    }

    private void buildPaymentChoices(JSONArray modes, boolean payable) {
        paymentGroup.removeAllViews();
        // A free order gets no radio buttons and the fixed mode free, which startPayment sends
        // straight to the success screen.
        if (!payable) {
            paymentMode = "free";
            paymentGroup.setVisibility(View.GONE);
            return;
        }
        paymentGroup.setVisibility(View.VISIBLE);
        ArrayList<String> list = new ArrayList<>();
        if (modes != null) {
            for (int i = 0; i < modes.length(); i++) list.add(modes.optString(i));
        }
        // An empty or missing list falls back to Razorpay alone.
        if (list.isEmpty()) list.add("razorpay");
        for (int i = 0; i < list.size(); i++) {
            RadioButton button = new RadioButton(this);
            // Each button needs its own id for the RadioGroup to track the checked one; the mode
            // string rides in the tag.
            button.setId(View.generateViewId());
            button.setTag(list.get(i));
            button.setText(paymentLabel(list.get(i)));
            paymentGroup.addView(button);
            // The first mode is checked and stored directly, since on the first build the change
            // listener is attached only after this loop.
            if (i == 0) {
                button.setChecked(true);
                paymentMode = list.get(i);
            }
        }
        paymentGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            // Maps the checked id back to its button's tag; a null lookup leaves paymentMode
            // unchanged.
            if (checked != null) paymentMode = (String) checked.getTag();
        });
    }

    private String paymentLabel(String mode) {
        if (mode.equalsIgnoreCase("razorpay")) return "Credit / Debit Card, Net Banking, UPI (Razorpay)";
        if (mode.equalsIgnoreCase("paytm")) return "Paytm Wallet";
        if (mode.equalsIgnoreCase("mobikwik")) return "MobiKwik Wallet";
        if (mode.equalsIgnoreCase("stripe")) return "Card (Stripe)";
        // Unknown modes are shown by their raw name.
        return mode;
    }

    private void startTimer() {
        // Cancels any earlier countdown so two timers never tick into the same text.
        if (countdownTimer != null) countdownTimer.cancel();
        timerText.setVisibility(View.VISIBLE);
        timerState = TimerState.RUNNING;
        // Example: remainingSeconds 300 gives 300000 ms, ticking every 1000 ms.
        countdownTimer = new OrderCountdownTimer(this, remainingSeconds * 1000L, 1000L);
        countdownTimer.start();
    }

    void updateTimer(long millisUntilFinished) {
        // Example: 125000 ms gives 125 s, shown as 02:05.
        long seconds = millisUntilFinished / 1000;
        timerText.setText(String.format(java.util.Locale.getDefault(), "Complete your booking in %02d:%02d", seconds / 60, seconds % 60));
    }

    void onSessionExpired() {
        timerText.setText("Session expired");
        if (timerEnabled) {
            // With backOnDismiss true the dialog cannot be cancelled, and its OK button gets
            // DismissDialogListener with that flag.
            showErrorDialog("Your booking session has expired. Please book again.", R.drawable.session_expired_white, true);
        }
    }

    /** Validates the form and saves it with the chosen payment mode. */
    void proceed() {
        // Blocks only when a countdown was created and timerState is STOPPED with remainingSeconds
        // at zero or less; an order that never started a timer is never blocked here.
        if (timerState == TimerState.STOPPED && remainingSeconds <= 0 && countdownTimer != null) {
            showErrorDialog("Your booking session has expired. Please book again.", R.drawable.session_expired_white, true);
            return;
        }
        // All three buyer fields are required after trimming, so spaces alone count as empty.
        if (nameInput.getText().toString().trim().isEmpty() || emailInput.getText().toString().trim().isEmpty()
                || mobileInput.getText().toString().trim().isEmpty()) {
            AppUtils.showAndDismissSnackbar("Please fill in name, email and mobile number.", mainLayout, this);
            return;
        }
        for (String name : requiredFields) {
            // Every required name was put into fieldInputs by buildAttendeeForm in the same pass,
            // so the lookup finds an input.
            if (fieldInputs.get(name).getText().toString().trim().isEmpty()) {
                AppUtils.showAndDismissSnackbar("Please fill in all the required attendee details.", mainLayout, this);
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("eventcreatetype", eventCreateType);
        params.put("name", nameInput.getText().toString().trim());
        params.put("email", emailInput.getText().toString().trim());
        params.put("mobile", mobileInput.getText().toString().trim());
        params.put("payment_mode", paymentMode);
        // Sent empty when the session has no Android login id.
        params.put("android_login_id", SessionUtils.getAndroidLoginId() == null ? "" : SessionUtils.getAndroidLoginId());
        // Every attendee input is sent trimmed under its attendee key, required or not.
        for (Map.Entry<String, TextView> entry : fieldInputs.entrySet()) {
            params.put(entry.getKey(), entry.getValue().getText().toString().trim());
        }
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            // Set before posting so the reply is read as the place-order answer.
            requestType = RequestType.PLACE_ORDER;
            new ApiClient(this, this, mainLayout).postStringRequest("https://www.ticketing.example/api/order/placeorder", params, true);
        }
    }

    private void startPayment(JSONObject reply) {
        // The server can still make the order free: isPayable 0 in the reply skips payment
        // whatever mode was chosen.
        if (paymentMode.equalsIgnoreCase("free") || "0".equals(reply.optString("isPayable"))) {
            openOrderSuccess();
        } else if (paymentMode.equalsIgnoreCase("paytm")) {
            startPaytm(reply);
        } else if (paymentMode.equalsIgnoreCase("mobikwik")) {
            // Set again because the place-order reply may have changed payableAmount since
            // bindOrder.
            eventOrder.setAmount(payableAmount);
            Intent intent = new Intent(this, MobikwikWallet.class);
            intent.putExtra("orderID", orderId);
            intent.putExtra("orderDetails", eventOrder);
            intent.putExtra("userName", nameInput.getText().toString().trim());
            intent.putExtra("userEmail", emailInput.getText().toString().trim());
            intent.putExtra("userMobNo", mobileInput.getText().toString().trim());
            intent.putExtra("eventCreateType", eventCreateType);
            // This activity stays open underneath the wallet and card screens.
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else if (paymentMode.equalsIgnoreCase("stripe")) {
            Intent intent = new Intent(this, StripeCardDetails.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("amount", payableAmount);
            intent.putExtra("currency", currencyName);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
            startRazorpay(reply);
        }
    }

    private void startRazorpay(JSONObject reply) {
        try {
            Checkout checkout = new Checkout();
            // The reply's key is used when present, otherwise the string resource.
            checkout.setKeyID(reply.optString("key", getString(R.string.razorPay_flight_live_api_key)));
            JSONObject options = new JSONObject();
            options.put("name", eventNameText.getText().toString());
            options.put("description", "Order " + orderId);
            // INR unless the reply names a currency.
            options.put("currency", reply.optString("currency", "INR"));
            // Razorpay takes the amount in the smallest currency unit.
            options.put("amount", Math.round(Double.parseDouble(payableAmount) * 100));
            JSONObject notes = new JSONObject();
            // The order id travels in notes as well as in the description.
            notes.put("order_id", orderId);
            options.put("notes", notes);
            JSONObject prefill = new JSONObject();
            prefill.put("name", nameInput.getText().toString().trim());
            prefill.put("email", emailInput.getText().toString().trim());
            prefill.put("contact", mobileInput.getText().toString().trim());
            options.put("prefill", prefill);
            // The outcome returns through onPaymentSuccess or onPaymentError, which this activity
            // implements as the PaymentResultListener.
            checkout.open(this, options);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("Something went wrong in the payment gateway. Please try again.", R.drawable.ic_error_white, false);
        }
    }

    private void startPaytm(JSONObject reply) {
        // Paytm's base parameters come from AppUtils; amount, email and mobile are set over them
        // here.
        HashMap<String, String> params = AppUtils.getPaytmParams("https://www.events.example", orderId);
        params.put("TXN_AMOUNT", payableAmount);
        params.put("EMAIL", emailInput.getText().toString().trim());
        params.put("MOBILE_NO", mobileInput.getText().toString().trim());
        // CHECKSUMHASH is added only when the place-order reply carries one.
        if (reply.optString("CHECKSUMHASH").length() > 0) {
            params.put("CHECKSUMHASH", reply.optString("CHECKSUMHASH"));
        }
        PaytmPGService service = PaytmPGService.getProductionService();
        // Initialized with the order parameters and no certificate.
        service.initialize(new PaytmOrder(params), null);
        // The transaction result is delivered to PaytmCallback, constructed with this activity.
        service.startPaymentTransaction(this, true, true, new PaytmCallback(this));
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // Razorpay's payment id is posted with mode razorpay, whatever paymentMode holds.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("payment_id", paymentId);
        params.put("payment_mode", "razorpay");
        confirmPayment(params);
    }

    @Override
    public void onPaymentError(int code, String description) {
        // A user cancellation gets its own message; any other code shows the gateway's
        // description, or nothing extra when it is null.
        if (code == Checkout.PAYMENT_CANCELED) {
            showErrorDialog("Looks like you cancelled the payment. You can try again. ", R.drawable.ic_error_white, false);
        } else {
            showErrorDialog("Payment failed. " + (description == null ? "" : description), R.drawable.ic_error_white, false);
        }
    }

    /** Reports a successful Paytm transaction (its whole response) to the server. */
    void sendNotification(JSONObject paytmResponse) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // TXNID becomes payment_id, and the whole Paytm response is sent as JSON text.
        params.put("payment_id", paytmResponse.optString("TXNID"));
        params.put("payment_mode", "paytm");
        params.put("response", paytmResponse.toString());
        confirmPayment(params);
    }

    private void confirmPayment(Map<String, String> params) {
        // Set before posting so onObjectResponse takes the confirmation branch.
        requestType = RequestType.PAYMENT_SUCCESS;
        new ApiClient(this, this, mainLayout).postStringRequest("https://www.ticketing.example/api/order/paymentsuccess", params, true);
    }

    private void openOrderSuccess() {
        // The countdown is cancelled so an expiry cannot fire after the order is done.
        if (countdownTimer != null) countdownTimer.cancel();
        timerState = TimerState.STOPPED;
        Intent intent = new Intent(this, OrderSuccess.class);
        intent.putExtra("orderId", orderId);
        // Free orders are reported as free event; otherwise the mode string is passed as is.
        intent.putExtra("eventPaymentType", paymentMode.equalsIgnoreCase("free") ? "free event" : paymentMode);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        // finish removes this form from the back stack, so going back from the success screen does
        // not return here.
        finish();
    }

    void showErrorDialog(String message, int drawableRes, boolean backOnDismiss) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) return;
        if (errorDialog != null && errorDialog.isShowing()) errorDialog.dismiss();
        errorDialog = new Dialog(this);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background so only the inflated layout is visible.
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.coupon_dialog_layout, null);
        errorDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.text1)).setText(message);
        ImageView icon = view.findViewById(R.id.img_error_coupon);
        icon.setImageResource(drawableRes);
        icon.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        view.findViewById(R.id.btn_ok).setOnClickListener(new DismissDialogListener(this, backOnDismiss));
        // Blocking dialogs cannot be dismissed by back or outside taps; only the OK button closes
        // them.
        errorDialog.setCancelable(!backOnDismiss);
        errorDialog.show();
    }

    void openCalender(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        // Starts on today's date; Calendar.MONTH is 0-based, as DatePickerDialog expects. The
        // picked date goes to DateSetListener, which holds the target view.
        new DatePickerDialog(this, new DateSetListener(this, textView), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    void circularReveal(View view) {
        // Animates only on API 21 and up and only while the view is attached; otherwise nothing
        // happens, and visibility is never changed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.isAttachedToWindow()) {
            int cx = view.getWidth() / 2;
            int cy = view.getHeight() / 2;
            // Example: a 600 by 100 view reveals from (300, 50) out to radius 600.
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, Math.max(view.getWidth(), view.getHeight()));
            animator.setDuration(400);
            animator.start();
        }
    }

    boolean checkCameraPermission(OrderDetails details) {
        // Returns true only when granted; otherwise it asks, through a rationale dialog first when
        // the system wants one, and returns false so the caller waits for
        // onRequestPermissionsResult with code 1300.
        if (ContextCompat.checkSelfPermission(details, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(details, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(details).setMessage("Camera permission is needed to take a photo.")
                    .setPositiveButton(android.R.string.ok, new CameraPermissionListener(details, details)).show();
        } else {
            ActivityCompat.requestPermissions(details, new String[]{Manifest.permission.CAMERA}, 1300);
        }
        return false;
    }

    boolean checkStoragePermission(OrderDetails details) {
        // From API 33 the check is skipped and true returned; below it, the same ask-then-false
        // flow as the camera, with code 1400.
        if (Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(details, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(details, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(details).setMessage("Storage permission is needed to choose a file.")
                    .setPositiveButton(android.R.string.ok, new StoragePermissionListener(details, details)).show();
        } else {
            ActivityCompat.requestPermissions(details, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1400);
        }
        return false;
    }

    void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Starts only if some app can take the picture; otherwise a toast.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CAMERA_REQUEST);
        } else {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
        }
    }

    void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted.
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Choose File"), GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or no target field, are ignored.
        if (resultCode != Activity.RESULT_OK || filePathText == null) return;
        if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
            filePathText.setText(data.getData().toString());
        } else if (requestCode == CAMERA_REQUEST) {
            // Uses the returned data URI when there is one; otherwise the field gets the fixed
            // name camera_photo.jpg.
            filePathText.setText(data != null && data.getData() != null ? data.getData().toString() : "camera_photo.jpg");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a denial does nothing further.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 1300 && granted) openCamera();
        else if (requestCode == 1400 && granted) openGallery();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showFailureOnResume) {
            // Cleared before the dialog so it shows once for each time the flag is set.
            showFailureOnResume = false;
            showErrorDialog("Your transaction could not be completed. Please try again.", R.drawable.ic_error_white, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed so it also sets the exit flag and
            // stops the timer.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Being static, the flag stays set after this activity is gone.
        exitingScreen = true;
        if (countdownTimer != null) countdownTimer.cancel();
        timerState = TimerState.STOPPED;
        // When the notification opened this form as the only activity in its task, MainActivity is
        // started first so going back lands in the app rather than leaving it.
        if (fromNotification && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no tick reaches this activity's views after it is destroyed.
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }
}
