/*
 * Click listener that closes a dialog: on Lollipop or later it passes the dialog layout and dialog
 * to animateRevealWithTag with false, and on older versions it dismisses the dialog at once.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.view.View;

class EventDetailsDialogClickListener implements View.OnClickListener{

    final EventDetails details;
    final Dialog dialog;
    final View view;

    EventDetailsDialogClickListener(final EventDetails details, final View dialogLayout, final Dialog dialog){
        this.details=details;
        this.view=dialogLayout;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(details.isLollipopOrLater()){
            details.animateRevealWithTag(view,false,dialog,null);
        }
        else{
            dialog.dismiss();
        }
    }
}
