/*
 * Shows the chosen child passport expiry date as day/month/year in the expiry field of the
 * adapter's stored holder. It then reports the date's parts to the callback.
 */
package com.renvidex.adapters.flightAdapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ChildPassportDateListener implements DatePickerDialog.OnDateSetListener {
    final ChildPassportClickListener parent;

    ChildPassportDateListener(ChildPassportClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        parent.adapter.holder.ET_PASSPORT_EXPIRY_DATE.setText(day + "/" + (month + 1) + "/" + year);
        // Day, month and year go as three separate updates for the same position. The month is
        // shifted from the picker's zero-based index, so index 0 is stored as "1".
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(day), "child_passport_day");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(month + 1), "child_passport_month");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(year), "child_passport_year");

    }
}
