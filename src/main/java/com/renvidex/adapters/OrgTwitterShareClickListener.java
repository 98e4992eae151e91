/*
 * Sends an organiser's upcoming event to the TwitterShare screen from the share dialog.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.OrganiserEvent;
import com.renvidex.share.TwitterShare;

class OrgTwitterShareClickListener implements View.OnClickListener {
    final EventsAdapter2 owner;
    final View view;
    final Dialog shareDialog;
    final OrganiserEvent organization;

    OrgTwitterShareClickListener(EventsAdapter2 owner, View view,
                                 Dialog shareDialog, OrganiserEvent organization) {
        this.owner = owner;
        this.view = view;
        this.shareDialog = shareDialog;
        this.organization = organization;
    }

    @Override
    public void onClick(View v) {
        // With reveal support, the tag "twitter" and the event go to animateShareReveal instead of
        // launching here. Without it, the dialog is dismissed first.
        if (owner.supportsReveal()) {
            owner.animateShareReveal(view, false, shareDialog, "twitter", organization);
        } else {
            shareDialog.dismiss();
            Intent intent = new Intent(owner.activity, TwitterShare.class);
            // Keys follow the organiser convention, from=OrgUpcoming and orgUpComingModel, not the
            // Dashboard eventListModel. The organiser event must be Parcelable for putParcelable.
            Bundle bundle = new Bundle();
            bundle.putString("from", "OrgUpcoming");
            bundle.putParcelable("orgUpComingModel", organization);
            intent.putExtras(bundle);
            owner.activity.startActivity(intent);
        }
    }
}
