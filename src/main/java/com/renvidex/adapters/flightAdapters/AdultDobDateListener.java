/*
 * Receives the adult birth date chosen in the dialog and writes it as day/month/year into the
 * tapped view. It then reports day, month and year for the row position to the adapter's callback
 * as three separate updates.
 */
package com.renvidex.adapters.flightAdapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class AdultDobDateListener implements DatePickerDialog.OnDateSetListener {
    final AdultDobClickListener parent;
    final View view;

    AdultDobDateListener(AdultDobClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        ((TextView) view).setText(day + "/" + (month + 1) + "/" + year);
        // The picker's month is zero-based, so it is shifted by one: day 5 with month index 2
        // shows 5/3/ followed by the year and stores "3" as the month.
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(day), "Adult_dob_day");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(month+1), "Adult_dob_month");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(year), "Adult_dob_year");

    }
}
