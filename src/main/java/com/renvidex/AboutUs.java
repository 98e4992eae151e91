/*
 * Shows one web page in a WebView, chosen from the launching intent's extras: a fixed about, terms
 * or privacy page picked by the "from" extra, or a ticket address from "voucherUrl" that is kept
 * only when isSiteUrl accepts it. onCreate sets the toolbar title and url, attaches
 * AboutUsChromeClient, AboutUsWebViewClient (which switches the MultiStateView between LOADING and
 * CONTENT) and AboutUsReloadListener (which calls loadPage with url again), then loads the page.
 * For an accepted ticket address, the stored session cookie is written into CookieManager first,
 * and the load waits for that step. Back walks the web history before leaving the screen.
 */
package com.renvidex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renvidex.home.Renvidex;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.multiStateView.MultiStateView;
import com.renvidex.views.multiStateView.ViewState;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

public class AboutUs extends AppCompatActivity {
    private CoordinatorLayout mainLayout;
    private WebView webView;
    /**
     * Package-private so AboutUsReloadListener can read it; it stays "" when no extra matches or
     * the voucher address is rejected, and retries reuse whatever value it holds.
     */
    String url = "";
    MultiStateView stateView;

    /**
     * Loads only when AppUtils.checkInternetConnection returns true, and the address first goes
     * through Renvidex.rewriteUrl; otherwise no request is made and the state view shows
     * ERROR_NETWORK so the user can tap to retry.
     */
    final void loadPage(String URL) {
        if (AppUtils.checkInternetConnection(this, true, mainLayout))
            webView.loadUrl(Renvidex.rewriteUrl(URL));
        else
            stateView.setState(ViewState.ERROR_NETWORK);
    }

    /**
     * Built during field initialisation with this activity, and attached to stateView in onCreate.
     */
    private View.OnClickListener retryListener = new AboutUsReloadListener(this);

    private static boolean isSiteUrl(String value) {
        Uri uri = Uri.parse(value);
        String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
                && (host.equalsIgnoreCase("tickethub.example")
                || host.toLowerCase(Locale.ROOT).endsWith(".tickethub.example"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            // The exit animation depends on the "from" extra: "about" or "voucherUrl" slide the
            // screen out to the right; any other value, or no "from" at all, uses no_anim with
            // popup_hide.
            if(getIntent().getExtras().getString("from")!=null
                    && (getIntent().getExtras().getString("from").equalsIgnoreCase("about")||getIntent().getExtras().getString("from").equalsIgnoreCase("voucherUrl"))) {
                overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }else
                overridePendingTransition(R.anim.no_anim, R.anim.popup_hide);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_layout);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mainLayout = (CoordinatorLayout) findViewById(R.id.main_layout);
        stateView = (MultiStateView) findViewById(R.id.abt_container);
        stateView.setOnTapToRetryClickListener(retryListener);
        webView = (WebView) findViewById(R.id.webView);
        // Page scripts are enabled, and LOAD_NO_CACHE makes every load go to the network instead
        // of using cached copies.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The "from" values are checked before voucherUrl, so a ticket address is used only when
        // "from" is missing or matches none of about, terms and privacy. The fixed addresses end
        // with an empty from_android= query parameter.
        if (getIntent().getExtras() != null) {
            if(getIntent().getExtras().getString("from")!=null
                    && getIntent().getExtras().getString("from").equalsIgnoreCase("about")){
                getSupportActionBar().setTitle("About Us");
                url = "https://www.tickethub.example/about?from_android=";
            }else if(getIntent().getExtras().getString("from")!=null
                    && getIntent().getExtras().getString("from").equalsIgnoreCase("terms")){
                getSupportActionBar().setTitle("Terms of Use");
                url = "https://www.tickethub.example/terms?from_android=";
            }else if(getIntent().getExtras().getString("from")!=null
                    && getIntent().getExtras().getString("from").equalsIgnoreCase("privacy")){
                getSupportActionBar().setTitle("Privacy Policy");
                url = "https://www.tickethub.example/privacy-policy?from_android=";
            }else if(getIntent().getExtras().getString("voucherUrl")!=null && !getIntent().getExtras().getString("voucherUrl").isEmpty()){
                // The address is trimmed before validation; if it is rejected, the title still
                // reads "View Ticket" but url stays "".
                String voucherUrl = getIntent().getExtras().getString("voucherUrl").trim();
                if (isSiteUrl(voucherUrl))
                    url = voucherUrl;
                getSupportActionBar().setTitle("View Ticket");
            }
        }

        // Both clients are installed before the first load, so the first page already drives the
        // state view.
        webView.setWebChromeClient(new AboutUsChromeClient(this));
        webView.setWebViewClient(new AboutUsWebViewClient(this));
        // Re-running isSiteUrl on url means this branch is taken only when the ticket address was
        // accepted, because a rejected one leaves url as "".
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("voucherUrl") != null && !getIntent().getExtras().getString("voucherUrl").isEmpty()
                && isSiteUrl(url)) {
            // Hand the stored session cookie to the web view so the ticket page opens signed in
            CookieSyncManager.createInstance(webView.getContext());
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // removeSessionCookies runs asynchronously, so setting the cookie and loading the page
            // happen inside its callback; this keeps the removal from wiping the new cookie or
            // racing with the request.
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean removed) {
                    // The stored preference value, empty by default, gets a domain attribute with
                    // a leading dot so the cookie covers every subdomain of the site.
                    String cookieString = Renvidex.getPrefs().getString("laravel_session_renvidex", "") + " ; domain=.tickethub.example";
                    cookieManager.setCookie("https://www.tickethub.example", cookieString);
                    CookieSyncManager.getInstance().sync();
                    loadPage(url);
                }
            });
        } else {
            loadPage(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through onBackPressed, so it gets the same web-history and
            // animation handling as the device back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            // Set in onStart rather than onCreate, so the up arrow is enabled again each time the
            // screen becomes visible.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
}
