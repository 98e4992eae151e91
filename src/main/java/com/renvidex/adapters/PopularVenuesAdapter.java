/*
 * Shows venue names as coloured cards, all of one view type. Card margins are 20 px on the outer
 * edge of the first and last cards and 10 px elsewhere, and card colours step through a ten-entry
 * palette whose index is adapter state. Tapping a name hands this adapter and the row position to
 * LocationClickListener.
 */
package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.Activity2;

import java.util.ArrayList;

/**
 * Each bind catches and prints any exception, so a bad venue leaves its card partly filled.
 */
class PopularVenuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    ArrayList<Activity2> venues;
    private String title;
    /**
     * Ten colour resources, walked in order by colorIndex.
     */
    private int[] colorPalette = {R.color.nearBy_color_1, R.color.nearBy_color_2, R.color.nearBy_color_3,
            R.color.nearBy_color_4, R.color.nearBy_color_5, R.color.nearBy_color_6, R.color.nearBy_color_7,
            R.color.nearBy_color_8, R.color.nearBy_color_9, R.color.nearBy_color_10};
    /**
     * Index of the last colour used; -1 means the next card takes entry 0. It is shared by all
     * binds, so a card's colour depends on how many binds came before it, not on its position.
     */
    private int colorIndex = -1;

    public PopularVenuesAdapter(Activity activity, ArrayList<Activity2> trendingPlaces, String title) {
        this.activity = activity;
        this.venues = trendingPlaces;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_popular_venues_items_vertical, parent, false);
                return new VenueViewHolder(v);
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                VenueViewHolder itemHolder = (VenueViewHolder) holder;
                try {

                    // Middle cards get 10 px each side, giving 20 px between neighbours. With a
                    // single venue only this first branch runs: 20 px left and 10 px right.
                    if (position == 0) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(20, 0, 10, 0);
                        itemHolder.cardView.setLayoutParams(params);
                    } else if (position == venues.size() - 1) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 20, 0);
                        itemHolder.cardView.setLayoutParams(params);
                    } else {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);
                        itemHolder.cardView.setLayoutParams(params);
                    }

                    itemHolder.nameText.setText(venues.get(position).getName());

                    // The tag holds the row position.
                    itemHolder.cardView.setTag(position);
                    // Cycle through the ten palette colours
                    itemHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(activity, colorPalette[++colorIndex]));
                    // Reset after index 9 so the next pre-increment gives 0; the tenth bind uses
                    // entry 9 and the eleventh starts again at entry 0.
                    if (colorIndex == 9) {
                        colorIndex = -1;
                    }

                    // Only the name text takes the click, not the whole card.
                    itemHolder.nameText.setOnClickListener(new LocationClickListener(this, position));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return venues.size();
    }

    public class VenueViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private CardView cardView;

        public VenueViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.tv_venues_name);
            cardView = (CardView) v.findViewById(R.id.venues_items_main_layout);
            // Default margins until onBindViewHolder sets the position-specific ones.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            cardView.setLayoutParams(params);
        }
    }
}
