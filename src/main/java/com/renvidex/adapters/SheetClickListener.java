/*
 * Closes a dialog on click: if the search adapter reports Lollipop or later, its reveal call runs
 * with false and this dialog, otherwise the dialog is dismissed at once.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class SheetClickListener implements View.OnClickListener {
  final View view;
  
  final Dialog dialog;
  
  final SearchEventsAdapter adapter;
  
  SheetClickListener(SearchEventsAdapter adapter, View view, Dialog dialog) {
    this.adapter = adapter;
    this.view = view;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View clickedView) {
    if (this.adapter.isLollipopOrLater()) {
      this.adapter.revealShareDialog(this.view, false, this.dialog, null, null, null, null, null);
    } else {
      this.dialog.dismiss();
    } 
  }
}
