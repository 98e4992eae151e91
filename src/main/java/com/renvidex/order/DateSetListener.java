/*
 * Writes a date chosen in a date picker dialog into a text view as a zero-padded year-month-day
 * string.
 */
package com.renvidex.order;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final OrderDetails details;
    final TextView textView;

    DateSetListener(OrderDetails details, TextView textView) {
        this.details = details;
        this.textView = textView;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        try {
            // The picker's month is zero-based, so 1 is added. This string is not padded: a month
            // index of 2 and a day of 7 give the parts 3 and 7.
            String date = year + "-" + (month + 1) + "-" + day;
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Parsing and then formatting with the same pattern pads single-digit parts, turning 3
            // and 7 into 03 and 07.
            Date date1 = sdf1.parse(date);
            String dateString = sdf.format(date1);
            textView.setText(dateString);
        } catch (Exception e) {
            // If parsing fails, the error is printed and the text view is left unchanged.
            e.printStackTrace();
        }
    }
}
