/*
 * Handles the LinkedIn option in the share dialog for an organiser event. On devices that support
 * circular reveals it starts the closing reveal with type "linkedin" and returns, handing the
 * dialog and event to the reveal's end listener. On other devices it dismisses the dialog and
 * starts LinkedInShare directly.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.OrganiserEvent;
import com.renvidex.share.LinkedInShare;

class LinkedInShareClickListener2 implements View.OnClickListener {
    final EventsAdapter2 adapter;
    /**
     * The inflated dialog content, which holds the reveal layout; it differs from the tapped view
     * passed to onClick.
     */
    final View view;
    final Dialog dialog;
    final OrganiserEvent model;

    LinkedInShareClickListener2(EventsAdapter2 adapter, View view, Dialog dialog, OrganiserEvent model) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (adapter.supportsReveal()) {
            adapter.animateShareReveal(this.view, false, dialog, "linkedin", model);
            return;
        }

        dialog.dismiss();
        Intent intent = new Intent(adapter.activity, LinkedInShare.class);
        Bundle bundle = new Bundle();
        // "from" and the parcelable key tell LinkedInShare which kind of model the bundle carries.
        bundle.putString("from", "OrgUpcoming");
        bundle.putParcelable("orgUpComingModel", model);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
