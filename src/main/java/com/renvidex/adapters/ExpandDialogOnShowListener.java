/*
 * When the dialog appears, the dashboard adapter's reveal animation runs on the given view with
 * true, but only if circular reveal is supported; otherwise it shows unanimated.
 */
package com.renvidex.adapters;

import android.content.DialogInterface;
import android.view.View;

class ExpandDialogOnShowListener implements DialogInterface.OnShowListener {
  final View view;
  final DashboardEventsAdapter adapter;
  
  ExpandDialogOnShowListener(DashboardEventsAdapter adapter, View view) {
    this.adapter = adapter;
    this.view = view;
  }
  
  @Override
  public void onShow(DialogInterface dialogInterface) {
    if (this.adapter.supportsCircularReveal())
      this.adapter.animateReveal(this.view, true, null, null, null); 
  }
}
