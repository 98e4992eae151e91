/*
 * Shows one booked order as an e-ticket. fetchOrder requests the order for the orderId extra,
 * onObjectResponse parses the JSON reply into an OrderDetails2, and populateOrder fills the screen
 * from it, including a CODE_128 barcode and a QR code that both encode the order id. The
 * MultiStateView moves from LOADING to CONTENT, EMPTY, ERROR_NETWORK or ERROR_SERVER along this
 * path. The price, buyer, instruction and attendee sections start collapsed after each render and
 * are toggled in onClick. Parsing must finish the ticket lists and the custom field definitions
 * before the attendee details, because the later steps look up names and types by id in the
 * earlier results.
 */
package com.renvidex.myTickets;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.model.DonateTicket;
import com.renvidex.model.Attendee;
import com.renvidex.model.AttendeeEntry;
import com.renvidex.model.AttendeeField;
import com.renvidex.model.CustomField;
import com.renvidex.model.Itinerary;
import com.renvidex.model.MediaItem2;
import com.renvidex.model.OrderDetails2;
import com.renvidex.model.TicketType;
import com.renvidex.model.TwoFieldInfo;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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
 * This activity is both the JsonCallback for ApiClient and the one click listener for the four
 * section headers. The response handler dispatches on requestType, and the click handler
 * dispatches on the view id.
 */
public class ViewMyTicket extends androidx.appcompat.app.AppCompatActivity implements JsonCallback, View.OnClickListener {

    // region [Views] 1. Main Views
    private CoordinatorLayout mainLayout;
    /**
     * Switches among the loading, content, empty and error screens. Its tap-to-retry handler is
     * retryListener, installed in onCreate.
     */
    private MultiStateView stateView;
    // endregion

    // region [Views] 2. Text Views
    private TextView orderIdText, eventNameText, eventLocationText, eventDateText, priceText, buyerEmailText,
            buyerPhoneText, instructionText1, instructionText2, instructionText3, instructionText4;
    /**
     * The *Toggle views are the tappable section headers. Each carries a right-hand arrow
     * drawable: arrow_up while its section is collapsed and arrow_down while it is expanded.
     * totalToggle also shows the currency and final amount, so that figure stays visible when
     * collapsed.
     */
    private TextView totalText, totalToggle, orderByToggle, instructionToggle, attendeeToggle, discountText, finalAmountText;
    /**
     * Dividers of the price breakdown; they are hidden and shown together with the rows they
     * separate.
     */
    private View totalDivider, finalAmountDivider;
    /**
     * Filled in populateOrder from encodeBitmap; both images encode the same order id.
     */
    private ImageView barcodeImage, qrCodeImage;
    // endregion

    // region [Views] 3. Layouts
    private LinearLayout ticketTypeLayout, extraChargesLayout, attendeeLayout, ticketTypeTextLayout, instructionLayout;
    // endregion

    // region [Variables] 4. Flags + Primary Variables + Types
    private RequestType requestType;
    /**
     * The last parsed order. onObjectResponse sets it just before populateOrder, and
     * showExtraCharges reads its currency for every charge row.
     */
    private OrderDetails2 orderDetails;
    /**
     * The first three flags record which sections are expanded and are changed only by the
     * expand/collapse helpers. firstTicketShown is set once a regular ticket row is drawn, so the
     * first donate row knows whether it needs a divider above it.
     */
    private boolean totalExpanded = false, orderByExpanded = false, instructionsExpanded = false, firstTicketShown = false;
    /**
     * Taken from the launch intent's orderId extra and sent as the order_id query parameter.
     */
    String orderId;
    // endregion

    // region [Variables] 5. ArrayLists
    private ArrayList<OrderDetails2> eventList = new ArrayList<OrderDetails2>();
    /**
     * These lists are reused across responses: each is cleared before it is refilled and then
     * passed to the matching OrderDetails2 setter.
     */
    private ArrayList<Itinerary> extraChargeList = new ArrayList<Itinerary>();
    private ArrayList<TicketType> ticketList = new ArrayList<TicketType>();
    private ArrayList<DonateTicket> donateTicketList = new ArrayList<DonateTicket>();
    private ArrayList<CustomField> customFieldList = new ArrayList<CustomField>();
    private ArrayList<Attendee> customDetailList = new ArrayList<Attendee>();
    /**
     * Holds one MediaItem2 per file-type attendee field, across all attendees. showAttendees
     * clears it at the start, and every attendee image listener receives this same list.
     */
    private ArrayList<MediaItem2> imageFileList = new ArrayList<MediaItem2>();
    // endregion

    enum RequestType {
        /**
         * The only request kind. fetchOrder sets it, and onObjectResponse switches on it to choose
         * the parser.
         */
        ORDER_SUCCESS
    }

    /**
     * Sends the order request only when a connection is available; otherwise it shows the network
     * error screen and sends nothing. requestType is assigned before the request is fired so that
     * the callback's switch has a value to match.
     */
    final void fetchOrder() {

        String stringUrl;
        // This activity is passed twice: once where a context is expected and once as the
        // JsonCallback it implements. mainLayout is passed along as well.
        ApiClient request = new ApiClient(ViewMyTicket.this, ViewMyTicket.this, mainLayout);

        if (AppUtils.checkInternetConnection(ViewMyTicket.this, true, mainLayout)) {
            requestType = RequestType.ORDER_SUCCESS;
            // Shows the spinner screen until onObjectResponse switches it to content, empty or
            // server error.
            stateView.setState(ViewState.LOADING);
            stringUrl = "https://www.ticketsite.example/api/order/ordersuccess?order_id=" + orderId;
            request.getJsonRefreshRequest(stringUrl, false, stateView, null);
        } else {
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    /**
     * Tap-to-retry handler for stateView, built from this activity.
     */
    private View.OnClickListener retryListener = new OrderIdClickListener(ViewMyTicket.this);

    /**
     * Hides both contact lines whatever their text and points the header arrow up. populateOrder
     * calls this right after filling the lines, so buyer info always starts collapsed.
     */
    private void collapseBuyerInfo() {
        orderByExpanded = false;
        buyerEmailText.setVisibility(View.GONE);
        buyerPhoneText.setVisibility(View.GONE);
        orderByToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_up), null);
    }

