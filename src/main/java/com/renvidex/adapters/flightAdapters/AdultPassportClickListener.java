/*
 * Opens a date picker for one adult row's passport expiry date. The picker starts on today's date
 * and allows no day before minDate. The picked date goes to an AdultPassportDateListener with the
 * tapped view.
 */
package com.renvidex.adapters.flightAdapters;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class AdultPassportClickListener implements View.OnClickListener {
    final int position;
    final FlightAdultPassengerListAdapter adapter;
    final long minDate;

    AdultPassportClickListener(FlightAdultPassengerListAdapter adapter, int position, long minDate) {
        this.position = position;
        this.adapter = adapter;
        this.minDate = minDate;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        adapter.datePicker = new DatePickerDialog(adapter.context, new AdultPassportDateListener(this, view), year, month, day);
        // Only a lower bound is set, in epoch milliseconds, so any later date is allowed.
        adapter.datePicker.getDatePicker().setMinDate(minDate);
        adapter.datePicker.show();
    }
}
