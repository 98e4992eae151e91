/*
 * Shows one row per passenger on a booking confirmation list: each row holds the passenger's full
 * name, plus the same PNR and ticket number text on every row. The constructor that is used
 * decides that text: the four-argument form shows pnr and ticketNumber alone, while the
 * six-argument form turns on extraDetailsEnabled so each row also shows extraInfo and
 * extraTicketCount. onCreateViewHolder inflates a row into a PassengerListItem whose fields
 * ButterKnife fills, and onBindViewHolder writes the texts into it.
 */
package com.renvidex.adapters.flightAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.model.flightModel.FlightConfirmPassengerDetailsModel;

import java.util.List;

public class ConfirmBookingPassengersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept as the list passed in, so getItemCount follows its current size; a null list makes
     * getItemCount throw.
     */
    List<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger> passengers;
    private String pnr;
    private int ticketNumber;
    private String extraInfo;
    /**
     * Only the six-argument constructor sets this to true, and that switches onBindViewHolder to
     * the combined texts.
     */
    private boolean extraDetailsEnabled = false;
    private int extraTicketCount;
    public ConfirmBookingPassengersListAdapter(Context context, List<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger> passengers, String pnr, int ticketNumber) {
        this.context = context;
        this.passengers = passengers;
        this.pnr = pnr;
        this.ticketNumber = ticketNumber;
    }
    public ConfirmBookingPassengersListAdapter(Context context, List<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger> passengers, String pnr, String extraInfo, int ticketNumber, int extraTicketCount) {
        this.context = context;
        this.passengers = passengers;
        this.pnr = pnr;
        this.extraInfo = extraInfo;
        this.extraDetailsEnabled = true;
        this.ticketNumber = ticketNumber;
        this.extraTicketCount = extraTicketCount;
    }
    @Override
    public int getItemCount() {
        return passengers.size();
    }
    /**
     * Overwritten on every bind with the holder being filled; it is read only within
     * onBindViewHolder.
     */
    PassengerListItem holder;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PassengerListItem.
        this.holder = (PassengerListItem) holder;
        // Name is first plus a space plus last, e.g. "Ana" and "Ruiz" give "Ana Ruiz"; a null part
        // is printed as "null".
        this.holder.TvPassengerName.setText(passengers.get(position).getFirstName() + " " + passengers.get(position).getLastName());
        this.holder.TvFlightPrn.setText(pnr);
        this.holder.TvFlightTicketNumber.setText(String.valueOf(ticketNumber));
        // Extra mode overwrites both texts set just above, e.g. pnr "AB12", extraInfo "CD34",
        // ticketNumber 5, extraTicketCount 2 give "AB12,CD34" and "5, 2".
        if (this.extraDetailsEnabled) {
            this.holder.TvFlightPrn.setText(this.pnr + "," + this.extraInfo);
            this.holder.TvFlightTicketNumber.setText(String.valueOf(this.ticketNumber) + ", " + String.valueOf(this.extraTicketCount));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_booking_passenger_list, parent, false);
        return new PassengerListItem(view);
    }

    public class PassengerListItem extends RecyclerView.ViewHolder {
        TextView TvPassengerName;
        TextView TvFlightPrn;
        TextView TvFlightTicketNumber;

        PassengerListItem(View itemView) {
            super(itemView);
            // Fills the three TextView fields through the generated PassengerListItem_ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
