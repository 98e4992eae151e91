/*
 * Payment screen that loads an order's hosted payment page in a WebView and routes the user
 * onward. onCreate reads the order id, order details, user contact fields and event type from the
 * launch intent, then calls loadPaymentPage, which installs a WalletWebViewClient built with this
 * activity and the id before loading the page. openOrderSuccess logs analytics and opens
 * OrderSuccess, while showFailure replaces the web page with an error panel whose retry button
 * returns to EventTickets or EventDetails by event type. Pressing back sets the shared static
 * paymentCompleted flag only when exitOnBack is true.
 */
package com.renvidex.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.home.EventTickets;
import com.renvidex.model.EventOrder;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MobikwikWallet extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts false from the constructor; only when true does onBackPressed set paymentCompleted.
     */
    boolean exitOnBack;
    /**
     * Attached to the state view in onCreate as its tap-to-retry handler, shown when
     * loadPaymentPage finds no connection.
     */
    private View.OnClickListener retryListener = new WalletOrderClickListener(this);
    /**
     * Stays empty when the intent has no non-empty "orderID" extra, in which case the page URL
     * ends at "payment/".
     */
    String orderId;
    WebView webView;
    private CoordinatorLayout mainLayout;
    private String eventType;
    private LinearLayout failureLayout;
    private Button retryButton;
    private String userName;
    private String userEmail;
    private String userMobile;
    private FirebaseAnalytics analytics;
    MultiStateView stateView;
    EventOrder orderDetails;
    private TextView subMessageText;
    private ImageView errorImage;
    /**
     * Static, so its value is shared by every instance and outlives this activity; it is never
     * reset to false here.
     */
    public static boolean paymentCompleted = false;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        if (exitOnBack) {
            paymentCompleted = true;
        }
        super.onBackPressed();
    }

    public MobikwikWallet()
    {
        orderId = "";
        exitOnBack = false;
    }

    @Override
    public void onClick(View view)
    {
        // Only the failure panel's retry button is handled here.
        if(view.getId() == R.id.btn_retry)
        {
            // Any case of "multiplace" returns to the tickets screen, and a null, empty or other
            // type returns to the event details screen.
            if(eventType != null && eventType.length() > 0 && eventType.equalsIgnoreCase("multiplace"))
            {
                Intent intent = new Intent(MobikwikWallet.this, EventTickets.class);
                // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so an existing copy of the target activity
                // is brought forward and the activities above it are finished.
                intent.addFlags(0x4000000);
                startActivity(intent);
            } else
            {
                Intent intent1 = new Intent(MobikwikWallet.this, EventDetails.class);
                intent1.addFlags(0x4000000);
                startActivity(intent1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.mobikwik_wallet_layout);
        Toolbar toolbar = (Toolbar)findViewById(R.id.mobikwik_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Processing payment");
        analytics = FirebaseAnalytics.getInstance(this);
        mainLayout = (CoordinatorLayout)findViewById(R.id.mobikwik_main_layout);
        stateView = (MultiStateView)findViewById(R.id.mobikwik_container);
        stateView.setOnTapToRetryClickListener(retryListener);
        webView = (WebView)findViewById(R.id.mobikwik_webview);
        failureLayout = (LinearLayout)findViewById(R.id.main_failure_layout);
        subMessageText = (TextView)findViewById(R.id.tv_sub_msg);
        retryButton = (Button)findViewById(R.id.btn_retry);
        errorImage = (ImageView)findViewById(R.id.img_error);
        retryButton.setOnClickListener(this);
        // The screen starts on the web page, with the error panel gone until showFailure swaps
        // them.
        failureLayout.setVisibility(8);
        webView.setVisibility(0);
        webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(false);
        // Cache mode 2 is LOAD_NO_CACHE, so together with the cache clear above each load fetches
        // the page from the network.
        webView.getSettings().setCacheMode(2);
        if(getIntent().getExtras() != null)
        {
            // Each extra replaces its default only when present and non-empty, so a missing or
            // empty value leaves the field as it was.
            if(getIntent().getExtras().getString("orderID") != null && getIntent().getExtras().getString("orderID").length() > 0)
                orderId = getIntent().getExtras().getString("orderID");
            if(getIntent().getParcelableExtra("orderDetails") != null)
                orderDetails = (EventOrder)getIntent().getParcelableExtra("orderDetails");
            if(getIntent().getExtras().getString("userName") != null && getIntent().getExtras().getString("userName").length() > 0)
                userName = getIntent().getExtras().getString("userName");
            if(getIntent().getExtras().getString("userEmail") != null && getIntent().getExtras().getString("userEmail").length() > 0)
                userEmail = getIntent().getExtras().getString("userEmail");
            if(getIntent().getExtras().getString("userMobNo") != null && getIntent().getExtras().getString("userMobNo").length() > 0)
                userMobile = getIntent().getExtras().getString("userMobNo");
            if(getIntent().getExtras().getString("eventCreateType") != null && getIntent().getExtras().getString("eventCreateType").length() > 0)
                eventType = getIntent().getExtras().getString("eventCreateType");
        }
        // Runs last because loadPaymentPage needs mainLayout, webView and stateView, which are
        // looked up above.
        loadPaymentPage(orderId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // 16908332 is android.R.id.home, so the toolbar up arrow behaves like the back button,
        // including the paymentCompleted check.
        if(menuitem.getItemId() == 16908332)
            onBackPressed();
        return super.onOptionsItemSelected(menuitem);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    final void openOrderSuccess()
    {
        // Analytics is skipped when no order details came with the intent, but the success screen
        // still opens.
        if(orderDetails != null)
            trackPaymentInfo(orderDetails, true, null, "Mobikwik");
        Intent intent = new Intent(MobikwikWallet.this, OrderSuccess.class);
        // The id goes out under the key "orderId", which differs in case from the "orderID" key
        // read in onCreate.
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    final void showFailure()
    {
        // Swaps the web page for the error panel so its retry button becomes reachable.
        failureLayout.setVisibility(0);
        webView.setVisibility(8);
        subMessageText.setText("Something went wrong. Please try again later.");
        errorImage.setImageDrawable(ContextCompat.getDrawable(MobikwikWallet.this, R.drawable.block));
        if(getSupportActionBar() != null)
            getSupportActionBar().setTitle("Payment Failed");
    }

    final void loadPaymentPage(String s)
    {
        // The connectivity check takes mainLayout, which must already be bound.
        if(AppUtils.checkInternetConnection(this, true, mainLayout))
        {
            // The client is set before loadUrl so it receives the very first page load; for id
            // "A1" the address built below is the payment path ending in "/A1", passed through
            // rewriteUrl.
            webView.setWebViewClient(new WalletWebViewClient(this, s));
            webView.loadUrl(com.renvidex.home.Renvidex.rewriteUrl((new StringBuilder()).append("https://www.eventtickets.example/payment/").append(s).toString()));
        } else
        {
            // Offline, nothing is loaded and the state view shows its network error with the retry
            // listener.
            stateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    // Logs the payment attempt to Firebase Analytics
    void trackPaymentInfo(EventOrder eventorder, boolean flag, String s, String s1)
    {
        try {
            // With no order or an empty amount nothing is logged, so an event never goes out
            // without an amount.
            if (eventorder == null || eventorder.getAmount() == null || eventorder.getAmount().length() <= 0)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("EventId", eventorder.getEventId());
            bundle.putString("EventName", eventorder.getEventName());
            bundle.putString("OrderId", eventorder.getOrderId());
            bundle.putString("PaymentMethod", s1);
            // Appending a space turns true into "true " with a trailing space, not "true".
            bundle.putString("paymentSuccess", (new StringBuilder()).append(flag).append(" ").toString());
            bundle.putString("CurrencyName", eventorder.getCurrencyName());
            bundle.putString("Amount", eventorder.getAmount());
            if (userName != null && userName.length() > 0)
                bundle.putString("UserName", userName);
            if (userEmail != null && userEmail.length() > 0)
                bundle.putString("UserEmail", userEmail);
            if (userMobile != null && userMobile.length() > 0)
                bundle.putString("UserMob", userMobile);
            // A user id is added only for signed-in users; guests are logged without one.
            if (!SessionUtils.isGuestUser())
                bundle.putString("UserId", SessionUtils.getUserId());
            analytics.logEvent("add_payment_info", bundle);
        } catch(Exception e)
        {
            // Any failure while building or sending the event is printed and swallowed, so
            // analytics never interrupts the payment flow.
            e.printStackTrace();
        }
    }
}
