/*
 * Collects contact, GST and per-passenger details for a flight order, then takes the order through
 * one of three payment routes and reports the outcome. During onCreate, initViews runs
 * readIntentExtras, which fills the trip fields from the launching intent, draws the itinerary,
 * sizes three passenger lists and chooses which payment options to show based on the amount. When
 * a reply handled as PLACE_ORDER_API reports status "payment", the checked radio button picks one
 * of three routes: a Razorpay checkout, a Paytm flow that fetches a checksum before the
 * transaction, or the FlightMobikwikWallet screen. Each request sets the shared requestType field
 * first, and the response callbacks switch on it, so it always reflects only the most recent
 * request. Razorpay and Paytm results are both posted to the payment update API and handled in the
 * same branch, which opens BookingConfirmed or shows a message dialog.
 */
package com.renvidex.flights;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.adapters.flightAdapters.FlightAdultPassengerListAdapter;
import com.renvidex.adapters.flightAdapters.FlightChildPassengerListAdapter;
import com.renvidex.adapters.flightAdapters.FlightInfantPassengerListAdapter;
import com.renvidex.model.flightModel.FlightAdultPassengerListModel;
import com.renvidex.model.flightModel.FlightChildPassengerListModel;
import com.renvidex.model.flightModel.FlightInfantListModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.JsonCallback;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.snackbar.Snackbar;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the receiver for ApiClient results (StringCallback and JsonCallback), for
 * Razorpay's PaymentResultListener and for clicks on the payment rows. Every ApiClient here is
 * built with this activity as both callbacks, so every reply comes back to the methods below.
 */
public class PassengerDetailsActivity extends AppCompatActivity implements StringCallback, JsonCallback, PaymentResultListener, View.OnClickListener {

    /*create object for Animation*/
    private Animation shakeAnimation;
    /**
     * Looked up by id in initViews, using the same id as the bound coordinatorLayout field.
     * ApiClient, the connection checks and the server-error snackbar use this reference, while
     * showSnackbar uses the bound one.
     */
    private CoordinatorLayout rootCoordinatorLayout;
    /**
     * Found as order_container in initViews. Only the place-order "error" branch sets its state.
     */
    private MultiStateView stateView;
    @BindView(R.id.iv_outbound_flight_image)
    ImageView ImageViewOutbound;
    @BindView(R.id.tv_outbound_flight_source_destination)
    TextView TextViewOutboundSourceAndDestination;
    @BindView(R.id.tv_outbound_flight_departure_date_time)
    TextView TvOutBoundDateTime;
    @BindView(R.id.bottom_sheet_btn_continue)
    Button BT_Continue;



    @BindView(R.id.layout_gst)
    LinearLayout GstlinearLayout;

    @BindView(R.id.ll_go_back_to_flight_details)
    LinearLayout GoBackToFlightDetail;
    @BindView(R.id.rv_adult_passenger_list)
    RecyclerView RecycleViewAdult;
    @BindView(R.id.rv_child_passenger_list)
    RecyclerView RecycleViewChild;
    @BindView(R.id.rv_infant_passenger_list)
    RecyclerView RecycleViewInfant;

    @BindView(R.id.tv_contact_persion_name)
    EditText contactPersonName;

    @BindView(R.id.tv_contact_persion_phone_no)
    EditText contactPersonNumber;

    @BindView(R.id.tv_contact_persion_email)
    EditText contactPersonEmail;

    @BindView(R.id.et_gst_number)
    EditText ET_GST_NUMBER;

    @BindView(R.id.et_gst_company_name)
    EditText ET_GST_COMPANY_NAME;

    @BindView(R.id.chk_box_gst)
    CheckBox isGstCheckBox;

