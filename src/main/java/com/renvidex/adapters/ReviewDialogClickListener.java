/*
 * Closes a dialog on click: if the dashboard adapter supports circular reveal, its reveal
 * animation runs with false and this dialog, otherwise the dialog is dismissed at once.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class ReviewDialogClickListener implements View.OnClickListener {
  final View view;
  
  final Dialog dialog;
  
  final DashboardEventsAdapter adapter;
  
  ReviewDialogClickListener(DashboardEventsAdapter adapter, View view, Dialog dialog) {
    this.adapter = adapter;
    this.view = view;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View clickedView) {
    if (this.adapter.supportsCircularReveal()) {
      this.adapter.animateReveal(this.view, false, this.dialog, null, null);
    } else {
      this.dialog.dismiss();
    } 
  }
}
