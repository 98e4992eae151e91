/*
 * Closes an EventsAdapter share dialog. With circular reveal support, it calls animateReveal with
 * false and a null target and event. Otherwise it dismisses the dialog directly.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class PlainShareDialogListener implements View.OnClickListener
{
  final Dialog dialog;
  final EventsAdapter owner;
  final View view;

  PlainShareDialogListener(EventsAdapter owner, View view, Dialog dialog)
  {
    this.owner = owner;
    this.view = view;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View clicked)
  {
    if (owner.supportsCircularReveal())
    {
      owner.animateReveal(view, false, dialog, null, null);
      return;
    }
    dialog.dismiss();
  }
}
