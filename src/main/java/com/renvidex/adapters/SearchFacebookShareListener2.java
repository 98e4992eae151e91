/*
 * Shares a searched event to Facebook from the share dialog. It reads the adapter's shareTitle,
 * shareLocation, shareDate and shareUrl fields at click time. When isLollipopOrLater is true,
 * animateReveal receives the view, the dialog, key "facebook" and those four values. Otherwise the
 * dialog is dismissed and FacebookShare starts directly.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.FacebookShare;

class SearchFacebookShareListener2 implements View.OnClickListener {
    final SearchedEventsAdapter adapter;
    final View view;
    final Dialog dialog;

    SearchFacebookShareListener2(SearchedEventsAdapter adapter, View view, Dialog dialog) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isLollipopOrLater()) {
            adapter.animateReveal(view, false, dialog, "facebook",
                    adapter.shareTitle, adapter.shareLocation, adapter.shareDate, adapter.shareUrl);

        } else {
            dialog.dismiss();
            Intent intent = new Intent(adapter.activity, FacebookShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "SearchEvents");
            // The extras map shareTitle to "name", shareLocation to "image" and shareUrl to
            // "contentUri"; "desc" gets the fixed sentence ending in shareDate.
            bundle.putString("name", adapter.shareTitle);
            bundle.putString("image", adapter.shareLocation);
            bundle.putString("desc", "Hey! Checkout this event happening in " + adapter.shareDate);
            bundle.putString("contentUri", adapter.shareUrl);
            intent.putExtras(bundle);

            adapter.activity.startActivity(intent);
        }
    }
}
