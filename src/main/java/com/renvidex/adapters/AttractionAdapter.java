/*
 * Shows a list of attraction trips as cards in a RecyclerView. onCreateViewHolder inflates one
 * card layout per holder. onBindViewHolder fills each card with the trip's short title, an "INR"
 * price and a thumbnail, sets margins that depend on the card's place in the list, and attaches a
 * DestinationClickListener that carries this adapter and the position. Thumbnails go through
 * loadImage, which sends SVG links to SvgLoadTask and all other links to Picasso.
 */
package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.destinationsModel.AttractionListModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import java.util.ArrayList;

class AttractionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CoordinatorLayout coordinatorLayout;
    private String categoryName, countryName;
    /**
     * These two fields are package-private, unlike the others, so classes in the same package can
     * read the list and the activity. getItemCount reads trips directly, so the list must not be
     * null.
     */
    ArrayList<AttractionListModel.TripsalistBean> trips;
    Activity activity;

    public AttractionAdapter(Activity activity, CoordinatorLayout coordinatorLayout, String countryName,
                             ArrayList<AttractionListModel.TripsalistBean> trips, String categoryName) {
        this.activity = activity;
        this.coordinatorLayout = coordinatorLayout;
        this.trips = trips;
        this.categoryName = categoryName;
        this.countryName = countryName;
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AttractionViewHolder) {
            try {
                AttractionViewHolder filterViewHolder = (AttractionViewHolder) holder;

                // first and last cards get a wider outer margin
                if (position == 0) {
                    // The params are rebuilt on every bind because holders are recycled. Without
                    // this, a holder that once showed the first card would keep its 20-pixel left
                    // margin; setMargins takes pixels.
                    FrameLayout.LayoutParams catLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    catLayoutParams.setMargins(20, 0, 10, 0);
                    filterViewHolder.cardLayout.setLayoutParams(catLayoutParams);
                } else if (position == trips.size() - 1) {
                    FrameLayout.LayoutParams catLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    catLayoutParams.setMargins(10, 0, 20, 0);
                    filterViewHolder.cardLayout.setLayoutParams(catLayoutParams);
                } else {
                    FrameLayout.LayoutParams catLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    catLayoutParams.setMargins(10, 0, 10, 0);
                    filterViewHolder.cardLayout.setLayoutParams(catLayoutParams);
                }

                filterViewHolder.title.setText(trips.get(position).getShortTitle());
                // The price follows a fixed "INR " prefix with no formatting, so a price of 1500
                // reads "INR 1500".
                filterViewHolder.price.setText("INR " + trips.get(position).getPrice());

                // A null or empty high-resolution URL falls through to the default background.
                if (trips.get(position).getThumbnailHiResURL() != null && trips.get(position).getThumbnailHiResURL().length() > 0) {
                    loadImage(filterViewHolder.image, trips.get(position).getThumbnailHiResURL().trim().replaceAll(" ", "%20"));
                } else {
                    // Cancelling any pending Picasso load on this recycled ImageView stops an
                    // earlier trip's image from arriving later and covering the default.
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(filterViewHolder.image);
                    filterViewHolder.image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                }

                // A fresh listener is set on each bind so that the click carries this holder's
                // current position.
                filterViewHolder.cardLayout.setOnClickListener(new DestinationClickListener(this, position));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hz_rv_experience_items_layout, parent, false);
            return new AttractionViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
    }

    /**
     * Holds the card's image, title, price and CardView. The constructor gives the card a 10-pixel
     * margin on both sides, which onBindViewHolder then replaces according to position.
     */
    private class AttractionViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title, price;
        private CardView cardLayout;

        public AttractionViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.img_attractions);
            title = view.findViewById(R.id.tv_attraction_name);
            price = view.findViewById(R.id.tv_attraction_price);
            cardLayout = view.findViewById(R.id.image_frame_layout);

            FrameLayout.LayoutParams catLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            catLayoutParams.setMargins(10, 0, 10, 0);
            cardLayout.setLayoutParams(catLayoutParams);
        }
    }

    /**
     * SVG links bypass Picasso, so any Picasso request still tied to the recycled view is
     * cancelled first. Other links get a random default placeholder while loading, the
     * transformation ImageUtils.loaderFor returns for this view, no fade-in, and the default event
     * background on error. An OutOfMemoryError raised while starting the load is printed, and the
     * view keeps what it showed.
     */
    private void loadImage(ImageView imageView, String url) {
        try {
            if (url.endsWith(".svg")) {
                com.squareup.picasso.Picasso.with(activity).cancelRequest(imageView);
                new SvgLoadTask(activity, imageView).execute(url);
            } else {
                com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(activity).load(url);
                imageRequest.placeholder(AppUtils.randomDefaultBackground());
                imageRequest.transform(ImageUtils.loaderFor(imageView));
                imageRequest.noFade();
                imageRequest.error(R.drawable.event_default_bg);
                imageRequest.into(imageView);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
