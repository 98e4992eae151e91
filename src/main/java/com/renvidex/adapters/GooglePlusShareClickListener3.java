/*
 * Handles the Google share option in an organiser event's share dialog. When the adapter supports
 * the reveal animation, it defers to animateShareReveal with the tag "google". Otherwise it closes
 * the dialog and starts GooglePlusShare at once.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.OrganiserEvent;
import com.renvidex.share.GooglePlusShare;

class GooglePlusShareClickListener3 implements View.OnClickListener{
    final EventsAdapter2 owner;
    final View view;
    final Dialog dialog;
    final OrganiserEvent event;

    GooglePlusShareClickListener3(EventsAdapter2 adapter, View view, Dialog dialog, OrganiserEvent event){
        owner = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        if(owner.supportsReveal())
            owner.animateShareReveal(this.view, false, dialog, "google", event);
        else{
            dialog.dismiss();
            Intent i = new Intent(owner.activity, GooglePlusShare.class);
            Bundle extras = new Bundle();
            // These are the same extras the animation-end path builds: the origin "OrgUpcoming"
            // and the event parcelled under "orgUpComingModel".
            extras.putString("from","OrgUpcoming");
            extras.putParcelable("orgUpComingModel", event);
            i.putExtras(extras);
            owner.activity.startActivity(i);
        }
    }
}
