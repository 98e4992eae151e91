/*
 * Shows the chosen child birth date as day/month/year and sends its parts to the callback for the
 * row.
 */
package com.renvidex.adapters.flightAdapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ChildDobDateListener implements DatePickerDialog.OnDateSetListener {
    final ChildDobClickListener parent;

    ChildDobDateListener(ChildDobClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        // The text goes to the birth-date field of the holder the adapter stores when the date is
        // set, not to a view captured at tap time.
        parent.adapter.holder.ET_DoB.setText(day + "/" + (month + 1) + "/" + year);

        // The month is the picker's zero-based index plus one.
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(day), "child_dob_day");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(month + 1), "child_dob_month");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(year), "child_dob_year");

    }
}
