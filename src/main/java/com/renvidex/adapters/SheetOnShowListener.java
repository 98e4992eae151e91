/*
 * When the dialog appears, the search adapter's reveal call runs on the given view with true and
 * no dialog, but only on Lollipop or later; otherwise it shows unanimated.
 */
package com.renvidex.adapters;

import android.content.DialogInterface;
import android.view.View;

class SheetOnShowListener implements DialogInterface.OnShowListener {
  final View view;
  final SearchEventsAdapter adapter;
  
  SheetOnShowListener(SearchEventsAdapter adapter, View view) {
    this.adapter = adapter;
    this.view = view;
  }
  
  @Override
  public void onShow(DialogInterface dialogInterface) {
    if (this.adapter.isLollipopOrLater())
      this.adapter.revealShareDialog(this.view, true, null, null, null, null, null, null); 
  }
}
