/*
 * Hosts the flight payment page in a WebView and routes the user either to the confirmation or to
 * an error view. onCreate binds the views, sets up the WebView for a fresh, script-enabled load,
 * reads the order and contact details from the intent extras and then calls loadPaymentPage. That
 * method either attaches a MobikwikWebViewClient and opens the payment page for the order, or
 * switches the MultiStateView to its network-error state when offline. navigateToConfirmation and
 * showErrorState are package-level, so other classes in the package can drive the outcome.
 * allowBack decides whether Back leaves normally or restarts the main screen.
 */
package com.renvidex.flights;

import com.renvidex.home.Renvidex;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FlightMobikwikWallet extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so its value outlives this activity instance and is shared by every instance.
     * onBackPressed sets it to true on a normal back exit, and nothing in this class resets it.
     */
    public static boolean backPressed = false;
    MultiStateView multiStateView;
    /**
     * Starts empty rather than null. If no order extra arrives, the page path ends with an empty
     * segment instead of the text null.
     */
    String orderId = "";
    String traceId;
    String contactName;
    /**
     * When false, Back no longer returns to the previous screen; it brings up MainActivity with
     * the screens above it cleared.
     */
    boolean allowBack = true;
    WebView webView;
    private CoordinatorLayout coordinatorLayout;
    private String userName;
    private String userEmail;
    private String userMobNo;
    private LinearLayout failureLayout;
    private TextView subMessageView;
    private ImageView errorImage;
    private Button retryButton;
    private FirebaseAnalytics analytics;
    /**
     * Built with this activity when the fields are initialised, before onCreate runs; onCreate
     * hands it to the MultiStateView's tap-to-retry.
     */
    private View.OnClickListener tapToRetryListener = new WalletRetryClickListener(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        if (allowBack) {
            backPressed = true;
            super.onBackPressed();
        } else {
            // CLEAR_TOP removes the screens above an existing MainActivity, and finish closes this
            // one. The user lands on the main screen instead of any earlier booking step.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Retry goes back to PassengerDetailsActivity. CLEAR_TOP finishes any screens above an
            // existing instance of it, and SINGLE_TOP keeps that instance (with its flight extras)
            // instead of recreating it from this extra-less intent.
            case R.id.btn_retry:
                Intent intent = new Intent(this, PassengerDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobikwik_wallet_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.mobikwik_toolbar));
        // getSupportActionBar is non-null only after the setSupportActionBar call just above, so
        // this order matters.
        getSupportActionBar().setTitle("Processing payment");

        analytics = FirebaseAnalytics.getInstance(this);

        coordinatorLayout = findViewById(R.id.mobikwik_main_layout);
        multiStateView = findViewById(R.id.mobikwik_container);
        multiStateView.setOnTapToRetryClickListener(tapToRetryListener);
        webView = findViewById(R.id.mobikwik_webview);

        failureLayout = findViewById(R.id.main_failure_layout);
        subMessageView = findViewById(R.id.tv_sub_msg);
        retryButton = findViewById(R.id.btn_retry);
        errorImage = findViewById(R.id.img_error);
        retryButton.setOnClickListener(this);
        failureLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // History and cache are cleared, and caching is turned off below, so each visit fetches
        // the payment page from the network instead of a stored copy.
        webView.clearHistory();
        webView.clearCache(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // load online by default

        if (getIntent().getExtras() != null) {
            // Either key may carry the order. order_id is tried first, and orderID is used only
            // when order_id is absent or empty. For example, extras with only orderID "A1" give
            // orderId "A1"; with neither key, orderId stays empty.
            String orderExtra = getIntent().getExtras().getString("order_id");
            if (orderExtra == null || orderExtra.length() == 0)
                orderExtra = getIntent().getExtras().getString("orderID");
            if (orderExtra != null && orderExtra.length() > 0)
                orderId = orderExtra;

            // Each remaining extra is copied only when present and non-empty, so an empty string
            // leaves its field at the default null.
            if (getIntent().getExtras().getString("trace_id") != null && getIntent().getExtras().getString("trace_id").length() > 0)
                traceId = getIntent().getExtras().getString("trace_id");

            if (getIntent().getExtras().getString("contact_name") != null && getIntent().getExtras().getString("contact_name").length() > 0)
                contactName = getIntent().getExtras().getString("contact_name");

            if (getIntent().getExtras().getString("userName") != null && getIntent().getExtras().getString("userName").length() > 0)
                userName = getIntent().getExtras().getString("userName");

            if (getIntent().getExtras().getString("userEmail") != null && getIntent().getExtras().getString("userEmail").length() > 0)
                userEmail = getIntent().getExtras().getString("userEmail");

            if (getIntent().getExtras().getString("userMobNo") != null && getIntent().getExtras().getString("userMobNo").length() > 0)
                userMobNo = getIntent().getExtras().getString("userMobNo");

        }
        // Runs once per creation; without extras, the empty orderId is passed.
        loadPaymentPage(orderId);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar Up goes through the same back logic, so it honours allowBack; the super call
        // still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getSupportActionBar() != null) {
            // Up navigation is enabled in onStart, so it is applied again each time the activity
            // returns to the foreground.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

    }


    final void loadPaymentPage(String orderId) {
        // Offline, no client is attached and no request is made. The MultiStateView shows its
        // network-error view, and its tap-to-retry listener is the way back from there.
        if (AppUtils.checkInternetConnection(this, true, coordinatorLayout)) {
            webView.setWebViewClient(new MobikwikWebViewClient(this));
            // The client is set before loadUrl so it receives this load's callbacks. The address,
            // with orderId as its last path segment, goes through Renvidex.rewriteUrl before
            // loading.
            webView.loadUrl(Renvidex.rewriteUrl("https://www.bookings.example/flights/payment/" + orderId));
        } else {
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }
    }


    /**
     * Passes the trace id, order id and contact name to BookingConfirmed under the same keys this
     * activity reads. This activity is not finished, so it stays on the back stack.
     */
    final void navigateToConfirmation() {

        Intent intent = new Intent(this, BookingConfirmed.class);
        intent.putExtra("trace_id", traceId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("contact_name", contactName);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Swaps the WebView for the failure layout, fills in the support message and error image, and
     * retitles the bar. The retry button in that layout is handled by onClick.
     */
    final void showErrorState() {

        failureLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        subMessageView.setText("Contact us at support@bookings.example, also you can call at +91-5550100100");
        errorImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.block));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Oops! Something went wrong..");
        }
    }
}
