/*
 * RecyclerView adapter that lists booked tickets. Each row shows the event name, the order id and
 * a comma-joined location built from the non-empty venue, city, country and zip. It also shows the
 * event and booked dates, converted from "yyyy-MM-dd HH:mm:ss" to "MMM dd yyyy". Whole-row taps go
 * to the listener set through setOnItemClickListener. The "view ticket" label carries its row
 * position as a tag and is handled by ViewTicketClickListener, which reads context and tickets
 * from this adapter.
 */
package com.renvidex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.MyTicketModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TicketsAdapter2 extends RecyclerView.Adapter<TicketsAdapter2.TicketViewHolder>{
    /**
     * Receives whole-row taps; it stays null until setOnItemClickListener is called.
     */
    private TicketClickListener listener;
    /**
     * Both dates are overwritten on every bind, so they hold only the values from the most
     * recently bound row.
     */
    private String formattedEventDate = "";
    private String formattedBookedDate = "";
    /**
     * Package-private so ViewTicketClickListener can start activities from it; that listener casts
     * it to Activity, so it must be one.
     */
    Context context;
    ArrayList<MyTicketModel> tickets;

    public TicketsAdapter2(Context myTicketsActivity, ArrayList<MyTicketModel> ticketList) {
        this.context = myTicketsActivity;
        this.tickets =  ticketList;
    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Only the reference passed to the constructor is stored, so the count follows any changes
        // the caller makes to that list.
        return tickets.size();
    }

    public void setOnItemClickListener(TicketClickListener listener) {
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public TicketsAdapter2.TicketViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.current_my_tickets_items, parent, false);

        // create ViewHolder

        TicketViewHolder viewHolder = new TicketViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(TicketViewHolder holder, final int position) {

        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        holder.eventNameView.setText(tickets.get(position).getEventName());
        // For example, order id 1042 gives "Order Id: #1042".
        holder.orderIdView.setText("Order Id: #" + tickets.get(position).getOrderId());

        StringBuilder locationBuilder = new StringBuilder();

        // Each non-null, non-empty part is appended followed by ", ", in the order venue, city,
        // country, zip.
        if (null != tickets.get(position).getVenue() && tickets.get(position).getVenue().length()>0){
            locationBuilder.append(tickets.get(position).getVenue() + ", ");
        }

        if (null != tickets.get(position).getCity() && tickets.get(position).getCity().length()>0){
            locationBuilder.append(tickets.get(position).getCity() + ", ");
        }

        if (null != tickets.get(position).getCountry() && tickets.get(position).getCountry().length()>0){
            locationBuilder.append(tickets.get(position).getCountry() + ", ");
        }

        if (null != tickets.get(position).getZip() && tickets.get(position).getZip().length()>0){
            locationBuilder.append(tickets.get(position).getZip() + ", ");
        }
        if(locationBuilder.length() > 0) {
            holder.locationView.setVisibility(View.VISIBLE);
            // The last two characters are dropped to remove the trailing ", ". For example, venue
            // "Hall A" and city "Pune" give "Hall A, Pune, ", which becomes "Hall A, Pune"; when
            // every part is empty, the view is set to GONE.
            holder.locationView.setText(locationBuilder.substring(0, locationBuilder.length() - 2).trim());
        }else
            holder.locationView.setVisibility(View.GONE);

        // A parse failure jumps past the rest of this block, including the booked date. Views not
        // yet set stay hidden for this bind.
        SimpleDateFormat sdf;
        // Both date views start hidden because a recycled holder can still be VISIBLE from an
        // earlier row.
        holder.eventTimeView.setVisibility(View.GONE);
        holder.createDateView.setVisibility(View.GONE);
        try {
            if (null != tickets.get(position).getEventDate() && !tickets.get(position).getEventDate().isEmpty()) {
                sdf = new SimpleDateFormat("MMM dd yyyy",
                        Locale.getDefault());
                SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault());
                // The output month name follows the device's default locale, because both formats
                // are built with Locale.getDefault().
                formattedEventDate = sdf.format(inSdf.parse(tickets.get(position).getEventDate()));

                holder.eventTimeView.setVisibility(View.VISIBLE);
                holder.eventTimeView.setText(formattedEventDate);
            } else {
                holder.eventTimeView.setVisibility(View.GONE);
            }

            if (null != tickets.get(position).getBookedDate() && tickets.get(position).getBookedDate().length() > 0) {
                sdf = new SimpleDateFormat("MMM dd yyyy",
                        Locale.getDefault());
                SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault());
                formattedBookedDate = sdf.format(inSdf.parse(tickets.get(position).getBookedDate()));

                // The booked date uses the same conversion as the event date and is shown with the
                // prefix "Booked On: ".
                holder.createDateView.setText("Booked On: " + formattedBookedDate);
                holder.createDateView.setVisibility(View.VISIBLE);
            } else {
                holder.createDateView.setVisibility(View.GONE);
            }
        }catch(ParseException parseExp){
            parseExp.printStackTrace();
        }

        // The tag stores the position at bind time, and ViewTicketClickListener uses it to index
        // tickets; each bind creates a new listener.
        holder.viewTicketView.setTag(position);
        holder.viewTicketView.setOnClickListener(new ViewTicketClickListener(this));
    }

    /**
     * Caches the row's six text views and registers itself as the row's click listener.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView eventTimeView, locationView, eventNameView, orderIdView, viewTicketView;
        private TextView createDateView;

        public TicketViewHolder(View v) {
            super(v);
            eventTimeView = (TextView)v.findViewById(R.id.tv_event_time);
            locationView = (TextView)v.findViewById(R.id.tv_event_location);
            eventNameView = (TextView)v.findViewById(R.id.tv_event_name);
            orderIdView = (TextView)v.findViewById(R.id.tv_event_order_id);
            viewTicketView = (TextView)v.findViewById(R.id.tv_view_ticket);
            createDateView = (TextView)v.findViewById(R.id.tv_exp_create_date);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try{
                // getLayoutPosition gives the row's current layout position. The catch also covers
                // a tap made before any listener was set, in which case the exception is only
                // printed.
                listener.onItemClick(getLayoutPosition(), v);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    // Interface for click item listener
    public interface TicketClickListener {
        /**
         * Called with the row's layout position and the tapped row view.
         */
        public void onItemClick(int position, View v);
    }
}
