/*
 * Shows inbound round-trip flight results as RecyclerView rows, one per entry of inBoundList.
 * onCreateViewHolder inflates a row and VHItem binds its views. onBindViewHolder fills in the
 * airline, logo, times, duration, fare and stops from the entry at the same index, highlights the
 * row at selectedPosition, and attaches a click listener that receives this adapter. Logos go
 * through loadImage, which picks an SVG task or Picasso by the URL's ending.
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
import com.renvidex.flights.FlightSelectionListener;
import com.renvidex.model.flightModel.InBoundDataModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class TwoWayInBoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    ArrayList<InBoundDataModel> inBoundList;

    FlightSelectionListener listener;

    /**
     * Highlighted row. The initial -1 matches no position.
     */
    int selectedPosition = -1;

    public TwoWayInBoundAdapter(Context context, ArrayList<InBoundDataModel> inBoundList,
                                FlightSelectionListener flightListScreen) {
        this.inBoundList = inBoundList;
        this.context = context;
        this.listener = flightListScreen;
    }

    @Override
    public int getItemCount() {
        // Row count equals the size of inBoundList, which is held by reference rather than copied.
        return inBoundList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Any exception during binding is printed and swallowed. Views set before it keep their
        // new values, and the rest keep what the recycled holder showed.
        try {
            VHItem item = (VHItem) holder;

            if (selectedPosition == i) {
                item.two_way_item_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.flight_selected_bg_color));
            } else {
                item.two_way_item_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

            // Cancelling first stops a logo still loading for this holder's earlier row from
            // landing over the default drawable.
            if (inBoundList.get(i).getAirlineimage() == null || inBoundList.get(i).getAirlineimage().isEmpty()) {
                Picasso.with(context).cancelRequest(item.img_flight);
                item.img_flight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.event_default_bg));
            } else {
                // The image field is appended to a fixed base address to form the full URL.
                String url = "https://www.eventsite.example/flights/" + inBoundList.get(i).getAirlineimage();
                loadImage(item.img_flight, url);
            }

            item.tv_flight_name.setText(inBoundList.get(i).getAirlinename());

            item.tv_departure.setText(inBoundList.get(i).getDeparture_time());

            item.tv_duration.setText(inBoundList.get(i).getTotal_duration());

            item.tv_arrival.setText(inBoundList.get(i).getArrival_time());

            // The currency string and the fare are joined without a space.
            item.tv_price.setText(context.getResources().getString(R.string.Rs) + inBoundList.get(i).getTotal_fare_out());

            // Only the exact text "0" means non-stop. A null stop count leaves the text empty.
            if (inBoundList.get(i).getTotal_stops() == null) {
                item.tv_non_stop.setText("");
            } else if (inBoundList.get(i).getTotal_stops().equalsIgnoreCase("0")) {
                item.tv_non_stop.setText("Non Stop");
            } else {
                item.tv_non_stop.setText("Stop: " + inBoundList.get(i).getTotal_stops().toString());
            }

            // Set after every other field, so a failure above leaves this card with the tag and
            // listener from its previous bind.
            item.two_way_item_layout.setTag(i);

            item.two_way_item_layout.setOnClickListener(new TwoWayInBoundClickListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Not attached to the parent, because RecyclerView adds the row itself. The view type
        // argument is ignored.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.two_way_items, viewGroup, false);

        return new VHItem(view);
    }

    /**
     * The extension check is case-sensitive. Non-SVG URLs load through Picasso with a random
     * placeholder and the default event image on error.
     */
    private void loadImage(ImageView imageView, String image_url) {

        // SVG images need their own loader
        if (image_url.endsWith(".svg")) {

            new SvgLoadTask(context, imageView).execute(image_url);

        } else {

            RequestCreator request = Picasso.with(context).load(image_url);

            request.placeholder(AppUtils.randomDefaultBackground());
            request.error(R.drawable.event_default_bg);
            request.into(imageView);

        }
    }

    /**
     * Holder whose annotated fields are filled by the generated binding class. tv_departure_code
     * and tv_arrival_code may be null there, since they are bound as optional.
     */
    public class VHItem extends RecyclerView.ViewHolder{

        @BindView(R.id.two_way_layout)
        LinearLayout two_way_item_layout;

        @BindView(R.id.img_flight)
        ImageView img_flight;

        @BindView(R.id.tv_flight_name)
        TextView tv_flight_name;

        @BindView(R.id.tv_departure)
        TextView tv_departure;

        @BindView(R.id.tv_departure_code)
        TextView tv_departure_code;

        @BindView(R.id.tv_duration)
        TextView tv_duration;

        @BindView(R.id.tv_arrival)
        TextView tv_arrival;

        @BindView(R.id.tv_arrival_code)
        TextView tv_arrival_code;

        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.tv_non_stop)
        TextView tv_non_stop;

        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
