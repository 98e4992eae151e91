package com.renvidex.adapters;

import android.app.Dialog;

import android.view.View;

/**
 * WhatsApp share from search results. It uses the adapter's share fields rather than a per-row event.
 */
class WhatsAppShareClickListener2 implements View.OnClickListener {

    final SearchedEventsAdapter adapter;
    final View view;
    final Dialog dialog;

    WhatsAppShareClickListener2(SearchedEventsAdapter adapter, View view, Dialog dialog) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When isLollipopOrLater is true, animateReveal gets the "whats_app" key and the four share
        // fields; ShareOnAnimationEnd runs the share once the dialog has closed.
        if (adapter.isLollipopOrLater()) {
            adapter.animateReveal(view, false, dialog, "whats_app",
                    adapter.shareTitle, adapter.shareLocation, adapter.shareDate, adapter.shareUrl);
        } else {
            dialog.dismiss();
            adapter.shareToWhatsApp(adapter.activity, adapter.shareTitle + "\n" + adapter.shareDate + "\n", adapter.shareUrl);
        }
    }
}
