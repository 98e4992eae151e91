/*
 * Controls the wallet payment WebView. Every navigation loads inside the same view, HTTP auth
 * challenges from two app hosts get stored credentials, and page loads drive the wallet screen's
 * state. A finished error page clears history, allows back and shows the error state. A finished
 * booking details page clears history, blocks back and opens the confirmation. A page start on the
 * wallet gateway's authcode URL also blocks back.
 */
package com.renvidex.flights;

import com.renvidex.home.Renvidex;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvidex.views.multiStateView.ViewState;

class MobikwikWebViewClient extends WebViewClient{
    final FlightMobikwikWallet wallet;

    MobikwikWebViewClient(FlightMobikwikWallet wallet) {
        super();
        this.wallet = wallet;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps links inside this WebView instead of
        // handing them to another app; this overload serves devices before API 24.
        view.loadUrl(url);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The API 24+ overload does the same with the request's URL.
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Hosts are compared after rewriteUrl, so credentials go only to a host equal to one of
        // these two rewritten hosts, case ignored; a null host gets default handling.
        String ownHost = Uri.parse(Renvidex.rewriteUrl("https://www.tickets.example/")).getHost();
        String payHost = Uri.parse(Renvidex.rewriteUrl("https://www.bookings.example/")).getHost();
        if (host != null && (host.equalsIgnoreCase(ownHost) || host.equalsIgnoreCase(payHost))) {
            handler.proceed("admin", "YOUR_HTTP_AUTH_PASSWORD");
        } else {
            // Other hosts get WebViewClient's default handling, which cancels the auth request.
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Query string is left out since it may carry payment auth codes
        Log.e("onPageFinished ", url.split("\\?")[0]);

        // The content state is set on every finished page, before the URL checks, so loading ends
        // even if the checks throw.
        wallet.multiStateView.setState(ViewState.CONTENT);
        try {
            // The error page is checked first; a URL matching neither page leaves allowBack as it
            // was.
            if (url.contains(Renvidex.rewriteUrl("https://www.tickets.example/flights/errorpage"))) {
                wallet.webView.clearHistory();
                wallet.allowBack = true;
                wallet.showErrorState();
            } else if (url.contains(Renvidex.rewriteUrl("https://www.tickets.example/flights/getbookingdetails/"))) {
                wallet.webView.clearHistory();
                wallet.allowBack = false;
                // Clearing history before moving on keeps back navigation from returning to
                // earlier payment pages.
                wallet.navigateToConfirmation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // This is matched by plain substring, without rewriteUrl, so back is blocked as soon as
        // the gateway page with an authcode starts loading.
        if(url.contains("https://walletapi.mobikwik.com/walletapis/paygatewaywallet?authcode=")){
            wallet.allowBack = false;
        }
    }
}
