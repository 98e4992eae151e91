/*
 * WebView client that keeps link navigation inside the overview WebView.
 */
package com.renvidex.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OverviewWebViewClient extends WebViewClient{
    final EventOverviewFragment owner;

    OverviewWebViewClient(EventOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true opens each clicked link in the same view, which
        // builds the history OverviewBackKeyListener walks back through.
        view.loadUrl(url);
        return true;
    }
}
