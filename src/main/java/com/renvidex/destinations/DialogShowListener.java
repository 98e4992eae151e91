/*
 * When the dialog appears, and only if the screen reports Lollipop or above, asks the screen to
 * animate the stored view, passing true and two nulls.
 */
package com.renvidex.destinations;

import android.content.DialogInterface;
import android.view.View;

class DialogShowListener implements DialogInterface.OnShowListener {
   final DestinationSearchScreen screen;
   final View view;

   DialogShowListener(DestinationSearchScreen screen, View view) {
      this.screen = screen;
      this.view = view;
   }

   @Override
   public void onShow(DialogInterface dialogInterface) {
      if (screen.isLollipopOrAbove())
         screen.animateSettingsDialog(view, true, null, null);
   }
}
