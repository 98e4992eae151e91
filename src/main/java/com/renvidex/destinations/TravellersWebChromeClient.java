/*
 * Chrome client for the travellers web view; JavaScript alerts go straight to the default
 * WebChromeClient handling, and the screen reference is kept alongside.
 */
package com.renvidex.destinations;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TravellersWebChromeClient extends WebChromeClient {
    final TravellersInfoScreen screen;

    TravellersWebChromeClient(TravellersInfoScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        return super.onJsAlert(view, url, message, result);
    }
}
