/*
 * Opens a date picker for one child row's date of birth. The picker starts on today's date and is
 * limited to the range from minDate to maxDate. The result goes to a ChildDobDateListener.
 */
package com.renvidex.adapters.flightAdapters;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class ChildDobClickListener implements View.OnClickListener {
    final int position;
    final FlightChildPassengerListAdapter adapter;
    final long minDate;
    final long maxDate;

    ChildDobClickListener(FlightChildPassengerListAdapter adapter, int position, long minDate, long maxDate) {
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
        // The tapped view is not passed on, because the date listener writes to the adapter's
        // stored holder. Both bounds are epoch milliseconds, the unit DatePicker expects.
        adapter.datePicker = new DatePickerDialog(adapter.context, new ChildDobDateListener(this), year, month, day);
        adapter.datePicker.getDatePicker().setMinDate(minDate);
        adapter.datePicker.getDatePicker().setMaxDate(maxDate);
        adapter.datePicker.show();
    }
}
