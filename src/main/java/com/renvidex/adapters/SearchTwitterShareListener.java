/*
 * Shares a searched event to Twitter from the share dialog, using the adapter's share fields as
 * they are at click time. When isLollipopOrLater is true, animateReveal receives them with the
 * view, the dialog and key "twitter". Otherwise the dialog is dismissed and TwitterShare starts
 * directly.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.TwitterShare;

class SearchTwitterShareListener implements View.OnClickListener {
    final SearchedEventsAdapter adapter;
    final View view;
    final Dialog dialog;

    SearchTwitterShareListener(SearchedEventsAdapter adapter, View view, Dialog dialog) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isLollipopOrLater()) {
            adapter.animateReveal(view, false, dialog, "twitter",
                    adapter.shareTitle, adapter.shareLocation, adapter.shareDate, adapter.shareUrl);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(adapter.activity, TwitterShare.class);

            Bundle bundle = new Bundle();
            bundle.putString("from", "SearchEvents");
            // The tweet text is shareTitle, a newline, the fixed sentence ending in shareDate and
            // a final newline; the link is passed separately under "url".
            bundle.putString("text", adapter.shareTitle + "\n" + "Hey! Checkout this event happening in " + adapter.shareDate + "\n");
            bundle.putString("url", adapter.shareUrl);

            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
