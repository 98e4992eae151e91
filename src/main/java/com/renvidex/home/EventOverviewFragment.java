/*
 * Fragment that shows an event tab's HTML in a WebView. The HTML comes from the "tabContent"
 * argument; it is trimmed and wrapped in a page whose styles keep content and images within the
 * view width. OverviewWebViewClient keeps clicked links in the same view, and
 * OverviewBackKeyListener lets Back step through that history.
 */
package com.renvidex.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renvidex.R;

public class EventOverviewFragment extends androidx.fragment.app.Fragment {
    /**
     * Package-visible so OverviewBackKeyListener can check its history and go back.
     */
    WebView webView;
    private String tabHtml;

    /**
     * A full-width block with hidden overflow stops wide content from widening the page.
     */
    private String wrapInDiv(String text) {
        return  "<div style='width:100%; max-width:100%; overflow:hidden;'>" + text + "</div>";
    }


    /**
     * The img rule scales oversized pictures down to the width and keeps their aspect ratio.
     */
    private String wrapHtml(String text) {
        return  "<html><head>"
                + "<style>img{max-width: 100%; width:auto; height: auto;}</style>"
                + "</head>"
                + "<body>"
                + wrapInDiv(text)
                + "</body></html>";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.event_overview_layout,
                container, false);
        webView=(WebView)rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // With wide viewport off, the page is laid out at the view's own width, so the wrapper
        // styles govern the layout.
        webView.getSettings().setUseWideViewPort(false);
        // Content loads only when the argument is non-null and non-empty; otherwise the view stays
        // blank and no client is set. Length is checked before trimming, so whitespace-only text
        // loads an empty wrapper.
        if(getArguments()!=null){
            if(getArguments().getString("tabContent")!=null) {
                if(getArguments().getString("tabContent").length()>0) {
                    tabHtml=getArguments().getString("tabContent").trim();
                    webView.setWebViewClient(new OverviewWebViewClient(this));
                    // With a null base URL the page's base is about:blank, so relative links in
                    // the content have nothing real to resolve against.
                    webView.loadDataWithBaseURL(null, wrapHtml(tabHtml), "text/html", "UTF-8", null);
                }
            }
        }
        // The key listener is attached even without content; canGoBack is then false, so Back
        // passes through.
        webView.setOnKeyListener(new OverviewBackKeyListener(this));

        return rootView;
    }
}
