/*
 * Shows round-trip international flight results as RecyclerView rows, one per outbound entry, each
 * paired with the inbound entry at the same index. onCreateViewHolder inflates a row and VHItem
 * binds its views. onBindViewHolder then fills the views from both lists, picks the airline name
 * and logo, builds the route and stop text, and highlights the row at selectedPosition. The card
 * click listener is given this adapter. Both lists are held by reference, not copied.
 */
package com.renvidex.adapters.flightAdapters;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.flights.FlightListScreen;
import com.renvidex.flights.FlightSelectionListener;
import com.renvidex.model.flightModel.InBoundDataModel;
import com.renvidex.model.flightModel.OutBoundDataModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FlightTwoWayInternationalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    ArrayList<OutBoundDataModel> outBoundList;
    ArrayList<InBoundDataModel> inBoundList;
    FlightSelectionListener listener;
    /**
     * Index of the highlighted row. The initial -1 matches no position, so no row is highlighted
     * until it is set.
     */
    int selectedPosition = -1;
    boolean selectionEnabled = false;

    /**
     * The screen is stored as the selection listener, so FlightListScreen must implement
     * FlightSelectionListener for this assignment to compile.
     */
    public FlightTwoWayInternationalAdapter(Context context,
                                            ArrayList<OutBoundDataModel> outBoundList,
                                            ArrayList<InBoundDataModel> inBoundList,
                                            FlightListScreen flightListScreen) {
        this.context = context;
        this.outBoundList = outBoundList;
        this.inBoundList = inBoundList;
        this.listener = flightListScreen;
    }

    @Override
    public int getItemCount() {
        // Row count comes from the outbound list alone. inBoundList needs at least as many
        // entries, because each row reads the inbound entry at the same index.
        return outBoundList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Any exception while binding is printed and swallowed. Views set before it keep their new
        // values, and the rest keep whatever the recycled holder showed.
        try {
            VHItem item = (VHItem) holder;

            // Both branches set a colour because holders are reused across positions. Setting it
            // only for the selected row would carry the highlight over to recycled rows.
            if (selectedPosition == i) {
                item.one_way_item_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.flight_selected_bg_color));
            } else {
                item.one_way_item_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

            // Names are compared ignoring case, so "Air X" and "AIR X" count as one carrier. A
            // null inbound name only fails the match, but a null outbound name throws and ends the
            // bind there.
            String out_name = outBoundList.get(i).getAirlinename();
            String in_name = inBoundList.get(i).getAirlinename();

            // A recycled holder may still have a logo request pending from the row it showed before.
            Picasso.with(context).cancelRequest(item.img_flight);

            // Same carrier on both legs: show its name and logo, otherwise a generic multi-carrier entry
            if (out_name.equalsIgnoreCase(in_name)) {

                item.tv_flight_name.setText(outBoundList.get(i).getAirlinename());

                // A null or empty image name falls back to the default drawable without any
                // network load.
                if (outBoundList.get(i).getAirlineimage() == null || outBoundList.get(i).getAirlineimage().isEmpty()) {
                    item.img_flight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.event_default_bg));
                } else {
                    // The image field holds only a file name or path, which is appended to a fixed
                    // base address.
                    String url = "https://www.eventsite.example/flights/" + outBoundList.get(i).getAirlineimage();
                    loadImage(item.img_flight, url);
                }

            } else {

                // Different carriers on the two legs get the multi-carrier label and the outbound
                // international icon instead of an airline logo.
                item.tv_flight_name.setText(context.getResources().getString(R.string.flight_multiple_carier));
                item.img_flight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.international_flight_outbound));

            }

            item.tv_departure_time_outbound.setText(outBoundList.get(i).getDeparture_time());

            item.Tv_departure_time_inbound.setText(inBoundList.get(i).getDeparture_time());

            // Route text puts the destination first, then the origin: to "DXB" and from "BOM"
            // gives "DXB..BOM".
            item.tv_layover_flights_outbound.setText(outBoundList.get(i).getTo() + ".." + outBoundList.get(i).getFrom());

            item.tv_layover_flights_inbound.setText(inBoundList.get(i).getTo() + ".." + inBoundList.get(i).getFrom());

            item.tv_duration_outbound.setText(outBoundList.get(i).getTotal_duration());

            item.Tv_duration_inbound.setText(inBoundList.get(i).getTotal_duration());

            item.tv_arrival_time_outbound.setText(outBoundList.get(i).getArrival_time());

            item.tv_arrival_time_inbound.setText(inBoundList.get(i).getArrival_time());

            // Starts at 0 so that a fare which cannot be read still shows a price of 0.0 and the
            // rest of the row is still bound.
            float totalfareOutBound = 0.0f;

            try {

                totalfareOutBound = outBoundList.get(i).getTotal_fare_out();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the outbound fare is shown. Float concatenation prints a decimal, so a fare of
            // 4500 shows as the currency string, a space, then 4500.0.
            item.tv_price.setText(context.getResources().getString(R.string.Rs) + " " + totalfareOutBound);

            // "0" gives Non Stop and "2" gives Stop: 2. A null stop count throws here, and the
            // catch then skips the stop labels, the tag and the click handler for this bind.
            if (outBoundList.get(i).getTotal_stops().equalsIgnoreCase("0")) {
                item.tv_stop_flights_outbound.setText("Non Stop");
            } else {
                item.tv_stop_flights_outbound.setText("Stop: " + outBoundList.get(i).getTotal_stops());
            }

            if (inBoundList.get(i).getTotal_stops().equalsIgnoreCase("0")) {
                item.tv_stop_flights_inbound.setText("Non Stop");
            } else {
                item.tv_stop_flights_inbound.setText("Stop: " + inBoundList.get(i).getTotal_stops());
            }

            // The tag is reset on every bind, so a recycled card carries the position it currently
            // shows, boxed as an Integer.
            item.one_way_item_layout.setTag(i);

            // A new listener is created on each bind and replaces the one the recycled card had
            // before.
            item.one_way_item_layout.setOnClickListener(new FlightCardClickListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The view type argument
        // is ignored, since every row uses the same layout.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.two_way_internation_item, viewGroup, false);
        return new VHItem(view);
    }

    /**
     * Picks a loader by the URL's ending. The check is case-sensitive, so a URL ending in ".SVG"
     * goes to Picasso.
     */
    private void loadImage(ImageView imageView, String image_url) {

        // SVG images need their own loader
        if (image_url.endsWith(".svg")) {

            new SvgLoadTask(context, imageView).execute(image_url);

        } else {

            // Picasso shows a random default background while loading and the event default
            // drawable if the load fails. The into call ties the request to the view, which is
            // what lets the cancelRequest in onBindViewHolder stop it.
            RequestCreator request = Picasso.with(context).load(image_url);

            request.placeholder(AppUtils.randomDefaultBackground());
            request.error(R.drawable.event_default_bg);
            request.into(imageView);

        }
    }

    /**
     * Holder for one round-trip row. ButterKnife.bind fills the annotated fields through the
     * generated binding class, so each id here must match that class and the layout. As an inner
     * class, each holder keeps a reference to its adapter.
     */
    public class VHItem extends RecyclerView.ViewHolder {

        @BindView(R.id.one_way_item_layout)
        LinearLayout one_way_item_layout;

        @BindView(R.id.img_flight)
        ImageView img_flight;

        @BindView(R.id.tv_flight_name)
        TextView tv_flight_name;

        @BindView(R.id.tv_departure_time_outbound)
        TextView tv_departure_time_outbound;

        @BindView(R.id.tv_duration_outbound)
        TextView tv_duration_outbound;

        @BindView(R.id.tv_arrival_time_outbound)
        TextView tv_arrival_time_outbound;

        @BindView(R.id.tv_arrival_time_inbound)
        TextView tv_arrival_time_inbound;

        @BindView(R.id.tv_layover_flights_outbound)
        TextView tv_layover_flights_outbound;

        @BindView(R.id.tv_layover_flights_intbound)
        TextView tv_layover_flights_inbound;

        @BindView(R.id.tv_stop_flights_outbound)
        TextView tv_stop_flights_outbound;

        @BindView(R.id.tv_stop_flights_inbound)
        TextView tv_stop_flights_inbound;

        /**
         * The binding class uses this capitalised field name as it stands, so renaming the field
         * means changing both.
         */
        @BindView(R.id.tv_departure_time_inbound)
        TextView Tv_departure_time_inbound;

        @BindView(R.id.tv_duration_inbound)
        TextView Tv_duration_inbound;

        @BindView(R.id.tv_price)
        TextView tv_price;

        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
