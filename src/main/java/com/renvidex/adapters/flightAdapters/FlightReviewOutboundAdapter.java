/*
 * Shows the legs of one outbound itinerary as a RecyclerView list, one row per segment.
 * onCreateViewHolder inflates a row and wraps it in TicketListItem, whose fields Butter Knife
 * fills. onBindViewHolder then writes that segment's airline, times, airports, baggage and logo
 * into the row, using the private helpers to reformat timestamps and fetch the image. The first
 * row also shows a header with the trip's first origin city and last destination city, and every
 * row except the last shows the layover before the next leg. The segment list and refund flag are
 * shared by all rows.
 */
package com.renvidex.adapters.flightAdapters;

import com.squareup.picasso.Picasso;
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

import com.squareup.picasso.RequestCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FlightReviewOutboundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Legs in travel order; index 0 supplies the header origin and the last index supplies the
     * header destination.
     */
    List<FlightItineraryResponseModel.ResultIndex.Segments> segments;
    /**
     * Decides the refund suffix, which is the same on every row.
     */
    boolean refundable;
    /**
     * Text written over the header destination when useDestinationOverride is true; it stays null
     * with the three-argument constructor.
     */
    String destinationOverride;
    boolean useDestinationOverride = false;

    /**
     * Row holder for one segment. Its fields stay null until ButterKnife.bind runs in the
     * constructor.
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

    private Context context;

    /**
     * Holder of the row bound most recently; each call to onBindViewHolder overwrites it.
     */
    TicketListItem currentHolder;

    public FlightReviewOutboundAdapter(Context context, List<FlightItineraryResponseModel.ResultIndex.Segments> segments,
                                       boolean isRefundable) {
        this.context = context;
        this.segments = segments;
        this.refundable = isRefundable;
    }

    public FlightReviewOutboundAdapter(Context context, List<FlightItineraryResponseModel.ResultIndex.Segments> segments,
                                       boolean isRefundable,String destinationOverride) {
        this.context = context;
        this.segments = segments;
        this.refundable = isRefundable;
        this.destinationOverride = destinationOverride;
    }

    /**
     * SVG paths go to SvgLoadTask, and any other path goes to Picasso with a placeholder, a
     * view-specific transform and an error drawable. An OutOfMemoryError is caught and printed, so
     * the row keeps whatever the view showed before.
     */
    private void loadImage(ImageView imageView, String imagePath) {
        try {
            if (imagePath.endsWith(".svg")) {
                new SvgLoadTask(context, imageView).execute(imagePath);
            } else {
                RequestCreator request = Picasso.with(context).load(imagePath);
                request.placeholder(AppUtils.randomDefaultBackground());
                request.transform(ImageUtils.loaderFor(imageView));
                request.error(R.drawable.event_default_bg);
                request.noFade();
                request.into(imageView);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses a timestamp such as the one in getDepTime and renders it as a weekday, day, month and
     * year, using the default locale's names. A string that does not parse yields "" and leaves
     * the view blank.
     */
    private String formatFullDate(String date) {
        String x = "";
        SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("E, d MMM yyyy", Locale.getDefault());
        try {
            x = formatter.format(inputParser.parse(date));
            Log.e("Parse date:", x);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return x;
    }

    /**
     * Same parsing as formatFullDate, but without the weekday.
     */
    private String formatDayDate(String date) {
        String x = "";
        SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        try {
            x = formatter.format(inputParser.parse(date));
            Log.e("Parse date:", x);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return x;
    }

    /**
     * Keeps only the 24-hour clock time; for example, a time part of 07:05:00 gives "07:05".
     * Unparseable input gives "".
     */
    private String formatTime(String date) {
        String x = "";
        SimpleDateFormat inputParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            x = formatter.format(inputParser.parse(date));
            Log.e("Parse Time:", x);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return x;
    }


    @Override
    public int getItemCount() {
        return this.segments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Log.e("Position outbound :", position + " Null");
        // The cast holds because onCreateViewHolder only ever creates TicketListItem.
        currentHolder = (TicketListItem) holder;

        // Hides the divider on the last row. With 3 segments, position 2 hides it and positions 0
        // and 1 show it. Both branches set visibility because recycled holders keep their old
        // state.
        if (segments.size() == position + 1) {
            currentHolder.LlFlightOutboundLayoverDevider.setVisibility(View.GONE);
        } else {
            currentHolder.LlFlightOutboundLayoverDevider.setVisibility(View.VISIBLE);
        }

        // With 3 segments, row 0's header reads the origin city of segment 0 and the destination
        // city of segment 2. With 1 segment, both come from segment 0.
        if (position == 0) {

            currentHolder.LlFlightOutBoundHeader.setVisibility(View.VISIBLE);

            currentHolder.TvFlightOutboundSource.setText(segments.get(position).getOrigin().getAirport().getCityName());

            if (segments.size() > 1) {
                currentHolder.TvFlightOutBoundDestination.setText(segments.get(segments.size() - 1).getDestination().getAirport().getCityName());
            } else
                currentHolder.TvFlightOutBoundDestination.setText(segments.get(position).getDestination().getAirport().getCityName());

            String day_date = formatFullDate(segments.get(position).getOrigin().getDepTime());
            currentHolder.TvFlightOutboundDate.setText(day_date);
        }


            // This holds for every position RecyclerView passes, so the layover block always runs.
            if (segments.size() > position) {

                // The layover shown under each row is the ground time of the next segment. A
                // single-segment list makes get(1) throw, and the catch leaves the layover text
                // unchanged.
                try {
                    int TotalTime = segments.get(position + 1).getGroundTime();
                    // A ground time of 0 shows the bare word "Layover". Otherwise, 135 minutes
                    // gives hours 2 and minutes 15, and the text becomes "Layover 2:15". %02d pads
                    // 5 minutes to "05".
                    if (TotalTime != 0) {
                        int hours = TotalTime / 60; //since both are ints, you get an int
                        int minutes = TotalTime % 60;
                        System.out.printf("%d:%02d", hours, minutes);
                        String total = String.format("%d:%02d", hours, minutes);
                        currentHolder.TvLayoverTime.setText("Layover " + total);
                    } else {
                        currentHolder.TvLayoverTime.setText("Layover");
                    }
                } catch (Exception e) {
                    System.out.print(e);
                }

            }


        // Later rows hide the header that a recycled first-row holder may have shown. They also
        // set the header destination to their own leg.
        if (position > 0) {

            currentHolder.LlFlightOutBoundHeader.setVisibility(View.GONE);
            currentHolder.TvFlightOutBoundDestination.setText(segments.get(position).getDestination().getAirport().getCityName());


        }

        // Runs after both header branches, so the override replaces whichever city was written
        // above.
        if(useDestinationOverride){
            currentHolder.TvFlightOutBoundDestination.setText(destinationOverride);
        }

        currentHolder.TvFlightNameOutBound.setText(segments.get(position).getAirline().getAirlineName());
        // setText resets the text before the appends, so a recycled row does not accumulate old
        // codes. A code XX, flight 123 and a refundable fare give "XX-123 (Refundable)".
        currentHolder.TvFlightOutboundCodenumberIsrefund.setText(segments.get(position).getAirline().getAirlineCode());
        currentHolder.TvFlightOutboundCodenumberIsrefund.append("-");
        currentHolder.TvFlightOutboundCodenumberIsrefund.append(segments.get(position).getAirline().getFlightNumber());
        if (refundable)
            currentHolder.TvFlightOutboundCodenumberIsrefund.append(" (Refundable)");
        else
            currentHolder.TvFlightOutboundCodenumberIsrefund.append(" (Non Refundable)");


        currentHolder.TvFlightOutboundSourceName.setText(segments.get(position).getOrigin().getAirport().getCityCode());
        currentHolder.TvFlightOutboundSourceTime.setText(formatTime(segments.get(position).getOrigin().getDepTime()));
        currentHolder.TvFlightOutboundSourceDate.setText(formatDayDate(segments.get(position).getOrigin().getDepTime()));
        // Builds three lines, setText then appends: airport name, city name, then "|Terminal" with
        // the terminal value.
        currentHolder.TvFlightOutBoundSourceAirportDetail.setText(segments.get(position).getOrigin().getAirport().getAirportName());
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("\n");
        currentHolder.TvFlightOutBoundSourceAirportDetail.append(segments.get(position).getOrigin().getAirport().getCityName());
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("\n");
        currentHolder.TvFlightOutBoundSourceAirportDetail.append("|Terminal " + segments.get(position).getOrigin().getAirport().getTerminal());
        currentHolder.TvFlightOutboundTravellTime.setText(segments.get(position).getFlightduration());
        // Arrival fields mirror the departure ones above, but are read from the destination's
        // arrival time.
        currentHolder.TvOutboundDestinationTime.setText(formatTime(segments.get(position).getDestination().getArrTime()));
        currentHolder.TvOutbound_destination.setText(segments.get(position).getDestination().getAirport().getCityCode());
        currentHolder.TvFlightOutboundDestinationDate.setText(formatDayDate(segments.get(position).getDestination().getArrTime()));
        currentHolder.TvFlightOutboundAirportDetails.setText(segments.get(position).getDestination().getAirport().getAirportName());
        currentHolder.TvFlightOutboundAirportDetails.append("\n");
        currentHolder.TvFlightOutboundAirportDetails.append(segments.get(position).getDestination().getAirport().getCityName());
        currentHolder.TvFlightOutboundAirportDetails.append("\n");
        currentHolder.TvFlightOutboundAirportDetails.append("|Terminal " + segments.get(position).getDestination().getAirport().getTerminal());
        // Inserts the baggage values as returned, each followed by "/person", with check-in first
        // and cabin second.
        currentHolder.TvFlightOutboundBaggageInfo.setText("Check-in: " + segments.get(position).getBaggage() + "/person" + " | " + "Cabin: " + segments.get(position).getCabinBaggage() + "/person");

        // The airline image name is appended to a fixed base address, so loadImage takes the SVG
        // branch only when that name ends in ".svg".
        loadImage(currentHolder.IvFlightImageOutbound, "https://www.tickets.example/flights/" + segments.get(position).getAirlineimage());


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.flight_confirm_outbound_details_item_layout, parent, false);

        return new TicketListItem(v);
    }


}
