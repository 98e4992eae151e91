/*
 * Shows an organiser's about text as HTML in a WebView placed inside a multi-state container view.
 * onCreateView inflates the layout, sets up the WebView, attaches the retry and back-key
 * listeners, and reads the "id" and "about" arguments. Only a non-empty about string is trimmed
 * and loaded. WebViewBackKeyListener reads the package-visible webView field.
 */
package com.renvidex.eventOrganiser;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class AboutFragment extends androidx.fragment.app.Fragment {

    private View.OnClickListener retryListener = new AboutRetryClickListener(this);
    private MultiStateView stateView;

    private String organiserId, aboutText;
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater binder = getActivity().getLayoutInflater();
        final View view = binder.inflate(R.layout.about, container, false);
        stateView = (MultiStateView) view.findViewById(R.id.msv_container);
        webView = (WebView) view.findViewById(R.id.org_about_webView);
        webView.getSettings().setJavaScriptEnabled(true);

        // Text autosizing layout is used from API 19; older releases get the normal layout
        // algorithm.
        if (Build.VERSION.SDK_INT >= 19)
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        else
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        stateView.setOnTapToRetryClickListener(retryListener);

        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle; a
        // missing or empty id leaves organiserId null.
        if (getArguments().getString("id") != null && getArguments().getString("id").length() > 0)
            organiserId = getArguments().getString("id");

        if (getArguments().getString("about") != null && getArguments().getString("about").length() > 0) {
            aboutText = getArguments().getString("about").trim();
            webView.loadDataWithBaseURL(null, aboutText, "text/html", "UTF-8", null);
        }
        webView.setOnKeyListener(new WebViewBackKeyListener(this));

        return view;
    }
}
