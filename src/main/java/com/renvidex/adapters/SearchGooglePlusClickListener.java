/*
 * Google+ option of the search results share dialog. On Lollipop or later, as the adapter's check
 * reports, revealShareDialog receives the adapter's current shareTitle, shareImage, shareLocation
 * and shareUrl under "google". Otherwise the dialog is dismissed and GooglePlusShare starts with
 * text and an image URI built from those same fields.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.GooglePlusShare;

class SearchGooglePlusClickListener implements View.OnClickListener {

    final SearchEventsAdapter adapter;

    final View view;

    final Dialog dialog;

    SearchGooglePlusClickListener(SearchEventsAdapter adapter, View view, Dialog dialog) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if (adapter.isLollipopOrLater()) {

            // The view revealed is this.view from the constructor, not the clicked view.
            adapter.revealShareDialog(this.view, false, dialog, "google",
                    adapter.shareTitle, adapter.shareImage, adapter.shareLocation, adapter.shareUrl);

        } else {
            dialog.dismiss();
            Intent intent = new Intent(adapter.activity, GooglePlusShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "SearchEvents");
            // The text puts title, link and location line on separate lines, so "Gala" in "Pune"
            // gives "Gala\n<link>\nHey! Checkout this event happening in Pune".
            bundle.putString("text", adapter.shareTitle + "\n" + adapter.shareUrl + "\nHey! Checkout this event happening in " + adapter.shareLocation);
            bundle.putString("contentUri", adapter.shareImage);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);

        }

    }
}
