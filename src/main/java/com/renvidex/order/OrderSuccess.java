/*
 * Shows the confirmation screen for a completed order, fetched by order id. onCreate reads the
 * order id and payment type from the launching intent, then loadOrderSuccess requests the order
 * summary. onObjectResponse parses the reply into an OrderDetails2 and the list fields, and
 * bindOrderDetails fills the views. bindOrderDetails also fires the confirmation request, logs
 * analytics for free events and may schedule a delayed runnable, which onPause cancels. Every
 * request writes the shared requestType field just before it is sent, and onObjectResponse
 * branches on whatever value that field holds when a reply arrives, so a later request changes how
 * an earlier reply is parsed.
 */
package com.renvidex.order;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.AttendeeField;
import com.renvidex.model.CustomField;
import com.renvidex.model.Itinerary;
import com.renvidex.model.OrderDetails2;
import com.renvidex.model.TicketType;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own JSON callback for every ApiClient created here and as the click listener for the
 * view-ticket button.
 */
public class OrderSuccess extends AppCompatActivity implements JsonCallback, View.OnClickListener {
    private CoordinatorLayout mainLayout;
    private MultiStateView stateView;
    private TextView ticketText;
    private TextView orderText;
    private TextView orderRefText;
    private TextView eTicketText;
    private TextView totalText;
    private TextView discountText;
    private TextView finalAmountText;
    private TextView receiveText;
    private Button viewTicketButton;
    private LinearLayout ticketTypeLayout;
    private LinearLayout extraChargesLayout;
    /**
     * Stays the empty string unless the intent carries a non-empty "orderId" extra. It is appended
     * to every request URL as is, so an empty id sends an empty order_id parameter.
     */
    private String orderId = "";
    /**
     * Compared case-insensitively with "free event" in bindOrderDetails to decide whether payment
     * info is logged to analytics.
     */
    private String paymentType = "";
    private LinearLayout ticketTypeTextLayout;
    private FirebaseAnalytics analytics;
    private TextView eventNameText, priceText;
    /**
     * Set by loadOrderSuccess, sendConfirmation and resendConfirmation just before each request,
     * and read by onObjectResponse to pick the parsing branch.
     */
    private RequestType requestType;
    /**
     * Both handler and runnable stay null until bindOrderDetails schedules the delayed task, which
     * is why onPause null-checks them.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * These lists are reused across responses: each parse clears the matching list before
     * refilling it, so a second reply replaces the first instead of appending to it.
     */
    private ArrayList<Itinerary> extraCharges = new ArrayList<>();
    private ArrayList<TicketType> ticketTypes = new ArrayList<>();
    private ArrayList<DonateTicket> donateTicketTypes = new ArrayList<>();
    private ArrayList<CustomField> customFields = new ArrayList<>();
    private ArrayList<AttendeeField> customDetails = new ArrayList<>();

