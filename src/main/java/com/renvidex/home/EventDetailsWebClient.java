/*
 * Supplies a WebViewClient that loads each requested URL into the calling WebView and returns true
 * to claim the navigation.
 */
package com.renvidex.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps link navigation inside the same WebView.
class EventDetailsWebClient extends WebViewClient {
	 final EventDetailsFrag activity;
	
	 EventDetailsWebClient(EventDetailsFrag activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
