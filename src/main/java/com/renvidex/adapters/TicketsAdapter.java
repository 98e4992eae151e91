/*
 * RecyclerView adapter that turns a list of ExperiencesTicketModel into ticket rows showing the
 * title, the order id, an optional departure location and optional booking and travel dates. A tap
 * on the whole row goes through the holder to the OnTicketActionListener set by
 * setOnItemClickListener. The "view ticket" text gets its own VoucherClickListener, with the row
 * position as its tag. The adapter keeps the list it was given rather than a copy, so changes to
 * that list show only after the caller notifies the adapter.
 */
package com.renvidex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.destinationsModel.ExperiencesTicketModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.TicketViewHolder> {


    /**
     * Null until setOnItemClickListener is called; a row tap before then throws inside onClick,
     * where the exception is only logged.
     */
    private OnTicketActionListener itemClickListener;
    ArrayList<ExperiencesTicketModel> tickets;
    Context context;
    /**
     * Holds the last formatted booking date; it is shared by all binds and overwritten by each row
     * that has a booking date.
     */
    private String date = "";

    public class TicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView viewTicketView;
        private TextView locationView;
        private TextView travelDateView;
        private TextView nameView;
        private TextView orderIdView;
        private TextView bookedOnView;

        public TicketViewHolder(View itemView) {
            super(itemView);

            locationView = itemView.findViewById(R.id.tv_event_location);
            travelDateView = itemView.findViewById(R.id.tv_event_time);
            nameView = itemView.findViewById(R.id.tv_event_name);
            orderIdView = itemView.findViewById(R.id.tv_event_order_id);
            viewTicketView = itemView.findViewById(R.id.tv_view_ticket);
            bookedOnView = itemView.findViewById(R.id.tv_exp_create_date);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getLayoutPosition is the position as currently laid out, which can differ from
                // the adapter position while updates are still pending.
                itemClickListener.onItemClick(getLayoutPosition(), view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public TicketsAdapter(Context context, ArrayList<ExperiencesTicketModel> tickets) {
        this.context = context;
        this.tickets = tickets;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.experiences_my_tickets_items, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {

        holder.nameView.setText(tickets.get(position).getProductTitle());
        holder.orderIdView.setText("Order Id: #" + tickets.get(position).getOrderId());
        // Null and empty locations both hide the line, so a recycled row never keeps showing a
        // previous ticket's location.
        if (tickets.get(position).getDepartLocation() != null && tickets.get(position).getDepartLocation().length() > 0) {
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText("Departs From: " + tickets.get(position).getDepartLocation());
        } else {
            holder.locationView.setVisibility(View.GONE);
        }

        // Both dates share one try. A ParseException on the booking date skips the travel-date
        // block, so that view stays hidden for this bind.
        holder.bookedOnView.setVisibility(View.GONE);
        holder.travelDateView.setVisibility(View.GONE);
        try {

            if (tickets.get(position).getOrderCreatedDate() != null && tickets.get(position).getOrderCreatedDate().length() > 0) {
                // Parses the stored yyyy-MM-dd text and reformats it as a short month name, day
                // and year; both formatters use the device locale, so the month name follows that
                // locale.
                SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                date = simpleDateFormatter.format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(tickets.get(position).getOrderCreatedDate()));
                holder.bookedOnView.setText("Booked On: " + date);
                holder.bookedOnView.setVisibility(View.VISIBLE);
            } else {
                holder.bookedOnView.setVisibility(View.GONE);
            }
            if (tickets.get(position).getTravelDate() != null && tickets.get(position).getTravelDate().length() > 0) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date parsedDate = inputFormat.parse(tickets.get(position).getTravelDate());

                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
                String formattedDate = outputFormat.format(parsedDate);
                holder.travelDateView.setText("Travel Date: " + formattedDate);
                holder.travelDateView.setVisibility(View.VISIBLE);
            } else {
                holder.travelDateView.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each bind stores the current position as the tag and attaches a new VoucherClickListener
        // bound to this adapter.
        holder.viewTicketView.setTag(position);
        holder.viewTicketView.setOnClickListener(new VoucherClickListener(this));
    }


    @Override
    public int getItemCount() {
        // Follows the shared list's current size; a null list passed to the constructor throws
        // here.
        return tickets.size();
    }


    /**
     * Receives the layout position and the tapped row view for taps on the whole row.
     */
    public interface OnTicketActionListener {
        void onItemClick(int position, View view);
    }
    public void setOnItemClickListener(final OnTicketActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
