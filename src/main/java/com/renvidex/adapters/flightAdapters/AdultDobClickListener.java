/*
 * Opens a date picker for one adult row's date of birth. The picker starts on today's date and is
 * capped at maxDate, so no later day can be chosen. The chosen date goes to an
 * AdultDobDateListener along with the tapped view.
 */
package com.renvidex.adapters.flightAdapters;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class AdultDobClickListener implements View.OnClickListener {
    final int position;
    final FlightAdultPassengerListAdapter adapter;
    /**
     * Upper limit in epoch milliseconds, which is the unit DatePicker.setMaxDate takes.
     */
    final long maxDate;

    AdultDobClickListener(FlightAdultPassengerListAdapter adapter, int position, long maxDate) {
        this.position = position;
        this.adapter = adapter;
        this.maxDate = maxDate;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The dialog is stored on the adapter, so each tap replaces the one kept there.
        adapter.datePicker = new DatePickerDialog(adapter.context, new AdultDobDateListener(this, view), year, month, day);
        adapter.datePicker.getDatePicker().setMaxDate(maxDate);
        adapter.datePicker.show();
    }
}
