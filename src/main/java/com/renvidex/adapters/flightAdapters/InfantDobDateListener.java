/*
 * Writes the chosen infant birth date into the birth-date field of the holder the adapter
 * currently stores. It then reports day, month and year to the callback.
 */
package com.renvidex.adapters.flightAdapters;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class InfantDobDateListener implements DatePickerDialog.OnDateSetListener {
    final InfantDobClickListener parent;

    InfantDobDateListener(InfantDobClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        // The picker's month is zero-based: index 2 with day 5 shows 5/3/ followed by the year.
        parent.adapter.holder.ET_DoB.setText(day + "/" + (month + 1) + "/" + year);
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(day), "infant_dob_day");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(month + 1), "infant_dob_month");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(year), "infant_dob_year");

    }
}