    /**
     * Given to the state view as its tap-to-retry listener in onCreate.
     */
    private View.OnClickListener retryListener
            = new OrderSuccessClickListener(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. Instead it starts the main screen as the root of a fresh task,
        // so the user cannot step back into the checkout screens that led here.
        final Intent intent = new Intent(this, MainActivity.class);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair removes every activity in
        // the current task before MainActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onClick(View v) {

        // Only the view-ticket button is handled. Any other id falls through with no action.
        switch (v.getId()) {
            case R.id.btn_view_ticket:
                Intent intent = new Intent(OrderSuccess.this, ViewTicket.class);
                // The ticket screen gets the same order id this screen loaded, which may be the
                // empty string.
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_success_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        analytics = FirebaseAnalytics.getInstance(this);
        mainLayout = findViewById(R.id.main_layout);
        stateView = findViewById(R.id.msv_container);
        stateView.setOnTapToRetryClickListener(retryListener);
        eventNameText = findViewById(R.id.tv_event_name);
        orderText = findViewById(R.id.tv_order);
        orderRefText = findViewById(R.id.tv_order_ref);
        eTicketText = findViewById(R.id.tv_eticket);
        ticketText = findViewById(R.id.tv_ticket);
        totalText = findViewById(R.id.tv_total);
        discountText = findViewById(R.id.tvDiscount);
        finalAmountText = findViewById(R.id.tv_final);
        receiveText = findViewById(R.id.tv_receive);
        priceText = findViewById(R.id.tv_priceText);
        viewTicketButton = findViewById(R.id.btn_view_ticket);
        ticketTypeLayout = findViewById(R.id.ticketTypeLayout);
        extraChargesLayout = findViewById(R.id.extraChargesLayout);
        ticketTypeTextLayout = findViewById(R.id.ticketTypeTxt);
        viewTicketButton.setOnClickListener(this);
        // Each extra is copied only when it is present and non-empty, so a missing or blank value
        // keeps the field's "" default.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getString("orderId") != null &&
                getIntent().getExtras().getString("orderId").length() > 0) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getString("eventPaymentType") != null &&
                getIntent().getExtras().getString("eventPaymentType").length() > 0) {
            paymentType = getIntent().getExtras().getString("eventPaymentType");
        }
        // Runs after every view lookup because the request handling uses mainLayout and stateView.
        loadOrderSuccess();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.order_success_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow and the order_complete menu item both route to onBackPressed,
            // so both land on the main screen with the task cleared.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.order_complete:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the delayed task scheduled in bindOrderDetails so it does not run after the
        // screen is paused. Nothing reposts it on resume; it is only posted again when a new order
        // summary is bound.
        if (handler != null) {
            if (runnable != null)
                handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The action bar title and up arrow are set again on each start; this is skipped if no
        // support action bar is attached.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("Order Completed");
        }
    }

    /**
     * Called only from the ORDER_SUCCESS branch of onObjectResponse, after parsing succeeds.
     */
    private void bindOrderDetails(OrderDetails2 orderDetails) {
        // Sends the confirmation request first, and that overwrites requestType with SEND_SMS. The
        // next reply is therefore handled as a SEND_SMS reply.
        sendConfirmation();
        // Once the state is CONTENT, an exception thrown later in this method still reaches the
        // catch in onObjectResponse. That catch only switches to the server-error state from
        // LOADING, so the screen stays on content.
        stateView.setState(ViewState.CONTENT);
        // log payment info to Firebase for free events
        if (paymentType != null && paymentType.length() > 0
                && paymentType.equalsIgnoreCase("free event")) {
            trackPaymentInfo(orderDetails, true, paymentType);
        }
        eventNameText.setText(orderDetails.getEventName());
        // The order and ticket labels come from the server, so the wording follows whatever noun
        // it sends.
        orderText.setText("Your " + orderDetails.getOrderLabel() + " has been confirmed ");
        // capitalize upper-cases only the first character of the label. For "booking", the text
        // becomes "Booking reference number " followed by the id.
        orderRefText.setText(capitalize(orderDetails.getOrderLabel()) + " reference number " + orderDetails.getOrderId());
        priceText.setText(orderDetails.getPriceText());
        eTicketText.setText("Your " + orderDetails.getTicketLabel() + " has been sent to " + orderDetails.getUserEmail());
        // The ticket section is shown when there is at least one regular or donation ticket. Both
        // kinds are drawn into the same layout by populateTicketTypes.
        if ((orderDetails.getTicketTypes() != null && orderDetails.getTicketTypes().size() > 0)
                || (orderDetails.getDonateTickets() != null && orderDetails.getDonateTickets().size() > 0)) {
            ticketText.setVisibility(View.VISIBLE);
            ticketTypeTextLayout.setVisibility(View.VISIBLE);
            populateTicketTypes(orderDetails);
        } else {
            ticketText.setVisibility(View.GONE);
            ticketTypeTextLayout.setVisibility(View.GONE);
        }
        // If the list is empty or null, extraChargesLayout is left as it is and nothing is
        // cleared.
        if (orderDetails.getExtraCharges() != null && orderDetails.getExtraCharges().size() > 0)
            populateExtraCharges(orderDetails.getExtraCharges(), orderDetails.getCurrencyName());

        totalText.setText("Total  " + orderDetails.getTotalAmount());
        // The discount row is hidden for null, empty, "0" or "0.00". Any other spelling of zero,
        // such as "0.0", is still shown.
        if (orderDetails.getDiscount() != null && orderDetails.getDiscount().length() > 0
                && !orderDetails.getDiscount().equalsIgnoreCase("0")
                && !orderDetails.getDiscount().equalsIgnoreCase("0.00")) {
            discountText.setText("Discount " + orderDetails.getDiscount());
            discountText.setVisibility(View.VISIBLE);
        } else
            discountText.setVisibility(View.GONE);
        finalAmountText.setText("Final Amount  " + orderDetails.getCurrencyName() + " " + orderDetails.getFinalAmount());
        // Sets up the resend hint with a tappable "Click here" part; see setClickableText for the
        // span offsets.
        setClickableText(receiveText, "you didn't receive mail", "Click here");
        viewTicketButton.setText("View " + orderDetails.getTicketLabel());
        // The delayed task is scheduled only when the session says the app has not been rated. It
        // runs 3000 ms later unless onPause removes it first.
        if (!SessionUtils.isAppRated()) {
            handler = new Handler();
            // A new Handler and runnable replace any earlier pair. Only the newest pair is tracked
            // for removal in onPause.
            runnable = new OrderSuccessRunnable(this);
            handler.postDelayed(runnable, 3000);
        }
    }

    final void loadOrderSuccess() {
        ApiClient apiClient = new ApiClient(this, this, mainLayout);
        // Without a connection no request is sent and the state view shows the network error,
        // where the retry listener can take over.
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            requestType = RequestType.ORDER_SUCCESS;
            stateView.setState(ViewState.LOADING);
            // The order id is concatenated without URL encoding, so it must already be safe for a
            // query string.
            String url = "https://www.ticketline.example/api/order/ordersuccess?order_id=" +
                    orderId;
            // The state view is handed to ApiClient along with the request, unlike the two
            // confirmation requests, which pass null.
            apiClient.getJsonRefreshRequest(url, false, stateView, null);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    /**
     * Silently does nothing when offline. Its reply is handled in the SEND_SMS branch, which only
     * reports success.
     */
    private void sendConfirmation() {
        ApiClient apiClient = new ApiClient(this, this, mainLayout);
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            requestType = RequestType.SEND_SMS;
            String url = "https://www.ticketline.example/api/order/sendsmsandmail?order_id=" +
                    orderId;
            apiClient.getJsonRequest(url, false, null, null);
        }
    }

    /**
     * Package-private so other classes in this package can start a resend. The query adds a
     * "resend" parameter with no value to mark the repeat request.
     */
    final void resendConfirmation() {
        ApiClient apiClient = new ApiClient(this, this, mainLayout);
        if (AppUtils.checkInternetConnection(this, true, mainLayout)) {
            requestType = RequestType.RESEND_SMS;
            String url = "https://www.ticketline.example/api/order/sendsmsandmail?order_id=" +
                    orderId + "&resend=";
            // The RESEND_SMS branch reports both success and failure, unlike the first send.
            apiClient.getJsonRefreshRequest(url, true, null, null);
        }
    }

    /**
     * Package-private like resendConfirmation. It first tries the store's market: scheme, and if
     * no installed app can handle that, it opens the same details page in a web browser.
     */
    final void openPlayStore() {
        String appPackageName = getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen out of this app's back stack once the user leaves
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" +
                            appPackageName));
            startActivity(intent);
        }
    }

    /**
     * Builds a dialog from the rate-app layout with a dimmed style. Listeners that hold both this
     * activity and the dialog are attached to the rate-now button and the not-now text. Any
     * failure while inflating or showing is printed and ignored, so no dialog appears.
     */
    final void showRateDialog() {
        try {
            View dialogView = getLayoutInflater().inflate(R.layout.rate_app_dialog_new, null);
            TextView notNowText = dialogView.findViewById(R.id.tv_rate_later);
            Button rateNow = dialogView.findViewById(R.id.btn_rate_now);
            final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheetDullBackGround);
            mBottomSheetDialog.setContentView(dialogView);
            // The dialog can also be dismissed with back or an outside tap, without either
            // listener running.
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.show();
            rateNow.setOnClickListener(new DialogConfirmListener(this, mBottomSheetDialog));
            notNowText.setOnClickListener(new DialogDismissListener(this, mBottomSheetDialog));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Branches on requestType as it stands when the reply arrives, not on the request that
     * produced this reply.
     */
    @Override
    public void onObjectResponse(JSONObject response) {
        switch (requestType) {
            case ORDER_SUCCESS:
                try {
                    // Everything about the event and booking is nested under "eventdetails". The
                    // text, custom-field and attendee blocks are read from the root of the reply
                    // further down.
                    JSONObject object = response.optJSONObject("eventdetails");
                    // A missing or empty eventdetails object sets the EMPTY state instead of an
                    // error.
                    if (object != null && object.length() > 0) {
                        OrderDetails2 orderDetails = new OrderDetails2();
                        orderDetails.setOrderId(object.optString("orderid"));
                        orderDetails.setEventId(object.optString("eventid"));
                        orderDetails.setEventName(object.optString("eventname"));
                        orderDetails.setEventImage(object.optString("eventimage"));
                        orderDetails.setEventVenue(object.optString("eventvenue"));
                        orderDetails.setEventAddress(object.optString("eventaddress1"));
                        orderDetails.setEventDescription(object.optString("eventdescription"));
                        orderDetails.setEventCity(object.optString("eventcity"));
                        orderDetails.setEventState(object.optString("eventstate"));
                        orderDetails.setEventCountry(object.optString("eventcountry"));
                        orderDetails.setEventStartDate(object.optString("eventstartdate"));
                        orderDetails.setEventBarcode(object.optString("eventbarcode"));
                        orderDetails.setEventEndDate(object.optString("eventenddate"));
                        orderDetails.setEventTimezone(object.optString("eventtimezone"));
                        orderDetails.setTimezoneName(object.optString("timezonename"));
                        orderDetails.setScheduleName(object.optString("shedulename"));
                        orderDetails.setSeatSelected(object.optString("seatselected"));
                        orderDetails.setEventUrl(object.optString("eventurl"));
                        JSONObject bookingObj = object.optJSONObject("bookingdata");
                        if (bookingObj != null && bookingObj.length() > 0) {

                            // Extra charges are parsed only when "total" parses as a number above
                            // zero.
                            JSONObject extraCharges = bookingObj.optJSONObject("extracharges");
                            if (extraCharges != null && extraCharges.length() > 0) {
                                orderDetails.setExtraChargesTotal(extraCharges.optString("total"));

                                // Double.valueOf throws NumberFormatException on an empty or
                                // non-numeric total. The catch below then shows the server error,
                                // because the state is still LOADING.
                                if (Double.valueOf(orderDetails.getExtraChargesTotal()) > 0) {
                                    JSONObject front = extraCharges.optJSONObject("front");
                                    if (front != null && front.length() > 0) {
                                        this.extraCharges.clear();
                                        // Each key of "front" becomes an Itinerary with that key
                                        // as id. Its city field holds "fixedvalue" and its country
                                        // field holds "amount", and populateExtraCharges reads
                                        // them back that way as percentage and price.
                                        Iterator<?> keys = front.keys();
                                        while (keys.hasNext()) {
                                            Itinerary itinerary = new Itinerary();
                                            String key = (String) keys.next();
                                            Object role = front.get(key);
                                            // Re-parses the value from its string form, so every
                                            // entry must be a JSON object. Anything else throws
                                            // JSONException into the catch.
                                            JSONObject innerObject = new JSONObject(role.toString());
                                            itinerary.setId(key);
                                            itinerary.setName(innerObject.optString("name"));
                                            itinerary.setCity(innerObject.optString("fixedvalue"));
                                            itinerary.setCountry(innerObject.optString("amount"));
                                            // The optional "details" map is flattened into
                                            // key/value pairs stored as the itinerary's stops. For
                                            // example, {"a":"1.5"} becomes one pair with first "a"
                                            // and second "1.5".
                                            JSONObject moreObj = innerObject.optJSONObject("details");
                                            if (moreObj != null && moreObj.length() > 0) {
                                                ArrayList<TwoFieldInfo> details = new ArrayList<>();
                                                Iterator<?> subKeys = moreObj.keys();
                                                while (subKeys.hasNext()) {
                                                    TwoFieldInfo fieldInfo = new TwoFieldInfo();
                                                    String subKey = (String) subKeys.next();
                                                    fieldInfo.setFirst(subKey);
                                                    fieldInfo.setSecond(moreObj.optString(subKey));
                                                    details.add(fieldInfo);
                                                }
                                                itinerary.setStops(details);
                                            }
                                            this.extraCharges.add(itinerary);
                                        }
                                        // This is set only when at least one front entry exists.
                                        // Otherwise orderDetails keeps whatever default its extra
                                        // charges list has.
                                        orderDetails.setExtraCharges(this.extraCharges);
                                    }
                                }
                            }

                            // Each key of ticketArray becomes the ticket type id, and the fields
                            // of its nested object are copied as strings. A missing or empty array
                            // only clears the field list and leaves orderDetails' ticket types
                            // unset.
                            JSONObject ticketObj = bookingObj.optJSONObject("ticketArray");
                            if (ticketObj != null && ticketObj.length() > 0) {
                                ticketTypes.clear();
                                Iterator<?> keysCart = ticketObj.keys();
                                while (keysCart.hasNext()) {
                                    TicketType ticketType = new TicketType();
                                    String key = (String) keysCart.next();
                                    Object role = ticketObj.get(key);
                                    JSONObject ticketObject = new JSONObject(role.toString());
                                    ticketType.setId(key);
                                    ticketType.setName(ticketObject.optString("name"));
                                    ticketType.setSelectedQuantity(ticketObject.optString("selectedQuantity"));
                                    ticketType.setPrice(ticketObject.optString("price"));
                                    ticketType.setType(ticketObject.optString("type"));
                                    ticketType.setFormRequired(ticketObject.optString("formRequired"));
                                    ticketType.setCurrencyId(ticketObject.optString("currencyId"));
                                    // The JSON key is spelled "coupen" and is read exactly as
                                    // written.
                                    ticketType.setCoupon(ticketObject.optString("coupen"));
                                    ticketType.setDiscount(ticketObject.optString("discount"));
                                    ticketType.setDiscountQuantity(ticketObject.optString("discountquantity"));
                                    ticketType.setDirectDiscount(ticketObject.optString("directdiscount"));
                                    ticketTypes.add(ticketType);
                                }
                                orderDetails.setTicketTypes(ticketTypes);
                            } else
                                ticketTypes.clear();

                            // Donation tickets are parsed the same way as ticket types, with fewer
                            // fields.
                            JSONObject donateObj = bookingObj.optJSONObject("donateTicketArray");
                            if (donateObj != null && donateObj.length() > 0) {
                                donateTicketTypes.clear();
                                Iterator<?> keysCart = donateObj.keys();
                                while (keysCart.hasNext()) {
                                    DonateTicket donateTicket = new DonateTicket();
                                    String key = (String) keysCart.next();
                                    Object role = donateObj.get(key);
                                    JSONObject donateObject = new JSONObject(role.toString());
                                    donateTicket.setId(key);
                                    donateTicket.setName(donateObject.optString("name"));
                                    donateTicket.setSelectedQuantity(donateObject.optString("selectedQuantity"));
                                    donateTicket.setPrice(donateObject.optString("price"));
                                    donateTicket.setType(donateObject.optString("type"));
                                    donateTicket.setFormRequired(donateObject.optString("formRequired"));
                                    donateTicket.setCurrencyId(donateObject.optString("currencyId"));
                                    donateTicketTypes.add(donateTicket);
                                }
                                orderDetails.setDonateTickets(donateTicketTypes);
                            } else
                                donateTicketTypes.clear();
                            orderDetails.setTotalAmount(bookingObj.optString("totalAmount"));
                            orderDetails.setBookingDiscount(bookingObj.optString("discount"));
                            orderDetails.setBookingDirectDiscount(bookingObj.optString("directdiscount"));
                            orderDetails.setFinalAmount(bookingObj.optString("finalamount"));
                            orderDetails.setTotalQuantity(bookingObj.optString("totalQuantity"));
                            orderDetails.setFormRequired(bookingObj.optString("formRequired"));
                            orderDetails.setCurrencyId(bookingObj.optString("currencyId"));
                            orderDetails.setPlatformDiscount(bookingObj.optString("goeventzdiscount"));
                            // getString, unlike optString, throws when "isPayable" is missing. The
                            // same applies to "paymentMode" below, and either throw ends parsing
                            // in the catch.
                            orderDetails.setPayable(bookingObj.getString("isPayable"));
                            orderDetails.setCurrencyName(bookingObj.optString("currancyname"));
                            orderDetails.setBookingPaymentMode(bookingObj.getString("paymentMode"));
                        }

                        orderDetails.setEventMapUrl(object.optString("eventmapurl"));
                        orderDetails.setUserEmail(object.optString("bookinguseremailid"));
                        orderDetails.setUserName(object.optString("bookingusername"));
                        orderDetails.setUserMobile(object.optString("bookingusermobile"));
                        orderDetails.setOrganiserName(object.optString("organisername"));
                        orderDetails.setOrganiserEmail(object.optString("organiseremail"));
                        // Each string in the array is added to the order's organiser email list in
                        // array order. A non-string entry is converted by getString.
                        JSONArray arrayObj = object.optJSONArray("sendorganiseremails");
                        if (arrayObj != null && arrayObj.length() > 0) {
                            for (int i = 0; i < arrayObj.length(); i++) {
                                String value = arrayObj.getString(i);
                                orderDetails.addSendOrganiserEmail(value);
                            }
                        }

                        orderDetails.setEventShowDate(object.optString("eventshowdate"));
                        // The show name and times are set only when the eventshowdetails object is
                        // present and non-empty.
                        JSONObject timeObj = object.optJSONObject("eventshowdetails");
                        if (timeObj != null && timeObj.length() > 0) {
                            orderDetails.setShowName(timeObj.optString("name"));
                            orderDetails.setShowStartTime(timeObj.optString("start_time"));
                            orderDetails.setShowEndTime(timeObj.optString("end_time"));
                        }
                        // This top-level "discount" is the value bindOrderDetails shows; the
                        // booking-level discount parsed above is stored separately.
                        orderDetails.setDiscount(object.optString("discount"));
                        orderDetails.setCouponCode(object.optString("coupon_code"));
                        orderDetails.setPaymentMode(object.optString("payment_mode"));
                        orderDetails.setDirectDiscount(object.optString("directdiscount"));
                        orderDetails.setGlobalDiscount(object.optString("globaldiscount"));
                        orderDetails.setGroupOrderId(object.optString("Group_orderId"));
                        // The key is spelled "textdispalyArray" and is read from the reply root
                        // exactly as written.
                        JSONObject messageObj = response.optJSONObject("textdispalyArray");
                        if (messageObj != null && messageObj.length() > 0) {
                            orderDetails.setBoxText(messageObj.optString("textforbox"));
                            orderDetails.setSuccessMessage(messageObj.optString("succ_mesg"));
                            orderDetails.setTicketText(messageObj.optString("ticket_text"));
                        }

                        // customfeild maps ticket id to field id to {name, type}. The nesting is
                        // flattened into one list in which every CustomField carries both ids.
                        JSONObject customObj = response.optJSONObject("customfeild");
                        if (customObj != null && customObj.length() > 0) {
                            customFields.clear();
                            Iterator<?> keysCustom = customObj.keys();
                            while (keysCustom.hasNext()) {
                                String key = (String) keysCustom.next();
                                Object value = customObj.get(key);
                                JSONObject customObject = new JSONObject(value.toString());
                                // An empty inner object adds nothing for that ticket id; it is
                                // skipped, not treated as an error.
                                if (customObject.length() > 0) {
                                    Iterator<?> keysSubCustom = customObject.keys();
                                    while (keysSubCustom.hasNext()) {
                                        CustomField customField = new CustomField();
                                        String customKey = (String) keysSubCustom.next();
                                        Object customFeild = customObject.get(customKey);
                                        JSONObject customFieldObject = new JSONObject(customFeild.toString());
                                        customField.setTicketId(key);
                                        customField.setFieldId(customKey);
                                        customField.setName(customFieldObject.optString("name"));
                                        customField.setType(customFieldObject.optString("type"));
                                        customFields.add(customField);
                                    }
                                }
                            }
                            orderDetails.setCustomFields(customFields);
                        }

                        // customdetails has three levels, ticket id to ticket number to field id
                        // to value. For example, {"7":{"1":{"f2":"M"}}} yields one AttendeeField
                        // with ticket 7, number 1, field f2 and value "M".
                        JSONObject customDetailsObj = response.optJSONObject("customdetails");
                        if (customDetailsObj != null && customDetailsObj.length() > 0) {
                            customDetails.clear();
                            Iterator<?> keysDetails = customDetailsObj.keys();
                            while (keysDetails.hasNext()) {
                                String ticketId = (String) keysDetails.next();
                                Object value = customDetailsObj.get(ticketId);
                                JSONObject innerObject = new JSONObject(value.toString());
                                if (innerObject.length() > 0) {
                                    Iterator<?> innerKeysDetails = innerObject.keys();
                                    while (innerKeysDetails.hasNext()) {
                                        String ticketNumber = (String) innerKeysDetails.next();
                                        Object ticketValue = innerObject.get(ticketNumber);
                                        JSONObject valueObject = new JSONObject(ticketValue.toString());
                                        if (innerObject.length() > 0) {
                                            Iterator<?> valueKeysDetails = valueObject.keys();
                                            while (valueKeysDetails.hasNext()) {
                                                String fieldId = (String) valueKeysDetails.next();
                                                AttendeeField customDetail = new AttendeeField();
                                                customDetail.setTicketId(ticketId);
                                                customDetail.setTicketNumber(ticketNumber);
                                                customDetail.setFieldId(fieldId);
                                                customDetail.setValue(valueObject.optString(fieldId));
                                                customDetails.add(customDetail);
                                            }
                                        }
                                    }
                                }
                            }
                            orderDetails.setCustomDetails(customDetails);
                        }

                        // Binding runs inside the try, so exceptions thrown while filling the
                        // views also land in the catch below.
                        bindOrderDetails(orderDetails);
                    } else
                        stateView.setState(ViewState.EMPTY);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The server-error state is shown only if the screen is still loading, so a
                    // failure after binding began leaves the content visible.
                    if (stateView.getState() == ViewState.LOADING)
                        stateView.setState(ViewState.ERROR_SERVER);
                }
                break;
            case SEND_SMS:
                try {
                    // The first confirmation only shows a snackbar on success. Any other status,
                    // or an empty reply, shows nothing.
                    if (response != null && response.length() > 0) {
                        String status = response.optString("status");
                        if (status.equalsIgnoreCase("success"))
                            AppUtils.showSuccessSnackbar("confirmation sent to your email", mainLayout, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESEND_SMS:
                try {
                    // The resend reply gives feedback either way: a success snackbar for status
                    // "success", otherwise a self-dismissing error snackbar.
                    if (response != null && response.length() > 0) {
                        String status = response.optString("status");
                        if (status.equalsIgnoreCase("success"))
                            AppUtils.showSuccessSnackbar("Email sent successfully.", mainLayout, this);
                        else
                            AppUtils.showAndDismissSnackbar("Sorry!! something wrong with Ticketline server.Please try again later.", mainLayout, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(String response) {

    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * Tags the request in flight so that the single onObjectResponse callback knows which reply
     * format to expect.
     */
    enum RequestType {
        ORDER_SUCCESS,
        SEND_SMS,
        RESEND_SMS
    }

    /**
     * Returns null for null and upper-cases the first character using the default locale. An empty
     * string throws StringIndexOutOfBoundsException from substring(0, 1).
     */
    public String capitalize(String str) {
        if (str == null) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Logs an "add_payment_info" analytics event only when the final amount is non-empty. Any
     * exception is printed and swallowed, so a logging failure never reaches the screen.
     */
    void trackPaymentInfo(OrderDetails2 orderDetails, boolean statusSuccess, String paymentMethod) {
        try {
            if (orderDetails != null && orderDetails.getFinalAmount() != null && orderDetails.getFinalAmount().length() > 0) {
                Bundle bundle = new Bundle();
                //pass event id
                bundle.putString("EventId", orderDetails.getEventId());
                bundle.putString("EventName", orderDetails.getEventName());
                //pass order id
                bundle.putString("OrderId", orderDetails.getOrderId());
                bundle.putString("PaymentMethod", paymentMethod);
                // Stores the boolean as text with a trailing space, for example "true ".
                bundle.putString("paymentSuccess", statusSuccess + " ");
                bundle.putString("CurrencyName", orderDetails.getCurrencyName());
                bundle.putString("Amount", orderDetails.getFinalAmount());
                bundle.putString("UserName", orderDetails.getUserName());
                bundle.putString("UserEmail", orderDetails.getUserEmail());
                bundle.putString("UserMob", orderDetails.getUserMobile());
                // The user id is added only for signed-in sessions; guests are logged without one.
                if (!SessionUtils.isGuest()) {
                    bundle.putString("UserId", SessionUtils.getUserId());
                }
                analytics.logEvent("add_payment_info", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps clickText in parentheses after text and makes just clickText tappable and coloured in
     * the primary colour.
     */
    private void setClickableText(TextView textView, String text, String clickText) {
        // With text "you didn't receive mail" (23 chars) and clickText "Click here" (10 chars),
        // the result is "you didn't receive mail (Click here ) ".
        SpannableString spannableString = new SpannableString(text + " (" + clickText + " ) ");
        ClickableSpan clickableSpan = new OrderSuccessClickableSpan(this);
        // The span starts after text plus " (", at 23 + 2 = 25, and ends at 25 + 10 = 35, covering
        // exactly "Click here".
        spannableString.setSpan(clickableSpan, text.length() + 2,
                text.length() + 2 + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                text.length() + 2, text.length() + 2 + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod is required for a ClickableSpan to receive taps inside a TextView.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Rebuilds the ticket list from scratch. Regular ticket rows come first, then donation rows,
     * in the same layout, and each group is sorted in place first.
     */
    private void populateTicketTypes(OrderDetails2 orderDetails) {
        // Removes rows from an earlier bind so that binding again does not duplicate them.
        if (ticketTypeLayout.getChildCount() > 0)
            ticketTypeLayout.removeAllViews();
        if (orderDetails.getTicketTypes() != null && orderDetails.getTicketTypes().size() > 0) {
            Collections.sort(orderDetails.getTicketTypes(), new OrderSuccessNameComparator(this));
            for (int i = 0; i < orderDetails.getTicketTypes().size(); i++) {
                LayoutInflater layoutInflater = (LayoutInflater) this.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the row's layout params from XML are not
                // applied when it is added.
                View addView = layoutInflater.inflate(R.layout.order_success_ticket_type, null, false);
                TextView ticketType = (TextView) addView.findViewById(R.id.tv_ticketType);
                TextView donatePrice = (TextView) addView.findViewById(R.id.tv_price);
                TextView donateQty = (TextView) addView.findViewById(R.id.tv_qty);
                ticketType.setText(orderDetails.getTicketTypes().get(i).getName());
                donatePrice.setText(orderDetails.getTicketTypes().get(i).getPrice());
                donateQty.setText(orderDetails.getTicketTypes().get(i).getQuantity());
                // Tags count from 0 within each group, so a donation row can carry the same tag as
                // a ticket row.
                addView.setTag(i);
                ticketTypeLayout.addView(addView);
            }
        }

        if (orderDetails.getDonateTickets() != null && orderDetails.getDonateTickets().size() > 0) {
            Collections.sort(orderDetails.getDonateTickets(), new ItemNameComparator(this));
            for (int i = 0; i < orderDetails.getDonateTickets().size(); i++) {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addView = layoutInflater.inflate(R.layout.order_success_ticket_type, null, false);
                TextView ticketType = (TextView) addView.findViewById(R.id.tv_ticketType);
                TextView donatePrice = (TextView) addView.findViewById(R.id.tv_price);
                TextView donateQty = (TextView) addView.findViewById(R.id.tv_qty);
                ticketType.setText(orderDetails.getDonateTickets().get(i).getName());
                donatePrice.setText(orderDetails.getDonateTickets().get(i).getPrice());
                donateQty.setText(orderDetails.getDonateTickets().get(i).getQuantity());
                addView.setTag(i);
                ticketTypeLayout.addView(addView);
            }
        }
    }

    /**
     * Draws one row per extra charge, sorted in place. Only a "Service Charges" entry with detail
     * pairs also gets a hidden breakdown that can be expanded.
     */
    private void populateExtraCharges(ArrayList<Itinerary> extraCharges, String currencyCode) {
        if (extraChargesLayout.getChildCount() > 0)
            extraChargesLayout.removeAllViews();
        if (extraCharges.size() > 0) {
            Collections.sort(extraCharges, new TitleComparator(this));
            for (int i = 0; i < extraCharges.size(); i++) {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View addView = layoutInflater.inflate(R.layout.event_type_extra_charges, null, false);
                TextView tvText = addView.findViewById(R.id.tvText);
                TextView tvPrice = addView.findViewById(R.id.tvPrice);
                LinearLayout taxLayout = addView.findViewById(R.id.sub_tax_layout_anim);
                // Uses the fixed value as a percentage suffix unless the name is "Service Charges"
                // or "Convenience Fee". For example, name "Tax" with city "5" shows "Tax @ 5%".
                if (extraCharges.get(i).getCity() != null &&
                        extraCharges.get(i).getCity().length() > 0 &&
                        !extraCharges.get(i).getName().equalsIgnoreCase("Service Charges") &&
                        !extraCharges.get(i).getName().equalsIgnoreCase("Convenience Fee"))
                    tvText.setText(extraCharges.get(i).getName() + " @ "
                            + extraCharges.get(i).getCity() + "%");
                else
                    if (extraCharges.get(i).getName().equalsIgnoreCase("Service Charges"))
                    tvText.setText("Convenience Fee (incl. of taxes)");
                    else
                        tvText.setText(extraCharges.get(i).getName());
                // The country field holds the charge amount parsed from "amount".
                tvPrice.setText(extraCharges.get(i).getCountry());
                // Default padding leaves right-hand room. When the info icon is added below, the
                // padding is reduced to 10 because the drawable takes that space.
                tvPrice.setPadding(10, 0, 35, 0);
                if (extraCharges.get(i).getName().equalsIgnoreCase("Service Charges")) {
                    if (extraCharges.get(i).getStops() != null && extraCharges.get(i).
                            getStops().size() > 0) {
                        Collections.sort(extraCharges.get(i).getStops(), new TagNameComparator(this));
                        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.info), null);
                        tvPrice.setPadding(10, 0, 10, 0);
                        if (taxLayout.getChildCount() > 0)
                            taxLayout.removeAllViews();
                        for (int j = 0; j < extraCharges.get(i).getStops().size(); j++) {
                            LayoutInflater subLayoutInflater = (LayoutInflater) this.
                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View subAddView = subLayoutInflater.inflate(R.layout.event_type_tax_charges, null, false);
                            TextView subText = (TextView) subAddView.findViewById(R.id.tvText);
                            TextView subPrice = (TextView) subAddView.findViewById(R.id.tvPrice);
                            subText.setText(extraCharges.get(i).getStops().get(j).getFirst());
                            // Each breakdown amount is parsed with BigDecimal and printed with two
                            // decimals in the default locale. "12.5" with currency "USD" shows
                            // "USD 12.50"; a non-numeric value throws NumberFormatException.
                            subPrice.setText(currencyCode + " " + String.format(Locale.getDefault(),
                                    "%.2f", new BigDecimal(extraCharges.get(i).getStops().get(j).getSecond())));
                            subAddView.setTag(j);
                            taxLayout.addView(subAddView);
                        }
                        // The breakdown starts collapsed. Tapping the price passes the layout to a
                        // toggle listener, and every other branch keeps it hidden.
                        taxLayout.setVisibility(View.GONE);
                        tvPrice.setOnClickListener(new LayoutToggleListener(this, taxLayout));
                    } else
                        taxLayout.setVisibility(View.GONE);
                } else
                    taxLayout.setVisibility(View.GONE);
                // Row tags are the index in the sorted list, so they match the order shown on
                // screen.
                addView.setTag(i);
                extraChargesLayout.addView(addView);
            }
        }
    }
}
