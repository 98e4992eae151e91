/*
 * Key listener that makes Back load the previous page in the overview WebView while it has
 * history.
 */
package com.renvidex.home;

import android.view.KeyEvent;
import android.view.View;

class OverviewBackKeyListener implements View.OnKeyListener{
    final EventOverviewFragment owner;

    OverviewBackKeyListener(EventOverviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on key release means one press steps back once. Without history it returns
        // false, so the host handles Back as usual.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && owner.webView.canGoBack()){
            owner.webView.goBack();
            return true;
        }
        return false;
    }
}
