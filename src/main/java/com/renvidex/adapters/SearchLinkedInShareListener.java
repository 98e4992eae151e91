/*
 * Shares a searched event to LinkedIn from the share dialog, using the adapter's four share fields
 * as they are at click time. When isLollipopOrLater is true, animateReveal receives them with the
 * view, the dialog and key "linkedin". Otherwise the dialog is dismissed and LinkedInShare starts
 * with the values as extras.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.share.LinkedInShare;

class SearchLinkedInShareListener implements View.OnClickListener {
    final SearchedEventsAdapter adapter;
    final View view;
    final Dialog dialog;

    SearchLinkedInShareListener(SearchedEventsAdapter adapter, View view, Dialog dialog) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isLollipopOrLater()) {
            adapter.animateReveal(view, false, dialog, "linkedin",
                    adapter.shareTitle, adapter.shareLocation, adapter.shareDate, adapter.shareUrl);
        } else {
            dialog.dismiss();

            Intent intent = new Intent(adapter.activity, LinkedInShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "SearchEvents");
            // Both "comment" and "desc" receive shareDate; "title" gets shareTitle, "submittedUrl"
            // gets shareUrl and "submittedImgUrl" gets shareLocation.
            bundle.putString("comment", adapter.shareDate);
            bundle.putString("title", adapter.shareTitle);
            bundle.putString("desc", adapter.shareDate);
            bundle.putString("submittedUrl", adapter.shareUrl);
            bundle.putString("submittedImgUrl", adapter.shareLocation);

            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
