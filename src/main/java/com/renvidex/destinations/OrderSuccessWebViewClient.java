/*
 * Drives the order-success page's loading indicator: each page start switches the activity's
 * multiStateView to LOADING and each finish switches it back to CONTENT. Link navigation stays
 * inside the same WebView, and HTTP authentication challenges are declined.
 */
package com.renvidex.destinations;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvidex.views.multiStateView.ViewState;

class OrderSuccessWebViewClient extends WebViewClient {
    final DestinationOrderSuccess activity;

    OrderSuccessWebViewClient(DestinationOrderSuccess activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.multiStateView.setState(ViewState.CONTENT);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.multiStateView.setState(ViewState.LOADING);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Cancelling the handler supplies no credentials, so pages behind HTTP auth fail instead
        // of prompting.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl marks the navigation as handled; the new load still fires
        // onPageStarted and onPageFinished.
        view.loadUrl(url);
        return true;
    }

    /**
     * API 24 and later call this request-based form; older devices use the String form above.
     */
    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
