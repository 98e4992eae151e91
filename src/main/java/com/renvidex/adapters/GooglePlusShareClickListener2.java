package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.renvidex.share.GooglePlusShare;

import android.view.View;

/**
 * Google+ share from search results. It uses the adapter's share fields rather than a per-row event.
 */
class GooglePlusShareClickListener2 implements View.OnClickListener {

    final SearchedEventsAdapter adapter;
    final View view;
    final Dialog dialog;

    GooglePlusShareClickListener2(SearchedEventsAdapter adapter, View view, Dialog dialog) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When isLollipopOrLater is true, animateReveal gets the "google" key and the four share
        // fields; ShareOnAnimationEnd runs the share once the dialog has closed.
        if (adapter.isLollipopOrLater()) {
            adapter.animateReveal(view, false, dialog, "google",
                    adapter.shareTitle, adapter.shareLocation, adapter.shareDate, adapter.shareUrl);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(adapter.activity, GooglePlusShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "SearchEvents");
            bundle.putString("text", adapter.shareTitle + "\n" + adapter.shareUrl
                    + "\nHey! Checkout this event happening in " + adapter.shareDate);
            bundle.putString("contentUri", adapter.shareLocation);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
