/*
 * Tracks page loads in TravellersInfoScreen's web view and keeps each navigation inside it. Pages
 * whose URL contains the checkout path show a loading state when they start and content when they
 * finish, with showTravelHome set false; any other page hides the toolbar's home menu item and
 * sets showTravelHome true. HTTP authentication requests are cancelled.
 */
package com.renvidex.destinations;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvidex.R;
import com.renvidex.views.multiStateView.ViewState;

class TravellersWebViewClient extends WebViewClient {
    final TravellersInfoScreen screen;

    TravellersWebViewClient(TravellersInfoScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        if (url.contains("/experiences/cart/checkout/"))
        {
            screen.showTravelHome = false;
            // Content is shown only while the view is still loading, so a different state set in
            // the meantime is not overwritten.
            if(screen.multiStateView.getState() == ViewState.LOADING)
            {
                screen.multiStateView.setState(ViewState.CONTENT);
            }
        }
        else
        {
            // The toolbar may be null once the screen's bindings are cleared, so it is checked
            // before its menu is touched.
            if (screen.toolbar != null)
            {
                screen.toolbar.getMenu().findItem(R.id.home_menu)
                        .setVisible(false);
            }
            screen.showTravelHome = true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        if (url.contains("/experiences/cart/checkout/"))
        {
            screen.multiStateView.setState(ViewState.LOADING);
            screen.showTravelHome = false;
        }
        else
        {
            if (screen.toolbar != null)
            {
                screen.toolbar.getMenu().findItem(R.id.home_menu)
                        .setVisible(false);
            }
            screen.showTravelHome = true;
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
                                          HttpAuthHandler handler, String host, String realm)
    {
        // Cancelling declines the credentials request, so a page that needs HTTP auth is not
        // loaded with any credentials.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The URL is loaded into this same view and true reports the load as handled, so each link
        // stays in the web view and passes through the page callbacks above.
        view.loadUrl(url);
        return true;
    }

    /**
     * API 24 and later call this request-based overload; it sends the request URL through the same
     * same-view loading.
     */
    @TargetApi(24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            WebResourceRequest request)
    {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
