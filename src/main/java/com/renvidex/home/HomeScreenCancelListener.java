/*
 * When the dialog is cancelled, records in SessionUtils that no dialog is pending and that it was
 * cancelled, then has the fragment apply the city and load.
 */
package com.renvidex.home;

import android.content.DialogInterface;

import com.renvidex.utils.SessionUtils;

class HomeScreenCancelListener implements DialogInterface.OnCancelListener{

    final HomeScreenFrag fragment;

    HomeScreenCancelListener(final HomeScreenFrag fragment){
        this.fragment=fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SessionUtils.setDialogPending(false);
        SessionUtils.setDialogCancelled(true);
        fragment.applyCityAndLoad();
    }
}
