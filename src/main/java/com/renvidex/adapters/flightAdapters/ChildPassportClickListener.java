/*
 * Opens a date picker for one child row's passport expiry. The picker starts on today's date, no
 * day before minDate can be selected, and the result goes to a ChildPassportDateListener.
 */
package com.renvidex.adapters.flightAdapters;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class ChildPassportClickListener implements View.OnClickListener {
    final int position;
    final FlightChildPassengerListAdapter adapter;
    final long minDate;

    ChildPassportClickListener(FlightChildPassengerListAdapter adapter, int position, long minDate) {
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
        // The dialog replaces whatever picker the adapter held before. No upper bound is set, so
        // any later date is allowed.
        adapter.datePicker = new DatePickerDialog(adapter.context, new ChildPassportDateListener(this), year, month, day);
        adapter.datePicker.getDatePicker().setMinDate(minDate);
        adapter.datePicker.show();
    }
}
