/*
 * Collects buyer and per-traveller details for the tours in a cart, posts them as one booking
 * request and then runs the Razorpay payment for that order. setupScreen reads the cart items and
 * order id from the launching intent, loads the web checkout page into a WebView with the stored
 * session cookie, and asks the server for each product's booking questions, hotel list and
 * passenger attributes. onSuccess routes every network result by the shared requestType field. The
 * traveller info response builds the form through showTravellers and buildCustomFields, the
 * booking response opens Razorpay Checkout for INR orders, and the payment update response opens
 * the success screen. The views made for each cart item are kept in travellerFields so that
 * submitBooking can later validate and serialise them when the pay button is pressed.
 */
package com.renvidex.destinations;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.home.Renvidex;
import com.renvidex.model.destinationsModel.cartModel.GetCartItemModel;
import com.renvidex.model.destinationsModel.cartModel.TravellerInfoModel;
import com.renvidex.model.destinationsModel.travellersInfo.GetBookingQuesModel;
import com.renvidex.model.destinationsModel.travellersInfo.GetHotelModel;
import com.renvidex.model.destinationsModel.travellersInfo.GetLanguageModel;
import com.renvidex.model.destinationsModel.travellersInfo.GetPassengerAttrModel;
import com.renvidex.model.destinationsModel.travellersInfo.GetSpecialReqModel;
import com.renvidex.model.destinationsModel.travellersInfo.GetTravellersValueModel;
import com.renvidex.model.destinationsModel.travellersInfo.PaymentDetailModel;
import com.renvidex.model.destinationsModel.travellersInfo.TravellersCustomFieldModel;
import com.renvidex.network.ApiClient;
import com.renvidex.network.StringCallback;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.DialogListener;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity handles several roles itself. It is the click listener of the pay button and the
 * StringCallback handed to each ApiClient created here, so every server result lands in onSuccess.
 * It is also Razorpay's PaymentResultListener and the DialogListener passed to each custom error
 * dialog shown from this class.
 */
public class TravellersInfoScreen extends AppCompatActivity implements View.OnClickListener, StringCallback, PaymentResultListener, DialogListener {

    /**
     * Nothing in this class sets this to true. When it is true, back navigation does not pop this
     * screen but restarts MainActivity in a cleared task with the showTravelHome extra.
     */
    boolean showTravelHome = false;

    Toolbar toolbar;

    MultiStateView multiStateView;

    /**
     * The four buyer fields are checked by validateBuyerInputs before any traveller field, and
     * their raw, untrimmed text becomes the booker object in submitBooking.
     */
    @BindView(R.id.et_buyer_first_name)
    TextInputEditText et_buyer_first_name;

    @BindView(R.id.et_buyer_last_name)
    TextInputEditText et_buyer_last_name;

    @BindView(R.id.et_buyer_email)
    TextInputEditText et_buyer_email;

    @BindView(R.id.et_buyer_mob)
    TextInputEditText et_buyer_mob;

    /**
     * Each layout shows the error text set by the matching validate method and is the view passed
     * to showErrorSnackbar when that field fails.
     */
    @BindView(R.id.buyer_first_input_layout)
    TextInputLayout buyer_first_input_layout;

    @BindView(R.id.buyer_last_input_layout)
    TextInputLayout buyer_last_input_layout;

    @BindView(R.id.buyer_email_input_layout)
    TextInputLayout buyer_email_input_layout;

    @BindView(R.id.buyer_mob_input_layout)
    TextInputLayout buyer_mob_input_layout;

    /**
     * The container that buildCustomFields empties and refills with one inflated block per cart
     * item, in cart order.
     */
    @BindView(R.id.travellers_customFieldLayout)
    LinearLayout customFieldLayout;

