/*
 * Builds a WebView in code as the whole content view, turns on JavaScript and hands page events to
 * a FacebookWebViewClient made with this activity, which can reach the package-private
 * progressDialog and isNetworkAvailable. A missing or empty "url" extra leaves the WebView blank.
 */
package com.renvidex.views;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebView;

import android.app.Activity;

/**
 * Plays a Facebook video page (extra "url") in a WebView, with a loading dialog while the page
 * loads (FacebookWebViewClient).
 */
public class FacebookVideoView extends Activity {

    ProgressDialog progressDialog;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FacebookWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

    boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // False when the service is absent, when no network is active, or when the active one is
        // not connected.
        return manager != null && manager.getActiveNetworkInfo() != null
                && manager.getActiveNetworkInfo().isConnected();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed so it does not outlive the activity; the WebView is
        // destroyed before super.onDestroy().
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        webView.destroy();
        super.onDestroy();
    }
}
