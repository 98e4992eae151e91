/*
 * Handles the booking-confirmed button in three states, checked in order. If the ticket is already
 * saved, it returns to the main screen; if permission is granted, it saves the ticket image;
 * otherwise it asks for storage permission first.
 */
package com.renvidex.flights;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renvidex.MainActivity;

class BookingConfirmedButtonClickListener implements View.OnClickListener{
    final BookingConfirmed activity;

    BookingConfirmedButtonClickListener(BookingConfirmed activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Once the ticket is saved, a toast is shown and MainActivity is started with CLEAR_TOP
        // and NEW_TASK, then this activity finishes, so a second save is not attempted.
        if (activity.ticketSaved) {
            Toast.makeText(activity.getApplicationContext(), "Ticket is already saved", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.storagePermissionGranted) {
            activity.saveTicketAsImage();
        } else {
            activity.checkStoragePermissions();
        }
    }
}
