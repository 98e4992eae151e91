/*
 * Shows organisers as cards with a circular image and display name, all of one view type. Cards
 * get a 15 px left margin when first and a 15 px right margin when last, so the list has edge
 * padding without gaps between cards. Images are loaded by URL suffix, SVG through SvgLoadTask and
 * others through Picasso at 100 by 100. A tap on a card goes to OrganiserClickListener2, which
 * reads this adapter's package-visible activity and list fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.Meal;
import com.renvidex.utils.AppUtils;
import com.renvidex.views.SvgLoadTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Each bind catches and prints any exception, so a bad organiser leaves its card partly filled
 * instead of ending the list.
 */
public class OrganisersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    private String title;
    /**
     * Kept by reference; OrganiserClickListener2 looks up entries in it by position when a card is
     * clicked.
     */
    ArrayList<Meal> organisers;

    public OrganisersAdapter(Activity activity, ArrayList<Meal> trendingPlaces, String title) {
        this.activity = activity;
        this.organisers = trendingPlaces;
        this.title = title;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 0 exists, matching getItemViewType, so any other code throws.
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hz_rv_organisers_items_layout, parent, false);
                return new OrganiserViewHolder(v);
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
                OrganiserViewHolder itemHolder = (OrganiserViewHolder) holder;
                try {

                    // New params on every bind reset margins that a recycled card kept from its
                    // last position. With a single organiser only this first branch runs, so that
                    // card gets a left margin and no right margin.
                    if (position == 0) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 0, 0, 0);
                        itemHolder.cardView.setLayoutParams(params);
                    } else if (position == organisers.size() - 1) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 15, 0);
                        itemHolder.cardView.setLayoutParams(params);
                    } else {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        itemHolder.cardView.setLayoutParams(params);
                    }

                    // The card shows getDisplayName, while the click listener passes
                    // getOrganiserName to the next screen.
                    itemHolder.nameText.setText(organisers.get(position).getDisplayName());

                    // The URL is trimmed and inner spaces become %20 before loading.
                    if (organisers.get(position).getImageUrl() != null && organisers.get(position).getImageUrl().length() > 0) {
                        loadOrganiserImage(itemHolder.organiserImage, organisers.get(position).getImageUrl().trim().replaceAll(" ", "%20"));
                    } else {
                        // Cancelling stops an older Picasso request from later overwriting the
                        // default image on a recycled view.
                        com.squareup.picasso.Picasso.with(activity).cancelRequest(itemHolder.organiserImage);
                        itemHolder.organiserImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                    }

                    // The holder is passed so the listener can use its image as the shared element
                    // of the transition.
                    itemHolder.cardView.setOnClickListener(new OrganiserClickListener2(this, position, itemHolder));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return organisers.size();
    }

    public class OrganiserViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-visible because OrganiserClickListener2 uses it as the shared-element view.
         */
        CircleImageView organiserImage;
        private TextView nameText;
        private CardView cardView;

        public OrganiserViewHolder(View v) {
            super(v);
            organiserImage = (CircleImageView) v.findViewById(R.id.organiser_img);
            nameText = (TextView) v.findViewById(R.id.tv_organiser_name);
            cardView = (CardView) v.findViewById(R.id.organiser_items_main_layout);

            // Starts with zero margins; onBindViewHolder replaces them on every bind with the
            // position-specific ones.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            cardView.setLayoutParams(params);

        }
    }

    /**
     * On the Picasso path, noFade shows the image without a cross-fade, resize fixes it at 100 by
     * 100 px, and the default event background is shown on error. An OutOfMemoryError raised while
     * starting the load is caught and printed.
     */
    private void loadOrganiserImage(final ImageView img, String url) {
        try {
            if (url.endsWith(".svg")) {
                com.squareup.picasso.Picasso.with(activity).cancelRequest(img);
                SvgLoadTask task = new SvgLoadTask(activity, img);
                task.execute(url);
            } else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(activity).load(url);
                request.placeholder(AppUtils.randomDefaultBackground());
                request.noFade();
                request.resize(100, 100);
                request.error(R.drawable.event_default_bg);
                request.into(img);
            }
        } catch (OutOfMemoryError oo) {
            oo.printStackTrace();
        }
    }
}
