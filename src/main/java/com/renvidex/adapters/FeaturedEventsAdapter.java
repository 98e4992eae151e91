/*
 * Backs a RecyclerView of featured event cards, each sized from the screen width and showing the
 * event's name and image. onCreateViewHolder inflates one layout for every view type.
 * onBindViewHolder sets margins by position, loads the image through Picasso or an SvgLoadTask,
 * appends a share model to eventModels, and attaches an EventClickListener2 carrying the position.
 * Exceptions thrown while binding are printed and swallowed, so a row that fails keeps whatever it
 * showed before.
 */
package com.renvidex.adapters;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.util.DisplayMetrics;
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
import com.renvidex.model.Event;
import com.renvidex.model.EventShareModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import java.util.ArrayList;

public class FeaturedEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for Picasso requests, drawables, display metrics and the click listener.
     */
    Activity activity;

    /**
     * Read by position on every bind and its size is the item count, so it must not be null.
     */
    ArrayList<Event> events ;

    /**
     * Holds the constructor's title argument.
     */
    String countryName;

    String categoryName;


    /**
     * Cleared when position 0 binds, then one entry is appended per bind. Its order and size
     * therefore follow bind order rather than list order, and a row that is rebound is added
     * again.
     */
    ArrayList<EventShareModel> eventModels = new ArrayList<>();


    public FeaturedEventsAdapter(Activity activity, CoordinatorLayout coordinatorLayout,
                                 String title, ArrayList<Event> events, String categoryName) {
        this.activity = activity;
        this.events = events;
        this.categoryName = categoryName;
        this.countryName = title;
    }


    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * URLs ending in ".svg" go to SvgLoadTask after any pending Picasso request on the view is
     * cancelled, so a late Picasso result cannot replace the SVG. Other URLs make the view visible
     * and go through loadImageUrl. The suffix check is case-sensitive, so ".SVG" goes to Picasso.
     * An OutOfMemoryError is printed and the view is left as it was.
     */
    private void loadSvgOrImage(ImageView image, String imageUrl){
        try {
            if (imageUrl.endsWith(".svg")) {
                com.squareup.picasso.Picasso.with(activity).cancelRequest(image);
                new SvgLoadTask(activity, image).execute(imageUrl);
            } else {
                image.setVisibility(View.VISIBLE);
                loadImageUrl(imageUrl, image);
            }
        }catch (OutOfMemoryError err){
            err.printStackTrace();
        }
    }

    private class FeaturedViewHolder extends RecyclerView.ViewHolder{

        private ImageView image;

        private CardView cardView;

        private TextView nameText;

        /**
         * The card width in pixels, computed once per holder and reused on every bind.
         */
        private int imageWidth;

        private FeaturedViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.header_img_pager_item);
            cardView = (CardView) itemView.findViewById(R.id.header_card_view);
            nameText =  itemView.findViewById(R.id.tv_featured_event_name);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);

            // Leaves 80 px for the margins; a 1080 px wide screen gives 1000 px cards.
            imageWidth = displayMetrics.widthPixels - 80;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            // These are default 10 px side margins; onBindViewHolder sets new ones for each
            // position anyway.
            params.setMargins(10, 0, 10, 0);
            cardView.setLayoutParams(params);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        try {
            // Every view type falls to the default branch, so only this one layout is ever
            // inflated.
            switch (viewType) {

                default:
                    // Refer your View and inflate it here
                    View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_featured_layout_item, parent, false);
                    viewHolder = new FeaturedViewHolder(v1);

            }


        }catch (Exception ex){
            ex.printStackTrace();
        }

        // A holder is missing only if inflation or holder setup threw. The exception has already
        // been printed, and the RuntimeException then fails the RecyclerView call.
        if (viewHolder != null) {
            return viewHolder;
        }


        throw new RuntimeException("there is no type that matches the type " + viewType +
                " + make sure your using types correctly");
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        try {

            if (holder instanceof FeaturedViewHolder) {

                final FeaturedViewHolder featuredViewHolder = (FeaturedViewHolder) holder;

                // The first card gets a 20 px left margin and the last card a 20 px right margin,
                // so the list edges get double the 10 px inner spacing. With a single event,
                // position 0 matches first, so only the left edge widens.
                if (i == 0) {

                    // Binding position 0 is taken as the start of a pass, so the share models are
                    // reset here.
                    eventModels.clear();

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(featuredViewHolder.imageWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 0, 10, 0);
                    featuredViewHolder.cardView.setLayoutParams(params);

                } else if (i == events.size() - 1) {

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(featuredViewHolder.imageWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 20, 0);
                    featuredViewHolder.cardView.setLayoutParams(params);

                } else {

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(featuredViewHolder.imageWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 10, 0);
                    featuredViewHolder.cardView.setLayoutParams(params);

                }

                featuredViewHolder.nameText.setText(events.get(i).getEventName());

                if (null != events.get(i).getEventImage() && events.get(i).getEventImage().length() > 0) {

                    // Trims the URL and encodes spaces, so " a b.jpg" becomes "a%20b.jpg".
                    String headerImage = events.get(i).getEventImage().trim().replaceAll(" ","%20");
                    loadSvgOrImage(featuredViewHolder.image, headerImage);

                } else {

                    featuredViewHolder.image.setVisibility(View.VISIBLE);
                    featuredViewHolder.image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                    // Cancelling the pending request for this recycled view stops an earlier row's
                    // image from arriving over the default background.
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(featuredViewHolder.image);

                }

                // Runs for every bound position, whichever image branch was taken.
                copyEventToModels(events.get(i));

                // The card's tag holds its position as an Integer.
                featuredViewHolder.cardView.setTag(i);

                // A new listener is made on each bind, capturing this adapter and the current
                // position.
                featuredViewHolder.cardView.setOnClickListener(new EventClickListener2(this, i));
            }

        }catch (Exception ae){
            ae.printStackTrace();
        }
    }


    /**
     * Builds a Picasso request with a random default background as placeholder, a transform from
     * ImageUtils.loaderFor for this view, no fade, and event_default_bg on error.
     * DefaultImageCallback is notified when the load ends.
     */
    private void loadImageUrl(String imageUrl, ImageView image){
        com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(activity).load(imageUrl);
        imageRequest.placeholder(AppUtils.randomDefaultBackground());
        imageRequest.transform(ImageUtils.loaderFor(image));
        imageRequest.noFade();
        imageRequest.error(R.drawable.event_default_bg);
        imageRequest.into(image, new DefaultImageCallback(this, image));
    }


    /**
     * Copies only the id, name and URL into a new EventShareModel and appends it to eventModels.
     */
    private void copyEventToModels(Event event){

        EventShareModel shareModel = new EventShareModel();
        shareModel.setEventId(event.getEventId());
        shareModel.setEventName(event.getEventName());
        shareModel.setEventUrl(event.getEventUrl());

        eventModels.add(shareModel);

    }

}
