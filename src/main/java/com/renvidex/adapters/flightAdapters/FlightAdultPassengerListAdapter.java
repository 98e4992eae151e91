/*
 * Builds one editable form row per adult passenger, with passengerCount rows in total. Each bind
 * shows or hides the date-of-birth and passport sections, then attaches click listeners to the two
 * date fields, a selection listener to the title spinner, and text watchers to the name and
 * passport inputs, each created with this adapter and the row position. Watchers are stored on the
 * holder so that a recycled row detaches the previous position's watcher before it gets a new one.
 * Binding also labels the row with an ordinal such as "1st" and records today's date in adapter
 * fields.
 */
package com.renvidex.adapters.flightAdapters;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.flights.ActionListener;

import java.util.Calendar;
import java.util.Date;

public class FlightAdultPassengerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ActionListener callback;
    /**
     * passengerCount fixes the row count; a detailsMode of 0 hides the date-of-birth and passport
     * sections, and any other value shows both.
     */
    private int
            passengerCount = 0,
            spareCounterA = 0,
            spareCounterB = 0,
            detailsMode = 0;
    /**
     * When true, this shows the date-of-birth section even when detailsMode is 0, while the
     * passport section stays hidden.
     */
    private boolean showDobLayout = false;

    public FlightAdultPassengerListAdapter(Context context, int passengerCount, int detailsMode, boolean showDobLayout, ActionListener callback) {
        this.context = context;
        this.passengerCount = passengerCount;
        this.callback = callback;
        this.detailsMode = detailsMode;
        this.showDobLayout = showDobLayout;
    }

    @Override
    public int getItemCount() {
        return passengerCount;
    }

    /**
     * Indexed by position + 1, the passenger's 1-based number, e.g. 1 gives "st", 2 "nd", 3 "rd",
     * 11 "th", 21 "st", 22 "nd", 31 "st"; the array has 32 entries, indices 0 to 31.
     */
    private String[] ordinalSuffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st"};
    PassengerListItem holder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Any exception in this block, such as an index past the suffix array, is printed, and the
        // method continues with the date lines after the catch.
        try {
            this.holder = (PassengerListItem) holder;
            if (this.detailsMode == 0) {
                this.holder.DOB_LAYOUT.setVisibility(View.GONE);
                this.holder.PASSPORT_LAYOUT.setVisibility(View.GONE);
            } else {
                this.holder.DOB_LAYOUT.setVisibility(View.VISIBLE);
                this.holder.PASSPORT_LAYOUT.setVisibility(View.VISIBLE);
            }
            // Checked after the detailsMode branch so that it can override a hide of the
            // date-of-birth section.
            if (this.showDobLayout) {
                this.holder.DOB_LAYOUT.setVisibility(View.VISIBLE);
            }
            // -12 * 12 is -144 months, so this is the current moment minus 12 years, in
            // milliseconds, given to the birthday click listener.
            long dateOfBirthMillis = getDobMillis(-12 * 12);
            this.holder.ET_DoB.setOnClickListener(new AdultDobClickListener(this, position, dateOfBirthMillis));
            // An offset of 0 gives the current moment, which is passed to the passport-expiry
            // click listener.
            long passportExpireDateMillis = getPassportExpiryMillis(0);
            this.holder.ET_PASSPORT_EXPIRY_DATE.setOnClickListener(new AdultPassportClickListener(this, position, passportExpireDateMillis));
            this.holder.TitleSpinner.setOnItemSelectedListener(new AdultTitleSelectListener(this, position));
            // Removing the old watcher first matters for recycled rows: without it, the text field
            // would keep the previous position's watcher, and both watchers would be called on
            // each edit.
            this.holder.ET_FIRST_NAME.removeTextChangedListener(this.holder.firstNameWatcher);
            this.holder.firstNameWatcher = new AdultFirstNameWatcher(this, position);
            this.holder.ET_FIRST_NAME.addTextChangedListener(this.holder.firstNameWatcher);
            this.holder.ET_LAST_NAME.removeTextChangedListener(this.holder.lastNameWatcher);
            this.holder.lastNameWatcher = new AdultLastNameWatcher(this, position);
            this.holder.ET_LAST_NAME.addTextChangedListener(this.holder.lastNameWatcher);
            this.holder.PassportNumber.removeTextChangedListener(this.holder.passportNumberWatcher);
            this.holder.passportNumberWatcher = new AdultPassportNumberWatcher(this, position);
            this.holder.PassportNumber.addTextChangedListener(this.holder.passportNumberWatcher);
            // Position 0 shows "1st", position 1 "2nd" and position 21 "22nd"; from position 31
            // on, the index passes the array's end, so the exception skips this label and the
            // "Adult" text.
            this.holder.Tv_Adult_Count.setText((position + 1) + this.ordinalSuffixes[position + 1]);
            this.holder.Tv_AdultType.setText("Adult");
        } catch (Exception exception) {
            System.out.println(exception);
        }
        final PassengerListItem passengerListItem = (PassengerListItem) holder;
        // Calendar.MONTH is zero-based, so January is stored as 0 in currentMonth.
        final Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
    }
    DatePickerDialog datePicker;
    private int currentYear, currentMonth, currentDayOfMonth;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to add the inflated row.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.passenger_item_list_layout, parent, false);
        return new PassengerListItem(view);
    }

    /**
     * Shifts the current time by monthOffset months through Calendar.add, which carries across
     * years, e.g. -144 gives the same calendar day 12 years back.
     */
    private long getDobMillis(int monthOffset) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, monthOffset);
        return c.getTime().getTime();
    }

    /**
     * Same computation as getDobMillis, with a positive offset moving forward; 0 returns the
     * present time.
     */
    private long getPassportExpiryMillis(int monthsToAdd) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, monthsToAdd);
        return c.getTime().getTime();
    }

    public class PassengerListItem extends RecyclerView.ViewHolder {
        TextView Tv_AdultType;
        TextView Tv_Adult_Count;
        TextView ET_DoB;
        TextView ET_PASSPORT_EXPIRY_DATE;
        EditText ET_FIRST_NAME;
        EditText ET_LAST_NAME;

        AppCompatSpinner TitleSpinner;
        EditText PassportNumber;
        LinearLayout DOB_LAYOUT;
        LinearLayout PASSPORT_LAYOUT;
        /**
         * These are null until the first bind of the holder, then hold the watchers attached for
         * the position it was last bound to.
         */
        TextWatcher firstNameWatcher;
        TextWatcher lastNameWatcher;
        TextWatcher passportNumberWatcher;

        public PassengerListItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
