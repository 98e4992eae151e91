/*
 * Binds a fixed number of infant rows into a RecyclerView. Each row is one inflated
 * PassengerListItem whose views are looked up once. Each bind sets the visibility of the
 * date-of-birth and passport sections and attaches new handlers keyed to the row position. Text
 * watchers are swapped rather than stacked, because recycled rows keep the watchers of their
 * previous position. The adapter's holder field is overwritten on every bind.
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

import com.renvidex.R;
import com.renvidex.flights.ActionListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds one input row per infant passenger (row layout passenger_item_list_layout, as for
 * adults). The count is fixed at construction. Date of birth may be picked between 2 years ago and today.
 */
public class FlightInfantPassengerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to the row handlers through the adapter reference they receive.
     */
    Context context;
    ActionListener callback;
    /**
     * detailsMode 0 hides date-of-birth and passport inputs; any other value shows both.
     */
    private int passengerCount = 0, detailsMode = 0;
    private boolean showDobLayout = false;
    DatePickerDialog datePicker;
    /**
     * Reassigned on every bind, so it points at the most recently bound row, which need not be the
     * row a later click or keystroke belongs to.
     */
    PassengerListItem holder;

    /**
     * Eleven entries indexed by (position + 1) % 11: position 0 gives "1st", position 2 gives
     * "3rd", and position 10 gives 11 % 11 = 0, so "11th".
     */
    private String[] ordinalSuffixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th"};

    public FlightInfantPassengerListAdapter(Context context, int passengerCount, int detailsMode, boolean showDobLayout, ActionListener callback) {
        this.context = context;
        this.passengerCount = passengerCount;
        this.callback = callback;
        this.detailsMode = detailsMode;
        this.showDobLayout = showDobLayout;
    }

    @Override
    public int getItemCount() {
        // The row count never changes after construction, because passengerCount has no setter.
        return passengerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row views are inflated without attaching them to the parent; RecyclerView attaches them
        // itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.passenger_item_list_layout, parent, false);
        return new PassengerListItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // Only PassengerListItem holders are created, so the cast matches what
            // onCreateViewHolder returns.
            this.holder = (PassengerListItem) holder;
            if (this.detailsMode == 0) {
                this.holder.DOB_LAYOUT.setVisibility(View.GONE);
                this.holder.PASSPORT_LAYOUT.setVisibility(View.GONE);
            } else {
                this.holder.DOB_LAYOUT.setVisibility(View.VISIBLE);
                this.holder.PASSPORT_LAYOUT.setVisibility(View.VISIBLE);
            }
            // This check runs after the detailsMode branch, so it can force date of birth visible
            // even in mode 0, while passport stays hidden.
            if (this.showDobLayout) {
                this.holder.DOB_LAYOUT.setVisibility(View.VISIBLE);
            }
            // getMillis(-24) and getMillis(0) are passed as the lower and upper bounds; both are
            // computed at bind time from the current clock.
            this.holder.ET_DoB.setOnClickListener(new InfantDobClickListener(this, position, getMillis(-2 * 12), getMillis(0)));
            this.holder.ET_PASSPORT_EXPIRY_DATE.setOnClickListener(new InfantPassportClickListener(this, position, getMillis(0)));
            this.holder.TitleSpinner.setOnItemSelectedListener(new InfantTitleSelectedListener(this, position));
            // Recycled rows still carry the watcher of their old position; removing it first keeps
            // typing from reporting to several positions at once.
            this.holder.ET_FIRST_NAME.removeTextChangedListener(this.holder.firstNameWatcher);
            this.holder.firstNameWatcher = new InfantFirstNameWatcher(this, position);
            this.holder.ET_FIRST_NAME.addTextChangedListener(this.holder.firstNameWatcher);
            this.holder.ET_LAST_NAME.removeTextChangedListener(this.holder.lastNameWatcher);
            this.holder.lastNameWatcher = new InfantLastNameWatcher(this, position);
            this.holder.ET_LAST_NAME.addTextChangedListener(this.holder.lastNameWatcher);
            this.holder.PassportNumber.removeTextChangedListener(this.holder.passportWatcher);
            this.holder.passportWatcher = new InfantPassportWatcher(this, position);
            this.holder.PassportNumber.addTextChangedListener(this.holder.passportWatcher);
            // The row label is 1-based: position 0 shows "1st".
            this.holder.Tv_PassengerCount.setText((position + 1) + this.ordinalSuffixes[(position + 1) % this.ordinalSuffixes.length]);
            this.holder.Tv_PassengerType.setText("Infant");
        } catch (Exception exception) {
            // Any failure while binding is printed to standard output, and the row is left with
            // whatever was set before the exception.
            System.out.println(exception);
        }
    }

    /**
     * Returns now shifted by monthOffset months, in epoch milliseconds.
     */
    private long getMillis(int monthOffset) {
        // c.add rolls the year as needed: an offset of -24 lands on the same day two years back.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, monthOffset);
        return c.getTime().getTime();
    }

    public class PassengerListItem extends RecyclerView.ViewHolder {
        TextView Tv_PassengerType;
        TextView Tv_PassengerCount;
        TextView ET_DoB;
        TextView ET_PASSPORT_EXPIRY_DATE;
        EditText ET_FIRST_NAME;
        EditText ET_LAST_NAME;
        AppCompatSpinner TitleSpinner;
        EditText PassportNumber;
        TextWatcher firstNameWatcher, lastNameWatcher, passportWatcher;
        LinearLayout DOB_LAYOUT;
        LinearLayout PASSPORT_LAYOUT;

        public PassengerListItem(View itemView) {
            super(itemView);
            // These are the adult ids, because the layout is shared with the adult list.
            Tv_PassengerType = itemView.findViewById(R.id.id_passenger_type_adult);
            Tv_PassengerCount = itemView.findViewById(R.id.id_passenger_count_adult);
            ET_DoB = itemView.findViewById(R.id.et_Birthday);
            ET_PASSPORT_EXPIRY_DATE = itemView.findViewById(R.id.et_passport_expire_date);
            ET_FIRST_NAME = itemView.findViewById(R.id.et_firstname);
            ET_LAST_NAME = itemView.findViewById(R.id.et_last_name);
            TitleSpinner = itemView.findViewById(R.id.id_spinner_title);
            PassportNumber = itemView.findViewById(R.id.et_passport_number);
            DOB_LAYOUT = itemView.findViewById(R.id.ll_dob_passenger);
            PASSPORT_LAYOUT = itemView.findViewById(R.id.ll_passport_passenger);
        }
    }
}
