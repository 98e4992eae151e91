/*
 * Shows each segment of an inbound flight itinerary as one row of a RecyclerView list. The segment
 * list, a refundable flag and a destination label are given once to the constructor and read on
 * every bind. onCreateViewHolder inflates a row and wraps it in TicketListItem, whose widgets
 * ButterKnife fills through the binding class; onBindViewHolder then writes the segment's airline,
 * times, dates, airports, baggage and layover text into them. Only the first row shows the trip
 * header, and only the last row hides the layover divider. Dates and times pass through three
 * formatters that share one input pattern, and the airline logo goes through loadImage.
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
import com.renvidex.model.flightModel.FlightItineraryResponseModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FlightReviewInboundAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    boolean expanded = false;
    /**
     * Read by index on every bind; it must be non-null, because getItemCount calls size on it.
     */
    List<FlightItineraryResponseModel.ResultIndex.Segments> segments;
    boolean refundable;
    /**
     * Header destination label, shown only on the first row.
     */
    String destination;
    /**
     * Holds the holder from the most recent bind only; each call to onBindViewHolder overwrites
     * it.
     */
    TicketListItem currentHolder;

    public FlightReviewInboundAdapter(Context context, List<FlightItineraryResponseModel.ResultIndex.Segments> segment, boolean refundable, String destination) {
        this.context = context;
        this.segments = segment;
        this.refundable = refundable;
        this.destination = destination;
    }

    /**
     * SVG addresses go to SvgLoadTask. Every other address goes to Picasso with a random
     * placeholder from AppUtils, a transform from ImageUtils.loaderFor, the event default drawable
     * on error and no fade-in. uri must be non-null for endsWith; the single caller builds it by
     * concatenation, so it never is.
     */
    private void loadImage(ImageView imageViewToLoad, String uri) {

        try {
            if (uri.endsWith(".svg")) {
                new SvgLoadTask(context, imageViewToLoad).execute(uri);
            } else {
                RequestCreator imageRequest = Picasso.with(context).load(uri);
                imageRequest.placeholder(AppUtils.randomDefaultBackground());
                imageRequest.transform(ImageUtils.loaderFor(imageViewToLoad));
                imageRequest.error(R.drawable.event_default_bg);
                imageRequest.noFade();
                imageRequest.into(imageViewToLoad);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses text in the yyyy-MM-dd'T'HH:mm:ss pattern and writes it as weekday, day, month name
     * and year in the device locale. On a ParseException it returns the empty string, so the view
     * shows nothing.
     */
    private String formatFullDate(String date) {
        String parsedDate = "";
        try {
            parsedDate = new SimpleDateFormat("E, d MMM yyyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(date));
            Log.e("Parse date:", parsedDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Same parse as formatFullDate, but the output has no weekday; a parse failure also gives
     * empty text.
     */
    private String formatShortDate(String date) {
        String parsedDate = "";
        try {
            parsedDate = new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(date));
            Log.e("Parse date:", parsedDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Keeps only the 24-hour hour and minute of the same input pattern; for example, an input
     * ending in T07:05:00 becomes 07:05.
     */
    private String formatTime(String time) {
        String parsedTime = "";
        try {
            parsedTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(time));
            Log.e("Parse Time:", parsedTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return parsedTime;

    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        currentHolder = (TicketListItem) holder;
        // A position equal to size minus one is the last segment, so with three segments only
        // position 2 hides the divider. The VISIBLE branch is needed because recycled rows can
        // come back with the divider hidden.
        if (segments.size() == position +1) {
            currentHolder.LlFlightOutboundLayoverDevider.setVisibility(View.GONE);
        } else {
            currentHolder.LlFlightOutboundLayoverDevider.setVisibility(View.VISIBLE);
        }
        // Only the first row fills the header, using the first segment's origin city and the
        // constructor's destination label.
        if (position == 0){
            currentHolder.LlFlightOutBoundHeader.setVisibility(View.VISIBLE);
            currentHolder.TvFlightOutboundSource.setText(segments.get(position).getOrigin().getAirport().getCityName());
            currentHolder.TvFlightOutBoundDestination.setText(destination);
            String parsedDate = formatFullDate(segments.get(position).getOrigin().getDepTime());
            currentHolder.TvFlightOutboundDate.setText(parsedDate);
        }

            if (position + 1 < segments.size()){
                try {
                    // The layover shown is the ground time of the next segment. The last row has
                    // no next segment and leaves the layover text as it was.
                    int minutes = segments.get(position + 1).getGroundTime();
                    // A ground time of 0 gets the bare word. Otherwise the minutes are split into
                    // hours and two-digit minutes, so 135 becomes 2:15 and 65 becomes 1:05.
                    if (minutes != 0) {
                        int hours = minutes / 60;
                        minutes = minutes % 60;
                        System.out.printf("%d:%02d", hours, minutes);
                        String layover = String.format("%d:%02d", hours, minutes);
                        currentHolder.TvLayoverTime.setText("Layover " + layover);
                    } else {
                        currentHolder.TvLayoverTime.setText("Layover");
                    }

                }catch (Exception e){
                    System.out.print(e);
                }

            }

        // Rows after the first hide the header and also overwrite the destination view with the
        // segment's airport code, so a recycled row that was once row 0 does not keep the label.
        if (position > 0){
            currentHolder.LlFlightOutBoundHeader.setVisibility(View.GONE);
            currentHolder.TvFlightOutBoundDestination.setText(segments.get(position).getDestination().getAirport().getAirportCode());
        }

        currentHolder.TvFlightNameOutBound.setText(segments.get(position).getAirline().getAirlineName());
        // setText resets the text before the appends, so a recycled row never accumulates
        // suffixes; the result reads like XX-123 (Refundable). The refundable flag is a single
        // value for the whole adapter, so every row gets the same suffix.
        currentHolder.TvFlightOutboundCodenumberIsrefund.setText(segments.get(position).getAirline().getAirlineCode());
        currentHolder.TvFlightOutboundCodenumberIsrefund.append("-");
        currentHolder.TvFlightOutboundCodenumberIsrefund.append(segments.get(position).getAirline().getFlightNumber());
        if (refundable){
            currentHolder.TvFlightOutboundCodenumberIsrefund.append(" (Refundable)");
        }else {
            currentHolder.TvFlightOutboundCodenumberIsrefund.append(" (Non Refundable)");
        }

        currentHolder.TvFlightOutboundSourceName.setText(segments.get(position).getOrigin().getAirport().getCityCode());
        String parsedTime = formatTime(segments.get(position).getOrigin().getDepTime());
        currentHolder.TvFlightOutboundSourceTime.setText(parsedTime);
        String parsedDate2 = formatShortDate(segments.get(position).getOrigin().getDepTime());
        currentHolder.TvFlightOutboundSourceDate.setText(parsedDate2);
        // Airport name, city name and terminal go on three lines, and the last line is prefixed
        // with |Terminal.
        currentHolder.TvFlightOutBoundSourceAirportDetail.setText(segments.get(position).getOrigin().getAirport().getAirportName());
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("\n");
        currentHolder.TvFlightOutBoundSourceAirportDetail.append(segments.get(position).getOrigin().getAirport().getCityName());
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("\n");
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("|Terminal "+ segments.get(position).getOrigin().getAirport().getTerminal());
        currentHolder.TvFlightOutboundTravellTime.setText(segments.get(position).getFlightduration());
        String parsedTime2 = formatTime(segments.get(position).getDestination().getArrTime());
        currentHolder.TvOutboundDestinationTime.setText(parsedTime2);
        currentHolder.TvOutbound_destination.setText(segments.get(position).getDestination().getAirport().getCityCode());

        String parsedDate3 = formatShortDate(segments.get(position).getDestination().getArrTime());
        currentHolder.TvFlightOutboundDestinationDate.setText(parsedDate3);
        currentHolder.TvFlightOutboundAirportDetails.setText(segments.get(position).getDestination().getAirport().getAirportName());
        currentHolder.TvFlightOutboundAirportDetails.append("\n");
        currentHolder.TvFlightOutboundAirportDetails.append(segments.get(position).getDestination().getAirport().getCityName());
        currentHolder.TvFlightOutboundAirportDetails.append("\n");
        currentHolder.TvFlightOutboundAirportDetails.append("|Terminal " + segments.get(position).getDestination().getAirport().getTerminal());
        // Values are inserted as returned, so a null getter result would show up as the text null.
        currentHolder.TvFlightOutboundBaggageInfo.setText("Check-in: " + segments.get(position).getBaggage() + "/person | " + "Cabin: " + segments.get(position).getCabinBaggage() + "/person");
        // The logo address is a fixed base address followed by the segment's airline image name,
        // so an image name ending in .svg takes the SvgLoadTask path in loadImage.
        String OutBound_imgURL = "https://www.ticketing.example/flights/" + segments.get(position).getAirlineimage();
        loadImage(currentHolder.IvFlightImageOutbound, OutBound_imgURL);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so that the row root's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_confirm_inbound_details_item_layout, parent, false);
        TicketListItem ticketListItem = new TicketListItem(view);
        return ticketListItem;

    }

    /**
     * The fields are package-private because FlightReviewInboundAdapter$TicketListItem_ViewBinding
     * assigns them directly, and their types must match the classes requested there.
     */
    public class TicketListItem extends RecyclerView.ViewHolder {
        LinearLayout LlFlightOutBoundHeader;
        TextView TvFlightOutboundSource,TvFlightOutBoundDestination,TvFlightOutboundDate,TvFlightNameOutBound,TvFlightOutboundCodenumberIsrefund;
        ImageView IvFlightImageOutbound,IVFlightOutboundArrowImage;
        TextView TvFlightOutboundSourceName,TvFlightOutboundSourceTime,TvFlightOutboundSourceDate,TvFlightOutBoundSourceAirportDetail,TvFlightOutboundTravellTime;
        TextView TvOutboundDestinationTime,TvOutbound_destination,TvFlightOutboundDestinationDate,TvFlightOutboundAirportDetails,TvFlightOutboundBaggageInfo;
        TextView TvLayoverTime,TvBaggageInfo;
        RelativeLayout LlFlightOutboundLayoverDevider;

        public TicketListItem(View itemView) {
            super(itemView);
            // Fills every widget field at construction, so onBindViewHolder can use them without
            // null checks; a missing id in the layout fails here rather than at bind time.
            ButterKnife.bind(this, itemView);
        }
    }
}
