/*
 * Shows the outbound leg of two-way flight results in a RecyclerView, one row per
 * OutBoundDataModel. Rows are inflated from two_way_items and bound by ButterKnife. Binding fills
 * airline, times, duration, fare and stops, highlights the row whose index equals selectedPosition
 * and loads the airline logo. Each row's layout is tagged with its position and gets a
 * TwoWayOutBoundClickListener built on this adapter.
 */
package com.renvidex.adapters.flightAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.flights.FlightSelectionListener;
import com.renvidex.model.flightModel.OutBoundDataModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class TwoWayOutBoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<OutBoundDataModel> flights;
    FlightSelectionListener listener;
    private Context context;
    /**
     * Index of the highlighted row. The value -1 matches no row, since positions start at 0.
     */
    int selectedPosition=-1;
    private int defaultPosition = -1;
private boolean selectionEnabled=false;
    public TwoWayOutBoundAdapter(Context context, ArrayList<OutBoundDataModel> flights, FlightSelectionListener listener) {
        this.flights = flights;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is kept as given, so changes to it show only after a
        // notify call on this adapter.
        return flights.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Any exception while binding is printed and swallowed. A row that throws keeps whatever
        // was set before the throw.
        try {
            VHItem holders = (VHItem) holder;
            // Both branches set a color because recycled views keep the previous row's background.
            if (selectedPosition == position) {
                holders.two_way_item_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.flight_selected_bg_color));
            } else {
                holders.two_way_item_layout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

            }

            // A null or empty image name falls back to the default drawable. Cancelling first
            // stops a pending Picasso load for a recycled view from replacing that drawable.
            if (flights.get(position).getAirlineimage() != null && !flights.get(position).getAirlineimage().isEmpty()){

                // The image name is appended to a fixed base path to form the URL.
                loadImage(holders.img_flight, "https://www.ticketing.example/flights/" + flights.get(position).getAirlineimage());
            }
            else {

                Picasso.with(context).cancelRequest(holders.img_flight);
                holders.img_flight.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.event_default_bg));
            }
            holders.tv_flight_name.setText(flights.get(position).getAirlinename());
            holders.tv_departure.setText(flights.get(position).getDeparture_time());
            holders.tv_duration.setText(flights.get(position).getTotal_duration());
            holders.tv_arrival.setText(flights.get(position).getArrival_time());
            // The fare is prefixed with the text of the R.string.Rs resource, with no separator
            // between them.
            holders.tv_price.setText(context.getResources().getString(R.string.Rs) + flights.get(position).getTotal_fare_out());

            // Stops are compared as text: "0" gives Non Stop, and anything else, such as "2",
            // shows Stop: 2.
            if("0".equalsIgnoreCase(flights.get(position).getTotal_stops())){
                holders.tv_non_stop.setText("Non Stop");
            }
            else {
                holders.tv_non_stop.setText("Stop: " + flights.get(position).getTotal_stops());
            }
            // The tag carries the row index for the click listener. A new listener is set on every
            // bind.
            holders.two_way_item_layout.setTag(position);
            holders.two_way_item_layout.setOnClickListener(
                    new TwoWayOutBoundClickListener(this));



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.two_way_items, parent, false);
        return new VHItem(view);
    }

    public class VHItem extends RecyclerView.ViewHolder {
        LinearLayout two_way_item_layout;
        ImageView img_flight;
        TextView tv_flight_name;
        TextView tv_departure;
        TextView tv_departure_code;
        TextView tv_duration;
        TextView tv_arrival;
        TextView tv_arrival_code;
        TextView tv_price;

        TextView tv_non_stop;
        public VHItem(View view) {
            super(view);
            // ButterKnife.bind uses the generated VHItem_ViewBinding to fill these fields from the
            // row view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Chooses a loader by the URL's ending. A URL ending in .svg goes to SvgLoadTask, and anything
     * else, such as a .png, goes to Picasso.
     */
    private void loadImage(ImageView imageView, String url) {
        // SVG images need their own loader task
        if (url.endsWith(".svg")) {
            new SvgLoadTask(context, imageView).execute(url);

        } else {
            RequestCreator request = Picasso.with(context).load(url);
            // The placeholder shows while loading and comes from AppUtils.randomDefaultBackground,
            // so it can differ between rows. Errors show the default drawable.
            request.placeholder(AppUtils.randomDefaultBackground());
            request.error(R.drawable.event_default_bg);
            request.into(imageView);

        }
    }
}