    /**
     * readIntentExtras replaces this with the total_amnt extra. The value must parse as a double,
     * because the payment-option thresholds and the Paytm and wallet amounts all call
     * Double.parseDouble on it.
     */
    private String totalAmount = " ";
    /**
     * The value "1" (case ignored) leaves the inbound leg hidden and unread. Any other value loads
     * the inbound extras and shows the inbound layout.
     */
    private String flightType = " ";

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.rl_passaner_id)
    RelativeLayout mrelativeLayout;

    @BindView(R.id.flight_msv_container)
    MultiStateView mMultiStateView;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.ll_inbound_flight_layout_id)
    LinearLayout inboundFlightDetailsLayout;

    @BindView(R.id.iv_inbound_flight_image)
    ImageView imageViewInboundFlightImage;

    @BindView(R.id.tv_inbound_flight_departure_date_time)
    TextView tvInboundFlightDateTime;
    @BindView(R.id.tv_inbound_flight_source_destination)
    TextView tvInboundFlightSourceDestination;

    @BindView(R.id.flight_dtail_divide_line_view)
    View FlightDivisionView;
    @BindView(R.id.bottom_sheet_tvEventPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_trip_name)
    TextView tvTripName;
    @BindView(R.id.tv_travel_date)
    TextView tvTravelDate;



    // variable to save order id
    String orderId;
    // variable to save trace id
    String traceId;

    /* variables for payment gateway start */

    // variable to success or failed messages according to payment response from payment gateway
    String status;
    // for razor pay payment: order amount in string format
    String amount;
    // for razor pay payment: order theme color in string format
    String themeColor;
    // for razor pay payment: owner email in string format
    String email;

    /**
     * Holds the dialog currently shown by showMessageDialog, so that a new message first dismisses
     * the old one. At most one dialog is tracked at a time.
     */
    Dialog dialog;

    @BindView(R.id.total_amt_framlayout)
    LinearLayout botom_sheet_framlayout;

    /**
     * Found by id in initViews rather than bound. After any click, onClick leaves exactly one of
     * the three payment radio buttons checked, and the place-order branch reads them in order
     * Razorpay, Paytm, wallet to pick the route.
     */
    RadioButton razorPayRadio;

    RadioButton paytmRadio;

    RadioButton mobikwikRadio;

    private TextView paytmText, mobikwikText;

    private RelativeLayout paytmLayout, mobikwikLayout, razorPayLayout;

    // variable to save user name for mobikwik
    String userName = "";
    // variable to save contact mobile number
    String mobileNumber = "";
    String cityName = "";

    /* variables for payment gateway end */

    int showPassport = 0;

    /**
     * Set just before each network call and read by onObjectResponse and onSuccess to decide how
     * to handle the reply. A second request sent before the first reply arrives overwrites it. A
     * null value makes the switch statements throw a NullPointerException.
     */
    ApiRequestType requestType;
    /**
     * Read from the isgstrequired extra. Only the value 1 pre-checks the GST checkbox, which also
     * makes the GST layout start visible.
     */
    int gstRequired = 0;

    private FlightAdultPassengerListAdapter adultAdapter;
    private FlightChildPassengerListAdapter childAdapter;
    private FlightInfantPassengerListAdapter infantAdapter;

    /**
     * Keyed by Integer. readIntentExtras creates new, empty adult, child and infant maps each time
     * it runs.
     */
    HashMap<Integer, FlightAdultPassengerListModel> adultPassengers;

    HashMap<Integer, FlightChildPassengerListModel> childPassengers;


    HashMap<Integer, FlightInfantListModel> infantPassengers;

    /**
     * Becomes true when the isAirAsia extra equals 1. It is passed, together with showPassport, to
     * all three passenger adapters.
     */
    boolean isAirAsia = false;

    private boolean enabled = true;

    /**
     * Entry n is the English ordinal suffix for n, for n from 0 to 31. For example, index 1 gives
     * "st", index 12 gives "th" and index 22 gives "nd".
     */
    String[] ordinalSuffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st"};

    private String outboundSource = "";
    private String outboundDestination = "";
    private String outboundDepartureTime = "";
    private String outboundDepartureDate = "";
    private String outboundArrivalTime = "";
    private String outboundArrivalDate = "";
    private String outboundFlightName = "";
    private String outboundFlightImage = "";

    private String inboundSource = "";
    private String inboundDestination = "";
    private String inboundDepartureTime = "";
    private String inboundDepartureDate = "";
    private String inboundArrivalTime = "";
    private String inboundArrivalDate = "";
    private String inboundFlightName = "";
    private String inboundFlightImage = "";


    /**
     * The three counts default to 0 when the extra is missing. They set each adapter's row count
     * and are summed for the passenger total in tvTravelDate; for example, 2, 1 and 0 give "3
     * Passengers".
     */
    int adultCount = 0;
    int childCount = 0;
    int infantCount = 0;

    String uniqueId;

    /**
     * this enumeration contains API request types
     */
    enum ApiRequestType {
        /**
         * RAZORPAY_PAYMENT_UPDATE is set by both onPaymentSuccess and updatePaytmPayment, so
         * results from both gateways are handled in a single branch of onObjectResponse.
         */
        CALL_ITINERARYAPI_API, PLACE_ORDER_API, RAZORPAY_PAYMENT_UPDATE, PAYTM_CHECKSUM;

    }


    /**
     * ButterKnife.bind must run before initViews, because initViews and readIntentExtras set
     * adapters, text and listeners on the bound views. Running them in the other order would throw
     * NullPointerExceptions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_details);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        initViews();

        contactPersonName.addTextChangedListener(new FieldTextWatcher(contactPersonName));
        contactPersonNumber.addTextChangedListener(new FieldTextWatcher(contactPersonNumber));
        contactPersonEmail.addTextChangedListener(new FieldTextWatcher(contactPersonEmail));

        ET_GST_NUMBER.addTextChangedListener(new FieldTextWatcher(ET_GST_NUMBER));
        ET_GST_COMPANY_NAME.addTextChangedListener(new FieldTextWatcher(ET_GST_COMPANY_NAME));

        BT_Continue.setOnClickListener(new PlaceOrderClickListener(this));
    }

    /**
     * The toolbar becomes the action bar in onCreate. The up arrow is re-enabled on every start,
     * and the null check covers the case where no action bar is set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Razorpay calls this once its checkout reports success. The string received is forwarded as
     * PaymentId, together with orderId, so the server can record the capture and attempt the
     * booking.
     */
    @Override
    public void onPaymentSuccess(String s) {
        try {
            mMultiStateView.setState(ViewState.CONTENT);
            botom_sheet_framlayout.setVisibility(View.VISIBLE);
            botom_sheet_framlayout.setClickable(false);

            // Built with this activity as both callbacks, so the update reply returns to
            // onObjectResponse or onSuccess.
            ApiClient apiClient = new ApiClient(this, this, rootCoordinatorLayout);

            if (AppUtils.checkInternetConnection(this, true, rootCoordinatorLayout)) {
                // The type must be set before the post so that the reply is routed to the
                // RAZORPAY_PAYMENT_UPDATE branch.
                requestType = ApiRequestType.RAZORPAY_PAYMENT_UPDATE;
                HashMap<String, String> params = new HashMap<>();

                params.put("getway", "razorPay");
                params.put("PaymentId", s);
                // MerchantRefNo is the order id
                params.put("MerchantRefNo", orderId);

                params.put("transaction_message", "Payment Successful");
                params.put("order_status", "captured");

                if (AppUtils.checkInternetConnection(this, true, rootCoordinatorLayout)) {
                    mMultiStateView.setState(ViewState.LOADING);
                    botom_sheet_framlayout.setVisibility(View.INVISIBLE);
                    botom_sheet_framlayout.setClickable(false);
                    // The same five values are sent twice, in the query string and in the params
                    // map. The loading state and the hidden bottom bar stay in place until a reply
                    // or an error dialog changes the screen.
                    apiClient.postStringRequest("https://www.skyfare.example/flights/api/updatepaymnetapi?getway=razorPay&PaymentId=" + s + "&MerchantRefNo=" + orderId + "&transaction_message=Payment%20Successful&order_status=captured", params, false);
                } else {
                    // Reached only if the connection drops between the outer check and this inner
                    // check.
                    mMultiStateView.setState(ViewState.ERROR_NETWORK);
                }
            }
        } catch (Exception e) {
            // Any exception restores the content view and makes the bottom bar clickable again, so
            // the user can retry.
            e.printStackTrace();
            AppUtils.showToast("something went wrong in Payment gateway checkout: " + e.getMessage(), Toast.LENGTH_LONG);
            mMultiStateView.setState(ViewState.CONTENT);
            botom_sheet_framlayout.setVisibility(View.VISIBLE);
            botom_sheet_framlayout.setClickable(true);
        }
    }

    /**
     * Razorpay's failure callback. The description text is matched case-insensitively against
     * three known messages; for example, "payment cancelled" chooses the first branch. Every
     * branch restores content and the clickable bottom bar.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            if (s.equalsIgnoreCase("Payment Cancelled")) {
                showMessageDialog("Looks like payment has been canceled. You can try again.", R.drawable.ic_error_white, false);
                mMultiStateView.setState(ViewState.CONTENT);
                botom_sheet_framlayout.setVisibility(View.VISIBLE);
                botom_sheet_framlayout.setClickable(true);
            } else if (s.equalsIgnoreCase("Network Error")) {
                // Only the network-error dialog is cancelable, because true is passed as
                // isDismissed. All other payment errors show a dialog that cannot be cancelled.
                showMessageDialog("No internet connection. Your order id is " + orderId + " Please try again or you can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, true);
                mMultiStateView.setState(ViewState.CONTENT);
                botom_sheet_framlayout.setVisibility(View.VISIBLE);
                botom_sheet_framlayout.setClickable(true);
            } else if (s.equalsIgnoreCase("Invalid Options")) {
                showMessageDialog("Oops!! something's wrong with checkout info given. Your order id is " + orderId + " Please try again or you can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, false);
                mMultiStateView.setState(ViewState.CONTENT);
                botom_sheet_framlayout.setVisibility(View.VISIBLE);
                botom_sheet_framlayout.setClickable(true);
            } else {
                // Any message not matched above, including an empty string, falls through to this
                // generic dialog, which includes the order id.
                showMessageDialog("Sorry!! something went wrong with your order id: " + orderId + " Please try again or you can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, false);
                mMultiStateView.setState(ViewState.CONTENT);
                botom_sheet_framlayout.setVisibility(View.VISIBLE);
                botom_sheet_framlayout.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null description makes equalsIgnoreCase throw, so this catch shows the generic
            // dialog for that case too.
            showMessageDialog("Sorry!! something went wrong with your order id: " + orderId + " Please try again or you can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, false);
            mMultiStateView.setState(ViewState.CONTENT);
            botom_sheet_framlayout.setVisibility(View.VISIBLE);
            botom_sheet_framlayout.setClickable(true);
        }
    }

    /**
     * Shows the received message followed by the order id and the support contact text.
     */
    @Override
    public void onError(String s) {
        showMessageDialog(s + " Your order id is " + orderId + " Please try again or you can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, false);
    }

    /**
     * The received message is not shown; the dialog always uses the fixed generic text with the
     * order id.
     */
    @Override
    public void onError2(String s) {
        showMessageDialog("Sorry!! something went wrong with your order id: " + orderId + " Please try again or you can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, false);
    }


    @Override
    public void onObjectResponse(JSONObject response) {
        String bookingStatus;
        // The reply is handled according to whichever request type was set most recently.
        switch (requestType) {
            case PLACE_ORDER_API:

                Log.e("Plcae order response :", response.toString());
                try {
                    // get status of payment from response
                    status = response.optString("status");
                    // org.json's optString returns "" when the key is missing, so a reply without
                    // a status matches none of these branches and nothing happens.
                    if (status.equalsIgnoreCase("payment")) {
                        // get order amount from response
                        amount = response.optString("amount");

                        // get email from response
                        email = response.optString("email");

                        // get theme color from response
                        themeColor = response.optString("themecolor");

                        // payment type depending on user's choice

                        if (razorPayRadio.isChecked()) {
                            // Razorpay charges the amount given in the server reply (stored in the
                            // amount field), while the Paytm and wallet routes use totalAmount
                            // from the intent. If no radio button is checked, no payment starts.
                            Log.e("Payment started :", "razorPay");
                            //start razor pay payment
                            mMultiStateView.setState(ViewState.LOADING);
                            botom_sheet_framlayout.setVisibility(View.INVISIBLE);
                            openRazorpayCheckout();
                        } else if (paytmRadio.isChecked()) {
                            //start paytm Payment
                            startPaytmChecksumRequest(totalAmount, contactPersonEmail.getText().toString(), orderId);
                        } else if (mobikwikRadio.isChecked()) {
                            //start mobikwik payment
                            startMobikwikPayment(totalAmount, contactPersonEmail.getText().toString(), orderId);
                        }

                    } else if (status.equalsIgnoreCase("error")) {
                        // show error message (error message is prepared by us and shown to user)
                        stateView.setState(ViewState.ERROR_SERVER);
                        // The server-error state is set on stateView (order_container), not on
                        // mMultiStateView.
                        AppUtils.showAndDismissSnackbar("Sorry!  something wrong with Skyfare server, please try again later.", rootCoordinatorLayout, this);
                    } else if (status.equalsIgnoreCase("tokenexpire")) {
                        // show token expire message
                        showMessageDialog("Token expired . Please try again with new transaction. ", R.drawable.ic_error_white, false);
                    } else if (status.equalsIgnoreCase("completed")) {
                        // show payment completed message (error message is prepared by us and shown to user)
                        showMessageDialog("This Order is already completed. You can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, false);
                    }
                } catch (Exception ex) {
                    System.out.print(ex);
                }
                break;
            // Handles update replies from both Razorpay and Paytm. Both status and bookingstatus
            // are compared case-insensitively.
            case RAZORPAY_PAYMENT_UPDATE:
                Log.e("Order update response :", response.toString());
                status = response.optString("status");
                bookingStatus = response.optString("bookingstatus");
                // Only when both the payment and the booking pass does the screen move on. Any
                // other combination shows a dialog and stays on this screen.
                if (status.equalsIgnoreCase("pass") && bookingStatus.equalsIgnoreCase("pass")) {
                    mMultiStateView.setState(ViewState.CONTENT);
                    botom_sheet_framlayout.setVisibility(View.VISIBLE);
                    botom_sheet_framlayout.setClickable(false);
                    /* Show booking confirm page */
                    Intent intent = new Intent(this, BookingConfirmed.class);
                    // BookingConfirmed receives the trace id, the order id and the contact name as
                    // typed.
                    intent.putExtra("trace_id", traceId);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("contact_name", contactPersonName.getText().toString());
                    startActivity(intent);
                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

                } else if (status.equalsIgnoreCase("pass") && bookingStatus.equalsIgnoreCase("fails")) {
                    /* Show booking failed message */
                    showMessageDialog("Your payment is successful but booking is not done. Your order id is " + orderId + " Please try again or you can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, false);
                } else if (status.equalsIgnoreCase("fails") && bookingStatus.equalsIgnoreCase("fails")) {
                    /* Show Payment failed message */
                    showMessageDialog("Oops! Your Payment could not be completed successfully.. We regret the  inconvenience caused for  the failure in payment, please retry the same.", R.drawable.ic_error_white, false);
                } else if (status.equalsIgnoreCase("completed")) {
                    /* Show Booking completed message (error message is prepared by us and shown to user) */
                    showMessageDialog("Your order id " + orderId + " is already placed you can contact us at support@skyfare.example, also you can call at +91-5550100111.", R.drawable.ic_error_white, false);
                } else {
                    /* Show generic payment failure message */
                    showMessageDialog("Oops! Something went wrong.. We regret the  inconvenience caused for  the failure in payment, please retry the same.", R.drawable.ic_error_white, false);
                }
                break;
            // The checksum reply goes straight into the Paytm transaction.
            case PAYTM_CHECKSUM:

                try {
                    // JSON object is not empty
                    if (response != null && response.length() > 0) {

                        // An empty hash, whether missing or blank, shows the retry dialog instead
                        // of starting Paytm.
                        String checksumHash = response.optString("CHECKSUMHASH");

                        // checksum hash is not empty
                        if (!checksumHash.isEmpty()) {

                            // start payment for paytm
                            startPaytmPayment("", checksumHash);
                        } else {
                            // show message to user to retry as we have not received checksum
                            showMessageDialog("Looks like something went wrong with Skyfare server. Please try again.", R.drawable.ic_error_white, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    @Override
    public void onArrayResponse(JSONArray response) {
        // Array replies are logged and not otherwise handled.
        Log.e("updatepaymentapi",response.toString());

    }

    /**
     * One instance is attached to each contact and GST field in onCreate. It stores the field so
     * afterTextChanged can branch on the view id.
     */
    private class FieldTextWatcher implements TextWatcher {
        private View view;

        private FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
            }
        }
    }

    /**
     * Each validator shows its own snackbar on failure and returns false. The name only needs to
     * be non-empty after trimming.
     */
    final boolean validateName() {
        String name = contactPersonName.getText().toString().trim();
        if (name.isEmpty()) {
            showSnackbar("Enter your valid name");
            return false;
        }
        return true;
    }

    /**
     * This is the only place the mobileNumber field is set. The payment methods read it later, so
     * it stays "" unless this validator has run.
     */
    final boolean validateMobileNumber() {
        mobileNumber = contactPersonNumber.getText().toString().trim();
        // Exactly 10 characters are needed after trimming; isValidMobileNumber checks length only,
        // not whether the characters are digits.
        if (mobileNumber.isEmpty() || !isValidMobileNumber(mobileNumber)) {
            showSnackbar("Enter your valid 10 digit Mobile Number");
            return false;
        }
        return true;
    }

    final boolean validateEmail() {
        // This local variable hides the email field, so validating does not change the address
        // that Razorpay prefill uses.
        String email = contactPersonEmail.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            showSnackbar("Enter your valid email");
            return false;
        }
        return true;
    }

    /**
     * This check applies only when the GST checkbox is ticked; otherwise the result is always
     * true.
     */
    final boolean validateGstCompanyName() {
        if (isGstCheckBox.isChecked() && ET_GST_COMPANY_NAME.getText().toString().trim().isEmpty()) {
            showSnackbar("Enter valid GST company name");
            return false;
        }
        return true;
    }

    /**
     * With GST ticked, a trimmed value that is empty or fails isValidGstNumber returns false. The
     * snackbar tests the untrimmed text, and an empty value also fails the pattern, so the message
     * shows for that case too.
     */
    final boolean validateGstNumber() {
        if (isGstCheckBox.isChecked() && (ET_GST_NUMBER.getText().toString().trim().isEmpty() || !isValidGstNumber(ET_GST_NUMBER.getText().toString().trim()))) {
            if (!isValidGstNumber(ET_GST_NUMBER.getText().toString()))
                showSnackbar("Enter valid GST number");
            return false;
        }
        return true;
    }

    /**
     * Length test only; for example, "12345abcde" passes.
     */
    private boolean isValidMobileNumber(String mobileNumber) {
        if (!mobileNumber.isEmpty() && mobileNumber.length() == 10) {
            return true;
        }
        return false;
    }

    /**
     * Uses the platform's Patterns.EMAIL_ADDRESS regex on the whole string.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Checks name, then number, then email, and stops at the first failure. The number check uses
     * the EditText's raw text length, so 10 or more characters pass here, whereas
     * validateMobileNumber needs exactly 10 after trimming.
     */
    final boolean validateContactDetails() {

        if (!contactPersonName.getText().toString().trim().isEmpty()) {
            if (contactPersonNumber.getText().toString().trim().isEmpty() || contactPersonNumber.length() < 10) {
                showSnackbar("Enter your valid contact number");
                return false;
            }
            if (contactPersonEmail.getText().toString().trim().isEmpty() || !isValidEmail(contactPersonEmail.getText().toString())) {
                showSnackbar("Enter your valid email id");
                return false;
            }
            return true;
        }
        showSnackbar("Enter your valid name");

        return false;
    }

    /**
     * Clicking either a radio button or the row that contains it selects the same route. Each case
     * checks one radio button and unchecks the other two, so the three act as one group. Clicks on
     * other ids change nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_razorPay:
                razorPayRadio.setChecked(true);
                paytmRadio.setChecked(false);
                mobikwikRadio.setChecked(false);
                break;
            case R.id.radio_paytm:
                paytmRadio.setChecked(true);
                razorPayRadio.setChecked(false);
                mobikwikRadio.setChecked(false);
                break;
            case R.id.radio_mobikwik:
                paytmRadio.setChecked(false);
                razorPayRadio.setChecked(false);
                mobikwikRadio.setChecked(true);
                break;
            case R.id.razorPay_layout:
                razorPayRadio.setChecked(true);
                paytmRadio.setChecked(false);
                mobikwikRadio.setChecked(false);
                break;
            case R.id.paytm_layout:
                paytmRadio.setChecked(true);
                razorPayRadio.setChecked(false);
                mobikwikRadio.setChecked(false);
                break;
            case R.id.mobikwik_layout:
                paytmRadio.setChecked(false);
                razorPayRadio.setChecked(false);
                mobikwikRadio.setChecked(true);
                break;
        }
    }

    /*
     * shows a message dialog with an optional icon; isDismissed decides whether it can be cancelled
     * */

    public void showMessageDialog(String message, int resource, boolean isDismissed) {
        // Dismissing first means a new message replaces any dialog that is still showing, rather
        // than stacking on top of it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the custom layout's own shape show. requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (isDismissed) {
            dialog.setCancelable(true);
        } else {
            dialog.setCancelable(false);
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog.setContentView(inflater.inflate(R.layout.custom_dialog_layout, null));
        Button buttonOk = dialog.findViewById(R.id.btn_ok);
        TextView dialogMessage = dialog.findViewById(R.id.text1);
        RelativeLayout mrelativeLayout_root = dialog.findViewById(R.id.toast_coupon_main_layout);
        ImageView imageViewError = dialog.findViewById(R.id.img_error_coupon);
        ImageView imageViewClose = dialog.findViewById(R.id.img_close);

        dialogMessage.setText(message);

        // The OK button is always hidden, so the close image is the only button the user can
        // press, apart from cancelling when isDismissed is true.
        buttonOk.setVisibility(View.GONE);

        // Passing 0 as resource keeps the icon from the layout.
        if (resource != 0) {
            imageViewError.setImageDrawable(ContextCompat.getDrawable(this, resource));
        }

        // shakeAnimation is loaded in initViews, so this method must not run before initViews.
        mrelativeLayout_root.startAnimation(shakeAnimation);

        buttonOk.setOnClickListener(new DialogActionClickListener(this, isDismissed));
        imageViewClose.setOnClickListener(new DialogOptionClickListener(this, isDismissed));

        // BadTokenException is thrown when the activity's window is no longer valid, for example
        // after the activity has finished. Catching it drops the message instead of crashing.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the payment to the FlightMobikwikWallet activity. The amount is converted to a double
     * and sent, along with the order, trace and contact details.
     */
    private void startMobikwikPayment(String amount, String email, String orderId) {
        // Guests keep whatever userName held before, which starts as "".
        if (!SessionUtils.isGuest()) {
            userName = SessionUtils.getUserName();
        }
        // keep the last 10 digits of the mobile number
        String mobile = mobileNumber.length() > 10 ? mobileNumber.substring(mobileNumber.length() - 10) : mobileNumber;
        double total = Double.parseDouble(amount);

        Intent intent = new Intent(this, FlightMobikwikWallet.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("totalAmount", total);
        intent.putExtra("userName", userName);
        intent.putExtra("userEmail", email);
        intent.putExtra("userMobNo", mobile);
        intent.putExtra("contact_name", contactPersonName.getText().toString());
        intent.putExtra("trace_id", traceId);
        // orderId and this.orderId are sent under two keys. They are equal when the caller passes
        // the field, as the place-order branch does.
        intent.putExtra("order_id", this.orderId);
        intent.putExtra("eventCreateType", "");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * First step of the Paytm route: posts the order fields and receives a CHECKSUMHASH, which the
     * PAYTM_CHECKSUM branch then passes to startPaytmPayment.
     */
    private void startPaytmChecksumRequest(String amount, String email, String orderId) {
        try {
            ApiClient apiClient = new ApiClient(this, this, rootCoordinatorLayout);
            if (AppUtils.checkInternetConnection(this, true, rootCoordinatorLayout)) {
                HashMap<String, String> params = AppUtils.getPaytmParamsForBaseUrl("https://www.events.example", orderId);
                // If AppUtils returns an empty map, no request is sent and requestType stays
                // unchanged.
                if (!params.isEmpty()) {
                    requestType = ApiRequestType.PAYTM_CHECKSUM;
                    // keep the last 10 digits of the mobile number
                    String mobile = mobileNumber.length() > 10 ? mobileNumber.substring(mobileNumber.length() - 10) : mobileNumber;
                    double total = Double.parseDouble(amount);
                    // A TreeMap keeps the keys in sorted order, so the JSON is built from the
                    // fields in a fixed order. The order id is also used as CUST_ID.
                    TreeMap<String, String> paytmParams = new TreeMap<>();
                    paytmParams.put("MID", params.get("MID"));
                    paytmParams.put("ORDER_ID", orderId);
                    paytmParams.put("CUST_ID", orderId);
                    paytmParams.put("INDUSTRY_TYPE_ID", params.get("INDUSTRY_TYPE_ID"));
                    paytmParams.put("CHANNEL_ID", params.get("CHANNEL_ID"));
                    // The amount is formatted to two decimals; for example, 1499.5 becomes
                    // "1499.50".
                    paytmParams.put("TXN_AMOUNT", String.format("%.2f", total));
                    paytmParams.put("WEBSITE", params.get("WEBSITE"));
                    paytmParams.put("EMAIL", email);
                    paytmParams.put("MOBILE_NO", mobile);
                    paytmParams.put("IS_MOBILE", "1");
                    apiClient.postJsonObjectRequest("https://www.skyfare.example/flights/api/getPaytmChecksum", new JSONObject(paytmParams), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of the Paytm route. It rebuilds the same order fields, adds CALLBACK_URL and the
     * checksum received, and starts the transaction on Paytm's production service.
     */
    private void startPaytmPayment(String amount, String checksumHash) {
        try {
            // keep the last 10 digits of the mobile number
            String mobile = mobileNumber.length() > 10 ? mobileNumber.substring(mobileNumber.length() - 10) : mobileNumber;

            // total amount received from previous screen
            double total = Double.parseDouble(totalAmount);

            // create object for paytm pg sdk
            PaytmPGService paymentGateway = PaytmPGService.getProductionService();

            // get paytm pg params
            HashMap<String, String> params = AppUtils.getPaytmParamsForBaseUrl("https://www.events.example", orderId);

            // check params is not empty
            if (!params.isEmpty()) {
                // params for paytm
                HashMap<String, String> paytmParams = new HashMap<>();
                // The order id is trimmed here, and EMAIL comes from the trimmed field. The
                // checksum request sent the values untrimmed, so both steps send the same values
                // only when there is no surrounding whitespace.
                paytmParams.put("MID", params.get("MID"));
                paytmParams.put("ORDER_ID", orderId.trim());
                paytmParams.put("CUST_ID", orderId.trim());
                paytmParams.put("INDUSTRY_TYPE_ID", params.get("INDUSTRY_TYPE_ID"));
                paytmParams.put("CHANNEL_ID", params.get("CHANNEL_ID"));
                paytmParams.put("TXN_AMOUNT", String.format("%.2f", total));
                paytmParams.put("WEBSITE", params.get("WEBSITE"));
                // The callback address is the CALLBACK_URL from AppUtils with the order id
                // appended directly.
                paytmParams.put("CALLBACK_URL", params.get("CALLBACK_URL") + orderId);
                paytmParams.put("EMAIL", contactPersonEmail.getText().toString().trim());
                paytmParams.put("MOBILE_NO", mobile);
                // The transaction result goes to PaytmCallbackHandler, which is given this
                // activity.
                paytmParams.put("CHECKSUMHASH", checksumHash);

                // paytm pg order with params
                paymentGateway.initialize(new PaytmOrder(paytmParams), null);

                // start paytm
                paymentGateway.startPaymentTransaction(this, true, true, new PaytmCallbackHandler(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // sends the Paytm transaction result to the payment update api
    void updatePaytmPayment(JSONObject response) {
        // Posts the Paytm gateway, transaction id, response code and message with the order id.
        // Because requestType is RAZORPAY_PAYMENT_UPDATE, the reply is handled by the same branch
        // as a Razorpay update.
        try {
            ApiClient apiClient = new ApiClient(this, this, rootCoordinatorLayout);
            if (AppUtils.checkInternetConnection(this, true, rootCoordinatorLayout)) {
                requestType = ApiRequestType.RAZORPAY_PAYMENT_UPDATE;
                HashMap<String, String> params = new HashMap<>();
                params.put("GATEWAYNAME", response.optString("GATEWAYNAME"));
                params.put("TXNID", response.optString("TXNID"));
                params.put("RESPCODE", response.optString("RESPCODE"));
                params.put("RESPMSG", response.optString("RESPMSG"));
                params.put("ORDERID", orderId);
                apiClient.postJsonObjectRequest("https://www.skyfare.example/flights/api/updatepaymnetapi", new JSONObject(params), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time; sharing one throws
        // IllegalArgumentException.
        RecycleViewAdult.setLayoutManager(layoutManager);

        LinearLayoutManager childLayoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        RecycleViewChild.setLayoutManager(childLayoutManager);

        LinearLayoutManager infantLayoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        RecycleViewInfant.setLayoutManager(infantLayoutManager);

        // Loaded here, before any dialog can appear, because showMessageDialog starts this
        // animation on every call.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        stateView = (MultiStateView) findViewById(R.id.order_container);
        rootCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        razorPayRadio = (RadioButton) findViewById(R.id.radio_razorPay);
        paytmRadio = (RadioButton) findViewById(R.id.radio_paytm);
        paytmText = (TextView) findViewById(R.id.tv_paytm_text);
        mobikwikRadio = (RadioButton) findViewById(R.id.radio_mobikwik);
        mobikwikText = (TextView) findViewById(R.id.tv_mobikwik_text);
        razorPayLayout = (RelativeLayout) findViewById(R.id.razorPay_layout);
        paytmLayout = (RelativeLayout) findViewById(R.id.paytm_layout);
        mobikwikLayout = (RelativeLayout) findViewById(R.id.mobikwik_layout);

        // This call must come after the payment layouts and text views are found above, because
        // readIntentExtras sets their visibility according to the amount.
        readIntentExtras();

        razorPayRadio.setOnClickListener(this);
        paytmRadio.setOnClickListener(this);
        mobikwikRadio.setOnClickListener(this);
        paytmLayout.setOnClickListener(this);
        mobikwikLayout.setOnClickListener(this);
        razorPayLayout.setOnClickListener(this);
    }

    /**
     * Opens Razorpay's checkout with the key from string resources. The result arrives in
     * onPaymentSuccess or onPaymentError, because this activity implements PaymentResultListener.
     */
    private void openRazorpayCheckout() {
        try {
            // Keeps the last 10 characters of the number, as in the other payment methods.
            String mobile = mobileNumber.length() > 10 ? mobileNumber.substring(mobileNumber.length() - 10) : mobileNumber;

            final Checkout co = new Checkout();
            String secretKey = getResources().getString(R.string.razorPay_flight_live_api_key);
            co.setKeyID(secretKey);
            co.setImage(R.mipmap.launcher_icon);

            JSONObject options = new JSONObject();
            options.put("name", "Skyfare");
            options.put("description", "Skyfare Payment");
            options.put("currency", "INR");
            // The amount is passed exactly as the place-order reply gave it, and the order id
            // travels in notes so the payment can be matched to the order.
            options.put("amount", amount);
            JSONObject note = new JSONObject();
            note.put("order_id", orderId);
            options.put("notes", note);

            JSONObject preFill = new JSONObject();
            preFill.put("name", contactPersonName.getText().toString());         // pass customer name
            preFill.put("email", email);
            preFill.put("contact", mobile);

            options.put("prefill", preFill);
            // The checkout is opened on this activity, and the loading state set by the caller
            // stays in place until a result callback runs.
            co.open(this, options);
        } catch (Exception e) {
            // If the checkout fails to start, the content is shown again and the bottom bar made
            // visible, but the bar's clickable state is left unchanged.
            AppUtils.showToast("something went wrong in Payment gateway checkout: " + e.getMessage(), Toast.LENGTH_LONG);
            e.printStackTrace();
            mMultiStateView.setState(ViewState.CONTENT);
            botom_sheet_framlayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reads every trip value from the intent, then fills the itinerary views, the GST section, the
     * three passenger adapters and the payment options. The payment-option block runs even if
     * there is no intent.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {

            uniqueId = getIntent().getStringExtra("unique_id");

            totalAmount = getIntent().getStringExtra("total_amnt");
            flightType = getIntent().getStringExtra("FlightType");

            outboundSource = getIntent().getStringExtra("outbound_source");
            outboundDestination = getIntent().getStringExtra("outbound_destination");
            outboundDepartureTime = getIntent().getStringExtra("outbound_departure_time");
            outboundDepartureDate = getIntent().getStringExtra("outbound_departure_date");
            outboundArrivalTime = getIntent().getStringExtra("outbound_arraival_time");
            outboundArrivalDate = getIntent().getStringExtra("outbound_arraival_date");
            outboundFlightName = getIntent().getStringExtra("outbound_flight_name");
            outboundFlightImage = getIntent().getStringExtra("outbound_flight_image");
            // The order id is an int extra that is turned into a string; when the orderid extra is
            // missing, it becomes "0".
            orderId = String.valueOf(getIntent().getIntExtra("orderid", 0));
            traceId = getIntent().getStringExtra("traceId");
            infantCount = getIntent().getIntExtra("infant_count", 0);
            childCount = getIntent().getIntExtra("child_count", 0);

            adultCount = getIntent().getIntExtra("adult_count", 0);

            showPassport = getIntent().getIntExtra("show_passport", 0);
            gstRequired = getIntent().getIntExtra("isgstrequired", 0);
            cityName = getIntent().getStringExtra("CityName");
            if (getIntent().getIntExtra("isAirAsia", 0) == 1) {
                isAirAsia = true;
            }

            // The inbound extras are read only when flightType is not "1".
            if (!flightType.equalsIgnoreCase("1")) {
                inboundSource = getIntent().getStringExtra("inbound_source");
                inboundDestination = getIntent().getStringExtra("inbound_destination");
                inboundDepartureTime = getIntent().getStringExtra("inbound_departure_time");
                inboundDepartureDate = getIntent().getStringExtra("inbound_departure_date");
                inboundArrivalTime = getIntent().getStringExtra("inbound_arraival_time");
                inboundArrivalDate = getIntent().getStringExtra("inbound_arraival_date");
                inboundFlightName = getIntent().getStringExtra("inbound_flight_name");
                inboundFlightImage = getIntent().getStringExtra("inbound_flight_image");
                if (getIntent().getIntExtra("isAirAsia", 0) == 1) {
                    isAirAsia = true;
                }
            }

            // append adds to whatever text tvTripName already holds, so it gives "source -
            // destination" only if the view starts empty.
            tvTripName.append(outboundSource);
            tvTripName.append(" - ");
            tvTripName.append(outboundDestination);
            tv_totalPrice.setText(totalAmount);

            if (!flightType.equalsIgnoreCase("1")) {
                inboundFlightDetailsLayout.setVisibility(View.VISIBLE);
                FlightDivisionView.setVisibility(View.VISIBLE);
                //from city and to city
                tvInboundFlightSourceDestination.setText(inboundSource + " - " + inboundDestination);
                //date and time
                tvInboundFlightDateTime.setText(inboundDepartureDate + "  " + inboundDepartureTime);

                // The image extra is a relative path, joined to a fixed base address.
                String url_inbound = "https://www.skyfare.example/flights/" + inboundFlightImage;
                loadImage(imageViewInboundFlightImage, url_inbound);
            } else {
                inboundFlightDetailsLayout.setVisibility(View.GONE);
                FlightDivisionView.setVisibility(View.GONE);
            }

            // Only the value 1 ticks the box. With any other value the box keeps its layout
            // default, and the visibility check below follows whatever state results.
            if (gstRequired == 1) {
                isGstCheckBox.setChecked(true);
            }

            String url_outbound = "https://www.skyfare.example/flights/" + outboundFlightImage;
            loadImage(ImageViewOutbound, url_outbound);

            TextViewOutboundSourceAndDestination.setText(outboundSource + " - " + outboundDestination);

            TvOutBoundDateTime.setText(outboundDepartureDate + "  " + outboundDepartureTime);

            // The box is unchecked at this point means the GST layout is INVISIBLE, which keeps
            // its space, not GONE. The listener is attached afterwards, so setting the box above
            // does not trigger it.
            if (isGstCheckBox.isChecked()) {
                GstlinearLayout.setVisibility(View.VISIBLE);
            } else {
                GstlinearLayout.setVisibility(View.INVISIBLE);
            }

            isGstCheckBox.setOnCheckedChangeListener(new GstCheckChangeListener(this));

            String url = "https://www.skyfare.example/flights/" + outboundFlightImage;
            loadImage(ImageViewOutbound, url);

            // The maps are created new, so the clear calls act on empty maps.
            adultPassengers = new HashMap<>();

            adultPassengers.clear();

            childPassengers = new HashMap<>();

            childPassengers.clear();

            infantPassengers = new HashMap<>();

            infantPassengers.clear();
            // Each adapter takes its row count, the passport flag, the isAirAsia flag and a
            // listener that receives this activity.
            adultAdapter = new FlightAdultPassengerListAdapter(this, adultCount, showPassport, isAirAsia, new AdultPassengerFieldListener(this));
            RecycleViewAdult.setAdapter(adultAdapter);
            childAdapter = new FlightChildPassengerListAdapter(this, childCount, showPassport, isAirAsia, new ChildPassengerFieldListener(this));
            RecycleViewChild.setAdapter(childAdapter);
            infantAdapter = new FlightInfantPassengerListAdapter(this, infantCount, showPassport, isAirAsia, new InfantPassengerFieldListener(this));
            RecycleViewInfant.setAdapter(infantAdapter);
            try {
                // The text reads, for example, "date | 3 Passengers" for two adults, one child and
                // no infants.
                tvTravelDate.setText(outboundDepartureDate);
                tvTravelDate.append(" | ");
                tvTravelDate.append((adultCount + childCount + infantCount) + " Passengers");
            } catch (Exception e) {
                System.out.println(e);
            }
            GoBackToFlightDetail.setOnClickListener(new BackClickListener(this));
        }
        //Show payment method according to payment amount
        if (Double.compare(Double.parseDouble(totalAmount), 20000.0) > 0) { //paytm & mobikwik not visible
            // Totals above 20000 hide both the Paytm and the wallet options together with their
            // labels, leaving only Razorpay. Exactly 20000 falls to the next branch.
            paytmLayout.setVisibility(View.GONE);
            mobikwikLayout.setVisibility(View.GONE);
            paytmText.setVisibility(View.GONE);
            mobikwikText.setVisibility(View.GONE);
        } else if (Double.compare(Double.parseDouble(totalAmount), 10000.0) > 0) {//Mobikwik visible
            // Totals above 10000, up to and including 20000, hide Paytm only; for example, 15000
            // lands here. The wallet label's visibility is not changed.
            paytmLayout.setVisibility(View.GONE);
            mobikwikLayout.setVisibility(View.VISIBLE);
            paytmText.setVisibility(View.GONE);
        } else {
            // Totals of 10000 or less show every option and label.
            paytmLayout.setVisibility(View.VISIBLE);
            mobikwikLayout.setVisibility(View.VISIBLE);
            paytmText.setVisibility(View.VISIBLE);
            mobikwikText.setVisibility(View.VISIBLE);
        }
        getIntent();
    }


    /**
     * Shows a long snackbar on the bound coordinatorLayout with white text and an "OK" action. Any
     * exception is printed and not rethrown.
     */
    public void showSnackbar(String Msg) {
        try {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, Msg, Snackbar.LENGTH_LONG).setAction("OK", new PassengerDetailsClickListener(this));
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.date_layout));
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles string replies. Only CALL_ITINERARYAPI_API is matched, and other request types are
     * ignored.
     */
    @Override
    @SuppressLint("UseSparseArrays")
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject;
            switch (requestType) {
                case CALL_ITINERARYAPI_API:

                    // Malformed JSON throws JSONException, which the catch below prints.
                    jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equalsIgnoreCase("success")) {


                    } else {
                        // Any status other than "success" shows the empty state and removes the
                        // bottom bar from the layout.
                        mMultiStateView.setState(ViewState.EMPTY);
                        botom_sheet_framlayout.setVisibility(View.GONE);

                    }
                    break;
            }
        } catch (JSONException jse) {
            jse.printStackTrace();
        }
    }

    /**
     * Loads the image asynchronously with Picasso. A random default background is shown while
     * loading, and event_default_bg is shown if the load fails.
     */
    private void loadImage(ImageView view, String imageUrl) {
        Log.e("ImageUrl :", imageUrl);
        RequestCreator requestOptions = Picasso.with(getApplicationContext()).load(imageUrl);
        requestOptions.placeholder(AppUtils.randomDefaultBackground());
        requestOptions.error(R.drawable.event_default_bg);
        requestOptions.into(view);
    }

    private boolean isValidGstNumber(String gstNumber) {
        // Matches 15 characters: 2 digits, 5 capital letters, 4 digits, 1 capital letter, a
        // character from 1–9 or A–Z, a literal Z, then one digit or capital letter. For example,
        // "22ABCDE1234F1Z5" matches, and the lowercase form does not.
        String regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(gstNumber);
        return matcher.matches();
    }
}
