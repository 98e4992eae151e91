package com.renvidex.adapters;

import android.app.Dialog;

import android.view.View;

/**
 * Copy-link share from search results. It uses the adapter's share fields rather than a per-row event.
 */
class CopyLinkClickListener2 implements View.OnClickListener {

    final SearchedEventsAdapter adapter;
    final View view;
    final Dialog dialog;

    CopyLinkClickListener2(SearchedEventsAdapter adapter, View view, Dialog dialog) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When isLollipopOrLater is true, animateReveal gets the "copy_content" key and the four share
        // fields; ShareOnAnimationEnd runs the share once the dialog has closed.
        if (adapter.isLollipopOrLater()) {
            adapter.animateReveal(view, false, dialog, "copy_content",
                    adapter.shareTitle, adapter.shareLocation, adapter.shareDate, adapter.shareUrl);
        } else {
            dialog.dismiss();
            adapter.copyToClipboard(adapter.activity, adapter.shareUrl);
        }
    }
}
