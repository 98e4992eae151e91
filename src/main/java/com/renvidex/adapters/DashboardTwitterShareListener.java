/*
 * Handles a tap on the Twitter option of a DashboardEventsAdapter share dialog. With circular
 * reveal support, the owner's animateReveal gets the view, dialog, "twitter" and the event, and
 * the method returns. Without it, the dialog is closed and TwitterShare is launched from the
 * owner's activity. The event is parcelled under eventListModel, with "Dashboard" as the origin.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvidex.model.Event;
import com.renvidex.share.TwitterShare;

class DashboardTwitterShareListener implements View.OnClickListener
{
  final Dialog dialog;
  final Event event;
  final DashboardEventsAdapter owner;
  final View view;

  DashboardTwitterShareListener(DashboardEventsAdapter owner, View view, Dialog dialog, Event event)
  {
    this.owner = owner;
    this.view = view;
    this.dialog = dialog;
    this.event = event;
  }

  @Override
  public void onClick(View clicked)
  {
    if (owner.supportsCircularReveal())
    {
      owner.animateReveal(view, false, dialog, "twitter", event);
      return;
    }
    dialog.dismiss();
    Intent intent = new Intent(owner.activity, TwitterShare.class);
    Bundle extras = new Bundle();
    extras.putString("from", "Dashboard");
    extras.putParcelable("eventListModel", event);
    intent.putExtras(extras);
    owner.activity.startActivity(intent);
  }
}
