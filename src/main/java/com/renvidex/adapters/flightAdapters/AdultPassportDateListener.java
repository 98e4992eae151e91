/*
 * Writes the chosen passport expiry date into the tapped view as day/month/year. It sends day,
 * month and year for the row to the callback under three separate keys.
 */
package com.renvidex.adapters.flightAdapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

class AdultPassportDateListener implements DatePickerDialog.OnDateSetListener {
    final AdultPassportClickListener parent;
    final View view;

    AdultPassportDateListener(AdultPassportClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        ((TextView) view).setText(day + "/" + (month + 1) + "/" + year);

        // The three calls go in day, month, year order. The month is the picker's zero-based index
        // plus one, so index 11 is stored as "12".
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(day), "Adult_passport_day");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(month+1), "Adult_passport_month");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(year), "Adult_passport_year");

    }
}
