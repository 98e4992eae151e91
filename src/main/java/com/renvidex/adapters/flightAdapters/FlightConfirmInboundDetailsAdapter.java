/*
 * Shows the flight segments of one journey as a list with one row per segment. Each row gives the
 * departure and arrival airports, times and dates, the airline, refund status, baggage and a
 * layover bar before the next segment. The constructor stores the segments, refund flag,
 * destination label and passengers. onCreateViewHolder inflates a row and wraps it in
 * TicketListItem, whose constructor binds its views, and onBindViewHolder then fills those views.
 * The three format helpers turn segment timestamp strings into display text, and loadImage fetches
 * the airline logo.
 */
package com.renvidex.adapters.flightAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.model.flightModel.FlightConfirmPassengerDetailsModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlightConfirmInboundDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Segments in display order. A row's position indexes straight into this list, and row i also
     * reads segment i+1 for the layover after it.
     */
    List<FlightConfirmPassengerDetailsModel.FlightItinerary.Segments> segments;
    /**
     * Holder most recently bound. It is overwritten on every onBindViewHolder call, so it refers
     * to the row being bound only during that call.
     */
    TicketListItem holder;
    boolean refundable;
    /**
     * Header text shown on the first row in place of a destination taken from the segments.
     */
    String destination;
    /**
     * Only the first passenger's first additional-info entry is read, for the check-in baggage of
     * every row, so this list must not be empty when rows are bound.
     */
    List<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger> passengers;




    public FlightConfirmInboundDetailsAdapter(Context context, List<FlightConfirmPassengerDetailsModel.FlightItinerary.Segments> segments, boolean refundable, String destination, List<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger> passengers) {
        this.context = context;
        this.segments = segments;
        this.refundable=refundable;
        this.destination=destination;
        this.passengers=passengers;

    }
    public class TicketListItem extends RecyclerView.ViewHolder {

        LinearLayout LlFlightOutBoundHeader;
        TextView TvFlightOutboundSource;
        ImageView IVFlightOutboundArrowImage;
        TextView TvFlightOutBoundDestination;
        TextView TvFlightOutboundDate;


        ImageView IvFlightImageOutbound;
        TextView TvFlightNameOutBound;
        TextView TvFlightOutboundCodenumberIsrefund;


        TextView TvFlightOutboundSourceName;
        TextView TvFlightOutboundSourceTime;
        TextView TvFlightOutboundSourceDate;
        TextView TvFlightOutBoundSourceAirportDetail;
        TextView TvFlightOutboundTravellTime;


        TextView TvOutboundDestinationTime;
        TextView TvOutbound_destination;
        TextView TvFlightOutboundDestinationDate;
        TextView TvFlightOutboundAirportDetails;

        TextView TvFlightOutboundBaggageInfo;

        RelativeLayout LlFlightOutboundLayoverDevider;

        TextView TvLayoverTime;

        TextView TvBaggageInfo;

        public TicketListItem(View itemView) {
            super(itemView);

            // Fills the fields above through TicketListItem_ViewBinding, so every view listed
            // there must exist in the inflated row.
            ButterKnife.bind(this, itemView);


        }
    }



    /**
     * Addresses ending in .svg go to SvgLoadTask, started with execute. All others go through
     * Picasso with a random placeholder, an ImageUtils transform, a fallback drawable on error and
     * no fade. An OutOfMemoryError during setup is printed, and the view keeps what it had.
     */
    private void loadImage(ImageView ivImage, String url) {
        try {
            if (url.endsWith(".svg")) {
                SvgLoadTask svgLoadTask = new SvgLoadTask(context, ivImage);
                svgLoadTask.execute(url);
            } else {
                RequestCreator imageRequest = Picasso.with(context).load(url);
                imageRequest.placeholder(AppUtils.randomDefaultBackground());
                imageRequest.transform(ImageUtils.loaderFor(ivImage));
                imageRequest.error(R.drawable.event_default_bg);
                imageRequest.noFade();
                imageRequest.into(ivImage);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses a zone-less timestamp such as yyyy-MM-dd'T'HH:mm:ss into weekday, day, month name and
     * year for the header, with names in the device locale. On a parse failure it prints the error
     * and returns an empty string, so the view shows nothing.
     */
    private String formatDate(String inputoutboundtime) {

        String inputdate = inputoutboundtime;
        String formatdate="";
        DateFormat df;

        df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = df.parse(inputdate);
            DateFormat output = new SimpleDateFormat("E, d MMM yyyy",Locale.getDefault());
            formatdate = output.format(date);
            Log.e("Parse date:", formatdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatdate;
    }

    /**
     * Parses the same way as formatDate but drops the weekday. It is used for the departure and
     * arrival dates on each segment.
     */
    private String formatShortDate(String inputoutboundtime) {

        String inputdate = inputoutboundtime;
        String formatdate="";
        DateFormat df;

        df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = df.parse(inputdate);
            DateFormat output = new SimpleDateFormat("d MMM yyyy",Locale.getDefault());
            formatdate = output.format(date);
            Log.e("Parse date:", formatdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatdate;
    }

    /**
     * Keeps only the 24-hour clock time. A timestamp whose time part is 07:05:00 becomes 07:05,
     * seconds are dropped, and a failed parse gives an empty string.
     */
    private String formatTime(String inputoutboundtime) {
        String inputTime = inputoutboundtime;
        String outputTime="";
        DateFormat df;
        df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = df.parse(inputTime);
            DateFormat output = new SimpleDateFormat("HH:mm",Locale.getDefault());
            outputTime = output.format(date);
            Log.e("Parse Time:", outputTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputTime;
    }

    @Override
    public int getItemCount() {
        // One row per segment, so segments must be non-null once the adapter is attached.
        return segments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only TicketListItem.
        holder = (TicketListItem) viewHolder;

        // The last row has no following segment, so its layover bar is hidden. Both branches set
        // visibility because a recycled row keeps the value from its previous bind.
        if(segments.size()==position+1){
            holder.LlFlightOutboundLayoverDevider.setVisibility(View.GONE);
        }else{
            holder.LlFlightOutboundLayoverDevider.setVisibility(View.VISIBLE);
            try {
                // The next segment's ground time is read as minutes. 135 becomes Layover 2:15, 65
                // becomes Layover 1:05 through %02d, and 0 gives the bare word Layover. Any
                // exception is printed and leaves the text as it was.
                int groundTime = segments.get(position+1).getGroundTime();
                holder.TvLayoverTime.setText(groundTime!=0 ? "Layover " + String.format("%d:%02d", groundTime / 60, groundTime % 60) : "Layover");
            }catch (Exception e){
                System.out.print(e);
            }
        }

        // Only the first row carries the journey header: the first segment's origin city, the
        // destination passed to the constructor and the long departure date.
        if(position==0){

            holder.LlFlightOutBoundHeader.setVisibility(View.VISIBLE);
            holder.TvFlightOutboundSource.setText(segments.get(position).getOrigin().getAirport().getCityName());
            holder.TvFlightOutBoundDestination.setText(destination);

            String outputdate = formatDate(segments.get(position).getOrigin().getDepTime());
            holder.TvFlightOutboundDate.setText(outputdate);


            // Sets the same layover text as the block above, from the second segment's ground
            // time. An exception from the lookup is printed and leaves the text unchanged.
            try {

                if(segments.size()>position){
                    int totalduration = segments.get(position+1).getGroundTime();
                    if(totalduration!=0) {

                        int hours = totalduration / 60; //since both are ints, you get an int
                        int minutes = totalduration % 60;
                        System.out.printf("%d:%02d", hours, minutes);

                        String layovertime = String.format("%d:%02d", hours, minutes);
                        holder.TvLayoverTime.setText("Layover " + layovertime);
                    }else{
                        holder.TvLayoverTime.setText("Layover");

                    }
                }

            }catch (Exception e){
                System.out.print(e);
            }

        }
        else if(position>0){
            // Later rows hide the header, but its destination text is still set, here to this
            // segment's destination airport code.
            holder.LlFlightOutBoundHeader.setVisibility(View.GONE);
            holder.TvFlightOutBoundDestination.setText(segments.get(position).getDestination().getAirport().getAirportCode());

        }

        holder.TvFlightNameOutBound.setText(segments.get(position).getAirline().getAirlineName());
        // Builds code, number and refund suffix. Airline code AB, flight number 123 and refundable
        // true give AB-123 (Refundable). setText resets the text first, so appends from a recycled
        // row do not pile up.
        holder.TvFlightOutboundCodenumberIsrefund.setText(segments.get(position).getAirline().getAirlineCode());
        holder.TvFlightOutboundCodenumberIsrefund.append("-");
        holder.TvFlightOutboundCodenumberIsrefund.append(segments.get(position).getAirline().getFlightNumber());

        if(refundable) {
            holder.TvFlightOutboundCodenumberIsrefund.append(" (Refundable)");
        }else {
            holder.TvFlightOutboundCodenumberIsrefund.append(" (Non Refundable)");
        }

        // Departure side of the row: the origin city code, plus the time and short date from the
        // same departure timestamp.
        holder.TvFlightOutboundSourceName.setText(segments.get(position).getOrigin().getAirport().getCityCode());

        holder.TvFlightOutboundSourceTime.setText(formatTime(segments.get(position).getOrigin().getDepTime()));

        holder.TvFlightOutboundSourceDate.setText(formatShortDate(segments.get(position).getOrigin().getDepTime()));

        // Three lines: the airport name, the city name, then the terminal after the text
        // |Terminal.
        holder.TvFlightOutBoundSourceAirportDetail.setText(segments.get(position).getOrigin().getAirport().getAirportName());
        holder.TvFlightOutBoundSourceAirportDetail.append("\n");
        holder.TvFlightOutBoundSourceAirportDetail.append(segments.get(position).getOrigin().getAirport().getCityName());
        holder.TvFlightOutBoundSourceAirportDetail.append("\n");
        holder.TvFlightOutBoundSourceAirportDetail.append("|Terminal "+segments.get(position).getOrigin().getAirport().getTerminal());

        // The duration string is shown as the segment supplies it, without formatting.
        holder.TvFlightOutboundTravellTime.setText(segments.get(position).getFlightduration());

        holder.TvOutboundDestinationTime.setText(formatTime(segments.get(position).getDestination().getArrTime()));

        holder.TvOutbound_destination.setText(segments.get(position).getDestination().getAirport().getCityCode());

        holder.TvFlightOutboundDestinationDate.setText(formatShortDate(segments.get(position).getDestination().getArrTime()));

        holder.TvFlightOutboundAirportDetails.setText(segments.get(position).getDestination().getAirport().getAirportName());
        holder.TvFlightOutboundAirportDetails.append("\n");
        holder.TvFlightOutboundAirportDetails.append(segments.get(position).getDestination().getAirport().getCityName());
        holder.TvFlightOutboundAirportDetails.append("\n");
        holder.TvFlightOutboundAirportDetails.append("|Terminal "+segments.get(position).getDestination().getAirport().getTerminal());


       // The check-in allowance comes from the first passenger's first segment info on every row,
       // while the cabin allowance comes from this row's segment.
       holder.TvFlightOutboundBaggageInfo.setText("Check-in: "+passengers.get(0).getSegmentAdditionalInfo().get(0).getBaggage()+"/person" +
                          " | Cabin: " + segments.get(position).getCabinBaggage()+"/person");

        // The logo address is a fixed prefix plus the segment's image name. A name ending in .svg
        // switches loadImage to the SVG loader.
        loadImage(holder.IvFlightImageOutbound, "https://www.eventtickets.example/flights/" +segments.get(position).getAirlineImage());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches rows itself. View binding
        // happens once per created holder here, not on every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_confirm_inbound_details_item_layout, parent, false);
        return new TicketListItem(view);
    }
}
