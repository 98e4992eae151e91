/*
 * Shows the segments of one outbound itinerary as RecyclerView rows, one row per segment.
 * onCreateViewHolder inflates the item layout into a TicketListItem whose fields ButterKnife
 * fills, and onBindViewHolder writes that segment's airline, times, airports, baggage and layover
 * into it. The first row also shows a header with the trip origin, final destination and departure
 * date. Three private formatters turn the segment timestamps into date or time text, and loadImage
 * fetches the airline logo. The segment and passenger lists are stored as passed in and read on
 * every bind, so changes to them must be followed by an adapter notification.
 */
package com.renvidex.adapters.flightAdapters;

import android.annotation.SuppressLint;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FlightConfirmOutboundDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Segments in travel order; the last entry supplies the final destination shown in the header.
     */
    List<FlightConfirmPassengerDetailsModel.FlightItinerary.Segments> segments;
    /**
     * Overwritten at the start of every bind, so it refers to the right row only during that
     * onBindViewHolder call.
     */
    TicketListItem currentHolder;
    private Context context;
    boolean refundable;
    /**
     * Set to true only by the second constructor.
     */
    boolean hasOverrideDestination = false;
    String overrideDestination;
    List<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger>passengers;
    public FlightConfirmOutboundDetailsAdapter(Context context, List<FlightConfirmPassengerDetailsModel.FlightItinerary.Segments> segments, boolean refundable, List<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger>passengers) {
        this.context = context;
        this.segments = segments;
        this.refundable = refundable;
        this.passengers =passengers;
    }
    /**
     * With this constructor every bound row replaces its destination city text with
     * overrideDestination.
     */
    public FlightConfirmOutboundDetailsAdapter(Context context, List<FlightConfirmPassengerDetailsModel.FlightItinerary.Segments> segments, boolean refundable, String overrideDestination, List<FlightConfirmPassengerDetailsModel.FlightItinerary.Passenger>passengers) {
        this.context = context;
        this.segments = segments;
        this.refundable = refundable;
        this.overrideDestination = overrideDestination;
        this.hasOverrideDestination = true;
        this.passengers= passengers;
    }


    private void loadImage(ImageView imageView, String imgUrl) {
        try {
            // The suffix check is case-sensitive; SVG URLs go to SvgLoadTask, and every other URL
            // goes through Picasso with a random placeholder, a transform from ImageUtils, a
            // fallback drawable and no fade.
            if (imgUrl.endsWith(".svg")) {
                new SvgLoadTask(context, imageView).execute(imgUrl);
            } else {
                RequestCreator request = Picasso.with(context).load(imgUrl);
                request.placeholder(AppUtils.randomDefaultBackground());
                request.transform(ImageUtils.loaderFor(imageView));
                request.error(R.drawable.event_default_bg);
                request.noFade();
                request.into(imageView);
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return segments.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("Position outbound :", position + " Null");
        currentHolder = (TicketListItem) holder;
        // The last row has no layover after it, so its divider is hidden. With 3 segments the
        // divider shows at positions 0 and 1 and is gone at position 2.
        if (segments.size() == (position + 1)) {
            currentHolder.LlFlightOutboundLayoverDevider.setVisibility(View.GONE);

        } else {
            currentHolder.LlFlightOutboundLayoverDevider.setVisibility(View.VISIBLE);
        }
        // Only the first row shows the header, with the trip's origin city and the final
        // destination city.
        if (position == 0) {
            currentHolder.LlFlightOutBoundHeader.setVisibility(View.VISIBLE);
            currentHolder.TvFlightOutboundSource.setText(segments.get(position).getOrigin().getAirport().getCityName());

            if (segments.size() > 1) {
                currentHolder.TvFlightOutBoundDestination.setText(segments.get(segments.size() - 1).getDestination().getAirport().getCityName());
            } else
                currentHolder.TvFlightOutBoundDestination.setText(segments.get(position).getDestination().getAirport().getCityName());

            String PARSED_DATE = formatFullDate(segments.get(position).getOrigin().getDepTime());
            currentHolder.TvFlightOutboundDate.setText(PARSED_DATE);

            // For a single segment, position + 1 is out of range; get throws
            // IndexOutOfBoundsException, the catch prints it, and TvLayoverTime keeps its earlier
            // text.
            if (segments.size() > position) {
                try{
                // the layover is the ground time of the following segment
                int TOTAL_WAITING_TIME = segments.get(position + 1).getGroundTime();
                if (TOTAL_WAITING_TIME != 0) {
                    // Ground time is split into hours and minutes: 135 gives 2 and 15, shown as
                    // "Layover 2:15", and 65 gives "Layover 1:05" because %02d pads the minutes.
                    int hours = TOTAL_WAITING_TIME / 60;
                    int minutes = TOTAL_WAITING_TIME % 60;
                    System.out.printf("%d:%02d", hours, minutes);
                    String duration = String.format("%d:%02d", hours, minutes);
                    currentHolder.TvLayoverTime.setText("Layover " + duration);
                } else {
                    currentHolder.TvLayoverTime.setText("Layover");
                }}catch (Exception e){
                    System.out.print(e);
                }
            }
        } else if (position > 0) {
            currentHolder.LlFlightOutBoundHeader.setVisibility(View.GONE);
            currentHolder.TvFlightOutBoundDestination.setText(segments.get(position).getDestination().getAirport().getCityName());
            // Same layover format as the first row; the last row skips this and leaves
            // TvLayoverTime untouched, since its divider is hidden anyway.
            if (position + 1 < segments.size()) {
                int groundTime = segments.get(position + 1).getGroundTime();
                currentHolder.TvLayoverTime.setText(groundTime != 0 ? String.format("Layover %d:%02d", groundTime / 60, groundTime % 60) : "Layover");
            }
        }
        // Runs after both branches so the override wins over the city names taken from segment
        // data.
        if (hasOverrideDestination) {
            currentHolder.TvFlightOutBoundDestination.setText(overrideDestination);
        }
        currentHolder.TvFlightNameOutBound.setText(segments.get(position).getAirline().getAirlineName());

        // setText comes before the appends, which replaces text left on a recycled holder. The
        // appends yield code, dash, flight number and refund note, e.g. "AB-123 (Non Refundable)",
        // and every row gets the same refund note.
        currentHolder.TvFlightOutboundCodenumberIsrefund.setText(segments.get(position).getAirline().getAirlineCode());
        currentHolder.TvFlightOutboundCodenumberIsrefund.append("-");
        currentHolder.TvFlightOutboundCodenumberIsrefund.append(segments.get(position).getAirline().getFlightNumber());
        if (refundable) {
            currentHolder.TvFlightOutboundCodenumberIsrefund.append(" (Refundable)");
        } else {
            currentHolder.TvFlightOutboundCodenumberIsrefund.append(" (Non Refundable)");
        }
        currentHolder.TvFlightOutboundSourceName.setText(segments.get(position).getOrigin().getAirport().getCityCode());
        currentHolder.TvFlightOutboundSourceTime.setText(formatTime(segments.get(position).getOrigin().getDepTime()));
        currentHolder.TvFlightOutboundSourceDate.setText(formatShortDate(segments.get(position).getOrigin().getDepTime()));
        currentHolder.TvFlightOutBoundSourceAirportDetail.setText(segments.get(position).getOrigin().getAirport().getAirportName());
        // Airport name, city and terminal are joined on separate lines, the last one prefixed with
        // "|Terminal ".
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("\n");
        currentHolder.TvFlightOutBoundSourceAirportDetail.append(segments.get(position).getOrigin().getAirport().getCityName());
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("\n");
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("|Terminal " + segments.get(position).getOrigin().getAirport().getTerminal());
        currentHolder.TvFlightOutboundTravellTime.setText(segments.get(position).getFlightduration());
        currentHolder.TvOutboundDestinationTime.setText(formatTime(segments.get(position).getDestination().getArrTime()));
        currentHolder.TvOutbound_destination.setText(segments.get(position).getDestination().getAirport().getCityCode());
        currentHolder.TvFlightOutboundDestinationDate.setText(formatShortDate(segments.get(position).getDestination().getArrTime()));
        currentHolder.TvFlightOutboundAirportDetails.setText(segments.get(position).getDestination().getAirport().getAirportName());
        currentHolder.TvFlightOutboundAirportDetails.append("\n");
        currentHolder.TvFlightOutboundAirportDetails.append(segments.get(position).getDestination().getAirport().getCityName());
        currentHolder.TvFlightOutboundAirportDetails.append("\n");
        currentHolder.TvFlightOutboundAirportDetails.append("|Terminal " + segments.get(position).getDestination().getAirport().getTerminal());
        // Check-in baggage always comes from the first passenger's first additional-info entry,
        // whichever segment is bound, while cabin baggage comes from this segment; an empty
        // passenger list makes this throw.
        currentHolder.TvFlightOutboundBaggageInfo.setText("Check-in: "+passengers.get(0).getSegmentAdditionalInfo().get(0).getBaggage()+"/person | Cabin: "+segments.get(position).getCabinBaggage()+"/person");

        // The logo URL is a fixed base address followed by the segment's airline image name.
        String flightImgURl = "https://www.ticketing.example/flights/" + segments.get(position).getAirlineImage();
        loadImage(currentHolder.IvFlightImageOutbound, flightImgURl);

    }

    /**
     * Parses a timestamp without a zone in the pattern yyyy-MM-dd'T'HH:mm:ss and reformats it as
     * weekday, day, month and year in the default locale; on ParseException it returns an empty
     * string.
     */
    private String formatFullDate(String dateStr) {
        String output = "";
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            Date date = input.parse(dateStr);
            SimpleDateFormat output1 = new SimpleDateFormat("E, d MMM yyyy", Locale.getDefault());
            output = output1.format(date);
            Log.e("Parse date:", output);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; there is one
        // view type, so viewType is not read.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_confirm_outbound_details_item_layout, parent, false);
        return new TicketListItem(itemView);
    }

    /**
     * Fields are package-private so the generated binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same parsing as formatFullDate, but the output has no weekday: day, month and year only.
     */
    private String formatShortDate(String dateStr) {
        String output = "";
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            Date date = input.parse(dateStr);
            SimpleDateFormat output1 = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
            output = output1.format(date);
            Log.e("Parse date:", output);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Returns the 24-hour clock time of the timestamp; input ending in T07:05:00 gives "07:05".
     * Parsing and formatting use the same default zone, so the clock time shown is the one in the
     * string.
     */
    private String formatTime(String dateStr) {
        String output = "";
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            Date date = input.parse(dateStr);
            SimpleDateFormat output1 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            output = output1.format(date);
            Log.e("Parse Time:", output);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }
}