    @BindView(R.id.travellers_nested_scrollview)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.btn_proceed_pay)
    Button btnProceedPay;

    @BindView(R.id.travellers_main_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Shows the web checkout page for orderId; it is configured in setupScreen and loaded by
     * loadCheckout.
     */
    @BindView(R.id.travellers_info_webView)
    WebView webView;

    /**
     * Replaced by the selectedCartItemList extra when present. Its order decides the order of the
     * form blocks, of travellerFields and of the filtered server list, so the three stay aligned
     * by position.
     */
    private ArrayList<GetCartItemModel.DataBean> cartItems = new ArrayList<>();
    /**
     * Comma-joined product codes with no repeats, built in setupScreen and sent as the codes query
     * value, e.g. cart codes A1, B2, A1 give "A1,B2".
     */
    private String productCodes = "";
    /**
     * Taken from the orderID extra only when it is non-empty; otherwise it stays "". It is
     * appended to the checkout and booking URLs and quoted in the payment error dialogs.
     */
    String orderId = "";
    /**
     * One model per cart item holding the views created for that item. buildCustomFields fills it
     * and submitBooking reads it back when the pay button is pressed.
     */
    private ArrayList<TravellersCustomFieldModel> travellerFields = new ArrayList<>();
    /**
     * Handed to the MultiStateView as its tap-to-retry listener in setupScreen.
     */
    private View.OnClickListener retryClickListener = new ProceedPayClickListener(this);
    /**
     * Created in setupScreen before any request is sent. onSuccess uses it to parse the traveller
     * list response.
     */
    private Gson gson;
    private Typeface typeface;
    /**
     * Computed once in setupScreen and applied to each cart item's name label.
     */
    private int textSizeSp;

    /**
     * Names the request whose result onSuccess is expecting. Each value maps to one switch branch
     * there.
     */
    enum RequestType
    {
        GET_TRAVELLERS_INFO,
        BOOK_TICKET,
        RAZORPAY_PAYMENT_UPDATE
    }
    /**
     * Set right before each request is sent and read when the result arrives. Since one field
     * serves all three requests, it always holds the type of the most recent request that was
     * sent.
     */
    private RequestType requestType;

    /**
     * Both paths use the same slide-out animation. Only the showTravelHome path replaces the task,
     * so the cart screen below this one is not returned to in that case.
     */
    @Override
    public void onBackPressed() {
        if (showTravelHome) {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("showTravelHome", showTravelHome);
            // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
            // MainActivity becomes the only screen left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
    }


    /**
     * Requests the trip details for every code in productCodes, with query flags asking for
     * booking questions and page listing. The result is handled by the GET_TRAVELLERS_INFO branch
     * of onSuccess.
     */
    final void loadTravellers() {
        try {
            final ApiClient apiClient = new ApiClient(this, this);
            // When the connection check fails, no request is made and the error-network view is
            // shown instead, which offers the retry listener.
            if (AppUtils.checkInternetConnection(this, false, coordinatorLayout)) {
                requestType=RequestType.GET_TRAVELLERS_INFO;
                // The view stays in LOADING until onSuccess switches it to CONTENT or EMPTY.
                multiStateView.setState(ViewState.LOADING);
                apiClient.postGsonRequest(0, "https://www.eventhub.example/api/tripstour/tripslist?codes=" + productCodes + "&booking_questions=1&withoutpage=1&pagenumlist=-1", null,
                        false, true);
            } else {
                multiStateView.setState(ViewState.ERROR_NETWORK);
            }
        } catch (Exception e) {
            // Any exception is only printed, so the view keeps whatever state it had before.
            e.printStackTrace();
        }
    }


    /**
     * The steps run in a fixed order. Views must already be bound by onCreate, orderId must be
     * read before loadCheckout uses it, and productCodes must be built before loadTravellers puts
     * it into the URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupScreen() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Secure Checkout");
        }
        // The font is loaded from the app's assets and is used for each cart item's name label in
        // buildCustomFields.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        // Converts the dimension from pixels back to sp because setTextSize without a unit treats
        // its value as sp. For example, 32 px at density 2.0 gives 16.
        textSizeSp = (int) (getResources().getDimension(R.dimen.event_text_size) / getResources().getDisplayMetrics().density);
        multiStateView.setOnTapToRetryClickListener(retryClickListener);
        btnProceedPay.setOnClickListener(this);
        gson = new GsonBuilder().create();
        // Both the null check and the emptiness check must pass; otherwise orderId keeps its ""
        // default.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("orderID") != null && !getIntent().getExtras().getString("orderID").isEmpty())
            orderId = getIntent().getExtras().getString("orderID");

        // History and cache are cleared, and LOAD_NO_CACHE is set below, so the checkout page is
        // fetched fresh each time this screen opens.
        webView.clearHistory();
        webView.clearCache(true);

        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled for the loaded checkout page; the annotation on
        // this method silences the lint warning about JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The cart items sent by DestinationCartActivity (extra selectedCartItemList) drive the
        // traveller form: their product codes ask for each tour's booking questions, and
        // buildCustomFields lays out one block per item.
        ArrayList<GetCartItemModel.DataBean> sentItems = getIntent().getParcelableArrayListExtra("selectedCartItemList");
        // When the extra is missing, cartItems stays empty, productCodes stays "", and
        // loadTravellers is skipped below.
        if (sentItems != null) {
            cartItems = sentItems;
            for (GetCartItemModel.DataBean item : cartItems) {
                // Wrapping both sides in commas makes the contains check match whole codes only.
                // With productCodes "A1,B2", code B2 is skipped because ",A1,B2," contains ",B2,",
                // while code B is added because ",B," is not found. Items with a null code are
                // left out.
                if (item.getProductCode() != null && !("," + productCodes + ",").contains("," + item.getProductCode() + ","))
                    productCodes = productCodes.isEmpty() ? item.getProductCode() : productCodes + "," + item.getProductCode();
            }
        }

        // The web checkout is loaded even when there are no cart items, and even when orderId is
        // "".
        loadCheckout(orderId);
        if (!cartItems.isEmpty())
            loadTravellers();


    }

    /**
     * TextUtils.isEmpty is true for both null and "", so neither reaches the pattern match.
     */
    private static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Prepares the cookie store and loads the checkout page for the given order in the WebView.
     * When offline, it only shows the error-network view.
     */
    final void loadCheckout(String orderId) {

        if (AppUtils.checkInternetConnection(this, true, multiStateView)) {
            webView.setWebChromeClient(new TravellersWebChromeClient(this));
            webView.setWebViewClient(new TravellersWebViewClient(this));
            // sync cookie between app and web
            CookieSyncManager mCookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
            CookieManager mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptCookie(true);
            // Session cookies are removed first, so the stored session value set next is the
            // session cookie the page sees. The domain attribute makes that cookie apply to every
            // subdomain of the site.
            mCookieManager.removeSessionCookie();
            mCookieManager.setCookie("https://www.eventhub.example", Renvidex.getPrefs().getString("laravel_session_renvidex", "") + " ; domain=.eventhub.example");
            mCookieSyncManager.sync();
            // The address is passed through rewriteUrl before loading. The mobileopen query flag
            // is appended after the order id.
            webView.loadUrl(Renvidex.rewriteUrl("https://www.eventhub.example/experiences/cart/checkout/" + orderId + "?mobileopen=1"));


        } else {
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    /**
     * The layout must be set and ButterKnife bound before setupScreen, because setupScreen touches
     * the bound views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travellers_info_layout);
        ButterKnife.bind(this);
        setupScreen();
    }

    /**
     * Wrapping the base context with ViewPump lets its interceptors take part in each view
     * inflation in this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The pay button is the only id handled. Buyer fields are checked first, and submitBooking
     * then checks the traveller fields itself, returning at the first one that fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_proceed_pay:
                if (validateBuyerInputs()) {
                    submitBooking(travellerFields);
                }
                break;

        }
    }

    /**
     * Inflates home_menu, whose item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back key, while the home menu item always
        // goes to the travel home.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.home_menu:
                final Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("showTravelHome", true);
                // The same flags as onBackPressed, so MainActivity replaces the whole task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Razorpay reports a failure code and description here. The description is matched
     * case-insensitively against three known texts, and anything else gets the generic message.
     * Each dialog passes this activity as its listener, so confirming it runs onConfirm.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            if (s.equalsIgnoreCase("Payment Cancelled")) {
                AppUtils.showCustomDialog(this, "Looks like payment has been canceled. You can try again.", R.drawable.ic_error_white, true, this);
            } else if (s.equalsIgnoreCase("Network Error")) {
                AppUtils.showCustomDialog(this, "No internet connection. Your order id is " + orderId + " Please try again or you can contact us at support@eventhub.example, also you can call at +91-0000000000.", R.drawable.ic_error_white, true, this);
            } else if (s.equalsIgnoreCase("Invalid Options")) {
                AppUtils.showCustomDialog(this, "Oops!! something's wrong with checkout info given. Your order id is " + orderId + " Please try again or you can contact us at support@eventhub.example, also you can call at +91-0000000000.", R.drawable.ic_error_white, true, this);
            } else {
                AppUtils.showCustomDialog(this, "Sorry!! something went wrong with your order id: " + orderId + " Please try again or you can contact us at support@eventhub.example, also you can call at +91-0000000000.", R.drawable.ic_error_white, true, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the server that Razorpay captured the payment. The map is turned into the JSON request
     * body, carrying Razorpay's payment id and orderId as the merchant reference. The result is
     * handled by the RAZORPAY_PAYMENT_UPDATE branch of onSuccess.
     */
    @Override
    public void onPaymentSuccess(String s) {
        try {
            final ApiClient apiClient = new ApiClient(this, this);
            // When the connection check fails, nothing is sent and no dialog is shown from here.
            if (AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
                requestType=RequestType.RAZORPAY_PAYMENT_UPDATE;
                HashMap<String, String> header = new HashMap<>();
                // The key spelling is kept exactly as written, because the server reads these
                // names.
                header.put("getway", "razorPay");
                header.put("PaymentId", s);
                header.put("MerchantRefNo", orderId);
                header.put("transaction_message", "Payment Successful");
                header.put("order_status", "captured");
                apiClient.postJsonRequest(1, "https://www.eventhub.example/api/tripstour/order/confirm", new JSONObject(header), true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, so only one snackbar
     * appears. Each check also sets or clears the error on its own layout, so fields that passed
     * have their old errors removed.
     */
    private boolean validateBuyerInputs() {

        if (!validateNameField(et_buyer_first_name, buyer_first_input_layout)) {
            showErrorSnackbar(buyer_first_input_layout, "Enter your first name");
            return false;
        }

        if (!validateNameField(et_buyer_last_name, buyer_last_input_layout)) {
            showErrorSnackbar(buyer_last_input_layout, "Enter your last name");
            return false;
        }

        if (!validateEmailField(et_buyer_email, buyer_email_input_layout)) {
            showErrorSnackbar(buyer_email_input_layout, "Enter your valid email id");
            return false;
        }

        if (!validateMobileField(et_buyer_mob, buyer_mob_input_layout)) {
            showErrorSnackbar(buyer_mob_input_layout, "Enter your mob. no.");
            return false;
        }

        return true;
    }

    /**
     * One entry point for every ApiClient result. The branch is chosen by requestType, so the
     * field must have been set to the matching value just before the request. Each branch catches
     * and prints its own exceptions.
     */
    @Override
    public void onSuccess(String result) {
        switch (requestType)
        {
            case GET_TRAVELLERS_INFO:
                try {
                    // CONTENT is shown before parsing starts; the code further down may change it
                    // to EMPTY.
                    multiStateView.setState(ViewState.CONTENT);
                    // Parses the whole response as a list of TravellerInfoModel, using the type
                    // given by TravellersListLoader.
                    ArrayList<TravellerInfoModel> travellerList = gson.fromJson(result, new TravellersListLoader(this).getType());

                    if (travellerList != null && !travellerList.isEmpty()) {
                        ArrayList<TravellerInfoModel> filteredTravellerList=new ArrayList<>();
                        // Reorders the response to follow the cart. For each cart item in turn,
                        // every response entry whose code matches the product code (ignoring case)
                        // is appended. For example, cart [X, Y, X] with response [Y, X] gives [X,
                        // Y, X], so a code used by two cart items appears twice.
                        for(int i=0; i<cartItems.size(); i++){
                            for(int j=0; j<travellerList.size(); j++){
                                if(travellerList.get(j).getCode().equalsIgnoreCase(cartItems.get(i).getProductCode())){
                                    // A fresh model is built holding only the six fields that
                                    // buildCustomFields reads.
                                    TravellerInfoModel travellerInfoModel=new TravellerInfoModel();
                                    travellerInfoModel.setCode(travellerList.get(j).getCode());
                                    travellerInfoModel.setHotelPickup(travellerList.get(j).getHotelPickup());
                                    travellerInfoModel.setDestinationId(travellerList.get(j).getDestinationId());
                                    travellerInfoModel.setBookingQuestions(travellerList.get(j).getBookingQuestions());
                                    travellerInfoModel.setHotelList(travellerList.get(j).getHotelList());
                                    travellerInfoModel.setPassengerAttributes(travellerList.get(j).getPassengerAttributes());
                                    filteredTravellerList.add(travellerInfoModel);
                                }
                            }
                        }
                        showTravellers(filteredTravellerList);
                    } else {
                        // A null or empty list shows the empty view, and no form is built.
                        multiStateView.setState(ViewState.EMPTY);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The result of postBooking. Payment only starts when the body parses with success
            // true and the currency is INR. For other currencies no further step is taken here.
            case BOOK_TICKET:
                try {
                    if (result != null && !result.isEmpty()) {
                        PaymentDetailModel paymentDetailModel = new GsonBuilder().create().fromJson(result, PaymentDetailModel.class);
                        if (paymentDetailModel.isSuccess()) {
                            if (paymentDetailModel.getData().getCurrency().equalsIgnoreCase("INR")) {
                                openRazorpayCheckout(paymentDetailModel);
                            }
                        } else {
                            AppUtils.showAndDismissSnackbar("Something went wrong. Please try again", coordinatorLayout, this);
                        }
                    } else {
                        AppUtils.showAndDismissSnackbar("Something went wrong. Please try again", coordinatorLayout, this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The result of onPaymentSuccess. Status pass or completed opens the success screen
            // for orderId, and fails shows the update-failed dialog. Any other status does
            // nothing, and an empty JSON object shows the generic dialog.
            case RAZORPAY_PAYMENT_UPDATE:

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.length() > 0) {
                            String status = jsonObject.optString("status");
                            if (status.equalsIgnoreCase("pass") || status.equalsIgnoreCase("completed")) {
                                final Intent intent = new Intent(this, DestinationOrderSuccess.class);
                                intent.putExtra("orderId", orderId);
                                startActivity(intent);
                                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            } else if (status.equalsIgnoreCase("fails")) {
                                AppUtils.showCustomDialog(this, "Sorry!! order id: " + orderId + " failed to update at eventhub server..Please try again or you can contact us at support@eventhub.example, also call at +91-0000000000.", R.drawable.ic_error_white, true, this);
                            }
                        } else {
                            AppUtils.showCustomDialog(this, "Sorry!! something went wrong with your order id: " + orderId + " Please try again or you can contact us at support@eventhub.example, also you can call at +91-0000000000.", R.drawable.ic_error_white, true, this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
        }

    }

    /**
     * The text is trimmed before checking, and it is valid only when isValidEmail accepts it. The
     * error is cleared on success so an earlier message does not linger.
     */
    private boolean validateEmailField(TextInputEditText etEmail, TextInputLayout input_layout) {
        String strEmail = etEmail.getText().toString().trim();
        if (!strEmail.isEmpty() && (isValidEmail(strEmail))) {
            input_layout.setError(null);
            input_layout.setErrorEnabled(false);
            return true;
        } else {
            input_layout.setErrorEnabled(true);
            input_layout.setError(getResources().getString(R.string.err_msg_email));
            return false;
        }
    }

    private void showTravellers(ArrayList<TravellerInfoModel> travellerList) {
        buildCustomFields(travellerList);
        // Email and mobile are prefilled only when isLoggedIn() returns true. The form is built
        // first and the content state is shown afterwards.
        if (SessionUtils.isLoggedIn()) {
            et_buyer_email.setText(SessionUtils.getUserEmail());
            et_buyer_mob.setText(SessionUtils.getUserMobile());
        }
        multiStateView.setState(ViewState.CONTENT);
    }


    /**
     * Builds the Razorpay options from the booking response and opens Razorpay's checkout screen.
     * The outcome comes back through onPaymentSuccess or onPaymentError.
     */
    private void openRazorpayCheckout(PaymentDetailModel paymentDetailModel) {
        try {
            String contact;
            // Keeps only the last ten characters of a longer number, which drops a country prefix.
            // For example, "+911234567890" (13 characters) becomes substring(3), "1234567890".
            // Numbers of ten characters or fewer are passed unchanged.
            if (paymentDetailModel.getData().getMobile().length() > 10) {
                contact = paymentDetailModel.getData().getMobile().substring(paymentDetailModel.getData().getMobile().length() - 10);
            } else {
                contact = paymentDetailModel.getData().getMobile();
            }

            Checkout checkout = new Checkout();
            /**
             * Set your logo here
             */
            checkout.setImage(R.mipmap.launcher_icon);

            /**
             * Pass your payment options to the Razorpay Checkout as a JSONObject
             */
            JSONObject options = new JSONObject();

            options.put("name", "EventHub");
            options.put("description", "EventHub Payment");

            options.put("currency", paymentDetailModel.getData().getCurrency());

            // The server's total is passed unchanged. Razorpay Checkout reads the amount in the
            // currency's smallest unit, paise for INR.
            options.put("amount", paymentDetailModel.getData().getTotal_amount());

            JSONObject notes = new JSONObject();
            // The server's order id goes into the payment notes, so the payment can be matched to
            // its order.
            notes.put("order_id", paymentDetailModel.getData().getOrder_id());
            options.put("notes", notes);

            JSONObject preFill = new JSONObject();
            preFill.put("name", paymentDetailModel.getData().getName());
            preFill.put("email", paymentDetailModel.getData().getEmail());
            preFill.put("contact", contact);
            options.put("prefill", preFill);

            // Opens Razorpay's own checkout activity on top of this one.
            checkout.open(this, options);
        } catch (Exception e) {
            // Any failure while building the options or opening checkout is shown in a long toast
            // that includes the exception message.
            AppUtils.showToast("something went wrong in Payment gateway checkout: " + e.getMessage(), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }

    /*Add Custom Fields For Travellers*/

    private boolean validateRequiredField(final TextInputEditText et, final TextInputLayout inputLayout) {
        // The text is trimmed before checking, so input made only of spaces fails. This runs on
        // every edit through FieldValidationWatcher and again on submit for each required
        // traveller field.
        if (et.getText().toString().trim().isEmpty()) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(getString(R.string.field_require));
            return false;
        } else {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Two rules apply after trimming: the field must not be empty and must have at least three
     * characters. "Al" gets the length error, while "Ali" passes and clears any error.
     */
    private boolean validateNameField(final TextInputEditText et, final TextInputLayout inputLayout) {
        if (et.getText().toString().trim().isEmpty()) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(getString(R.string.field_require));
            return false;
        } else if (et.getText().toString().trim().length() < 3) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(getString(R.string.err_length));
            return false;
        } else {
            inputLayout.setError(null);
            inputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Builds one JSON booking request from the buyer fields and the views of each cart item, then
     * passes it to postBooking. Any validation failure shows a snackbar and returns at once, so no
     * request is sent. An empty or null list also sends nothing.
     */
    private void submitBooking(ArrayList<TravellersCustomFieldModel> travellersCustomFieldModelList) {
        try {
            if (travellersCustomFieldModelList != null && travellersCustomFieldModelList.size() > 0) {
                JSONObject mainObject = new JSONObject();
                mainObject.put("app_call", "1");
                mainObject.put("booking_from", "2");
                // payWith depends only on whether the session currency is INR. The same code is
                // also sent as currencyCode.
                if (SessionUtils.getCurrencyCode().equalsIgnoreCase("INR")) {
                    mainObject.put("payWith", "5");
                } else {
                    mainObject.put("payWith", "4");
                }
                mainObject.put("currencyCode", SessionUtils.getCurrencyCode());
                JSONObject bookerObject = new JSONObject();
                // Buyer values are sent as typed, without trimming, unlike the traveller names
                // below.
                bookerObject.put("firstname", et_buyer_first_name.getText().toString());
                bookerObject.put("surname", et_buyer_last_name.getText().toString());
                bookerObject.put("email", et_buyer_email.getText().toString());
                bookerObject.put("cellPhone", et_buyer_mob.getText().toString());
                mainObject.put("booker", bookerObject);


                // Declared outside the cart loop, so their values carry over from one cart item to
                // the next.
                String weightUnit = "";
                String quesId = "";
                // Each of these arrays ends up holding one single-key object per cart item, keyed
                // by product code, e.g. [{"A1": ...}, {"B2": ...}].
                JSONArray travellersJSONArray = new JSONArray();
                JSONArray travellersHotelNameJSONArray = new JSONArray();
                JSONArray travellersPickupPlaceJSONArray = new JSONArray();
                JSONArray hotelTextJSONArray = new JSONArray();
                JSONArray languageJSONArray = new JSONArray();
                JSONArray specialReqJSONArray = new JSONArray();
                JSONArray travellerBookingAnswerJSONArray = new JSONArray();
                for (int i = 0; i < travellersCustomFieldModelList.size(); i++) {

                    // Created fresh for each cart item. It gathers that item's weights, each
                    // followed by a comma, e.g. "70,65,".
                    StringBuilder stringBuilder = new StringBuilder();

                    // #####  Travellers start
                    if (travellersCustomFieldModelList.get(i).getGetTravellersValueModelList() != null && travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().size() > 0) {
                        JSONArray travellerJSONArray = new JSONArray();
                        // One object per cart item, mapping its product code to the list of its
                        // traveller objects.
                        JSONObject travellersObject2 = new JSONObject();
                        for (int j = 0; j < travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().size(); j++) {
                            JSONObject travellersObject = new JSONObject();
                            // Every traveller model made by buildCustomFields has require set to
                            // true, so the names are checked on that path.
                            if (travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).isRequire()) {
                                travellersObject.put("bandId", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getBandId());
                                travellersObject.put("leadTraveller", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getLeadTraveller());
                                if (!validateRequiredField(travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getFirstNameTxtInpEditText(), travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getFirstNameTxtInpLayout())) {
                                    showErrorSnackbar(travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getFirstNameTxtInpLayout(), "Enter First Name");
                                    // Returning here stops the whole submission, leaving the later
                                    // cart items unread.
                                    return;
                                } else {
                                    travellersObject.put("firstname", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getFirstNameTxtInpEditText().getText().toString().trim());
                                }
                                if (!validateRequiredField(travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getLastNameTxtInpEditText(), travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getLastNameTxtInpLayout())) {
                                    showErrorSnackbar(travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getLastNameTxtInpLayout(), "Enter Last name");
                                    return;
                                } else {
                                    travellersObject.put("surname", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getLastNameTxtInpEditText().getText().toString().trim());
                                }
                            } else {
                                travellersObject.put("bandId", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getBandId());
                                travellersObject.put("leadTraveller", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getLeadTraveller());
                                travellersObject.put("firstname", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getFirstNameTxtInpEditText().getText().toString().trim());
                                travellersObject.put("surname", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getLastNameTxtInpEditText().getText().toString().trim());
                            }

                            if (travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList() != null) {
                                for (int k = 0; k < travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().size(); k++) {
                                    if (travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).isRequired()) {
                                        // Of all the attributes, only the one titled Weight
                                        // (ignoring case) is written into the traveller object.
                                        // Other attributes are not read at this step.
                                        if (travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getTitle().equalsIgnoreCase("Weight")) {
                                            if (!validateRequiredField(travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrTxtInpEditText(),

                                                    travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrTxtInpLayout())) {
                                                showErrorSnackbar(travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrTxtInpLayout(), travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getErrorMissingMessage());
                                                return;
                                            } else {
                                                // The unit is the spinner's selected text, one of
                                                // the two labels set in buildCustomFields, and the
                                                // weight is the raw field text.
                                                travellersObject.put("weight_unit", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrSpinner().getSelectedItem().toString());
                                                travellersObject.put("weights_passengerWeights", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrTxtInpEditText().getText().toString());
                                                // Each weight is appended with a comma. The trailing
                                                // comma is cut off when the answer is built below.
                                                stringBuilder.append(travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrTxtInpEditText().getText().toString());
                                                stringBuilder.append(",");
                                            }
                                        }
                                    } else {
                                        if (travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getTitle().equalsIgnoreCase("Weight")) {
                                            travellersObject.put("weight_unit", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrSpinner().getSelectedItem().toString());
                                            travellersObject.put("weights_passengerWeights", travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrTxtInpEditText().getText().toString());
                                            stringBuilder.append(travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrTxtInpEditText().getText().toString());
                                            stringBuilder.append(",");
                                        }
                                    }
                                    // Both values come from the current attribute when it has a
                                    // unit spinner (Weight). They are overwritten for every such
                                    // attribute and every traveller and are not reset per cart
                                    // item, so the weight answer below uses the question id and
                                    // unit of the last traveller processed.
                                    if (travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrSpinner() != null) {
                                        quesId = travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getQuesId();
                                        weightUnit = travellersCustomFieldModelList.get(i).getGetTravellersValueModelList().get(j).getGetPassengerAttrModelList().get(k).getPassengerAttrSpinner().getSelectedItem().toString();
                                    }


                                }
                            }
                            // Every traveller object is added, whether or not its model received
                            // an attribute list.
                            travellerJSONArray.put(travellersObject);
                        }
                        // Only adds the item when it produced at least one traveller.
                        if (travellerJSONArray.length() > 0) {
                            travellersObject2.put(travellersCustomFieldModelList.get(i).getProductCode(), travellerJSONArray);
                            travellersJSONArray.put(travellersObject2);
                        }
                    }
                    // #####  Travellers end

                    //travBookingQues start
                    if (travellersCustomFieldModelList.get(i).getGetBookingQuesModelList() != null && travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().size() > 0) {
                        JSONObject travObj2 = new JSONObject();
                        JSONArray jsonArray2 = new JSONArray();
                        // Required and optional questions are written the same way, as
                        // {questionId: trimmed text}. Only required ones are checked first, so an
                        // optional answer may be "".
                        for (int j = 0; j < travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().size(); j++) {

                            if (travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).isRequired()) {
                                if (!validateRequiredField(travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).getBookingQuesTxtInpEditText(), travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).getBookingQuesTxtInpLayout())) {
                                    showErrorSnackbar(travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).getBookingQuesTxtInpLayout(), travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).getMessage());
                                    return;
                                } else {
                                    JSONObject travObj = new JSONObject();
                                    travObj.put(travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).getBookingQuesId(), travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).getBookingQuesTxtInpEditText().getText().toString().trim());
                                    jsonArray2.put(travObj);
                                }
                            } else {
                                JSONObject travObj = new JSONObject();
                                travObj.put(travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).getBookingQuesId(), travellersCustomFieldModelList.get(i).getGetBookingQuesModelList().get(j).getBookingQuesTxtInpEditText().getText().toString().trim());
                                jsonArray2.put(travObj);
                            }
                        }
                        // Cuts the trailing comma and appends the unit. Weights "70,65," with unit
                        // kg give {quesId: "70,65 kg"}, added next to the item's other answers.
                        if (stringBuilder.toString().length() > 0) {
                            String weights = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
                            JSONObject obj1 = new JSONObject();
                            obj1.put(quesId, weights + " " + weightUnit);
                            jsonArray2.put(obj1);
                        }
                        if (jsonArray2.length() > 0) {
                            travObj2.put(travellersCustomFieldModelList.get(i).getProductCode(), jsonArray2);
                            travellerBookingAnswerJSONArray.put(travObj2);
                        }
                    } else if (stringBuilder.toString().length() > 0) {
                        //for weight kg lb start
                        JSONObject travObj2 = new JSONObject();
                        JSONArray jsonArray2 = new JSONArray();

                        // This branch runs when the item has no booking questions but did gather
                        // weights, so its answer list holds only the weight entry.
                        String weights = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
                        JSONObject obj1 = new JSONObject();
                        obj1.put(quesId, weights + " " + weightUnit); //weightUnit=kg/lb
                        jsonArray2.put(obj1);

                        if (jsonArray2.length() > 0) {
                            travObj2.put(travellersCustomFieldModelList.get(i).getProductCode(), jsonArray2);
                            travellerBookingAnswerJSONArray.put(travObj2);
                        }
                        //for weight kg lb end
                    }
                    //travBookingQues end

                    //  hotelId start
                    if (travellersCustomFieldModelList.get(i).getGetHotelModel() != null) {
                        // A non-empty hotel list means the item has the radio group and spinner.
                        // Otherwise only a free-text pickup field was built.
                        if (travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelList() != null && !travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelList().isEmpty()) {
                            // hotel list is present at destination...
                            int selectedId = travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpRadioGrp().getCheckedRadioButtonId();
                            // buildCustomFields checks "Choose Location" at creation, so a button
                            // is checked unless the user changed it. The button's text decides the
                            // branch below.
                            RadioButton hotelRadioButton = (RadioButton) travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpRadioGrp().findViewById(selectedId);
                            String text = hotelRadioButton.getText().toString(); //get value of radio button selected---

                            if (text.equalsIgnoreCase("Choose Location")) {
                                // Position 0 is the "Select" placeholder, so it fails this check.
                                // Other positions map to hotelList at position minus one, e.g.
                                // spinner position 3 is hotelList.get(2).
                                if (travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpSpinner() != null && travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpSpinner().getSelectedItemPosition() != 0) {
                                    String hotelId = travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelList().get((travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpSpinner().getSelectedItemPosition()) - 1).getId(); //spinner of hotel name ...
                                    String selectedSpinnerItem = travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelList().get((travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpSpinner().getSelectedItemPosition()) - 1).getName();
                                    // Pickup status is written on mainObject under a key made from
                                    // the product code, rather than into an array.
                                    mainObject.put("pickup_status_" + travellersCustomFieldModelList.get(i).getProductCode(), "need_pickup");

                                    // A hotel named "My hotel is not listed" in the server list
                                    // sends an empty hotel id, plus the typed name as both hotel
                                    // text and pickup point. When that text field is missing or
                                    // hidden, none of the three arrays gets an entry for this
                                    // item.
                                    if (travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpSpinner().getSelectedItem().toString().equalsIgnoreCase("My hotel is not listed")) {
                                        if (travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelNotListedTxtInpLayout() != null && travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelNotListedTxtInpLayout().getVisibility() == View.VISIBLE) {
                                            if (!travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelNotListedTxtInpEditText().getText().toString().isEmpty()) {
                                                JSONObject obj = new JSONObject();
                                                obj.put(travellersCustomFieldModelList.get(i).getProductCode(), "");
                                                travellersHotelNameJSONArray.put(obj);

                                                JSONObject obj2 = new JSONObject();
                                                obj2.put(travellersCustomFieldModelList.get(i).getProductCode(), travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelNotListedTxtInpEditText().getText().toString());
                                                hotelTextJSONArray.put(obj2);

                                                JSONObject obj3 = new JSONObject();
                                                obj3.put(travellersCustomFieldModelList.get(i).getProductCode(), travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelNotListedTxtInpEditText().getText().toString());
                                                travellersPickupPlaceJSONArray.put(obj3);
                                            } else {
                                                showErrorSnackbar(travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelNotListedTxtInpEditText(), "Enter Hotel Name");
                                                return;
                                            }
                                        }
                                    } else {
                                        JSONObject obj = new JSONObject();
                                        obj.put(travellersCustomFieldModelList.get(i).getProductCode(), hotelId);
                                        travellersHotelNameJSONArray.put(obj);

                                        JSONObject obj2 = new JSONObject();
                                        obj2.put(travellersCustomFieldModelList.get(i).getProductCode(), selectedSpinnerItem); //selected spinner text/hotel name
                                        hotelTextJSONArray.put(obj2);

                                        JSONObject obj3 = new JSONObject();
                                        obj3.put(travellersCustomFieldModelList.get(i).getProductCode(), selectedSpinnerItem); //selected spinner text/hotel name
                                        travellersPickupPlaceJSONArray.put(obj3);
                                    }
                                } else {
                                    // With the placeholder still selected, the user is asked to
                                    // choose a location and nothing is sent.
                                    showErrorSnackbar(travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpSpinner(), "Choose hotel location");
                                    return;
                                }


                            } else if (text.equalsIgnoreCase("I don't need to be picked up")) {
                                // Declining pickup sends empty hotel id and pickup point, and the
                                // button's own text as hotel text.
                                JSONObject obj = new JSONObject();
                                obj.put(travellersCustomFieldModelList.get(i).getProductCode(), "");
                                travellersHotelNameJSONArray.put(obj);

                                JSONObject obj3 = new JSONObject();
                                obj3.put(travellersCustomFieldModelList.get(i).getProductCode(), "");
                                travellersPickupPlaceJSONArray.put(obj3);

                                JSONObject obj2 = new JSONObject();
                                obj2.put(travellersCustomFieldModelList.get(i).getProductCode(), text); //"I don't need to be picked up"
                                hotelTextJSONArray.put(obj2);

                                mainObject.put("pickup_status_" + travellersCustomFieldModelList.get(i).getProductCode(), "do_not_need_pickup");
                            }


                        } else {
                            //hotel list is not present at destination
                            JSONObject obj = new JSONObject();
                            // Without a hotel list, the hotel id and pickup point are sent empty.
                            // The typed pickup text decides the status: text means need_pickup,
                            // and empty means the same decline text used by the radio button.
                            obj.put(travellersCustomFieldModelList.get(i).getProductCode(), "");
                            travellersHotelNameJSONArray.put(obj);

                            JSONObject obj3 = new JSONObject();
                            obj3.put(travellersCustomFieldModelList.get(i).getProductCode(), "");
                            travellersPickupPlaceJSONArray.put(obj3);


                            if (!travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpTxtInpEditText().getText().toString().isEmpty()) {
                                JSONObject obj2 = new JSONObject();
                                obj2.put(travellersCustomFieldModelList.get(i).getProductCode(), travellersCustomFieldModelList.get(i).getGetHotelModel().getHotelPickUpTxtInpEditText().getText().toString().trim());
                                hotelTextJSONArray.put(obj2);
                                mainObject.put("pickup_status_" + travellersCustomFieldModelList.get(i).getProductCode(), "need_pickup");
                            } else {
                                JSONObject obj2 = new JSONObject();
                                obj2.put(travellersCustomFieldModelList.get(i).getProductCode(), "I don't need to be picked up");
                                hotelTextJSONArray.put(obj2);
                                mainObject.put("pickup_status_" + travellersCustomFieldModelList.get(i).getProductCode(), "do_not_need_pickup");
                            }
                        }
                    } else {
                        // Items built without pickup still get a status key, with an empty value.
                        mainObject.put("pickup_status_" + travellersCustomFieldModelList.get(i).getProductCode(), "");
                    }
                    //  hotelId end


                    //  languageOptionCode start
                    if (travellersCustomFieldModelList.get(i).getGetLanguageModel() != null) {
                        // The selected text is sent as is, so an untouched spinner sends its
                        // "Select" placeholder.
                        JSONObject obj = new JSONObject();
                        obj.put(travellersCustomFieldModelList.get(i).getProductCode(), travellersCustomFieldModelList.get(i).getGetLanguageModel().getLangSpinner().getSelectedItem().toString().trim());
                        languageJSONArray.put(obj);
                    }
                    //  languageOptionCode end


                    //  specialRequirements start
                    if (travellersCustomFieldModelList.get(i).getGetSpecialReqModel() != null) {
                        // buildCustomFields gives every item it completes a special requirements
                        // field, and its trimmed text, possibly "", is sent for each of them.
                        JSONObject obj = new JSONObject();
                        obj.put(travellersCustomFieldModelList.get(i).getProductCode(), travellersCustomFieldModelList.get(i).getGetSpecialReqModel().getSpReqTxtInpEditText().getText().toString().trim());
                        specialReqJSONArray.put(obj);
                    }
                    //  specialRequirements end
                }

                // Each array is attached even when empty, so the request always carries every key.
                mainObject.put("travellers", travellersJSONArray);
                mainObject.put("bookingQuestionAnswers", travellerBookingAnswerJSONArray);
                mainObject.put("hotelId", travellersHotelNameJSONArray);
                mainObject.put("hotelText", hotelTextJSONArray);
                mainObject.put("pickupPoint", travellersPickupPlaceJSONArray);
                mainObject.put("languageOptionCode", languageJSONArray);
                mainObject.put("specialRequirements", specialReqJSONArray);

                postBooking(mainObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole traveller form from scratch, one block per cart item, and records the views
     * of each block in travellerFields. Position i of travellerInfoList must describe cart item i;
     * onSuccess produces that when each cart item matched exactly one response entry. Any
     * exception stops the build, leaving the items already built.
     */
    private void buildCustomFields(ArrayList<TravellerInfoModel> travellerInfoList) {

        try {
            // Clearing both the views and travellerFields means a second call does not stack new
            // blocks or models on top of the old ones.
            if (customFieldLayout.getChildCount() > 0) {
                customFieldLayout.removeAllViews();
            }
            travellerFields.clear();

            // Increased once per cart item at the end of the loop, so it always equals i where it
            // is used.
            int index = 0;
            //For Radiobutton in android < 4.2 version...
            int radioId = 0;

            // One list shared by every weight spinner across all cart items and travellers. Each
            // spinner's listener is given this same list.
            ArrayList<Spinner> spinnerArrayList = new ArrayList<>();

            for (int i = 0; i < cartItems.size(); i++) {
                //Inflating common layout ...
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so layout params are assigned later, just before the
                // block is added to customFieldLayout.
                View topView2 = inflater.inflate(R.layout.buyer_custom_layout, null, false);


                LinearLayout customSubLayout = (LinearLayout) topView2.findViewById(R.id.buyer_custom_sub_layout);

                //set  label...
                final TextView customFieldTxt = new TextView(this);
                customFieldTxt.setText(cartItems.get(i).getName());
                customFieldTxt.setPadding(15, 15, 15, 15);
                customFieldTxt.setTypeface(typeface);
                customFieldTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
                customFieldTxt.setTextSize(textSizeSp);
                // setBackground exists from API 16, so older devices use the older
                // setBackgroundDrawable call.
                if (Build.VERSION.SDK_INT >= 16)
                    customFieldTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.prod_name_bg));
                else
                    customFieldTxt.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.prod_name_bg));
                customSubLayout.addView(customFieldTxt);

                TextView optionTitleTxt = new TextView(this);
                optionTitleTxt.setText(cartItems.get(i).getTourGradeTitle());
                optionTitleTxt.setPadding(12, 12, 12, 12);
                optionTitleTxt.setTypeface(typeface);
                optionTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                optionTitleTxt.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                optionTitleTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
                customSubLayout.addView(optionTitleTxt);


                //for travellers***
                TravellersCustomFieldModel customFieldModel = new TravellersCustomFieldModel();
                customFieldModel.setProductCode(cartItems.get(i).getProductCode());

                ArrayList<GetTravellersValueModel> travellersValueModelList = new ArrayList<>();
                //set edit text(age bands)...
                if (cartItems.get(i).getAgeBands() != null && cartItems.get(i).getAgeBands().size() > 0) {
                    // Iterates over a copy of the item's age bands.
                    List<GetCartItemModel.DataBean.AgeBandsBean> ageBandsBeanList = new ArrayList<>(cartItems.get(i).getAgeBands());
                    for (int l = 0; l < ageBandsBeanList.size(); l++) {
                        //inflating the layout----
                        LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater2.inflate(R.layout.buyer_custom_age_band_layout, null, false);
                        LinearLayout customAgeBandSubLayout = (LinearLayout) view.findViewById(R.id.custom_age_band_sub_layout);

                        // The count arrives as a string and is parsed each time. A count of 0
                        // creates no fields and does not add the band view. A non-numeric count
                        // throws, and the outer catch ends the build.
                        if (Integer.valueOf(ageBandsBeanList.get(l).getCount()) > 0) {
                            //set count
                            for (int k = 0; k < Integer.valueOf(ageBandsBeanList.get(l).getCount()); k++) {
                                //set age band label
                                final TextView txtBandLabel = new TextView(this);
                                // Travellers are numbered from 1 within their band, e.g. a band
                                // with count 2 gives labels "<description> 1" and "<description>
                                // 2".
                                txtBandLabel.setText(ageBandsBeanList.get(l).getDescription() + " " + (k + 1));
                                txtBandLabel.setPadding(12, 12, 12, 12);
                                txtBandLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                txtBandLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                                txtBandLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                                customAgeBandSubLayout.addView(txtBandLabel);

                                //set edit text(inside it)...
                                //First Name
                                final TextInputLayout firstNameInputLayout = new TextInputLayout(this);
                                final TextInputEditText etFirstName = new TextInputEditText(this);
                                etFirstName.setPadding(10, 15, 10, 20);
                                etFirstName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                etFirstName.setTextColor(ContextCompat.getColor(this, R.color.event_date_text_color));
                                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params1.setMargins(15, 10, 15, 10);
                                etFirstName.setLayoutParams(params1);
                                // Re-runs the required check after each edit, so the error appears
                                // as soon as the field is cleared and goes away once text is
                                // typed.
                                etFirstName.addTextChangedListener(new FieldValidationWatcher(etFirstName, firstNameInputLayout));
                                etFirstName.setHint("Enter First Name*");
                                firstNameInputLayout.addView(etFirstName);
                                customAgeBandSubLayout.addView(firstNameInputLayout);

                                //Last Name
                                final TextInputLayout lastNameInputLayout = new TextInputLayout(this);
                                final TextInputEditText etLastName = new TextInputEditText(this);
                                etLastName.setPadding(10, 15, 10, 20);
                                etLastName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                etLastName.setTextColor(ContextCompat.getColor(this, R.color.event_date_text_color));
                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params2.setMargins(15, 10, 15, 10);
                                etLastName.setLayoutParams(params2);
                                etLastName.addTextChangedListener(new FieldValidationWatcher(etLastName, lastNameInputLayout));
                                etLastName.setHint("Enter Last Name*");
                                lastNameInputLayout.addView(etLastName);
                                customAgeBandSubLayout.addView(lastNameInputLayout);


                                //for travellers...
                                GetTravellersValueModel travellersValueModel = new GetTravellersValueModel();
                                travellersValueModel.setBandId(ageBandsBeanList.get(l).getBandId());
                                travellersValueModel.setFirstNameTxtInpEditText(etFirstName);
                                travellersValueModel.setFirstNameTxtInpLayout(firstNameInputLayout);
                                travellersValueModel.setLastNameTxtInpEditText(etLastName);
                                travellersValueModel.setLastNameTxtInpLayout(lastNameInputLayout);
                                // Traveller names are marked required, so submitBooking validates
                                // them.
                                travellersValueModel.setRequire(true);
                                // Only the first traveller of the first age band is the lead. Both
                                // counters restart for each cart item, so each item has its own
                                // lead traveller.
                                if (k == 0 && l == 0) {
                                    travellersValueModel.setLeadTraveller("true");
                                } else {
                                    travellersValueModel.setLeadTraveller("false");
                                }


                                //if passenger attributes > 0
                                if (travellerInfoList.get(i).getPassengerAttributes() != null && !travellerInfoList.get(i).getPassengerAttributes().isEmpty() && travellerInfoList.get(i).getPassengerAttributes().size() > 0) {
                                    List<TravellerInfoModel.PassengerAttributesBean> passengerAttributesBeanList = new ArrayList<>(travellerInfoList.get(i).getPassengerAttributes());
                                    ArrayList<GetPassengerAttrModel> getPassengerAttrModelList = new ArrayList<>();
                                    for (int m = 0; m < passengerAttributesBeanList.size(); m++) {
                                        // Any attribute not titled Weight gets a plain text field
                                        // whose hint joins its title and subtitle.
                                        if (!passengerAttributesBeanList.get(m).getTitle().equalsIgnoreCase("Weight")) {
                                            //set edit text...
                                            final TextInputLayout etInputLayout = new TextInputLayout(this);
                                            final TextInputEditText et = new TextInputEditText(this);
                                            et.setPadding(10, 15, 10, 20);
                                            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                            et.setTextColor(ContextCompat.getColor(this, R.color.event_date_text_color));
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                            params.setMargins(15, 10, 15, 10);
                                            et.setLayoutParams(params);
                                            et.addTextChangedListener(new FieldValidationWatcher(et, etInputLayout));
                                            et.setHint("Enter " + passengerAttributesBeanList.get(m).getTitle() + " " + passengerAttributesBeanList.get(m).getSubTitle());
                                            etInputLayout.addView(et);
                                            customAgeBandSubLayout.addView(etInputLayout);


                                            //for travellers...
                                            GetPassengerAttrModel getPassengerAttrModel = new GetPassengerAttrModel();
                                            getPassengerAttrModel.setPassengerAttrTxtInpEditText(et);
                                            getPassengerAttrModel.setPassengerAttrTxtInpLayout(etInputLayout);
                                            getPassengerAttrModel.setQuesId(String.valueOf(passengerAttributesBeanList.get(m).getQuestionId()));
                                            //passing null for PassengerAttrSpinner---only for Weight...
                                            getPassengerAttrModel.setPassengerAttrSpinner(null);
                                            getPassengerAttrModel.setTitle(passengerAttributesBeanList.get(m).getTitle());
                                            getPassengerAttrModel.setRequired(passengerAttributesBeanList.get(m).isRequired());
                                            getPassengerAttrModel.setMessage(passengerAttributesBeanList.get(m).getMessage());
                                            getPassengerAttrModel.setErrorMissingMessage(passengerAttributesBeanList.get(m).getErrorMissingMessage());
                                            getPassengerAttrModelList.add(getPassengerAttrModel);
                                        } else {
                                            //inflating the Weight layout---
                                            LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            // A Weight attribute gets the inflated layout with a
                                            // number field and a unit spinner.
                                            View topView = inflater3.inflate(R.layout.traveller_weight_layout, null, false);

                                            //set edit text for weight and spinner for kg, lb
                                            TextInputEditText et = (TextInputEditText) topView.findViewById(R.id.et_buyer_weight);
                                            TextInputLayout weightInputLayout = (TextInputLayout) topView.findViewById(R.id.buyer_weight_input_layout);
                                            Spinner spinner = (Spinner) topView.findViewById(R.id.buyer_weight_select);

                                            if (passengerAttributesBeanList.get(m).isRequired()) {
                                                et.setHint("Enter " + passengerAttributesBeanList.get(m).getTitle() + "* ");
                                            } else {
                                                et.setHint("Enter " + passengerAttributesBeanList.get(m).getTitle());
                                            }

                                            List<String> kgLbList = new ArrayList<>();
                                            // The spinner lists the kg label first and then the lb
                                            // label. The selected label is what submitBooking
                                            // sends as the unit.
                                            kgLbList.add(passengerAttributesBeanList.get(m).getCustomAttribute_kg());
                                            kgLbList.add(passengerAttributesBeanList.get(m).getCustomAttribute_lb());
                                            if (kgLbList.size() > 0) {
                                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                                                        android.R.layout.simple_spinner_dropdown_item, kgLbList);
                                                spinner.setAdapter(spinnerArrayAdapter);
                                            }

                                            // The tag holds the attribute's position in the
                                            // passenger attribute list.
                                            spinner.setTag(m);

                                            customAgeBandSubLayout.addView(topView);


                                            //for add reusable field for kg and add selected value to all other kg view... under one age band
                                            spinner.setOnItemSelectedListener(new SpinnerSyncListener(this, spinnerArrayList));
                                            // Added after its listener is attached, so the list
                                            // grows by one spinner per traveller with a weight
                                            // attribute.
                                            spinnerArrayList.add(spinner);

                                            GetPassengerAttrModel getPassengerAttrModel = new GetPassengerAttrModel();
                                            getPassengerAttrModel.setPassengerAttrTxtInpEditText(et);
                                            getPassengerAttrModel.setPassengerAttrTxtInpLayout(weightInputLayout);
                                            getPassengerAttrModel.setQuesId(String.valueOf(passengerAttributesBeanList.get(m).getQuestionId()));
                                            getPassengerAttrModel.setPassengerAttrSpinner(spinner);
                                            getPassengerAttrModel.setRequired(passengerAttributesBeanList.get(m).isRequired());
                                            getPassengerAttrModel.setTitle(passengerAttributesBeanList.get(m).getTitle());
                                            getPassengerAttrModel.setMessage(passengerAttributesBeanList.get(m).getMessage());
                                            getPassengerAttrModel.setErrorMissingMessage(passengerAttributesBeanList.get(m).getErrorMissingMessage());
                                            getPassengerAttrModelList.add(getPassengerAttrModel);
                                        }

                                    }
                                    // Set only when the item has passenger attributes; otherwise
                                    // the model's attribute list is never set here, and
                                    // submitBooking checks it for null.
                                    travellersValueModel.setGetPassengerAttrModelList(getPassengerAttrModelList);

                                }
                                travellersValueModelList.add(travellersValueModel);
                            }
                            // The band view is added once, after all its travellers' fields, so
                            // each band appears as one group.
                            customSubLayout.addView(view);
                        }
                    }
                }
                customFieldModel.setGetTravellersValueModelList(travellersValueModelList);


                //lineView
                View lineView = new View(this);
                // A 20-pixel spacer between the traveller fields and the questions below.
                lineView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 20));
                lineView.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_txt_trans));
                customSubLayout.addView(lineView);


                //for travellers booking questions---
                if (travellerInfoList.get(index).getBookingQuestions() != null) {
                    //set booking question
                    if (travellerInfoList.get(index).getBookingQuestions().size() > 0) {
                        List<TravellerInfoModel.BookingQuestionsBean> bookingQuestionsBeanList = new ArrayList<>(travellerInfoList.get(index).getBookingQuestions());
                        ArrayList<GetBookingQuesModel> getBookingQuesModelList = new ArrayList<>();

                        for (int k = 0; k < bookingQuestionsBeanList.size(); k++) {
                            //set edit text...
                            final TextInputLayout etInputLayout = new TextInputLayout(this);
                            final TextInputEditText et = new TextInputEditText(this);
                            et.setPadding(10, 10, 10, 10);
                            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            et.setTextColor(ContextCompat.getColor(this, R.color.event_date_text_color));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(15, 20, 15, 0);
                            et.setLayoutParams(params);
                            et.addTextChangedListener(new FieldValidationWatcher(et, etInputLayout));
                            // A trailing asterisk in the hint marks a required question;
                            // submitBooking checks only those.
                            if (bookingQuestionsBeanList.get(k).isRequired()) {
                                et.setHint(bookingQuestionsBeanList.get(k).getTitle() + "* ");
                            } else {
                                et.setHint(bookingQuestionsBeanList.get(k).getTitle());
                            }
                            etInputLayout.addView(et);
                            customSubLayout.addView(etInputLayout);


                            // A subtitle line is added under the field only when the server gives
                            // a non-empty one.
                            if (bookingQuestionsBeanList.get(k).getSubTitle() != null && !bookingQuestionsBeanList.get(k).getSubTitle().isEmpty()) {
                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params2.setMargins(20, 0, 20, 10);

                                final TextView subTitle = new TextView(this);
                                subTitle.setText(bookingQuestionsBeanList.get(k).getSubTitle());
                                subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                subTitle.setTextColor(ContextCompat.getColor(this, R.color.edit_text_stroke));
                                subTitle.setGravity(Gravity.START);
                                subTitle.setLayoutParams(params2);
                                customSubLayout.addView(subTitle);
                            }

                            GetBookingQuesModel getBookingQuesModel = new GetBookingQuesModel();
                            getBookingQuesModel.setBookingQuesId(String.valueOf(bookingQuestionsBeanList.get(k).getQuestionId()));
                            getBookingQuesModel.setBookingQuesTxtInpEditText(et);
                            getBookingQuesModel.setBookingQuesTxtInpLayout(etInputLayout);
                            getBookingQuesModel.setRequired(bookingQuestionsBeanList.get(k).isRequired());
                            getBookingQuesModel.setMessage(bookingQuestionsBeanList.get(k).getMessage());
                            getBookingQuesModelList.add(getBookingQuesModel);
                        }
                        customFieldModel.setGetBookingQuesModelList(getBookingQuesModelList);
                    }
                }


                //set radiogroup (set hotel list) ...Complimentary PickUp
                if (travellerInfoList.get(index).getHotelPickup() == 1) {
                    final TextView tvHeading = new TextView(this);
                    tvHeading.setText("Complimentary PickUp");
                    tvHeading.setPadding(12, 12, 12, 12);
                    tvHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvHeading.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                    tvHeading.setTextColor(ContextCompat.getColor(this, R.color.white));
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, 0, 0, 5);
                    tvHeading.setLayoutParams(params1);
                    customSubLayout.addView(tvHeading);

                    // With a hotel list, the radio group holds, in order, the "Choose Location"
                    // button, the hotel spinner, the hidden not-listed field and the decline
                    // button.
                    if (travellerInfoList.get(index).getHotelList() != null && travellerInfoList.get(index).getHotelList().size() > 0) {
                        RadioGroup pickUpHotelRadioGrp = new RadioGroup(this);
                        LinearLayout.LayoutParams radioGroupparams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        radioGroupparams.setMargins(12, 10, 12, 10);
                        pickUpHotelRadioGrp.setLayoutParams(radioGroupparams);

                        RadioButton radioBtn = new RadioButton(this);
                        LinearLayout.LayoutParams radioBtnParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        radioBtnParams.setMargins(12, 15, 12, 15);
                        radioBtn.setLayoutParams(radioBtnParams);
                        radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        radioBtn.setTextColor(ContextCompat.getColor(this, R.color.edit_text_color));
                        // RadioGroup needs distinct ids for its single-choice behaviour and for
                        // getCheckedRadioButtonId. generateViewId is available from API 17, and
                        // older devices use the local counter.
                        if (Build.VERSION.SDK_INT >= 17)
                            radioBtn.setId(View.generateViewId());
                        else
                            radioBtn.setId(++radioId); //for radiobutton id...
                        radioBtn.setText("Choose Location");
                        pickUpHotelRadioGrp.addView(radioBtn);

                        Spinner hotelListSpinner = new Spinner(this);
                        hotelListSpinner.setPadding(10, 10, 10, 10);

                        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 80);
                        spinnerParams.setMargins(20, 10, 20, 10);
                        hotelListSpinner.setLayoutParams(spinnerParams);

                        if (Build.VERSION.SDK_INT >= 16)
                            hotelListSpinner.setBackground(ContextCompat.getDrawable(this, R.drawable.spinner_bg));
                        else
                            hotelListSpinner.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.spinner_bg));

                        ArrayList<String> list = new ArrayList<>();
                        // The placeholder at position 0 shifts every hotel down by one, which
                        // submitBooking undoes with position minus one.
                        list.add("Select");
                        for (int j = 0; j < travellerInfoList.get(index).getHotelList().size(); j++) {
                            list.add(travellerInfoList.get(index).getHotelList().get(j).getName());
                        }
                        ArrayAdapter<String> spinnerArrayAdapter;

                        spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);


                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        hotelListSpinner.setAdapter(spinnerArrayAdapter);

                        // The tag holds the cart item's position.
                        hotelListSpinner.setTag(index);

                        pickUpHotelRadioGrp.addView(hotelListSpinner);


                        //Edit text for pickup outside...
                        final TextInputLayout pickupOutsideLayout = new TextInputLayout(this);
                        final TextInputEditText pickupOutside = new TextInputEditText(this);
                        pickupOutside.setPadding(10, 15, 10, 20);
                        pickupOutside.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        pickupOutside.setTextColor(ContextCompat.getColor(this, R.color.event_date_text_color));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 10, 15, 10);
                        pickupOutside.setLayoutParams(params);
                        pickupOutside.addTextChangedListener(new FieldValidationWatcher(pickupOutside, pickupOutsideLayout));
                        pickupOutside.setHint("Enter pickup point");
                        pickupOutsideLayout.addView(pickupOutside);
                        // The field starts hidden. submitBooking reads it only when it is visible
                        // and the selected hotel is the not-listed entry.
                        pickupOutsideLayout.setVisibility(View.GONE); //for hotel not listed in spinner...
                        pickUpHotelRadioGrp.addView(pickupOutsideLayout);

                        // The selection listener receives the label list and this field's layout.
                        hotelListSpinner.setOnItemSelectedListener(new HotelNotListedSelectionListener(this, list, pickupOutsideLayout));

                        RadioButton radioBtn2 = new RadioButton(this);
                        radioBtn2.setLayoutParams(radioBtnParams);
                        radioBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        radioBtn2.setTextColor(ContextCompat.getColor(this, R.color.edit_text_color));
                        if (Build.VERSION.SDK_INT >= 17)
                            radioBtn2.setId(View.generateViewId());
                        else
                            radioBtn2.setId(++radioId); //for radiobutton id...
                        radioBtn2.setText("I don't need to be picked up");
                        pickUpHotelRadioGrp.addView(radioBtn2);

                        // Checking the first button here means submitBooking starts on the "Choose
                        // Location" branch unless the user changes it.
                        radioBtn.setChecked(true);

                        GetHotelModel getHotelModel = new GetHotelModel();
                        getHotelModel.setHotelPickUpRadioGrp(pickUpHotelRadioGrp);
                        getHotelModel.setHotelPickUpSpinner(hotelListSpinner);
                        getHotelModel.setHotelList(travellerInfoList.get(index).getHotelList());
                        // Fields that do not apply to this variant are set to null.
                        // submitBooking's hotel-list check picks the matching variant.
                        getHotelModel.setHotelPickUpTxtInpEditText(null);
                        getHotelModel.setHotelPickUpTxtInpLayout(null);
                        getHotelModel.setHotelNotListedTxtInpEditText(pickupOutside);
                        getHotelModel.setHotelNotListedTxtInpLayout(pickupOutsideLayout);
                        customFieldModel.setGetHotelModel(getHotelModel);

                        customSubLayout.addView(pickUpHotelRadioGrp);
                    } else {
                        //Display send hotel as edit text....
                        final TextInputLayout sendHotelLayout = new TextInputLayout(this);
                        // Without a hotel list, a single free-text field takes the pickup point,
                        // and leaving it empty counts as declining pickup.
                        final TextInputEditText sendHotel = new TextInputEditText(this);
                        sendHotel.setPadding(10, 15, 10, 20);
                        sendHotel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        sendHotel.setTextColor(ContextCompat.getColor(this, R.color.event_date_text_color));
                        params1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params1.setMargins(15, 10, 15, 10);
                        sendHotel.setLayoutParams(params1);
                        sendHotel.addTextChangedListener(new FieldValidationWatcher(sendHotel, sendHotelLayout));
                        sendHotel.setHint("Hotel PickUp");
                        sendHotelLayout.addView(sendHotel);
                        customSubLayout.addView(sendHotelLayout);

                        GetHotelModel getHotelModel = new GetHotelModel();
                        getHotelModel.setHotelPickUpRadioGrp(null);
                        getHotelModel.setHotelPickUpSpinner(null);
                        getHotelModel.setHotelList(null);
                        getHotelModel.setHotelNotListedTxtInpEditText(null);
                        getHotelModel.setHotelNotListedTxtInpLayout(null);
                        getHotelModel.setHotelPickUpTxtInpEditText(sendHotel);
                        getHotelModel.setHotelPickUpTxtInpLayout(sendHotelLayout);
                        customFieldModel.setGetHotelModel(getHotelModel);
                    }
                }


                //show languages
                if (cartItems.get(i).getLangServices() != null && cartItems.get(i).getLangServices().size() > 0 && !cartItems.get(i).getLangServices().isEmpty()) {
                    final TextView tvLanguageHeading = new TextView(this);
                    tvLanguageHeading.setText("Tour/Activity Language");
                    tvLanguageHeading.setPadding(12, 12, 12, 12);
                    tvLanguageHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvLanguageHeading.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                    tvLanguageHeading.setTextColor(ContextCompat.getColor(this, R.color.white));
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(0, 5, 0, 5);
                    tvLanguageHeading.setLayoutParams(params1);
                    customSubLayout.addView(tvLanguageHeading);


                    final TextView tvLanguageHeading2 = new TextView(this);
                    tvLanguageHeading2.setText("Language");
                    tvLanguageHeading2.setPadding(12, 5, 12, 5);
                    tvLanguageHeading2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tvLanguageHeading2.setTextColor(ContextCompat.getColor(this, R.color.gray));
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(12, 0, 12, 5);
                    tvLanguageHeading2.setLayoutParams(params2);
                    customSubLayout.addView(tvLanguageHeading2);


                    Spinner languageSpinner = new Spinner(this);
                    if (Build.VERSION.SDK_INT >= 16)
                        languageSpinner.setBackground(ContextCompat.getDrawable(this, R.drawable.spinner_bg));
                    else
                        languageSpinner.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.spinner_bg));

                    LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 80);
                    spinnerParams.setMargins(20, 10, 20, 20);
                    languageSpinner.setLayoutParams(spinnerParams);


                    List<String> languageArr = new ArrayList<>();
                    languageArr.add("Select");
                    for (int j = 0; j < cartItems.get(i).getLangServices().size(); j++) {
                        languageArr.add(cartItems.get(i).getLangServices().get(j).getText());
                    }
                    ArrayAdapter<String> spinnerLanguageArrayAdapter;
                    spinnerLanguageArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageArr);
                    spinnerLanguageArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    languageSpinner.setAdapter(spinnerLanguageArrayAdapter);

                    // The tag holds the cart item's position.
                    languageSpinner.setTag(i);
                    customSubLayout.addView(languageSpinner);

                    GetLanguageModel getLanguageModel = new GetLanguageModel();
                    getLanguageModel.setLangSpinner(languageSpinner);
                    customFieldModel.setGetLanguageModel(getLanguageModel);
                }


                //sub heading special requirement
                final TextView tvSpecialRequirementHeading = new TextView(this);
                tvSpecialRequirementHeading.setText("Special Requirements");
                tvSpecialRequirementHeading.setPadding(12, 12, 12, 12);
                tvSpecialRequirementHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvSpecialRequirementHeading.setBackgroundColor(ContextCompat.getColor(this, R.color.edit_text_stroke));
                tvSpecialRequirementHeading.setTextColor(ContextCompat.getColor(this, R.color.white));
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params3.setMargins(0, 5, 0, 5);
                tvSpecialRequirementHeading.setLayoutParams(params3);
                customSubLayout.addView(tvSpecialRequirementHeading);

                final TextInputLayout requirementLayout = new TextInputLayout(this);
                final TextInputEditText requirement = new TextInputEditText(this);
                requirement.setPadding(10, 15, 10, 20);
                requirement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                requirement.setTextColor(ContextCompat.getColor(this, R.color.event_date_text_color));
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params4.setMargins(15, 10, 15, 10);
                requirement.setLayoutParams(params4);
                requirement.addTextChangedListener(new FieldValidationWatcher(requirement, requirementLayout));
                requirement.setHint("(Optional)");
                requirementLayout.addView(requirement);
                customSubLayout.addView(requirementLayout);

                GetSpecialReqModel getSpecialReqModel = new GetSpecialReqModel();
                getSpecialReqModel.setSpReqTxtInpEditText(requirement);
                getSpecialReqModel.setSpReqTxtInpLayout(requirementLayout);
                customFieldModel.setGetSpecialReqModel(getSpecialReqModel);

                LinearLayout.LayoutParams cartParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cartParams.setMargins(0, 10, 0, 15);
                // The margins give the blocks space between them once the block is added to
                // customFieldLayout.
                topView2.setLayoutParams(cartParams);

                if (Build.VERSION.SDK_INT >= 16)
                    topView2.setBackground(ContextCompat.getDrawable(this, R.drawable.cart_item_bg));
                else
                    topView2.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.cart_item_bg));

                customFieldLayout.addView(topView2);

                // Added in cart order, so travellerFields at position i describes cart item i for
                // submitBooking.
                travellerFields.add(customFieldModel);
                ++index;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*Add Custom Fields For Travellers ends*/


    /**
     * validating mob no
     */

    private boolean validateMobileField(TextInputEditText etMobile, TextInputLayout input_layout) {
        // Accepts any trimmed text of at least ten characters and does not check the characters
        // themselves. Empty and short inputs show the same error message.
        String strMobile = etMobile.getText().toString().trim();
        if (strMobile.isEmpty()) {
            input_layout.setErrorEnabled(true);
            input_layout.setError(getResources().getString(R.string.err_msg_mob));
            return false;
        } else if (strMobile.length() < 10) {
            input_layout.setErrorEnabled(true);
            input_layout.setError(getResources().getString(R.string.err_msg_mob));
            return false;
        } else {
            input_layout.setError(null);
            input_layout.setErrorEnabled(false);
        }

        return true;
    }

    //Text Watcher for Editext fields...
    private class FieldValidationWatcher implements TextWatcher {

        /**
         * Each watcher is bound to one field and its layout. Every dynamic text field built in
         * buildCustomFields gets one.
         */
        private TextInputEditText editText;
        private TextInputLayout inputLayout;

        private FieldValidationWatcher(final TextInputEditText editText, final TextInputLayout inputLayout) {
            this.inputLayout = inputLayout;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Runs the required-field check after each change, so clearing a field shows the error
            // at once. Optional fields show it too, even though submitBooking accepts them empty.
            validateRequiredField(editText, inputLayout);

        }
    }

    /**
     * The snackbar is attached to the coordinator layout. Its OK action gets a
     * ScrollToViewClickListener made for the view that failed, and any exception while building
     * the snackbar is only printed.
     */
    public void showErrorSnackbar(View view, String msg) {
        try {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG);
            snackbar.setAction("OK", new ScrollToViewClickListener(this, view));
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
            View snView = snackbar.getView();
            snView.setBackgroundColor(ContextCompat.getColor(this, R.color.date_layout));
            // snackbar_text is the Material library's id for the snackbar's message view, which
            // lets its color be changed.
            final TextView tv = (TextView) snView.findViewById(R.id.snackbar_text);
            tv.setTextColor(ContextCompat.getColor(this, R.color.white));
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the booking JSON to the book-ticket URL for orderId. The result reaches the
     * BOOK_TICKET branch of onSuccess. When the connection check fails, nothing is sent and
     * requestType keeps its earlier value.
     */
    private void postBooking(JSONObject mainObject) {
        try {
            final ApiClient apiClient = new ApiClient(this, this);
            if (AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
                requestType=RequestType.BOOK_TICKET;
                apiClient.postJsonRequest(1, "https://www.eventhub.example/api/tripstour/book/ticket/" + orderId, mainObject, true, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Confirming any dialog shown from this activity, including the payment error dialogs, runs
     * the same back navigation as the back key.
     */
    @Override
    public void onConfirm() {
        onBackPressed();
    }

    /**
     * The body is empty, so an error report leaves the screen in whatever state it was in.
     */
    @Override
    public void onError2(String error) {

    }


}
