/*
 * Shows an HTML string passed in the fragment arguments inside a WebView, inside a MultiStateView
 * whose tap-to-retry goes to CustomTabRetryClickListener. onCreateView inflates the layout, sets
 * up the WebView, loads the "tabContent" argument when it is non-empty, and installs
 * WebViewBackKeyListener2, which reads the package-visible webView field to step back through the
 * page history.
 */
package com.renvidex.eventOrganiser;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class CustomTabFragment extends Fragment{
    /**
     * Package-visible so WebViewBackKeyListener2 can call canGoBack and goBack on it.
     */
    WebView webView;
    private String tabContent;
    private CardView cardView;
    private MultiStateView multiStateView;
    private View.OnClickListener retryListener=new CustomTabRetryClickListener(this);
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v= getActivity().getLayoutInflater().inflate(R.layout.org_custom_tab_layout,container,false);
        multiStateView=(MultiStateView)v.findViewById(R.id.msv_container);
        cardView=(CardView)v.findViewById(R.id.card_custom_tab);

        webView=(WebView)v.findViewById(R.id.org_webView);
        webView.getSettings().setJavaScriptEnabled(true);

        // TEXT_AUTOSIZING is available from KitKat (API 19); older versions use the NORMAL layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        multiStateView.setOnTapToRetryClickListener(retryListener);
        // The length check runs before trimming, so whitespace-only content passes and loads as an
        // empty string; without the argument the WebView stays blank.
        if (getArguments() != null && getArguments().getString("tabContent") != null && getArguments().getString("tabContent").length() > 0) {
            tabContent = getArguments().getString("tabContent").trim();
            // With null base and history URLs, the string is loaded directly as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, tabContent, "text/html", "UTF-8",  null);
        }
        webView.setOnKeyListener(new WebViewBackKeyListener2(this));

        return v;
    }
}
