/*
 * WebChromeClient for the AboutUs web view; it stores the activity and passes JavaScript alerts on
 * to the default WebChromeClient handling.
 */
package com.renvidex;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutUsChromeClient extends WebChromeClient {
    final AboutUs aboutUs;
    AboutUsChromeClient(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
