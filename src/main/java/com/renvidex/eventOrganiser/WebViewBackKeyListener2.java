package com.renvidex.eventOrganiser;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener on CustomTabFragment's WebView: when Back is released and there is page history, it
 * goes back one page and consumes the event; otherwise it returns false so Back reaches the host
 * as usual.
 */
class WebViewBackKeyListener2 implements View.OnKeyListener {
    final CustomTabFragment fragment;

    WebViewBackKeyListener2(CustomTabFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacting only to ACTION_UP makes one press go back once instead of on both down and up.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && fragment.webView.canGoBack()) {
            fragment.webView.goBack();
            return true;
        }
        return false;
    }
}
