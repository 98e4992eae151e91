/*
 * Lets the back key step back through the about WebView's history before leaving the screen.
 */
package com.renvidex.eventOrganiser;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackKeyListener implements View.OnKeyListener {
    final AboutFragment fragment;

    WebViewBackKeyListener(AboutFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP handles each press once; with no history, false lets normal
        // back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && fragment.webView.canGoBack()) {
            fragment.webView.goBack();
            return true;
        }
        return false;
    }
}
