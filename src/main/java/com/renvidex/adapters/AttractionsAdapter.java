/*
 * Shows a list of AttractionsModel entries as cards, each with a title and an image.
 * onCreateViewHolder inflates one card layout, and the holder gives every card a 10-pixel side
 * margin. onBindViewHolder widens the outer margin of the first and last card and sets the title.
 * It then either hands the cleaned image URL to loadImage or cancels any pending Picasso request
 * and shows a default background. loadImage sends .svg URLs to SvgLoadTask and all other URLs
 * through Picasso, and each card gets an AttractionClickListener built from this adapter and the
 * bound position.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvidex.R;
import com.renvidex.model.destinationsModel.AttractionsModel;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.ImageUtils;
import com.renvidex.views.SvgLoadTask;

import java.util.ArrayList;

public class AttractionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Context for Picasso, SvgLoadTask and the default drawable lookups.
     */
    Activity activity;
    /**
     * Stored by reference, not copied, so getItemCount and binding read the caller's list as it is
     * at the moment they run.
     */
    ArrayList<AttractionsModel> attractions;
    /**
     * Only mContext and attractions are kept; coordinatorLayout, type and from are not stored
     * anywhere.
     */
    public AttractionsAdapter(Activity mContext, CoordinatorLayout coordinatorLayout, String type, ArrayList<AttractionsModel> attractions, String from){
        this.activity=mContext;
        this.attractions=attractions;
    }
    @Override
    public int getItemCount() {
        return attractions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns AttractionViewHolder, so this check passes for
        // every holder this adapter creates.
        if(holder instanceof AttractionsAdapter.AttractionViewHolder){
            // Any exception while binding is printed and swallowed, which leaves that card partly
            // bound instead of crashing the list.
            try {
                AttractionsAdapter.AttractionViewHolder attractionViewHolder = (AttractionsAdapter.AttractionViewHolder) holder;
                // First and last cards get a wider outer margin
                if (position == 0) {
                    // Each branch builds fresh params because holders are recycled: a holder first
                    // bound at position 0 can later show a middle item and must lose its wide left
                    // margin. With 5 items, position 0 gets left 20 and right 10, position 4 gets
                    // left 10 and right 20, and positions 1 to 3 get 10 on both sides. With a
                    // single item the position 0 branch wins, giving 20 and 10.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(20, 0, 10, 0);
                    attractionViewHolder.cardView.setLayoutParams(params);
                } else if (position == attractions.size() - 1) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(10, 0, 20, 0);
                    attractionViewHolder.cardView.setLayoutParams(params);
                } else {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(10, 0, 10, 0);
                    attractionViewHolder.cardView.setLayoutParams(params);
                }
                attractionViewHolder.name.setText(attractions.get(position).getTitle());
                // A null or empty URL falls through to the default background below.
                if(attractions.get(position).getImageUrl()!=null && attractions.get(position).getImageUrl().length()>0){
                    String imgUrl = attractions.get(position).getImageUrl();
                    // Outer whitespace is removed and inner spaces are percent-encoded, so "
                    // photos/a b.png " becomes "photos/a%20b.png".
                    String trimmedUrl = imgUrl.trim().replaceAll(" ", "%20");
                    loadImage(attractionViewHolder.image,trimmedUrl);
                }else{
                    // The recycled ImageView may still have a Picasso load running for an earlier
                    // item, and cancelling it stops that load from replacing the default drawable
                    // when it finishes.
                    com.squareup.picasso.Picasso.with(activity).cancelRequest(attractionViewHolder.image);
                    attractionViewHolder.image.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.event_default_bg));
                }
                // The listener captures the position at bind time, so it is rebuilt on every bind.
                attractionViewHolder.cardView.setOnClickListener(new AttractionClickListener(this,position));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hz_rv_attractions_items_layout, parent, false);
            return new AttractionsAdapter.AttractionViewHolder(v);
        }catch (Exception e){
            e.printStackTrace();
            // viewType is used only in this message; the same layout is inflated for every type.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    private class AttractionViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private CardView cardView;

        public AttractionViewHolder(View v) {
            super(v);
            // The views are looked up once per holder so that binding does not repeat
            // findViewById.
            image=(ImageView)v.findViewById(R.id.img_attractions);
            name =(TextView) v.findViewById(R.id.tv_attractions_name);
            cardView=(CardView)v.findViewById(R.id.image_frame_layout);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // This sets a default middle-card margin; onBindViewHolder replaces it with
            // position-specific params on every bind.
            params.setMargins(10, 0, 10, 0);
            cardView.setLayoutParams(params);
        }
    }

    private void loadImage(final ImageView imageView, String trimmedUrl) {
        try {
            // The suffix test is case-sensitive, so a URL ending in ".SVG" goes through Picasso
            // instead.
            if (trimmedUrl.endsWith(".svg")) {
                // This cancels any earlier Picasso request on the view so that it cannot overwrite
                // the SVG once SvgLoadTask sets it.
                com.squareup.picasso.Picasso.with(activity).cancelRequest(imageView);
                SvgLoadTask loadTask = new SvgLoadTask(activity, imageView);
                loadTask.execute(trimmedUrl);
            } else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(activity)
                        .load(trimmedUrl);
                // While the load runs, a random default background is shown; on failure
                // event_default_bg replaces it, and noFade shows the result without a cross-fade.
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

}
