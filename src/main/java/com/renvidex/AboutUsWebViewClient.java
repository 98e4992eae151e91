/*
 * Keeps all navigation inside the AboutUs web view and reports page progress on its
 * MultiStateView: a page start shows LOADING and a finish shows CONTENT. Both
 * shouldOverrideUrlLoading variants load the target in the same view and return true; the
 * request-based one is used from API 24.
 */
package com.renvidex;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvidex.views.multiStateView.ViewState;

class AboutUsWebViewClient extends WebViewClient {
    final AboutUs aboutUs;
    AboutUsWebViewClient(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Every HTTP authentication challenge is cancelled, so protected pages fail instead of
        // asking for credentials.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        aboutUs.stateView.setState(ViewState.LOADING);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        aboutUs.stateView.setState(ViewState.CONTENT);
    }

}
