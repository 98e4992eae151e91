/*
 * Closes a SearchEventsAdapter share dialog. When owner.isLollipopOrLater() is true, it calls
 * revealShareDialog with false and every share argument null. Otherwise it dismisses the dialog
 * directly.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

class SearchShareDialogListener implements View.OnClickListener
{
  final Dialog dialog;
  final SearchEventsAdapter owner;
  final View view;

  SearchShareDialogListener(SearchEventsAdapter owner, View view, Dialog dialog)
  {
    this.owner = owner;
    this.view = view;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View clicked)
  {
    if (owner.isLollipopOrLater())
    {
      owner.revealShareDialog(view, false, dialog, null, null, null, null, null);
      return;
    }
    dialog.dismiss();
  }
}
