/*
 * Shares an organiser's upcoming event to the FacebookShare screen from the share dialog of
 * EventsAdapter2.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.OrganiserEvent;
import com.renvidex.share.FacebookShare;

class OrgFacebookShareClickListener implements View.OnClickListener {
    final EventsAdapter2 owner;
    final View revealView;
    final Dialog shareDialog;
    final OrganiserEvent organization;

    OrgFacebookShareClickListener(EventsAdapter2 owner, View revealView,
                                  Dialog shareDialog, OrganiserEvent organization) {
        this.owner = owner;
        this.revealView = revealView;
        this.shareDialog = shareDialog;
        this.organization = organization;
    }

    @Override
    public void onClick(View v) {
        // With reveal support, the launch is left to animateShareReveal, which is given "facebook"
        // and the organiser event. Otherwise the dialog is dismissed before the screen starts.
        if (owner.supportsReveal()) {
            owner.animateShareReveal(revealView, false, shareDialog, "facebook", organization);
        } else {
            shareDialog.dismiss();
            Intent intent = new Intent(owner.activity, FacebookShare.class);
            // These keys differ from the Dashboard shares: from is OrgUpcoming and the event goes
            // under orgUpComingModel rather than eventListModel.
            Bundle bundle = new Bundle();
            bundle.putString("from", "OrgUpcoming");
            bundle.putParcelable("orgUpComingModel", organization);
            intent.putExtras(bundle);
            owner.activity.startActivity(intent);
        }
    }
}
