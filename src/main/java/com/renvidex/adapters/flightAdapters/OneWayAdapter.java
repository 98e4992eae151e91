/*
 * Shows one-way flight results as RecyclerView rows, one per entry of outBoundList.
 * onCreateViewHolder inflates a row and VHItem binds its views. onBindViewHolder fills in the
 * airline, logo, extra-airline count, times, airport codes, fare and stops, highlights the row at
 * selectedPosition, and attaches a click listener that receives this adapter. Logos load through
 * loadImage, which picks an SVG task or Picasso. The list is held by reference, so a change to it
 * shows only when rows are bound again.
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
import com.renvidex.model.flightModel.OutBoundDataModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SvgLoadTask;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class OneWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    ArrayList<OutBoundDataModel> outBoundList;

    FlightSelectionListener listener;

    /**
     * Row to highlight. The initial -1 matches no position.
     */
    int selectedPosition = -1;

    boolean selectionEnabled = false;

    public OneWayAdapter(Context context, ArrayList<OutBoundDataModel> outBoundList,
                         FlightSelectionListener listener) {

        this.outBoundList = outBoundList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, so an empty list shows no rows.
        return outBoundList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Exceptions while binding are printed and swallowed, so the row is filled only up to the
        // failing step.
        try {
            VHItem item = (VHItem) holder;

            // Both branches set a colour because holders are reused across positions.
            if (selectedPosition == i) {
                item.one_way_item_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.flight_selected_bg_color));
            } else {
                item.one_way_item_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }

            // With no image name, any pending Picasso load for this view is cancelled before the
            // default drawable is set. This keeps a late logo from the row this holder showed
            // before from replacing it.
            if (outBoundList.get(i).getAirlineimage() == null || outBoundList.get(i).getAirlineimage().isEmpty()) {
                Picasso.with(context).cancelRequest(item.img_flight);
                item.img_flight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.event_default_bg));
            } else {
                String url = "https://www.eventsite.example/flights/" + outBoundList.get(i).getAirlineimage();
                loadImage(item.img_flight, url);
            }

            item.tv_flight_name.setText(outBoundList.get(i).getAirlinename());

            // The count label is hidden for a null or empty airline list. Otherwise it shows the
            // list size, so three entries give " + 3".
            if (outBoundList.get(i).getAirlineArrayList() == null || outBoundList.get(i).getAirlineArrayList().isEmpty()) {

                item.tv_layover_count.setVisibility(View.GONE);
            } else {

                item.tv_layover_count.setText(" + " + outBoundList.get(i).getAirlineArrayList().size());
                item.tv_layover_count.setVisibility(View.VISIBLE);
            }


            item.tv_departure.setText(outBoundList.get(i).getDeparture_time());

            item.tv_departure_code.setText(outBoundList.get(i).getFrom());

            item.tv_duration.setText(outBoundList.get(i).getTotal_duration());

            item.tv_arrival.setText(outBoundList.get(i).getArrival_time());

            item.tv_arrival_code.setText(outBoundList.get(i).getTo());

            // No space is put between the currency string and the fare, unlike in the round-trip
            // international row.
            item.tv_price.setText(context.getResources().getString(R.string.Rs) + outBoundList.get(i).getTotal_fare_out());

            // Only the exact text "0" reads as non-stop. A null stop count is shown as a stop.
            if ("0".equalsIgnoreCase(outBoundList.get(i).getTotal_stops())) {
                item.tv_non_stop.setText("Non Stop");
            } else {
                item.tv_non_stop.setText("Stop: " + outBoundList.get(i).getTotal_stops());
            }

            // Tag and listener are set last, so a failure earlier in the bind leaves the card with
            // the tag and listener from its previous bind.
            item.one_way_item_layout.setTag(i);

            item.one_way_item_layout.setOnClickListener(new OneWayClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated without attaching, because RecyclerView adds the row itself. The view type is
        // ignored.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.one_way_items, viewGroup, false);

        return new VHItem(view);
    }

    /**
     * The ".svg" check is case-sensitive. Other URLs go to Picasso, with a random placeholder
     * while loading and the default event image on error.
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
     * Row holder whose annotated fields ButterKnife.bind fills through
     * OneWayAdapter$VHItem_ViewBinding, so the ids here and there must agree.
     */
    public class VHItem extends RecyclerView.ViewHolder{

        @BindView(R.id.one_way_item_layout)
        LinearLayout one_way_item_layout;

        @BindView(R.id.img_flight)
        ImageView img_flight;

        @BindView(R.id.tv_flight_name)
        TextView tv_flight_name;

        @BindView(R.id.tv_layover_count)
        TextView tv_layover_count;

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