    /**
     * Hides the four numbered instruction lines as one block and resets the arrow.
     */
    private void collapseInstructions() {
        instructionsExpanded = false;
        instructionLayout.setVisibility(View.GONE);
        instructionToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_up), null);
    }

    /**
     * Hides every row of the price breakdown, including both dividers and the discount and final
     * amount lines. Only the header with the final amount stays visible.
     */
    private void collapseTotal() {
        totalExpanded = false;
        ticketTypeTextLayout.setVisibility(View.GONE);
        ticketTypeLayout.setVisibility(View.GONE);
        extraChargesLayout.setVisibility(View.GONE);
        totalDivider.setVisibility(View.GONE);
        finalAmountDivider.setVisibility(View.GONE);
        finalAmountText.setVisibility(View.GONE);
        discountText.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);
        totalToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_up), null);
    }

    /**
     * Each contact line is shown only if it holds text, so an empty email or phone line stays
     * hidden even when the section is expanded.
     */
    private void expandBuyerInfo() {
        orderByExpanded = true;
        if (!buyerEmailText.getText().toString().isEmpty() && buyerEmailText.getText().length() > 0) {
            buyerEmailText.setVisibility(View.VISIBLE);
        }

        if (!buyerPhoneText.getText().toString().isEmpty() && buyerPhoneText.getText().length() > 0) {
            buyerPhoneText.setVisibility(View.VISIBLE);
        }
        orderByToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_down), null);
    }

    /**
     * Shows the instruction block and points the arrow down.
     */
    private void expandInstructions() {
        instructionsExpanded = true;
        instructionLayout.setVisibility(View.VISIBLE);
        instructionToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_down), null);
    }

    /**
     * Shows every breakdown row. The discount line is the exception: it appears only when its text
     * is non-empty, and populateOrder writes that text only for a real discount.
     */
    private void expandTotal() {
        totalExpanded = true;
        ticketTypeTextLayout.setVisibility(View.VISIBLE);
        ticketTypeLayout.setVisibility(View.VISIBLE);
        extraChargesLayout.setVisibility(View.VISIBLE);
        totalDivider.setVisibility(View.VISIBLE);
        finalAmountDivider.setVisibility(View.VISIBLE);
        finalAmountText.setVisibility(View.VISIBLE);
        if (!discountText.getText().toString().isEmpty() && discountText.getText().length() > 0) {
            discountText.setVisibility(View.VISIBLE);
        }
        totalText.setVisibility(View.VISIBLE);
        totalToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_down), null);
    }

    /**
     * Runs the normal back handling, then replaces the exit transition with a slide-out animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Each header toggles only its own section. The first three sections use their boolean flags;
     * the attendee section has no flag and reads the layout's current visibility instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_orderby:
                if (orderByExpanded) {
                    collapseBuyerInfo();
                } else {
                    expandBuyerInfo();
                }
                break;
            case R.id.tv_total_txt:
                if (totalExpanded) {
                    collapseTotal();
                } else {
                    expandTotal();
                }
                break;
            case R.id.tv_instruct_txt:
                if (instructionsExpanded) {
                    collapseInstructions();
                } else {
                    expandInstructions();
                }
                break;
            case R.id.attendeeText:
                // GONE means collapsed, so the first tap after showAttendees (which leaves the
                // layout GONE) expands it.
                if (attendeeLayout.getVisibility() == View.GONE) {
                    attendeeLayout.setVisibility(View.VISIBLE);
                    attendeeToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_down), null);
                } else {
                    attendeeLayout.setVisibility(View.GONE);
                    attendeeToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_up), null);
                }
                break;
        }
    }

    /**
     * Binds all views and click listeners before any request, because populateOrder needs them.
     * Then it fetches only when a non-empty orderId extra is present; without one, no request is
     * made and stateView keeps its initial state.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_ticket_layout);

        // region [Initialize] 1. Views
        // Set the Toolbar as Action Bar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Initialize the Main Layout.
        mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);

        // MultiState View Initialization Routine
        stateView = (MultiStateView) findViewById(R.id.msv_container);
        // Installed before fetchOrder can run, so a network or server error screen can be retried.
        stateView.setOnTapToRetryClickListener(retryListener);

        // Initialize the Order TextViews
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        eventNameText = (TextView) findViewById(R.id.tv_event_name);
        eventLocationText = (TextView) findViewById(R.id.tv_event_loc);
        eventDateText = (TextView) findViewById(R.id.tv_event_date);
        totalText = (TextView) findViewById(R.id.tv_total);
        totalToggle = (TextView) findViewById(R.id.tv_total_txt);
        totalDivider = findViewById(R.id.tv_total_view);
        discountText = (TextView) findViewById(R.id.tvDiscount);
        finalAmountText = (TextView) findViewById(R.id.tv_final);
        finalAmountDivider = findViewById(R.id.tv_final_amt_view);
        orderByToggle = (TextView) findViewById(R.id.tv_orderby);
        buyerEmailText = (TextView) findViewById(R.id.tv_buyer_email);
        buyerPhoneText = (TextView) findViewById(R.id.tv_buyer_no);

        // Initialize the Attendee, Price and Instruction TextViews
        attendeeToggle = (TextView) findViewById(R.id.attendeeText);
        priceText = (TextView) findViewById(R.id.tv_priceText);
        instructionText1 = (TextView) findViewById(R.id.tv_instruct1);
        instructionText2 = (TextView) findViewById(R.id.tv_instruct2);
        instructionText3 = (TextView) findViewById(R.id.tv_instruct3);
        instructionText4 = (TextView) findViewById(R.id.tv_instruct4);
        instructionToggle = (TextView) findViewById(R.id.tv_instruct_txt);

        // Initialize All LinearLayouts
        ticketTypeLayout = (LinearLayout) findViewById(R.id.ticketTypeLayout);
        extraChargesLayout = (LinearLayout) findViewById(R.id.extraChargesLayout);
        ticketTypeTextLayout = (LinearLayout) findViewById(R.id.ticketTypeTxt);
        attendeeLayout = (LinearLayout) findViewById(R.id.attendeeLayout);
        instructionLayout = (LinearLayout) findViewById(R.id.instruction_layout);

        // Initialize All ImageViews
        barcodeImage = (ImageView) findViewById(R.id.img_barcode);
        qrCodeImage = (ImageView) findViewById(R.id.img_qr_code);
        // endregion

        // region [Listener] 1. Click Listeners
        totalToggle.setOnClickListener(ViewMyTicket.this);
        // All four headers share this activity as their listener, and onClick tells them apart by
        // view id.
        attendeeToggle.setOnClickListener(ViewMyTicket.this);
        orderByToggle.setOnClickListener(ViewMyTicket.this);
        instructionToggle.setOnClickListener(ViewMyTicket.this);
        // endregion

        // region [Fire Request] 1. Fire Order Request
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("orderId") != null &&
                getIntent().getExtras().getString("orderId").length() > 0) {

            // The checks above ensure the extras bundle exists and the orderId string is non-null
            // and non-empty here.
            orderId = getIntent().getExtras().getString("orderId");
            fetchOrder();
        }
        // endregion

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the home menu, which holds the home_menu item handled below.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button. The home_menu item opens MainActivity
        // in a new task.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.home_menu:
                Intent intent = new Intent(ViewMyTicket.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK clears the existing task, so pressing back
                // from MainActivity does not return to this ticket.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // getSupportActionBar can return null, so the up button and the E-Ticket title are set
        // only when a bar exists. This runs on every start.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("E-Ticket");
        }
    }

    /**
     * Rebuilds the extra-charge rows from scratch, sorting with PassItemComparator and inflating
     * one row per charge. A charge with a percent value shows its rate, unless it is one of the
     * two fee names; Service Charges is relabelled. For example, name GST, percent 18, currency
     * INR and amount 36 give "GST @ 18%  : INR 36".
     */
    private void showExtraCharges(ArrayList<Itinerary> extraChargeList) {

        // Clearing first keeps a second render from stacking duplicate rows under the old ones.
        if (extraChargesLayout.getChildCount() > 0) {
            extraChargesLayout.removeAllViews();
        }

        if (extraChargeList.size() > 0) {

            // Sorts the passed list in place, so the caller's list is reordered too.
            Collections.sort(extraChargeList, new PassItemComparator(ViewMyTicket.this));

            for (int i = 0; i < extraChargeList.size(); i++) {

                LayoutInflater inflater2 = (LayoutInflater) getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                View v2 = inflater2.inflate(R.layout.extra_charges_layout, null, false);

                TextView extraText = (TextView) v2.findViewById(R.id.tv_extraCharges);

                // A percent row needs a non-empty percent value and a name that is neither fee
                // name, compared case-insensitively.
                if (extraChargeList.get(i).getPercentValue() != null && extraChargeList.get(i).getPercentValue().length() > 0 &&
                        !extraChargeList.get(i).getName().equalsIgnoreCase("Service Charges") &&
                        !extraChargeList.get(i).getName().equalsIgnoreCase("Convenience Fee")) {

                    extraText.setText(extraChargeList.get(i).getName() + " @ " + extraChargeList.get(i).getPercentValue()
                            + "%  : " + orderDetails.getCurrency() + " " + extraChargeList.get(i).getAmount());

                } else {

                    if (extraChargeList.get(i).getName().equalsIgnoreCase("Service Charges")) {

                        // Service Charges is always shown as "Convenience Fee (incl. of taxes)",
                        // whether or not it has a percent.
                        extraText.setText("Convenience Fee (incl. of taxes)" + " : " + orderDetails.getCurrency() + " " + extraChargeList.get(i).getAmount());

                    } else {

                        // Covers Convenience Fee and any charge without a percent: the name, then
                        // the currency and the amount.
                        extraText.setText(extraChargeList.get(i).getName() + " : " + orderDetails.getCurrency() + " " + extraChargeList.get(i).getAmount());
                    }
                }

                // The tag is the row's position after sorting.
                v2.setTag(i);
                extraChargesLayout.addView(v2);

            }
        }
    }

    /**
     * Renders contents into a black-on-white Bitmap with ZXing's MultiFormatWriter. It returns
     * null for null contents or when the writer throws IllegalArgumentException. A WriterException
     * is passed to the caller. The bitmap takes the BitMatrix's own width and height rather than
     * the requested size.
     */
    Bitmap encodeBitmap(String contents, com.google.zxing.BarcodeFormat format, int img_width, int img_height) throws com.google.zxing.WriterException {
        String contentsToEncode = contents;
        if (contentsToEncode == null) {
            return null;
        }
        // Without a hint map, ZXing uses its default character set. A map is built only when
        // encodingHintFor asks for UTF-8.
        Map<com.google.zxing.EncodeHintType, Object> hints = null;
        String encoding = encodingHintFor(contentsToEncode);
        if (encoding != null) {
            hints = new EnumMap<com.google.zxing.EncodeHintType, Object>(com.google.zxing.EncodeHintType.class);
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, encoding);
        }

        com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
        com.google.zxing.common.BitMatrix result;
        try {
            result = writer.encode(contentsToEncode, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // One ARGB int per matrix cell, stored row by row. For a 600x300 matrix that is 180000
        // entries, and row y starts at index y*600.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // A set module becomes black and an unset one becomes white.
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the pixel array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // Content beyond Latin-1 needs a UTF-8 character set hint
    private static String encodingHintFor(CharSequence contents) {
        // Returns UTF-8 at the first character above 0xff and null otherwise. An ASCII order id
        // such as ABC123 gives null, so encodeBitmap builds no hints map.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xff) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Fills every section from one OrderDetails2 and leaves all four sections collapsed. Only
     * barcode encoding and date parsing have their own catch blocks. Because this runs inside
     * onObjectResponse's try block, any other exception thrown here ends in the ERROR_SERVER
     * screen.
     */
    private void populateOrder(OrderDetails2 orderDetails) {

        stateView.setState(ViewState.CONTENT);
        // These formats are declared outside the date block and reassigned in whichever branch
        // runs.
        SimpleDateFormat format4 = null;
        SimpleDateFormat sourceFormat = null;
        SimpleDateFormat endTimeFormat = null;
        // The barcode and the QR code carry the same value, the order id.
        String barcodeData = orderDetails.getOrderId();
        String qrcodeData = orderDetails.getOrderId();

        try {
            // The linear barcode is requested at 600x300 and the QR code at 300x300. Both are
            // encoded before either image is set.
            Bitmap bitmap = encodeBitmap(barcodeData, com.google.zxing.BarcodeFormat.CODE_128, 600, 300);
            Bitmap bitmap2 = encodeBitmap(qrcodeData, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            barcodeImage.setImageBitmap(bitmap);
            qrCodeImage.setImageBitmap(bitmap2);
        } catch (com.google.zxing.WriterException e) {

            // A WriterException from either encode skips both setImageBitmap calls, but the rest
            // of the order still renders.
            e.printStackTrace();
        }

        orderIdText.setText("Order No: #" + orderDetails.getOrderId());
        eventNameText.setText(orderDetails.getEventName());
        // Venue, address, city and country are joined in that order with ", ".
        eventLocationText.setText(orderDetails.getEventVenue() + ", " + orderDetails.getEventAddress() + ", " + orderDetails.getEventCity() + ", " + orderDetails.getEventCountry());

        // Chooses the date line in this order. A named show gives "date | show | start, end".
        // Otherwise the event date is used, unless it is missing or the placeholder value.
        // Otherwise the event end date is used. Otherwise the line is hidden. Visibility is set
        // before parsing, so a parse failure leaves the line visible with whatever text it already
        // had.
        try {
            eventDateText.setVisibility(View.VISIBLE);
            if ((orderDetails.getShowName() != null) && (orderDetails.getShowName().length() > 0)) {

                SimpleDateFormat dateFormat = new SimpleDateFormat("E, MMM d yyyy");
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                // The event date must be yyyy-MM-dd, and the show times must be 24-hour HH:mm.
                // They are printed as E, MMM d yyyy and hh:mm a, so 18:30 becomes 06:30 PM.
                Date date = format2.parse(orderDetails.getEventDate());
                sourceFormat = new SimpleDateFormat("HH:mm");
                Date startDate = sourceFormat.parse(orderDetails.getShowStartTime());
                Date endDate = sourceFormat.parse(orderDetails.getShowEndTime());

                eventDateText.setText(dateFormat.format(date) + " | " + orderDetails.getShowName() + " | " + timeFormat.format(startDate) + ", " + timeFormat.format(endDate));

            } else if ((orderDetails.getEventDate() != null) && (orderDetails.getEventDate().length() > 0) && (!orderDetails.getEventDate().toString().trim().equalsIgnoreCase("0000-00-00")) && (orderDetails.getShowName() == null || orderDetails.getShowName().isEmpty())) {

                // A value with a space is treated as a date and a time. The time is printed first,
                // then the date, then the timezone name in brackets. For example, a time of 18:30
                // gives "06:30 PM", followed by the date and "(zone) ".
                if (orderDetails.getEventDate().trim().contains(" ")) {

                    // Index 0 is taken as the yyyy-MM-dd date and index 1 as the HH:mm time.
                    String startDateSplit[] = orderDetails.getEventDate().split(" ");
                    endTimeFormat = new SimpleDateFormat("hh:mm a");
                    sourceFormat = new SimpleDateFormat("HH:mm");
                    Date endTime = sourceFormat.parse(startDateSplit[1]);

                    format4 = new SimpleDateFormat("E, MMM d yyyy");
                    sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date eventStartDate = sourceFormat.parse(startDateSplit[0]);

                    eventDateText.setText(endTimeFormat.format(endTime) + " " + format4.format(eventStartDate) + " (" + orderDetails.getTimezoneName() + ") ");

                } else {
                    // A value without a time is shown as the date alone.
                    format4 = new SimpleDateFormat("E, MMM d yyyy");

                    sourceFormat = new SimpleDateFormat("yyyy-MM-dd");

                    Date startDate = sourceFormat.parse(orderDetails.getEventDate());

                    eventDateText.setText(format4.format(startDate));

                }
            } else if ((orderDetails.getEventEndDate() != null) && (orderDetails.getEventEndDate().length() > 0)) {

                // Same date-and-time split as the event date branch, applied to the end date.
                if (orderDetails.getEventEndDate().trim().contains(" ")) {

                    String endDateSplit[] = orderDetails.getEventEndDate().split(" ");
                    endTimeFormat = new SimpleDateFormat("hh:mm a");
                    sourceFormat = new SimpleDateFormat("HH:mm");
                    Date endTime = sourceFormat.parse(endDateSplit[1]);

                    format4 = new SimpleDateFormat("E, MMM d yyyy");
                    sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date eventEndDate = sourceFormat.parse(endDateSplit[0]);

                    eventDateText.setText(endTimeFormat.format(endTime) + " " + format4.format(eventEndDate) + " (" + orderDetails.getTimezoneName() + ") ");

                } else {

                    format4 = new SimpleDateFormat("E, MMM d yyyy");
                    sourceFormat = new SimpleDateFormat("yyyy-MM-dd");

                    Date date = sourceFormat.parse(orderDetails.getEventEndDate());

                    eventDateText.setText(format4.format(date));

                }
            } else {
                // Reached when there is no show name, no usable event date and no end date.
                eventDateText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        priceText.setText(orderDetails.getPriceText());

        // The ticket header row appears when either the regular list or the donate list has
        // entries.
        if (((orderDetails.getTicketList() != null) && (orderDetails.getTicketList().size() > 0)) || ((orderDetails.getDonateTicketList() != null) && (orderDetails.getDonateTicketList().size() > 0))) {

            ticketTypeTextLayout.setVisibility(View.VISIBLE);

            showTicketTypes(orderDetails);
        } else {

            ticketTypeTextLayout.setVisibility(View.GONE);
        }

        // Charge rows are rebuilt only when the order has charges.
        if (orderDetails.getExtraCharges() != null && orderDetails.getExtraCharges().size() > 0) {

            showExtraCharges(orderDetails.getExtraCharges());
        }

        // Total, discount and final amount each follow the pattern "label: currency amount".
        totalText.setText("Total: " + orderDetails.getCurrency() + " " + orderDetails.getTotalAmount());

        // The discount line is shown only when the amount is non-empty and is neither "0" nor
        // "0.00".
        if (orderDetails.getDiscountAmount() != null && orderDetails.getDiscountAmount().length() > 0 && !orderDetails.getDiscountAmount().equalsIgnoreCase("0") && !orderDetails.getDiscountAmount().equalsIgnoreCase("0.00")) {

            discountText.setText("Discount: " + orderDetails.getCurrency() + " " + orderDetails.getDiscountAmount());
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }

        finalAmountText.setText("Final Amount: " + orderDetails.getCurrency() + " " + orderDetails.getFinalAmount());
        // The header shows the final amount, so the paid figure stays visible while the breakdown
        // is collapsed.
        totalToggle.setText(orderDetails.getCurrency() + " " + orderDetails.getFinalAmount());

        totalToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_up), null);
        // Collapsing here also hides the discount line that was just made visible. expandTotal
        // shows it again when its text is non-empty.
        collapseTotal();

        orderByToggle.setText("Buyer info: " + orderDetails.getBuyerName());

        // Each contact line gets text only when the value is non-empty. The visibility set here is
        // reset by collapseBuyerInfo below.
        if (orderDetails.getBuyerEmail() != null && orderDetails.getBuyerEmail().length() > 0) {

            buyerEmailText.setText(orderDetails.getBuyerEmail());
            buyerEmailText.setVisibility(View.VISIBLE);
        }

        if (orderDetails.getBuyerMobile() != null && orderDetails.getBuyerMobile().length() > 0) {

            buyerPhoneText.setText(orderDetails.getBuyerMobile());
            buyerPhoneText.setVisibility(View.VISIBLE);
        }

        orderByToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_up), null);
        collapseBuyerInfo();

        // The attendee header appears only when custom attendee details were parsed. Otherwise
        // both the header and the body are hidden.
        if (orderDetails.getCustomDetailList() != null && orderDetails.getCustomDetailList().size() > 0) {

            attendeeToggle.setVisibility(View.VISIBLE);

            showAttendees(orderDetails);
        } else {

            attendeeToggle.setVisibility(View.GONE);
            attendeeLayout.setVisibility(View.GONE);

        }

        // Called last; it also collapses the instruction section.
        showTerms(orderDetails);

    }

    /**
     * Puts the regular ticket rows first and then the donate rows into the same ticketTypeLayout.
     * Every row has name, price and quantity columns in a monospace face. The first regular row
     * has no divider. The first donate row has one only if a regular row was drawn. For example,
     * two regular tickets and one donation give: no divider, divider, divider.
     */
    private void showTicketTypes(OrderDetails2 orderDetails) {

        if (ticketTypeLayout.getChildCount() > 0) {

            ticketTypeLayout.removeAllViews();
        }

        if (orderDetails.getTicketList() != null && orderDetails.getTicketList().size() > 0) {

            // Sorts the order's own list in place with TripTicketComparator, which decides the
            // display order after the parser's earlier sort.
            Collections.sort(orderDetails.getTicketList(), new TripTicketComparator(ViewMyTicket.this));

            for (int i = 0; i < orderDetails.getTicketList().size(); i++) {

                LayoutInflater inflater2 = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v2 = inflater2.inflate(R.layout.order_success_ticket_type, null,
                        false);

                TextView textTicketType = (TextView) v2
                        .findViewById(R.id.tv_ticketType);

                TextView textTicketPrice = (TextView) v2
                        .findViewById(R.id.tv_price);

                TextView textTicketQty = (TextView) v2
                        .findViewById(R.id.tv_qty);

                View divider = v2.findViewById(R.id.ticket_type_view);

                textTicketType.setTypeface(Typeface.MONOSPACE);
                textTicketPrice.setTypeface(Typeface.MONOSPACE);
                textTicketQty.setTypeface(Typeface.MONOSPACE);

                if (i == 0) {

                    divider.setVisibility(View.GONE);

                    firstTicketShown = true;

                } else {

                    divider.setVisibility(View.VISIBLE);
                }

                textTicketType.setText(orderDetails.getTicketList().get(i).getName());

                // A regular ticket's price is shown as stored. A donate row adds the currency in
                // front of its price.
                textTicketPrice.setText(orderDetails.getTicketList().get(i).getPrice());

                textTicketQty.setText(orderDetails.getTicketList().get(i).getSelectedQuantity());

                v2.setTag(i);

                ticketTypeLayout.addView(v2);

            }
        }

        if (orderDetails.getDonateTicketList() != null && orderDetails.getDonateTicketList().size() > 0) {

            // Donate tickets are re-sorted here with EventTicketNameComparator before display.
            Collections.sort(orderDetails.getDonateTicketList(), new EventTicketNameComparator(ViewMyTicket.this));

            for (int i = 0; i < orderDetails.getDonateTicketList().size(); i++) {

                LayoutInflater inflater2 = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v2 = inflater2.inflate(R.layout.order_success_ticket_type, null,
                        false);

                TextView textTicketType = (TextView) v2
                        .findViewById(R.id.tv_ticketType);

                TextView textTicketPrice = (TextView) v2
                        .findViewById(R.id.tv_price);

                TextView textTicketQty = (TextView) v2
                        .findViewById(R.id.tv_qty);

                View divider = v2.findViewById(R.id.ticket_type_view);

                textTicketType.setTypeface(Typeface.MONOSPACE);
                textTicketPrice.setTypeface(Typeface.MONOSPACE);
                textTicketQty.setTypeface(Typeface.MONOSPACE);

                // firstTicketShown tells whether a regular row already sits above this first
                // donate row and needs separating.
                if (i == 0 && firstTicketShown) {

                    divider.setVisibility(View.VISIBLE);


                } else if (i == 0 && !firstTicketShown) {

                    divider.setVisibility(View.GONE);
                } else {

                    divider.setVisibility(View.VISIBLE);
                }

                textTicketType.setText(orderDetails.getDonateTicketList().get(i).getName());

                textTicketPrice.setText(orderDetails.getCurrency() + " " + orderDetails.getDonateTicketList().get(i).getPrice());

                textTicketQty.setText(orderDetails.getDonateTicketList().get(i).getSelectedQuantity());

                v2.setTag(i);

                ticketTypeLayout.addView(v2);
            }
        }
    }

    /**
     * Builds a three-level tree: one block per ticket group, one sub-block per attendee entry
     * inside it, and one line per field inside that. Groups, entries and fields are each sorted in
     * place first, so the order's lists are reordered. The section ends collapsed.
     */
    private void showAttendees(OrderDetails2 orderDetails) {

        if (attendeeLayout.getChildCount() > 0) {

            attendeeLayout.removeAllViews();
        }

        if (orderDetails.getCustomDetailList() != null && orderDetails.getCustomDetailList().size() > 0) {

            // Cleared so that images from an earlier render are not kept in the list shared by the
            // click listeners.
            imageFileList.clear();

            Collections.sort(orderDetails.getCustomDetailList(), new TicketGroupComparator(ViewMyTicket.this));

            for (int i = 0; i < orderDetails.getCustomDetailList().size(); i++) {

                LayoutInflater inflater2 = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v2 = inflater2.inflate(R.layout.attendee_layout, null,
                        false);

                LinearLayout attendeeInfoLayout = (LinearLayout) v2
                        .findViewById(R.id.attendeeInfoLayout);

                TextView attendeeView = (TextView) v2
                        .findViewById(R.id.tv_type);

                // The group title is the ticket name resolved during parsing; it is empty when no
                // ticket id matched.
                attendeeView.setText(orderDetails.getCustomDetailList().get(i).getTicketName());

                if (orderDetails.getCustomDetailList().get(i).getEntries() != null && orderDetails.getCustomDetailList().get(i).getEntries().size() > 0) {

                    Collections.sort(orderDetails.getCustomDetailList().get(i).getEntries(), new VoucherRecordComparator(ViewMyTicket.this));

                    for (int j = 0; j < orderDetails.getCustomDetailList().get(i).getEntries().size(); j++) {

                        LayoutInflater inflater3 = (LayoutInflater) getApplicationContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v3 = inflater3.inflate(R.layout.attendee_no_layout, null,
                                false);

                        TextView attendeeNoView = (TextView) v3
                                .findViewById(R.id.tv_attendee_no);

                        LinearLayout attendeeNoInfoLayout = (LinearLayout) v3
                                .findViewById(R.id.attendeeNoInfoLayout);


                        // The entry number is the JSON key of that attendee in customdetails.
                        attendeeNoView.setText("Attendee No. " + orderDetails.getCustomDetailList().get(i).getEntries().get(j).getNumber());

                        if (orderDetails.getCustomDetailList().get(i).getEntries().get(j).getFields() != null && orderDetails.getCustomDetailList().get(i).getEntries().get(j).getFields().size() > 0) {

                            ArrayList<AttendeeField> fieldList = orderDetails.getCustomDetailList().get(i).getEntries().get(j).getFields();
                            Collections.sort(fieldList, new BookingRecordComparator(ViewMyTicket.this));

                            for (int k = 0; k < fieldList.size(); k++) {

                                LayoutInflater inflater4 = (LayoutInflater) getApplicationContext()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View v4 = inflater4.inflate(R.layout.attendee_info_layout, null,
                                        false);

                                TextView infoView = (TextView) v4
                                        .findViewById(R.id.tv_text);

                                ImageView imageView = (ImageView) v4
                                        .findViewById(R.id.img_file);

                                // The field name is wrapped in a black font tag through
                                // Html.fromHtml. The value is appended after it for non-file
                                // fields.
                                infoView.setText(Html.fromHtml("<font color='#" + "000" + "'>" + fieldList.get(k).getName() + "</font>"));

                                // A file-type field shows its value as a remote image. Picasso
                                // loads it resized to 120x120, with a random default background
                                // while loading and event_default_bg on error.
                                if (fieldList.get(k).getType().equalsIgnoreCase("file")) {

                                    imageView.setVisibility(View.VISIBLE);
                                    // The tag is j, the attendee entry index within its group, not
                                    // the field index.
                                    imageView.setTag(j);

                                    MediaItem2 mediaItem = new MediaItem2();
                                    mediaItem.setTitle("");
                                    mediaItem.setDescription("");
                                    mediaItem.setUrl(fieldList.get(k).getValue());

                                    // Added before the listener is built. The list keeps growing
                                    // as later file fields are processed, and every listener
                                    // shares it.
                                    imageFileList.add(mediaItem);

                                    Picasso loader = Picasso.with(ViewMyTicket.this);
                                    RequestCreator request = loader.load(fieldList.get(k).getValue());
                                    request.placeholder(AppUtils.randomDefaultBackground());
                                    request.error(R.drawable.event_default_bg);
                                    request.resize(120, 120);
                                    request.into(imageView);

                                    imageView.setOnClickListener(attendeeImageListener(fieldList.get(k).getValue(), imageFileList, imageView));

                                } else {

                                    // Other types show "name : value", for example "Age : 30".
                                    infoView.append(" : " + fieldList.get(k).getValue());
                                    imageView.setVisibility(View.GONE);
                                }

                                attendeeNoInfoLayout.addView(v4);
                            }

                        }

                        attendeeInfoLayout.addView(v3);
                    }

                }

                v2.setTag(i);

                attendeeLayout.addView(v2);
            }

            // Leaves the attendee section collapsed, which the GONE check in onClick relies on.
            attendeeToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_up), null);
            attendeeLayout.setVisibility(View.GONE);

        }
    }

    private void showTerms(OrderDetails2 orderDetails) {

        instructionText1.setText(Html.fromHtml("<b> 1. </b> " + orderDetails.getTicketText().toString().trim() + " once confirmed cannot be exchanged, cancelled or refunded."));

        instructionText2.setText(Html.fromHtml("<b> 2. </b> It is mandatory to carry the credit/debit card through which the " + orderDetails.getTicketText().toString().trim() + " has been done, it needs to be produced on being asked."));

        instructionText3.setText(Html.fromHtml("<b> 3. </b> Kindly carry a valid identity proof."));

        instructionText4.setText(Html.fromHtml("<b> 4. </b> All rights of admission are reserved by the event organizer."));

        instructionToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(ViewMyTicket.this, R.drawable.arrow_up), null);
        collapseInstructions();

    }

    private View.OnClickListener attendeeImageListener(String path, ArrayList<MediaItem2> imageList, ImageView imageView) {

        // Builds a PhotoClickListener from this activity, the tapped ImageView and the shared
        // image list.
        return new PhotoClickListener(ViewMyTicket.this, imageView, imageList);
    }

    @Override
    public void onArrayResponse(JSONArray response) {

    }

    /**
     * Turns the order reply into an OrderDetails2 in a fixed order. First come the event fields,
     * then the booking data (charges, tickets, donate tickets, totals), then the buyer, organiser,
     * show and text fields, then the custom field definitions, and last the attendee details. Each
     * later step resolves ids against an earlier one. Any exception in parsing or in populateOrder
     * ends in ERROR_SERVER.
     */
    @Override
    public void onObjectResponse(JSONObject response) {

        switch (requestType) {

            // region 1. Fetch Order
            case ORDER_SUCCESS:
                try {
                    // Shown before parsing; populateOrder sets it again after rendering.
                    stateView.setState(ViewState.CONTENT);
                    JSONObject eventDetails = response.optJSONObject("eventdetails");
                    // A missing or empty eventdetails object shows the empty screen instead of a
                    // ticket.
                    if (eventDetails != null && eventDetails.length() > 0) {

                        eventList.clear();
                        OrderDetails2 details = new OrderDetails2();
                        details.setOrderId(eventDetails.optString("orderid"));
                        details.setEventId(eventDetails.optString("eventid"));
                        details.setEventName(eventDetails.optString("eventname"));
                        details.setEventImage(eventDetails.optString("eventimage"));
                        details.setEventVenue(eventDetails.optString("eventvenue"));
                        details.setEventAddress(eventDetails.optString("eventaddress1"));
                        details.setEventDescription(eventDetails.optString("eventdescription"));
                        details.setEventCity(eventDetails.optString("eventcity"));
                        details.setEventState(eventDetails.optString("eventstate"));
                        details.setEventCountry(eventDetails.optString("eventcountry"));
                        details.setEventStartDate(eventDetails.optString("eventstartdate"));
                        details.setEventBarcode(eventDetails.optString("eventbarcode"));
                        details.setEventEndDate(eventDetails.optString("eventenddate"));
                        details.setEventTimezone(eventDetails.optString("eventtimezone"));
                        details.setTimezoneName(eventDetails.optString("timezonename"));
                        details.setScheduleName(eventDetails.optString("shedulename"));
                        details.setSeatSelected(eventDetails.optString("seatselected"));
                        details.setEventUrl(eventDetails.optString("eventurl"));

                        JSONObject bookingData = eventDetails.optJSONObject("bookingdata");

                        if (bookingData != null && bookingData.length() > 0) {

                            JSONObject extraCharges = bookingData.optJSONObject("extracharges");
                            if (extraCharges != null) {
                                // The charge total is stored as a string and compared numerically
                                // on the next step.
                                details.setExtraChargesTotal(extraCharges.optString("total"));
                            }

                            // Double.valueOf throws on an empty or non-numeric total, which the
                            // outer catch turns into ERROR_SERVER. A total of "0" or "0.00" skips
                            // the charge rows altogether.
                            if (extraCharges != null && Double.valueOf(details.getExtraChargesTotal().toString()) > 0) {

                                JSONObject front = extraCharges.optJSONObject("front");
                                if (front != null) {
                                    try {
                                        if (front.length() > 0) {
                                            extraChargeList.clear();
                                            // Each key of front is a charge id, and its value is
                                            // an object holding name, fixedvalue, amount and an
                                            // optional details map.
                                            Iterator<?> keys = front.keys();
                                            while (keys.hasNext()) {

                                                Itinerary extraCharge = new Itinerary();

                                                String key = (String) keys.next();
                                                Object value = front.get(key);

                                                // The value is re-parsed from its string form. A
                                                // non-object value throws JSONException, which the
                                                // inner catch handles.
                                                JSONObject front1 = new JSONObject(value.toString());

                                                extraCharge.setId(key);

                                                extraCharge.setName(front1.optString("name"));

                                                extraCharge.setFixedValue(front1.optString("fixedvalue"));

                                                extraCharge.setAmount(front1.optString("amount"));

                                                // Each key/value pair of the details object becomes
                                                // a TwoFieldInfo, keeping the JSON key and its value
                                                // as a string.
                                                JSONObject details1 = front1.optJSONObject("details");
                                                if (details1 != null && details1.length() > 0) {

                                                    ArrayList<TwoFieldInfo> infoList = new ArrayList<TwoFieldInfo>();
                                                    Iterator<?> keys1 = details1.keys();
                                                    while (keys1.hasNext()) {

                                                        TwoFieldInfo fieldInfo = new TwoFieldInfo();

                                                        String key1 = (String) keys1.next();
                                                        fieldInfo.setKey(key1);

                                                        Object value1 = details1.optString(key1);
                                                        fieldInfo.setValue((String) value1);

                                                        infoList.add(fieldInfo);

                                                    }

                                                    extraCharge.setDetails(infoList);
                                                }
                                                extraChargeList.add(extraCharge);
                                            }

                                            // Reached only if every charge parsed.
                                            details.setExtraCharges(extraChargeList);
                                        }

                                    } catch (JSONException e1) {
                                        // A malformed charge stops charge parsing and skips
                                        // setExtraCharges, but the remaining order fields are
                                        // still parsed.
                                        e1.printStackTrace();
                                    }
                                }
                            }

                            // Keyed by ticket id. These ids are later matched against the
                            // customfeild and customdetails keys.
                            JSONObject ticketArray = bookingData.optJSONObject("ticketArray");

                            if (ticketArray != null && ticketArray.length() > 0) {

                                ticketList.clear();

                                Iterator<?> keys = ticketArray.keys();
                                while (keys.hasNext()) {

                                    TicketType ticket = new TicketType();

                                    String key = (String) keys.next();
                                    Object value = ticketArray.get(key);

                                    JSONObject ticketData = new JSONObject(value.toString());

                                    ticket.setId(key);
                                    ticket.setName(ticketData.optString("name"));
                                    ticket.setSelectedQuantity(ticketData.optString("selectedQuantity"));
                                    ticket.setPrice(ticketData.optString("price"));
                                    ticket.setType(ticketData.optString("type"));
                                    ticket.setFormRequired(ticketData.optString("formRequired"));
                                    ticket.setCurrencyId(ticketData.optString("currencyId"));
                                    // The JSON key is spelled coupen, so it must stay as written
                                    // to match the response.
                                    ticket.setCoupon(ticketData.optString("coupen"));
                                    ticket.setDiscount(ticketData.optString("discount"));
                                    ticket.setDiscountQuantity(ticketData.optString("discountquantity"));
                                    ticket.setDirectDiscount(ticketData.optString("directdiscount"));

                                    ticketList.add(ticket);

                                }
                                // This sort orders the stored list, but showTicketTypes sorts it
                                // again with another comparator before display.
                                Collections.sort(ticketList, new TripTicketNameComparator(ViewMyTicket.this));
                                details.setTicketList(ticketList);

                            }

                            // Donate tickets use the same id-keyed layout as regular tickets, with
                            // fewer fields.
                            JSONObject donateTicketArray = bookingData.optJSONObject("donateTicketArray");

                            if (donateTicketArray != null && donateTicketArray.length() > 0) {

                                donateTicketList.clear();

                                Iterator<?> keys2 = donateTicketArray.keys();
                                while (keys2.hasNext()) {

                                    DonateTicket donateTicket = new DonateTicket();

                                    String key = (String) keys2.next();
                                    Object value = donateTicketArray.get(key);

                                    JSONObject donateData = new JSONObject(value.toString());

                                    donateTicket.setId(key);
                                    donateTicket.setName(donateData.optString("name"));
                                    donateTicket.setSelectedQuantity(donateData.optString("selectedQuantity"));
                                    donateTicket.setPrice(donateData.optString("price"));
                                    donateTicket.setType(donateData.optString("type"));
                                    donateTicket.setFormRequired(donateData.optString("formRequired"));
                                    donateTicket.setCurrencyId(donateData.optString("currencyId"));

                                    donateTicketList.add(donateTicket);
                                }
                                Collections.sort(donateTicketList, new EventTicketAscComparator(ViewMyTicket.this));
                                details.setDonateTicketList(donateTicketList);
                            }

                            details.setTotalAmount(bookingData.optString("totalAmount"));

                            details.setBookingDiscount(bookingData.optString("discount"));

                            details.setBookingDirectDiscount(bookingData.optString("directdiscount"));

                            details.setFinalAmount(bookingData.optString("finalamount"));

                            details.setTotalQuantity(bookingData.optString("totalQuantity"));

                            details.setFormRequired(bookingData.optString("formRequired"));

                            details.setCurrencyId(bookingData.optString("currencyId"));

                            details.setRenvidexDiscount(bookingData.optString("goeventzdiscount"));

                            // Unlike the optString calls, getString throws JSONException when the
                            // key is missing. A reply without isPayable or paymentMode therefore
                            // ends in ERROR_SERVER.
                            details.setIsPayable(bookingData.getString("isPayable"));

                            details.setCurrencyName(bookingData.optString("currancyname"));

                            details.setBookingPaymentMode(bookingData.getString("paymentMode"));

                        }

                        details.setEventMapUrl(eventDetails.optString("eventmapurl"));
                        details.setBuyerEmail(eventDetails.optString("bookinguseremailid"));
                        details.setBuyerName(eventDetails.optString("bookingusername"));
                        details.setBuyerMobile(eventDetails.optString("bookingusermobile"));
                        details.setOrganiserName(eventDetails.optString("organisername"));
                        details.setOrganiserEmail(eventDetails.optString("organiseremail"));

                        JSONArray orgEmails = eventDetails.optJSONArray("sendorganiseremails");

                        if (orgEmails != null && orgEmails.length() > 0) {

                            for (int j = 0; j < orgEmails.length(); j++) {

                                // Each email in the array is passed to setSendOrganiserEmail in
                                // turn.
                                details.setSendOrganiserEmail(orgEmails.getString(j));
                            }
                        }

                        details.setEventShowDate(eventDetails.optString("eventshowdate"));

                        // The show name and the start and end times feed the first date branch in
                        // populateOrder.
                        JSONObject eventShowDetails = eventDetails.optJSONObject("eventshowdetails");

                        if (eventShowDetails != null && eventShowDetails.length() > 0) {

                            details.setShowName(eventShowDetails.optString("name"));
                            details.setShowStartTime(eventShowDetails.optString("start_time"));
                            details.setShowEndTime(eventShowDetails.optString("end_time"));
                        }

                        details.setDiscount(eventDetails.optString("discount"));
                        details.setCouponCode(eventDetails.optString("coupon_code"));
                        details.setPaymentMode(eventDetails.optString("payment_mode"));
                        details.setDirectDiscount(eventDetails.optString("directdiscount"));
                        details.setGlobalDiscount(eventDetails.optString("globaldiscount"));
                        details.setGroupOrderId(eventDetails.optString("Group_orderId"));

                        // The key is spelled textdispalyArray in the response. The ticket_text
                        // read here is embedded in the instruction lines by showTerms.
                        JSONObject textDisplay = response.optJSONObject("textdispalyArray");

                        if (textDisplay != null && textDisplay.length() > 0) {

                            details.setTextForBox(textDisplay.optString("textforbox"));
                            details.setSuccessMessage(textDisplay.optString("succ_mesg"));
                            details.setTicketText(textDisplay.optString("ticket_text"));
                        }

                        // customfeild maps ticket id to field id to a definition with name and
                        // type. It must be parsed before customdetails, whose field lines take
                        // their name and type from this list.
                        JSONObject customFieldObj = response.optJSONObject("customfeild");
                        if (customFieldObj != null && customFieldObj.length() > 0) {
                            customFieldList.clear();
                            Iterator<?> keysFirst = customFieldObj.keys();

                            while (keysFirst.hasNext()) {

                                String firstKey = (String) keysFirst.next();
                                String ticketName = "";

                                // The ticket name is found by a case-insensitive id match. Donate
                                // tickets are checked after regular ones, so a donate match
                                // replaces a regular one, and an unmatched id keeps the empty
                                // name.
                                if (details.getTicketList() != null && details.getTicketList().size() > 0) {

                                    for (int j = 0; j < details.getTicketList().size(); j++) {

                                        if (firstKey.equalsIgnoreCase(details.getTicketList().get(j).getId())) {

                                            ticketName = details.getTicketList().get(j).getName();
                                        }
                                    }
                                }

                                if (details.getDonateTicketList() != null && details.getDonateTicketList().size() > 0) {

                                    for (int j = 0; j < details.getDonateTicketList().size(); j++) {

                                        if (firstKey.equalsIgnoreCase(details.getDonateTicketList().get(j).getId())) {

                                            ticketName = details.getDonateTicketList().get(j).getName();
                                        }
                                    }
                                }

                                Object valueFirst = customFieldObj.get(firstKey);
                                JSONObject fieldObjectFirst = new JSONObject(valueFirst.toString());

                                if (fieldObjectFirst.length() > 0) {

                                    Iterator<?> codeKeys = fieldObjectFirst.keys();
                                    while (codeKeys.hasNext()) {

                                        CustomField customField = new CustomField();

                                        String key = (String) codeKeys.next();
                                        Object value = fieldObjectFirst.get(key);

                                        JSONObject fieldData = new JSONObject(value.toString());

                                        customField.setTicketId(firstKey);
                                        customField.setTicketName(ticketName);
                                        customField.setFieldId(key);
                                        customField.setName(fieldData.optString("name"));
                                        customField.setType(fieldData.optString("type"));
                                        customFieldList.add(customField);
                                    }
                                }
                            }
                            // Sorted before it is stored on the order and used as the lookup table
                            // below.
                            Collections.sort(customFieldList, new OrderItemComparator(ViewMyTicket.this));
                            details.setCustomFieldList(customFieldList);
                        }

                        // customdetails maps ticket id to attendee number to field id to the
                        // entered value. Each ticket id becomes one Attendee with one
                        // AttendeeEntry per attendee number.
                        JSONObject customDetailsObj = response.optJSONObject("customdetails");
                        if (customDetailsObj != null && customDetailsObj.length() > 0) {
                            customDetailList.clear();
                            Iterator<?> keysFirst = customDetailsObj.keys();

                            while (keysFirst.hasNext()) {

                                Attendee customDetail = new Attendee();

                                String firstKey = (String) keysFirst.next();
                                Object valueFirst = customDetailsObj.get(firstKey);

                                String ticketName = "";
                                if (details.getTicketList() != null && details.getTicketList().size() > 0) {

                                    for (int j = 0; j < details.getTicketList().size(); j++) {

                                        if (firstKey.equalsIgnoreCase(details.getTicketList().get(j).getId())) {

                                            ticketName = details.getTicketList().get(j).getName();
                                        }
                                    }
                                }

                                if (details.getDonateTicketList() != null && details.getDonateTicketList().size() > 0) {

                                    for (int j = 0; j < details.getDonateTicketList().size(); j++) {

                                        if (firstKey.equalsIgnoreCase(details.getDonateTicketList().get(j).getId())) {

                                            ticketName = details.getDonateTicketList().get(j).getName();
                                        }
                                    }
                                }

                                customDetail.setTicketId(firstKey);
                                customDetail.setTicketName(ticketName);

                                JSONObject fieldObjectFirst = new JSONObject(valueFirst.toString());

                                if (fieldObjectFirst.length() > 0) {

                                    ArrayList<AttendeeEntry> entryList = new ArrayList<AttendeeEntry>();
                                    Iterator<?> firstCodeKeys = fieldObjectFirst.keys();
                                    while (firstCodeKeys.hasNext()) {

                                        AttendeeEntry entry = new AttendeeEntry();

                                        String key = (String) firstCodeKeys.next();
                                        Object value = fieldObjectFirst.get(key);

                                        // The attendee number key is what showAttendees prints as
                                        // "Attendee No.".
                                        entry.setNumber(key);

                                        JSONObject fieldData = new JSONObject(value.toString());

                                        if (fieldObjectFirst.length() > 0) {

                                            ArrayList<AttendeeField> fieldList = new ArrayList<AttendeeField>();
                                            Iterator<?> secondCodeKeys = fieldData.keys();
                                            while (secondCodeKeys.hasNext()) {

                                                String secondKey = (String) secondCodeKeys.next();

                                                AttendeeField field = new AttendeeField();
                                                field.setTicketId(firstKey);
                                                field.setTicketName(ticketName);
                                                field.setAttendeeNo(key);
                                                field.setFieldId(secondKey);
                                                field.setValue(fieldData.optString(secondKey));

                                                // Name and type come from the field definition with
                                                // the same id, compared case-insensitively. When
                                                // several match, the last one wins. Without a match,
                                                // both stay as the AttendeeField leaves them.
                                                if(details.getCustomFieldList() != null && details.getCustomFieldList().size() > 0) {
                                                    for (int j = 0; j < details.getCustomFieldList().size(); j++) {

                                                        if (details.getCustomFieldList().get(j).getFieldId().equalsIgnoreCase(secondKey)) {

                                                            field.setName(details.getCustomFieldList().get(j).getName());
                                                            field.setType(details.getCustomFieldList().get(j).getType());
                                                        }
                                                    }
                                                }

                                                fieldList.add(field);
                                            }

                                            entry.setFields(fieldList);
                                        }
                                        entryList.add(entry);
                                    }
                                    customDetail.setEntries(entryList);
                                }

                                customDetailList.add(customDetail);
                            }

                            details.setCustomDetailList(customDetailList);
                        }

                        // Stored before rendering because showExtraCharges reads the currency from
                        // this field, not from the parameter.
                        orderDetails = details;
                        populateOrder(orderDetails);

                    } else {
                        stateView.setState(ViewState.EMPTY);
                    }

                } catch (Exception e) {
                    // Covers JSON errors, the charge-total number parse and any exception thrown
                    // while rendering. All of them show the server error screen.
                    e.printStackTrace();
                    stateView.setState(ViewState.ERROR_SERVER);
                }

                break;
            // endregion
        }
    }

    @Override
    public void onError(String error) {

    }
}
