/*
 * Click handler that asks the owning EventTransaction screen to check storage permission and, only
 * if that check returns true, shows a short toast and calls downloadExcel(true).
 */
package com.renvidex.eventOrganiser;

import android.view.View;
import android.widget.Toast;

class EventTransactionDownloadClickListener implements View.OnClickListener {
    final EventTransaction owner;

    EventTransactionDownloadClickListener(EventTransaction ownerIn) {
        owner = ownerIn;
    }

    @Override
    public void onClick(View v) {
        if (owner.checkStoragePermission(owner)) {
            Toast.makeText(owner, "Downloading...", Toast.LENGTH_SHORT).show();
            owner.downloadExcel(true);
        }
    }
}
