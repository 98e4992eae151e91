/*
 * Keeps links in the same WebView: shouldOverrideUrlLoading loads each URL into it and returns
 * true, so no other app opens it.
 */
package com.renvidex.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EventWebViewClient extends WebViewClient {
    final EventDetails details;

    EventWebViewClient(EventDetails details) {
        this.details = details;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView engine, String url) {
        engine.loadUrl(url);
        return true;
    }
}
