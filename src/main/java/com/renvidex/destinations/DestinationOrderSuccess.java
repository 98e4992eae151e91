/*
 * Shows the result page of one tour order in a WebView. onCreate reads orderId, configures the
 * WebView and calls loadPage. Tap-to-retry on the state view calls loadPage again. loadPage needs
 * a connection: it sets the stored session cookie, then loads the order page, and offline it
 * switches to the network error state. Leaving the screen restarts MainActivity in a fresh task
 * instead of returning.
 */
package com.renvidex.destinations;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.home.Renvidex;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

/**
 * Order success page of a tour booking, shown after the payment was confirmed
 * (TravellersInfoScreen, extra orderId): the site's success page of that order in a web view,
 * opened with the app's session. Back and the home arrow return to the travel home.
 */
public class DestinationOrderSuccess extends AppCompatActivity {
    CoordinatorLayout mCoordinatorLayout;
    Toolbar mToolbar;
    MultiStateView multiStateView;
    WebView webView;

    private String orderId = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_order_success_layout);
        // Must run after setContentView, since the bound views come from the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Order Success");
        }
        // orderId stays "" when the extra is missing, so the page address then ends in an empty
        // order segment.
        if (getIntent() != null && getIntent().getStringExtra("orderId") != null)
            orderId = getIntent().getStringExtra("orderId");

        // The page runs scripts, and LOAD_NO_CACHE fetches it from the network on every load,
        // including retries.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new OrderSuccessWebViewClient(this));
        // Retry repeats the whole load, including the connection check and the cookie step.
        multiStateView.setOnTapToRetryClickListener(v -> loadPage());
        loadPage();
    }

    private void loadPage() {
        if (AppUtils.checkInternetConnection(this, true, mCoordinatorLayout)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The session value stored in preferences (an empty string if none was saved) is set
            // as a cookie on the site's domain, so the page opens in the app's session. flush
            // persists the cookie store before the load starts.
            cookieManager.setCookie("https://www.eventhub.example", Renvidex.getPrefs().getString("laravel_session_renvidex", "") + " ; domain=.eventhub.example");
            cookieManager.flush();
            // The order id and the mobile flag are built into the address, which passes through
            // rewriteUrl before loading.
            webView.loadUrl(Renvidex.rewriteUrl("https://www.eventhub.example/experiences/ordersuccess/" + orderId + "?mobileopen=1"));
        } else {
            multiStateView.setState(ViewState.ERROR_NETWORK);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The order is done: back leads to the travel home, not to the checkout again.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showTravelHome", true);
        // The combined flags clear the whole task, so MainActivity becomes its only activity and
        // none of the checkout screens remain behind it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        // finish is still called so that this screen is closed explicitly.
        finish();
    }
}
