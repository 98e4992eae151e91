/*
 * Opens a date picker for one infant row's birth date. The picker starts on today's date and is
 * bounded by minDate and maxDate. The result is passed to an InfantDobDateListener.
 */
package com.renvidex.adapters.flightAdapters;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class InfantDobClickListener implements View.OnClickListener {
    final int position;
    final FlightInfantPassengerListAdapter adapter;
    final long minDate;
    final long maxDate;

    InfantDobClickListener(FlightInfantPassengerListAdapter adapter, int position, long minDate, long maxDate) {
        this.position = position;
        this.adapter = adapter;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Both bounds are epoch milliseconds. The dialog is stored on the adapter, replacing the
        // previous one, and the tapped view is not passed on.
        adapter.datePicker = new DatePickerDialog(adapter.context, new InfantDobDateListener(this), year, month, day);
        adapter.datePicker.getDatePicker().setMinDate(minDate);
        adapter.datePicker.getDatePicker().setMaxDate(maxDate);
        adapter.datePicker.show();
    }
}
