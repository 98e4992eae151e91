/*
 * Controls the wallet payment web view. Every finished page switches the state view to content. A
 * finished page whose URL matches a known result page routes the user to failure or success. A
 * gateway page that starts loading sets exitOnBack. Every navigation is loaded back into the same
 * web view instead of being handed to another app.
 */
package com.renvidex.order;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvidex.views.multiStateView.ViewState;

class WalletWebViewClient extends WebViewClient {

    final MobikwikWallet wallet;
    final String messageId;

    WalletWebViewClient(MobikwikWallet wallet, String  messageId) {
        this.wallet = wallet;
        this.messageId = messageId;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Content state is set for every finished page, before any URL check.
        wallet.stateView.setState(ViewState.CONTENT);
        try {
            // Matching uses contains, so query strings or redirects around these URLs still match.
            // Both addresses go through the backend setting, like the page loaded.
            // The message check runs first, so a URL matching both shows failure.
            if (url.contains(com.renvidex.home.Renvidex.rewriteUrl("https://www.ticketing.example/message/" + messageId))) {
                // History is cleared so the user cannot go back into the payment pages after
                // reaching a result page.
                wallet.webView.clearHistory();
                wallet.showFailure();
            } else if (url.contains(com.renvidex.home.Renvidex.rewriteUrl("https://www.ticketing.example/ordersuccess/"))) {
                wallet.webView.clearHistory();
                wallet.openOrderSuccess();
            }
        }catch (Exception e){
            // A failure in the checks, such as a null url, is printed and ignored; the content
            // state has already been set.
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // When the wallet gateway's authorization page starts loading, exitOnBack is set. Nothing
        // in this class resets it.
        if(url.contains("https://walletapi.mobikwik.com/walletapis/paygatewaywallet?authcode=")){
            wallet.exitOnBack = true;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL into the same view and returning true keeps links inside the web view.
        // This older overload is the one used below API 24.
        view.loadUrl(url);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The API 24 and later overload behaves the same way, using the request's URL.
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
