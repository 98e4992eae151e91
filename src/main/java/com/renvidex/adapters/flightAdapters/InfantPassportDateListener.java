/*
 * Shows the chosen infant passport expiry date as day/month/year and reports its day, month and
 * year for the row to the callback.
 */
package com.renvidex.adapters.flightAdapters;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class InfantPassportDateListener implements DatePickerDialog.OnDateSetListener {
    final InfantPassportClickListener parent;

    InfantPassportDateListener(InfantPassportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        // The field belongs to the holder stored on the adapter at callback time. The month is the
        // zero-based picker index plus one.
        parent.adapter.holder.ET_PASSPORT_EXPIRY_DATE.setText(day + "/" + (month + 1) + "/" + year);
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(day), "infant_passport_day");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(month + 1), "infant_passport_month");
        parent.adapter.callback.updatePassengerDetail(parent.position, String.valueOf(year), "infant_passport_year");

    }
}
